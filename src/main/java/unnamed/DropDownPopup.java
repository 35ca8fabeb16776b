/*
 * Extends PopupHolder with a growable list of menus and a replaceable anchor view; it defines no
 * behaviour of its own.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A cascading menu popup: the menus it shows, first one at the bottom, and their anchor.
 */
public abstract class DropDownPopup extends PopupHolder {
    public final ArrayList<PopupMenuItem> popups = new ArrayList<>();
    public View anchorView;
}
