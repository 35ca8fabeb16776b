package unnamed;

import android.os.Looper;

import java.util.concurrent.Executors;

public final class AppExecutors extends KotlinSupport {
    public Object handler;

    public AppExecutors() {
        Executors.newFixedThreadPool(4, new WorkerThreadFactory());
    }

    /**
     * True only on the main Looper's thread.
     */
    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
