/*
 * Abstract lazy-set and compare-and-set updates on the Waiter and FutureBase fields; each subclass
 * supplies the mechanism that makes them atomic.
 */
package unnamed;

/**
 * The atomic field operations a resolvable future needs on its waiters, listeners and value.
 */
public abstract class AtomicHelper {
    public abstract void lazySetNext(Waiter node, Waiter next);

    public abstract void lazySetThread(Waiter node, Thread newThread);

    public abstract boolean casItem(FutureBase node, Listener expect, Listener update);

    public abstract boolean casValue(FutureBase node, Object expect, Object update);

    public abstract boolean casState(FutureBase node, Waiter expect, Waiter update);
}
