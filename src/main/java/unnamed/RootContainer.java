package unnamed;

/**
 * The run of the layout's root, where position searches stop.
 */
public abstract class RootContainer extends ContainerWidget {
}
