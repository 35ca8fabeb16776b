/*
 * execute just calls run on the caller's thread; a null runner throws NullPointerException.
 */
package unnamed;

/**
 * Work that TargetRunnable job 2 runs.
 */
public abstract class ComponentRunner {
    public static void execute(ComponentRunner runner) {
        runner.run();
    }

    public abstract void run();
}
