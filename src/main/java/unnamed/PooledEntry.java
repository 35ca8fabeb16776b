package unnamed;

/**
 * An empty, reusable entry handed out and taken back by RequestPool.
 */
public final class PooledEntry {
}
