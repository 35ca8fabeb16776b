/*
 * Animator listener bound at construction to a single TransitionViewBounds, which it keeps for its
 * whole life.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsAnimatorListener extends AnimatorListenerAdapter {

    private final TransitionViewBounds mViewBounds;

    public ViewBoundsAnimatorListener(TransitionViewBounds viewBounds) {
        this.mViewBounds = viewBounds;
    }
}
