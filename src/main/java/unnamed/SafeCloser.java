/*
 * Coordinates a one-time close with a cancel listener that another thread may set. close runs the
 * current listener outside the lock and holds busy while it runs. setCallback waits until busy
 * clears, so the listener is never replaced mid-call. If close has already happened, setCallback
 * invokes the new listener itself.
 */
package unnamed;

import android.os.CancellationSignal;

public final class SafeCloser {
    public CancellationSignal.OnCancelListener callback;
    public boolean busy;
    public boolean closed;

    public final void close() {
        CancellationSignal.OnCancelListener callback;
        synchronized (this) {
            if (this.closed) {
                return;
            }
            this.closed = true;
            this.busy = true;
            callback = this.callback;
        }
        if (callback != null) {
            try {
                callback.onCancel();
            } catch (Throwable e) {
                // Clears busy and wakes waiters even when the listener throws, so setCallback
                // never waits forever.
                synchronized (this) {
                    this.busy = false;
                    this.notifyAll();
                }
                throw e;
            }
        }

        synchronized (this) {
            this.busy = false;
            this.notifyAll();
        }
    }

    public final void setCallback(CancellationSignal.OnCancelListener callback) {
        synchronized (this) {
            while (true) {
                if (!this.busy) {
                    // Passing the same listener again does nothing, even after close, so that
                    // listener is not invoked twice.
                    if (this.callback == callback) {
                        return;
                    }

                    this.callback = callback;
                    if (!this.closed) {
                        return;
                    }
                    break;
                }

                try {
                    // Interrupts are swallowed, and the loop checks busy again.
                    this.wait();
                } catch (InterruptedException ignored) {
                }
            }
        }
        // Already closed: notify the new callback right away
        if (callback != null) {
            callback.onCancel();
        }
    }
}
