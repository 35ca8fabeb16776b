package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

/** Helpers for creating {@link ObjectAnimator}s. */
public abstract class AnimatorUtils {
    /**
     * Returns an animator that moves the given property of the target along the given
     * {@link Path}.
     **/
    public static <T, V> ObjectAnimator animateAlongPath(T target, Property<T, V> property, Path path) {
        // With a null converter, the property must accept the PointF values sampled along the
        // path.
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
