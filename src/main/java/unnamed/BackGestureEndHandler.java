/*
 * Runs when a back gesture ends, returning Unit as a Kotlin lambda; the mode chooses between
 * clearing the dispatcher's in-progress callback and dispatching a back press.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Back gesture ends for an OnBackPressedDispatcher: mode 1 (cancelled) drops the callback in
 * progress, the other modes (invoked) dispatch the back press.
 */
public final class BackGestureEndHandler implements Function0 {
    public final OnBackPressedDispatcher dispatcher;
    public final int mode;

    public BackGestureEndHandler(OnBackPressedDispatcher dispatcher, int mode) {
        this.dispatcher = dispatcher;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        if (this.mode == 1) {
            // After this, the cancelled gesture's callback is no longer treated as in progress.
            this.dispatcher.currentCallback = null;
        } else {
            // Every mode other than 1 dispatches, so mode 0 and any other value behave alike.
            this.dispatcher.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
