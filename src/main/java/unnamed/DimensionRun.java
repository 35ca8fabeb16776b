package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class DimensionRun extends RunAnchor {

    public int dimension;

    public DimensionRun(ContainerWidget horizontalWidget) {
        super(horizontalWidget);
        // HorizontalWidget gives the horizontal type. Any other container counts as vertical.
        if (horizontalWidget instanceof HorizontalWidget) {
            this.type = DimensionType.HORIZONTAL_DIMENSION;
        } else {
            this.type = DimensionType.VERTICAL_DIMENSION;
        }
    }

    @Override // unnamed.RunAnchor
    public final void resolve(int i) {
        // Resolves once, so later calls are ignored and the first position wins.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.position = i;
        // Dependents are updated only after resolved and position are set, so they read the final
        // values.
        ArrayList<RunNode> dependentList = (ArrayList<RunNode>) this.dependents;
        Iterator<RunNode> iterator = dependentList.iterator();
        while (iterator.hasNext()) {
            RunNode next = iterator.next();
            next.update(next);
        }
    }
}
