/*
 * Adds nothing to DimensionRun and only passes the widget to its constructor.
 */
package unnamed;

public final class WidgetDimensionRun extends DimensionRun {
    public WidgetDimensionRun(LayoutWidget widget) {
        super(widget);
    }
}
