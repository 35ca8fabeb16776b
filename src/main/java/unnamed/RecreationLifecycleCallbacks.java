/*
 * Lifecycle callbacks bound to one activity while it is relaunched. Registered on the Application,
 * they are invoked for every activity of the app, not only the held one. The token field is
 * mutable so it can be set once the relaunch's token is known.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered while an activity is relaunched: holds the activity and the token of the relaunch
 * in progress.
 */
public final class RecreationLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    /**
     * Starts null.
     */
    public Object currentlyRecreatingToken;

    public RecreationLifecycleCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
