/*
 * Keeps showing popups aligned with the layout. On each global layout pass it re-shows the popup
 * windows while their anchor view is visible, and dismisses them once the anchor is null or
 * hidden. type selects how popup is read: 0 treats it as a DropDownPopup holding a list of item
 * windows, and any other value as a ListPopupHelper with a single ListPopupWindow. Nothing is done
 * while the popup is not showing or its checked window is modal.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.Iterator;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Must match the runtime class of popup, or the cast in onGlobalLayout fails.
     */
    public final int type;
    public final PopupHolder popup;

    public PopupLayoutListener(PopupHolder popup, int type) {
        this.type = type;
        this.popup = popup;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int type = this.type;
        PopupHolder popup = this.popup;
        switch (type) {
            case 0:
                DropDownPopup dropDownPopup = (DropDownPopup) popup;
                ArrayList popups = dropDownPopup.popups;
                // The pass is skipped when no popup is listed, and only the first item's window is
                // checked for being modal.
                if (!dropDownPopup.isShowing() || popups.size() <= 0
                        || ((PopupMenuItem) popups.get(0)).popupWindow.isModal()) {
                    return;
                }
                View dropDownAnchor = dropDownPopup.anchorView;
                if (dropDownAnchor == null || !dropDownAnchor.isShown()) {
                    // When the anchor is detached or hidden, the whole drop-down is dismissed
                    // instead of shown again.
                    dropDownPopup.dismiss();
                    return;
                }
                Iterator<PopupMenuItem> it = ((ArrayList<PopupMenuItem>) popups).iterator();
                while (it.hasNext()) {
                    // Each listed item window is shown again so that it follows the anchor after
                    // the layout change.
                    it.next().popupWindow.show();
                }
                return;
            default:
                ListPopupHelper listPopupHelper = (ListPopupHelper) popup;
                if (!listPopupHelper.isShowing()) {
                    return;
                }
                ListPopupWindow listPopupWindow = listPopupHelper.popupWindow;
                if (listPopupWindow.isModal()) {
                    return;
                }
                View listAnchor = listPopupHelper.anchorView;
                if (listAnchor == null || !listAnchor.isShown()) {
                    listPopupHelper.dismiss();
                    return;
                } else {
                    // Calling show again on a window that is already showing makes it follow the
                    // anchor's new layout.
                    listPopupWindow.show();
                    return;
                }
        }
    }
}
