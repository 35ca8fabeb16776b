/*
 * Job state that is its own list head: getList returns this, and the state always reports active
 * and never cancelled.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListHead;

public final class NonCancellableJob extends LockFreeLinkedListHead implements JobState {
    @Override
    public final NonCancellableJob getList() {
        return this;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
