/*
 * Abstract TaskExecutor base whose isMainThread compares the current thread with the thread of the
 * main Looper; the handler field starts null.
 */
package unnamed;

import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executors;

public abstract class AppExecutors extends TaskExecutor {
    public Object handler;

    public AppExecutors() {
        Executors.newFixedThreadPool(4, new WorkerThreadFactory());
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
