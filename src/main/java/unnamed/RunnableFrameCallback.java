package unnamed;

import android.view.Choreographer;

/** A simple {@link Choreographer.FrameCallback} that invokes a provided runnable when called back. */
public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public RunnableFrameCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // The frame time is ignored. Each posting of this callback runs the runnable once.
        runnable.run();
    }
}
