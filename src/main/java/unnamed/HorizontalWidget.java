package unnamed;

/**
 * A widget's run along the horizontal axis.
 */
public abstract class HorizontalWidget extends ContainerWidget {
}
