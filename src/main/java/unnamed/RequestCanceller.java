package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RequestCanceller implements Cancellable {
    public final OnBackPressedDispatcher dispatcher;
    public final OnBackPressedCallback callback;

    public RequestCanceller(OnBackPressedDispatcher dispatcher, OnBackPressedCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * Detaches the callback from the dispatcher's callbacks, and from its current callback when that
     * is the callback. It then removes this canceller from the callback. The callback's
     * enabledChangedCallback is invoked and then set to null, so a later cancel finds nothing to run.
     */
    @Override // unnamed.Cancellable
    public final void cancel() {
        OnBackPressedDispatcher dispatcher = this.dispatcher;
        dispatcher.onBackPressedCallbacks.remove(this.callback);
        if (Intrinsics.areEqual(dispatcher.currentCallback, this.callback)) {
            this.callback.getClass();
            dispatcher.currentCallback = null;
        }
        this.callback.getClass();
        this.callback.cancellables.remove(this);
        Function0 enabledChangedCallback = this.callback.enabledChangedCallback;
        if (enabledChangedCallback != null) {
            enabledChangedCallback.invoke();
        }
        this.callback.enabledChangedCallback = null;
    }
}
