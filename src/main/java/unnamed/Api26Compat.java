/*
 * Static helpers that write a Configuration's color mode field and clip a rectangle out of a
 * Canvas's current clip region.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class Api26Compat {
	public static void setColorMode(final Configuration configuration, final int colorMode) {
		configuration.colorMode = colorMode;
	}

	public static void clipOutRect(final Canvas canvas, final RectF rect) {
		canvas.clipOutRect(rect);
	}
}
