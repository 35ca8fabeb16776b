/*
 * Holds the integer ids used for two view-tree tags.
 */
package unnamed;

public abstract class ViewTreeIds {
    public static int report_drawn = 2131296739;

    public static int view_tree_on_back_pressed_dispatcher_owner = 2131296922;
}
