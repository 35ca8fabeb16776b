package unnamed;

/**
 * A dispatcher that runs blocks in the caller's thread, so it never asks to be dispatched.
 */
public abstract class UnconfinedDispatcher extends CoroutineDispatcher {
}
