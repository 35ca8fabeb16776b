/*
 * Reuses objects through a single deque that backs every acquire and release method. Each instance
 * must therefore hold one object kind, because a poll that returns another kind fails its cast.
 * Released decoders and states are stripped of their references before they are pooled.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

public final class RequestPool {

    public final ArrayDeque pool;

    /**
     * All three kinds create an empty deque; kinds 1 and 2 only ask for the smallest initial
     * capacity.
     */
    public RequestPool(int kind) {
        switch (kind) {
            case 1: {
                this.pool = new ArrayDeque(0);
                break;
            }
            case 2: {
                this.pool = new ArrayDeque(0);
                break;
            }
            default: {
                this.pool = new ArrayDeque();
                break;
            }
        }
    }

    public final PooledEntry acquireEntry() {
        PooledEntry entry;
        // Polls under the deque's lock; an empty pool yields a new PooledEntry instead of null.
        synchronized (this.pool) {
            entry = (PooledEntry) this.pool.poll();
        }
        return entry == null ? new PooledEntry() : entry;
    }

    public final synchronized PooledDecoder acquire(FrameBitmapProvider request) {
        PooledDecoder decoder = (PooledDecoder) this.pool.poll();
        return decoder == null ? new PooledDecoder(request) : decoder;
    }

    public final void releaseEntry(PooledEntry entry) {
        synchronized (this.pool) {
            // At most 10 entries are kept, and any further entry is dropped instead of pooled.
            if (pool.size() < 10) {
                pool.offer(entry);
            }
        }
    }

    /**
     * References are cleared so an idle decoder holds no data. Its bitmap goes back to the owner's
     * bitmap pool, or is recycled when that pool refuses it.
     */
    public final synchronized void releaseDecoder(PooledDecoder decoder) {
        decoder.source = null;
        decoder.header = null;
        decoder.buffer = null;
        Bitmap bitmap = decoder.bitmap;
        if (bitmap != null) {
            if (!decoder.owner.bitmapPool.offer(bitmap)) {
                bitmap.recycle();
            }

            decoder.bitmap = null;
        }

        decoder.callback = null;
        pool.offer(decoder);
    }

    /**
     * Clearing data and header leaves a pooled state holding nothing from its last parse.
     */
    public final synchronized void releaseState(ParserState state) {
        state.data = null;
        state.header = null;
        pool.offer(state);
    }
}
