/*
 * Groups four static int values that callers read by field name; none of them is final.
 */
package unnamed;

public abstract class DimenIds {
    public static int cancel_button_image_alpha = 2131361796;
    public static int status_bar_notification_info_maxnum = 2131361859;
    public static int viewfinder_border_length = 2131361860;
    public static int viewfinder_border_width = 2131361861;
}
