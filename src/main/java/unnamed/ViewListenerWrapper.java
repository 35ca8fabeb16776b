/*
 * One listener object covers two callbacks on an untyped target. onAnimationEnd starts the target
 * as an Animator, and onTouchExplorationStateChanged makes a SearchBar focusable in touch mode
 * exactly when touch exploration is enabled. Only the callback that matches the target's real
 * class can be used, because the other one throws ClassCastException.
 */
package unnamed;

import android.animation.Animator;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.google.android.material.animation.AnimatableView;
import com.google.android.material.search.SearchBar;

public final class ViewListenerWrapper implements AccessibilityManagerCompat.TouchExplorationStateChangeListener, AnimatableView.Listener {
    public final Object target;

    public ViewListenerWrapper(Object target) {
        this.target = target;
    }

    @Override // com.google.android.material.animation.AnimatableView.Listener
    public final void onAnimationEnd() {
        ((Animator) this.target).start();
    }

    @Override // AccessibilityManagerCompat.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ((SearchBar) this.target).setFocusableInTouchMode(enabled);
    }
}
