/*
 * Holds color resource ids in mutable static fields. The first is read from the generated R class
 * when this class initializes; the others are fixed literals. No field is final, so any code can
 * reassign them.
 */
package unnamed;

public abstract class ColorIds {
    public static int dialog_accent = R.color.dialog_accent;
    public static int notification_action_color_filter = 2131100422;
    public static int notification_icon_bg_color = 2131100423;
    public static int notification_material_background_media_default_color = 2131100424;
    public static int primary_text_default_material_dark = 2131100429;
    public static int ripple_material_light = 2131100439;
    public static int secondary_text_default_material_dark = 2131100442;
    public static int secondary_text_default_material_light = 2131100443;
    public static int viewfinder_border = 2131100467;
    public static int viewfinder_laser = 2131100468;
    public static int viewfinder_mask = 2131100469;
}
