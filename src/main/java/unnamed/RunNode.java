/*
 * RunAnchor calls update on its dependents when it resolves.
 */
package unnamed;

/**
 * A node of a layout's dependency graph, told to recompute when a node it depends on changes.
 */
public interface RunNode {
    void update(RunNode node);
}
