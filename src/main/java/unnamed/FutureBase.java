/*
 * All three fields are volatile, so each thread sees the latest value written to them.
 */
package unnamed;

/**
 * The fields of a resolvable future that AtomicHelper updates: its value, listeners and waiters.
 */
public abstract class FutureBase {
    public volatile Object value;
    public volatile Listener listeners;
    public volatile Waiter waiters;
}
