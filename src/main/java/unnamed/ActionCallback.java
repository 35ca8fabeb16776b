/*
 * Single-method callback with no arguments and no result.
 */
package unnamed;

/**
 * Work that DispatchRunnable runs once an effect has finished.
 */
public interface ActionCallback {
    void onAction();
}
