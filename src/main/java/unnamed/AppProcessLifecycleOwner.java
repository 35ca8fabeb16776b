/*
 * One LifecycleRegistry holds the process state, with the counters and flags as public fields;
 * both flags start true because no pause or stop is owed before anything has resumed.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Lifecycle of the whole process: counts started and resumed activities, and sends pause and
 * stop (TargetRunnable job 5) once none is left.
 */
public final class AppProcessLifecycleOwner implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;

    @Override
    public Lifecycle getLifecycle() {
        return this.registry;
    }
}
