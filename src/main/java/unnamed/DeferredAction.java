/*
 * A Runnable whose meaning depends on kind. Kind 1 writes second into the callbacks'
 * currentlyRecreatingToken, and any other kind unregisters them. first and second are cast only
 * when run, so wrong types throw ClassCastException then.
 */
package unnamed;

import android.app.Application;

/**
 * Posted around a relaunch by TargetRunnable job 4: kind 1 records the relaunch token on the
 * callbacks (first), kind 2 unregisters the callbacks (second) from the application (first).
 */
public final class DeferredAction implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * The fourth constructor argument is ignored.
     */
    public DeferredAction(Object first, Object second, int kind, int unused) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 1) {
            ((RecreationLifecycleCallbacks) this.first).currentlyRecreatingToken = this.second;
        } else {
            ((Application) this.first).unregisterActivityLifecycleCallbacks((RecreationLifecycleCallbacks) this.second);
        }
    }
}
