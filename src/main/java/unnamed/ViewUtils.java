/*
 * A static helper with no state.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * View helpers for fragment transitions.
 */
public final class ViewUtils {
    /**
     * Gives every view in the list the visibility (View.VISIBLE, INVISIBLE or GONE).
     */
    public static void setVisibility(ArrayList<View> views, int visibility) {
        if (views == null) {
            return;
        }
        // The loop walks from the end of the list; the order doesn't change the outcome, and a
        // null element would throw NullPointerException.
        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }
}
