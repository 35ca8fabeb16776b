/*
 * Creates plain threads whose names carry a counter shared by every thread this factory makes.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the disk worker threads of AppExecutors arch_disk_io_0, arch_disk_io_1, ...
 */
public final class WorkerThreadFactory implements ThreadFactory {
    public final AtomicInteger threadId = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement gives each thread its own number starting at 0, even under concurrent
        // calls, and Locale.ROOT keeps the digits ASCII.
        thread.setName(String.format(Locale.ROOT, "arch_disk_io_%d", this.threadId.getAndIncrement()));
        return thread;
    }
}
