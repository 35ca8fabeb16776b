/*
 * Lets a SimplePool be used from several threads by running every acquire and release under one
 * private lock, so the inherited logic never sees two callers at once.
 */
package unnamed;

import androidx.core.util.Pools;

import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedPool extends Pools.SimplePool {

    public final Object lock = new Object();

    public SynchronizedPool(int maxSize) {
        super(maxSize);
    }

    @Override
    public final boolean release(Object instance) {
        // A null instance is rejected before the lock is taken.
        Intrinsics.checkNotNullParameter(instance, "instance");
        boolean result;
        synchronized (this.lock) {
            result = super.release(instance);
        }
        return result;
    }

    @Override
    public final Object acquire() {
        Object item;
        synchronized (this.lock) {
            item = super.acquire();
        }
        return item;
    }
}
