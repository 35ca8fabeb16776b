/*
 * Declares one setter through which callers change an indicator's visibility state.
 */
package unnamed;

/**
 * A scroll indicator whose visibility state TaskRunnable job 3 resets (0 hides it).
 */
public interface ScrollHelper {
    void setState(int state);
}
