/*
 * RunAnchor that resolves at most once: the first resolve stores the position and asks every
 * dependent to update. The constructor sets its type to the horizontal dimension kind for a
 * HorizontalWidget container and to the vertical kind otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class DimensionRun extends RunAnchor {

    public int dimension;

    public DimensionRun(ContainerWidget container) {
        super(container);
        if (container instanceof HorizontalWidget) {
            this.type = DimensionType.HORIZONTAL_DIMENSION;
        } else {
            this.type = DimensionType.VERTICAL_DIMENSION;
        }
    }

    @Override // unnamed.RunAnchor
    public final void resolve(int position) {
        if (this.resolved) {
            return;
        }
        // Set before notifying, so a dependent that calls resolve again returns at once instead of
        // recursing.
        this.resolved = true;
        this.position = position;
        ArrayList<RunNode> dependentList = this.dependents;
        Iterator<RunNode> iterator = dependentList.iterator();
        while (iterator.hasNext()) {
            RunNode next = iterator.next();
            next.update(next);
        }
    }
}
