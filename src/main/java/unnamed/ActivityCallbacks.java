package unnamed;

import android.app.Activity;
import android.app.Application;

public abstract class ActivityCallbacks {
    /**
     * Fails on a null activity or callback, naming the parameter, before anything is registered.
     */
    public static final void registerCallback(Activity activity, Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        RuntimeChecks.checkParameter(activity, "activity");
        RuntimeChecks.checkParameter(activityLifecycleCallbacks, "callback");
        activity.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }
}
