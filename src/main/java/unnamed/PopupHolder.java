/*
 * An abstract base that exposes only whether the popup is showing and a way to close it.
 */
package unnamed;

/**
 * A menu popup shown against an anchor view.
 */
public abstract class PopupHolder {
    public abstract boolean isShowing();

    public abstract void dismiss();
}
