/*
 * Wraps a bitmap and the pool that takes it back as a Glide resource. get returns the bitmap,
 * getSize reports its byte count through Glide's Util, and recycle hands it back to the pool.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapResource implements Resource {
    public final BitmapPool bitmapPool;
    public final Bitmap bitmap;

    /**
     * Both arguments are checked here, so get, getSize and recycle can use the fields without null
     * checks.
     */
    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        if (bitmap == null)
            throw new NullPointerException("Bitmap must not be null");
        if (bitmapPool == null)
            throw new NullPointerException("BitmapPool must not be null");
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Object get() {
        return this.bitmap;
    }

    @Override
    public final int getSize() {
        return Util.getBitmapByteSize(this.bitmap);
    }

    @Override
    public final void recycle() {
        // The pool refuses bitmaps it cannot keep; those are released here.
        if (!this.bitmapPool.put(this.bitmap))
            this.bitmap.recycle();
    }
}
