/*
 * Listeners form a singly linked chain through next, the only field that can change after
 * construction.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * A task to run on an executor once a FutureBase completes, linked to the next listener.
 */
public final class Listener {
    public final Runnable task;
    public final Executor executor;
    public Listener next;

    public Listener(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
