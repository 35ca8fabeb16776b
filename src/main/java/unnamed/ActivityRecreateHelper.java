/*
 * Static holder only: the handler is bound to the main looper when the class loads, and the
 * reflection fields start as null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Hidden activity-thread members that a relaunch through the activity thread needs (API 26 and
 * 27). They are not looked up here, so TargetRunnable job 4 always recreates the activity
 * through Activity.recreate().
 */
public final class ActivityRecreateHelper {
    /**
     * Posts work to the main thread from any thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Method requestRelaunchActivityMethod;
    public static Method performStopActivityMethod;
    public static Method performStopActivityLegacyMethod;
    public static Field tokenField;
    public static Field mainThreadField;
}
