/*
 * A bounded free list of keys. offer keeps a released key only while fewer than MAX_SIZE are
 * queued and drops the rest.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Keeps up to 20 released SizeConfigKeys so that lookups do not allocate a key each time.
 */
public final class ReusableKeyPool {
    public static final int MAX_SIZE = 20;
    public final Queue<PoolableKey> queue = new ArrayDeque<>();

    /**
     * kind names the key type; SizeConfigStrategy's pool (1) makes SizeConfigKeys.
     */
    public ReusableKeyPool(int kind) {
    }

    public PoolableKey create() {
        return new SizeConfigKey(this);
    }

    public void offer(PoolableKey key) {
        // For example, with 20 keys queued the 21st is not added and is left to the garbage
        // collector.
        if (this.queue.size() < MAX_SIZE) {
            this.queue.offer(key);
        }
    }
}
