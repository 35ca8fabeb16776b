/*
 * ArrayDeque hands bitmaps back in insertion order, rejects null and is not synchronized.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Owner of the frame bitmaps that pooled decoders hand back for reuse.
 */
public final class FrameBitmapProvider {
    public final Queue<Bitmap> bitmapPool = new ArrayDeque<>();
}
