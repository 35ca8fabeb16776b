/*
 * Provides a static accept method that takes any object and does nothing with it.
 */
package unnamed;

/**
 * Receives the target of TaskRunnable job 4; the rest of that job was stripped from the build and
 * ends in throw null.
 */
public final class ThrowHelper {
    public static void accept(Object target) {
    }
}
