package unnamed;

/**
 * A widget's run along its baseline.
 */
public abstract class LayoutWidget extends ContainerWidget {
}
