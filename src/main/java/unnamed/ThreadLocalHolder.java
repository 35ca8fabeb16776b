/*
 * Declares one int constant, DEFAULT, equal to zero.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final int DEFAULT = 0;

    static {
        new ThreadLocal();
    }
}
