/*
 * Stateless singleton whose one method builds an OnBackAnimationCallback; that type extends
 * OnBackInvokedCallback, so the result registers like the API 33 callback.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builds the API 34 platform back callback, which also reports the start, progress and
 * cancellation of a back gesture.
 */
public final class Api34Impl {
    public static final Api34Impl INSTANCE = new Api34Impl();

    public OnBackInvokedCallback createOnBackInvokedCallback(Function1 onBackStarted, Function1 onBackProgressed,
            Function0 onBackInvoked, Function0 onBackCancelled) {
        // Each platform method forwards unchanged to its Kotlin function: started and progressed
        // pass the BackEvent, invoked and cancelled pass nothing, and the functions' return values
        // are ignored.
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent backEvent) {
                onBackStarted.invoke(backEvent);
            }

            @Override
            public void onBackProgressed(BackEvent backEvent) {
                onBackProgressed.invoke(backEvent);
            }

            @Override
            public void onBackInvoked() {
                onBackInvoked.invoke();
            }

            @Override
            public void onBackCancelled() {
                onBackCancelled.invoke();
            }
        };
    }
}
