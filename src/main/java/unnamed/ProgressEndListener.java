/*
 * The last step of the occupancy animation, paired with ProgressUpdateListener. The adapter calls
 * onAnimationEnd after a cancel too, so the exact count is written whichever way the bar stops.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

/**
 * Shows the exact count of free spots (never below zero) once the bar animation ends or is
 * cancelled.
 */
public final class ProgressEndListener extends AnimatorListenerAdapter {
    public final int max;
    public final int current;
    public final TextView spotsCount;

    public ProgressEndListener(int max, int current, TextView spotsCount) {
        this.max = max;
        this.current = current;
        this.spotsCount = spotsCount;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // For example, max 50 and current 53 show 0 rather than -3.
        spotsCount.setText("" + Math.max(0, max - current));
    }
}
