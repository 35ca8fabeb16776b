/*
 * Resolution spreads forward. resolve records the position and then has each dependent recompute,
 * and a dependent can in turn resolve further anchors through the graph.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A position in a layout run: the container it belongs to, its offset from the node it follows,
 * and the nodes that depend on it. Resolving it fixes the position and updates those nodes.
 */
public class RunAnchor implements RunNode {
    public final ContainerWidget container;
    public final ArrayList<RunNode> dependents = new ArrayList<>();
    public DimensionType type;
    public int offset;
    public int position;
    public boolean resolved;

    public RunAnchor(ContainerWidget container) {
        this.container = container;
    }

    public void resolve(int position) {
        // resolved and position are set before the loop, so dependents that read this anchor see
        // its new position.
        this.resolved = true;
        this.position = position;
        // Dependents are updated in insertion order, each receiving itself as the node argument.
        // One added twice is updated twice.
        for (RunNode dependent : this.dependents) {
            dependent.update(dependent);
        }
    }

    /**
     * A plain anchor has nothing to recompute from the nodes it follows.
     */
    @Override
    public void update(RunNode node) {
    }
}
