/*
 * A single-slot holder. pendingRunnable is null while nothing is waiting.
 */
package unnamed;

/**
 * Holds one runnable until TargetRunnable job 1 runs and clears it.
 */
public final class PendingRunnableExecutor {
    public Runnable pendingRunnable;
}
