/*
 * Lifts a container's layout suppression while a transition is paused, cancelled or finished, and
 * suppresses layout again when it resumes; the listener removes itself when the transition ends.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

public final class SuppressLayoutListener extends TransitionListenerAdapter {
    public final ViewGroup container;
    /**
     * Set on cancel, which already lifted the suppression, so the end callback does not lift it a
     * second time.
     */
    public boolean cancelled = false;

    public SuppressLayoutListener(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        this.container.suppressLayout(false);
        this.cancelled = true;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        if (!this.cancelled) {
            this.container.suppressLayout(false);
        }
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        this.container.suppressLayout(false);
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        this.container.suppressLayout(true);
    }
}
