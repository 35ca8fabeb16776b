/*
 * Lists a menu's entries for a dropdown and hides the entry that is currently expanded. The
 * adapter reads either the non-action items or all visible items from the menu model.
 * findExpandedIndex records where the expanded entry sits, so getCount drops one slot and getItem
 * steps over it. getView inflates a row, adds a divider where the group changes, and binds the
 * entry. notifyDataSetChanged recomputes the index before notifying, so later counts and lookups
 * match the menu's current state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class ExpandedMenuAdapter extends BaseAdapter {
    /**
     * Position of the expanded entry among the menu's non-action items, or -1 when no entry is
     * expanded or it is not among them.
     */
    public int expandedIndex = -1;
    public boolean forceShowIcon;
    public final int itemLayout;
    public final LayoutInflater inflater;
    public final MenuModel menu;
    /**
     * True to list only non-action items; false to list all visible items.
     */
    public final boolean nonActionOnly;

    public ExpandedMenuAdapter(MenuModel menu, LayoutInflater inflater, boolean nonActionOnly, int itemLayout) {
        this.nonActionOnly = nonActionOnly;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayout = itemLayout;
        findExpandedIndex();
    }

    /**
     * Matches by identity, not equals, and stops at the first hit; when there is no expanded item
     * or no match, the index goes back to -1.
     */
    public final void findExpandedIndex() {
        MenuModel menu = this.menu;
        MenuEntry expandedItem = menu.getExpandedItem();
        if (expandedItem != null) {
            ArrayList<MenuEntry> nonActionItems = menu.getNonActionItems();
            int size = nonActionItems.size();
            for (int i = 0; i < size; i++) {
                if (nonActionItems.get(i) == expandedItem) {
                    this.expandedIndex = i;
                    return;
                }
            }
        }
        this.expandedIndex = -1;
    }

    /**
     * Maps a list position to a menu entry and steps over the hidden slot: with expandedIndex 2,
     * positions 0 and 1 read items 0 and 1, and position 2 reads item 3.
     */
    @Override // android.widget.Adapter
    public MenuEntry getItem(int position) {
        ArrayList<MenuEntry> items;
        boolean nonActionOnly = this.nonActionOnly;
        MenuModel menu = this.menu;
        if (nonActionOnly) {
            items = menu.getNonActionItems();
        } else {
            items = menu.getVisibleItems();
        }
        int expandedIndex = this.expandedIndex;
        if (expandedIndex >= 0 && position >= expandedIndex) {
            position++;
        }
        return items.get(position);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        boolean nonActionOnly = this.nonActionOnly;
        MenuModel menu = this.menu;
        ArrayList<MenuEntry> items = nonActionOnly ? menu.getNonActionItems() : menu.getVisibleItems();
        // One row fewer when an entry is hidden, so the last position still maps to the last item
        // after getItem's shift.
        if (this.expandedIndex < 0) {
            return items.size();
        }
        return items.size() - 1;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an entry when the menu changes.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(this.itemLayout, parent, false);
        }
        int groupId = getItem(position).groupId;
        int previousPosition = position - 1;
        // The first row compares its group with itself, so it never gets a divider.
        int previousGroupId = previousPosition >= 0 ? getItem(previousPosition).groupId : groupId;
        ListMenuItemView itemView = (ListMenuItemView) convertView;
        // A divider is shown where the group changes from the previous item
        boolean showDivider = this.menu.isGroupDividerEnabled() && groupId != previousGroupId;
        itemView.setGroupDividerEnabled(showDivider);
        // The same view is cast to both types, so itemLayout must inflate a view that is both a
        // ListMenuItemView and a MenuItemView, or a ClassCastException follows.
        MenuItemView menuItemView = (MenuItemView) convertView;
        if (this.forceShowIcon) {
            itemView.setForceShowIcon(true);
        }
        menuItemView.initialize(getItem(position), 0);
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Runs before super so that views refreshed by the notification see the new count and
        // skipped slot.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }
}
