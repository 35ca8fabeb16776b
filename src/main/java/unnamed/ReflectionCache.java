/*
 * Static holders for a reflected Method, a failed-lookup flag and a lock object.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ReflectionCache {
    public static Method cachedMethod;
    public static boolean lookupFailed;
    public static final Object lock = new Object();
}
