/*
 * Extends PopupHolder with one ListPopupWindow and its anchor view, both public and unset.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * A single-window menu popup and its anchor.
 */
public abstract class ListPopupHelper extends PopupHolder {
    public ListPopupWindow popupWindow;
    public View anchorView;
}
