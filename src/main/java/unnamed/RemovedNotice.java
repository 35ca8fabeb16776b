/*
 * Wraps a lock-free list node as a marker whose toString prints Removed[node]; the reference is
 * fixed at construction.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemovedNotice {
    public final LockFreeLinkedListNode ref;

    public RemovedNotice(LockFreeLinkedListNode ref) {
        this.ref = ref;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.ref + ']';
    }
}
