/*
 * initialize binds a menu entry to the view, given a menu type.
 */
package unnamed;

/**
 * A row view that shows one menu item.
 */
public interface MenuItemView {
    void initialize(MenuEntry item, int menuType);
}
