/*
 * Holds four mutable static int identifiers, one per flash and focus icon state.
 */
package unnamed;

public abstract class IconDrawableIds {
    public static int ic_flash_off = 2131230897;
    public static int ic_flash_on = 2131230898;
    public static int ic_focus_off = 2131230899;
    public static int ic_focus_on = 2131230900;
}
