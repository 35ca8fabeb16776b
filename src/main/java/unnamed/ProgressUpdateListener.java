/*
 * Rewrites the free-spot text on every animation frame, so the count falls from max toward the
 * final value as the bar fills.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts the free spots down while the occupancy bar fills: the bar runs on a 0-100000 scale, so a
 * value v leaves max - v * max / 100000 spots free.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView spotsCount;
    public final int max;

    public ProgressUpdateListener(TextView spotsCount, int max) {
        this.spotsCount = spotsCount;
        this.max = max;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofInt does; otherwise this cast throws.
        int progress = (Integer) animation.getAnimatedValue();
        // The long cast keeps progress * max from overflowing int. With max 50 and progress 40000:
        // 2,000,000 / 100000 = 20, so 30 spots show.
        spotsCount.setText("" + (max - (int) ((long) progress * max / 100000)));
    }
}
