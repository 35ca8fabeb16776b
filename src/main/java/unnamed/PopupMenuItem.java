/*
 * An immutable wrapper that pairs one open menu with the ListPopupWindow that displays it.
 */
package unnamed;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * One menu shown by a DropDownPopup, in its own popup window.
 */
public final class PopupMenuItem {
    public final ListPopupWindow popupWindow;

    public PopupMenuItem(ListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}
