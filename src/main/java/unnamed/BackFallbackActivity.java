/*
 * A static entry point runs the activity's own onBackPressed, for callers that hold the instance
 * but not a back dispatcher.
 */
package unnamed;

import android.app.Activity;

/**
 * An activity whose back fallback is the platform's own back handling, and whose options menu is
 * rebuilt on request (TaskRunnable job 0, TargetRunnable job 0).
 */
public class BackFallbackActivity extends Activity {
    /**
     * Runs the platform back handling of the activity.
     */
    public static void runPlatformBack(BackFallbackActivity activity) {
        activity.onBackPressed();
    }
}
