/*
 * Stateless singleton wrapping the API 33 dispatcher calls. createOnBackInvokedCallback adapts a
 * Kotlin Function0 to the single-method OnBackInvokedCallback through a method reference, so each
 * back invocation calls the function and drops its return value.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.jvm.functions.Function0;

/**
 * The platform back calls of API 33 that OnBackPressedDispatcher uses.
 */
public final class Api33Impl {
    public static final Api33Impl INSTANCE = new Api33Impl();

    public void registerOnBackInvokedCallback(OnBackInvokedDispatcher dispatcher, int priority,
            OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(priority, callback);
    }

    public void unregisterOnBackInvokedCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }

    public OnBackInvokedCallback createOnBackInvokedCallback(Function0 onBackInvoked) {
        return onBackInvoked::invoke;
    }
}
