package unnamed;

import java.util.ArrayList;

public final class DependencyPositionCalculator {
    public ContainerWidget widget;
    public ArrayList widgets;

    /**
     * Follows dependents in other containers, adding each offset, and returns the smallest
     * position reached. A root container returns j unchanged.
     */
    public static long findMinPosition(RunAnchor widgetRun, long j) {
        ContainerWidget containerWidget = widgetRun.container;
        if (containerWidget instanceof RootContainer) {
            return j;
        }
        int size = widgetRun.dependents.size();
        long j2 = j;
        for (int i = 0; i < size; i++) {
            RunNode runNode2 = (RunNode) widgetRun.dependents.get(i);
            if (runNode2 instanceof RunAnchor) {
                RunAnchor widgetRun2 = (RunAnchor) runNode2;
                if (widgetRun2.container != containerWidget) {
                    j2 = Math.min(j2, findMinPosition(widgetRun2, widgetRun2.offset + j));
                }
            }
        }
        if (widgetRun == containerWidget.endRun) {
            long size2 = containerWidget.getSize();
            RunAnchor widgetRun3 = containerWidget.startRun;
            // Continues from an end run to its container's start. For example, j = 100 and size =
            // 30 give 70, and also 70 minus the start offset.
            long j3 = j - size2;
            return Math.min(Math.min(j2, findMinPosition(widgetRun3, j3)), j3 - widgetRun3.offset);
        }
        return j2;
    }

    /**
     * Mirror of findMinPosition. It takes the largest position and steps from a start run to the
     * end at j + size.
     */
    public static long findMaxPosition(RunAnchor widgetRun, long j) {
        ContainerWidget containerWidget = widgetRun.container;
        if (containerWidget instanceof RootContainer) {
            return j;
        }
        int size = widgetRun.dependents.size();
        long j2 = j;
        for (int i = 0; i < size; i++) {
            RunNode runNode2 = (RunNode) widgetRun.dependents.get(i);
            if (runNode2 instanceof RunAnchor) {
                RunAnchor widgetRun2 = (RunAnchor) runNode2;
                if (widgetRun2.container != containerWidget) {
                    j2 = Math.max(j2, findMaxPosition(widgetRun2, widgetRun2.offset + j));
                }
            }
        }
        if (widgetRun == containerWidget.startRun) {
            long size2 = containerWidget.getSize();
            RunAnchor widgetRun3 = containerWidget.endRun;
            long j3 = j + size2;
            return Math.max(Math.max(j2, findMaxPosition(widgetRun3, j3)), j3 - widgetRun3.offset);
        }
        return j2;
    }
}
