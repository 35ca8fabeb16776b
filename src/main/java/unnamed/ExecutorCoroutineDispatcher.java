package unnamed;

/**
 * A dispatcher that runs its blocks on an executor; its key is ModeSpecificStrategy(1).
 */
public abstract class ExecutorCoroutineDispatcher extends CoroutineDispatcher {
}
