/*
 * Each widget owns two RunAnchor objects, created with it and never replaced; subclasses supply
 * getSize.
 */
package unnamed;

/**
 * A widget's run along one axis of a layout, from its start anchor to its end anchor.
 */
public abstract class ContainerWidget {
    public final RunAnchor startRun = new RunAnchor(this);
    public final RunAnchor endRun = new RunAnchor(this);

    public abstract long getSize();
}
