/*
 * Base menu item holding a mutable group id, which is zero by default.
 */
package unnamed;

/**
 * One menu item; items of the same group are listed together.
 */
public class MenuEntry {
    public int groupId;
}
