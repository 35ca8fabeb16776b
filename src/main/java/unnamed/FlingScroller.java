/*
 * Base for list auto-scrollers. It keeps a scroller state, the list being scrolled and three
 * flags, and leaves the stop test to subclasses.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

/**
 * Auto-scroll of a list while a touch rests near its edge; TaskRunnable job 2 runs one frame of it.
 */
public abstract class FlingScroller {
    public final ScrollerState scroller = new ScrollerState();
    public final View targetView;
    public final ListView listView;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public FlingScroller(ListView listView) {
        // The list is stored twice, once as a plain View and once as a ListView.
        this.targetView = listView;
        this.listView = listView;
    }

    /**
     * Whether the list can still scroll in the current direction.
     */
    public abstract boolean shouldAnimate();
}
