/*
 * Pairs one animator with a flag, both public and mutable, so one holder can stay with a grid
 * cell.
 */
package unnamed;

import android.animation.ObjectAnimator;

/**
 * The progress animation of one grid cell; cancelled stops a start that is still pending.
 */
public final class AnimationHolder {
    public ObjectAnimator animator;
    public boolean cancelled;
}
