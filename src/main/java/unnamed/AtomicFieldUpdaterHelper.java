/*
 * Each compare-and-set method loops: it retries compareAndSet while the field still holds the
 * expected reference, compared by identity. It returns false only after seeing some other value,
 * so true means this call made the swap. The two lazySet methods perform ordered writes that other
 * threads may see later than a plain volatile write, with no result to check.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Backs the AtomicHelper operations with reflective field updaters. Each updater has to target the
 * field on the node class that its method passes in.
 */
public final class AtomicFieldUpdaterHelper extends AtomicHelper {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nodeUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater itemUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Arguments are matched by position in thread, node, state, item, value order, which differs
     * from the assignment order below.
     */
    public AtomicFieldUpdaterHelper(AtomicReferenceFieldUpdater threadUpdater,
                             AtomicReferenceFieldUpdater nodeUpdater,
                             AtomicReferenceFieldUpdater stateUpdater,
                             AtomicReferenceFieldUpdater itemUpdater,
                             AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nodeUpdater = nodeUpdater;
        this.itemUpdater = itemUpdater;
        this.valueUpdater = valueUpdater;
        this.stateUpdater = stateUpdater;
    }

    @Override
    public final void lazySetNext(Waiter node, Waiter next) {
        nodeUpdater.lazySet(node, next);
    }

    @Override
    public final void lazySetThread(Waiter node, Thread newThread) {
        threadUpdater.lazySet(node, newThread);
    }

    @Override
    public final boolean casItem(FutureBase node, Listener expect, Listener update) {
        // Example: expect A and the field holds A, but the attempt fails; re-reading A loops
        // again, while reading B ends with false.
        do {
            if (itemUpdater.compareAndSet(node, expect, update)) {
                return true;
            }
        } while (itemUpdater.get(node) == expect);
        return false;
    }

    @Override
    public final boolean casValue(FutureBase node, Object expect, Object update) {
        do {
            if (valueUpdater.compareAndSet(node, expect, update)) {
                return true;
            }
        } while (valueUpdater.get(node) == expect);
        return false;
    }

    @Override
    public final boolean casState(FutureBase node, Waiter expect, Waiter update) {
        do {
            if (stateUpdater.compareAndSet(node, expect, update)) {
                return true;
            }
        } while (stateUpdater.get(node) == expect);
        return false;
    }
}
