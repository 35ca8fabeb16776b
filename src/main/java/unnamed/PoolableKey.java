/*
 * offer takes no argument, so each key must hold its own pool, as SizeConfigKey receives it in its
 * constructor.
 */
package unnamed;

/**
 * A key that goes back to its pool once a lookup no longer needs it.
 */
public interface PoolableKey {
    void offer();
}
