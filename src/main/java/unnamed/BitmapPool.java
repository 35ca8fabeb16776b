/*
 * Declares a pool that lends bitmaps by width, height and config, takes them back, and trims or
 * clears its memory.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    boolean put(Bitmap bitmap);

    Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);

    void trimMemory(int level);

    void clearMemory();
}
