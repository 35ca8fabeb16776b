/*
 * Only owner is fixed. Source, header, buffer, callback and bitmap are mutable and reassigned
 * between uses.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Decoder state kept by RequestPool between uses; owner takes its last bitmap back on release.
 */
public final class PooledDecoder {
    public final FrameBitmapProvider owner;
    public Object source;
    public Object header;
    public Object buffer;
    public Object callback;
    public Bitmap bitmap;

    public PooledDecoder(FrameBitmapProvider owner) {
        this.owner = owner;
    }
}
