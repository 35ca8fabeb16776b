/*
 * Three mutable static int values, named as view tag keys, that other code reads as IDs.
 */
package unnamed;

public abstract class ViewTags {
    public static int fragment_container_view_tag = 2131296510;
    public static int special_effects_controller_view_tag = 2131296794;
    public static int visible_removing_fragment_view_tag = 2131296926;
}
