/*
 * Subclasses implement update as well as the drawing methods that Drawable leaves abstract.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A progress drawable whose state is moved on by TaskRunnable job 1 before each redraw.
 */
public abstract class ProgressDrawable extends Drawable {
    public abstract void update(boolean animate);
}
