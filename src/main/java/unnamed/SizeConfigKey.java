/*
 * Acts as a reusable lookup key. size and config are assigned before use, equals and hashCode
 * compare only those two, and offer hands the key back to its pool.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Objects;

/**
 * Byte size and config of a pooled bitmap; equal keys find the same group of bitmaps.
 */
public final class SizeConfigKey implements PoolableKey {
    public final ReusableKeyPool pool;
    /**
     * These fields are mutable, so a key must not change while it sits in a hash-based map.
     */
    public int size;
    public Bitmap.Config config;

    public SizeConfigKey(ReusableKeyPool pool) {
        this.pool = pool;
    }

    @Override
    public void offer() {
        this.pool.offer(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SizeConfigKey)) {
            return false;
        }
        SizeConfigKey other = (SizeConfigKey) o;
        return this.size == other.size && Objects.equals(this.config, other.config);
    }

    @Override
    public int hashCode() {
        // For example, size 100 with a null config hashes to 3100.
        return this.size * 31 + (this.config != null ? this.config.hashCode() : 0);
    }

    @Override
    public String toString() {
        return SizeConfigStrategy.key(this.size, this.config);
    }
}
