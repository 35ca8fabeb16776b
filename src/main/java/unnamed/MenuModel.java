/*
 * Gives a menu list the items to show, split into visible and non-action items, together with a
 * divider setting.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The items of a menu as a menu list shows them.
 */
public interface MenuModel {
    /**
     * The item whose action view is expanded, or null.
     */
    MenuEntry getExpandedItem();

    ArrayList<MenuEntry> getNonActionItems();

    ArrayList<MenuEntry> getVisibleItems();

    boolean isGroupDividerEnabled();
}
