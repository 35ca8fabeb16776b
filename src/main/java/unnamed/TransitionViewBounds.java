/*
 * Holds one final view reference that can't be replaced after construction.
 */
package unnamed;

import android.view.View;

/**
 * The view whose bounds a bounds transition animates.
 */
public final class TransitionViewBounds {
    public final View view;

    public TransitionViewBounds(View view) {
        this.view = view;
    }
}
