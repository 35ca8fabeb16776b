package unnamed;

import java.util.ArrayList;

public final class DependencyPositionCalculator {
    public ContainerWidget widget;
    public ArrayList widgets;

    /**
     * Follows dependents in other containers, adding each offset, and returns the smallest
     * position reached. A root container returns position unchanged.
     */
    public static long findMinPosition(RunAnchor node, long position) {
        ContainerWidget container = node.container;
        if (container instanceof RootContainer) {
            return position;
        }
        int size = node.dependents.size();
        long bestPosition = position;
        for (int i = 0; i < size; i++) {
            RunNode dependent = node.dependents.get(i);
            if (dependent instanceof RunAnchor) {
                RunAnchor dependentRun = (RunAnchor) dependent;
                if (dependentRun.container != container) {
                    bestPosition = Math.min(bestPosition, findMinPosition(dependentRun, dependentRun.offset + position));
                }
            }
        }
        if (node == container.endRun) {
            long containerSize = container.getSize();
            RunAnchor endpointRun = container.startRun;
            // Continues from an end run to its container's start. For example, position = 100 and size =
            // 30 give 70, and also 70 minus the start offset.
            long endpointPosition = position - containerSize;
            return Math.min(Math.min(bestPosition, findMinPosition(endpointRun, endpointPosition)), endpointPosition - endpointRun.offset);
        }
        return bestPosition;
    }

    /**
     * Mirror of findMinPosition. It takes the largest position and steps from a start run to the
     * end at position + size.
     */
    public static long findMaxPosition(RunAnchor node, long position) {
        ContainerWidget container = node.container;
        if (container instanceof RootContainer) {
            return position;
        }
        int size = node.dependents.size();
        long bestPosition = position;
        for (int i = 0; i < size; i++) {
            RunNode dependent = node.dependents.get(i);
            if (dependent instanceof RunAnchor) {
                RunAnchor dependentRun = (RunAnchor) dependent;
                if (dependentRun.container != container) {
                    bestPosition = Math.max(bestPosition, findMaxPosition(dependentRun, dependentRun.offset + position));
                }
            }
        }
        if (node == container.startRun) {
            long containerSize = container.getSize();
            RunAnchor endpointRun = container.endRun;
            long endpointPosition = position + containerSize;
            return Math.max(Math.max(bestPosition, findMaxPosition(endpointRun, endpointPosition)), endpointPosition - endpointRun.offset);
        }
        return bestPosition;
    }
}
