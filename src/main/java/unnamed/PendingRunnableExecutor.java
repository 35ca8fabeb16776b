package unnamed;

/**
 * Holds one runnable until DispatchRunnable2 job 1 runs and clears it.
 */
public final class PendingRunnableExecutor {
    public Runnable pendingRunnable;
}
