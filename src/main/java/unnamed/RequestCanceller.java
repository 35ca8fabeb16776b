package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RequestCanceller implements Cancellable {
    public final OnBackPressedDispatcher registry;
    public final OnBackPressedCallback request;

    public RequestCanceller(OnBackPressedDispatcher registry, OnBackPressedCallback request) {
        this.registry = registry;
        this.request = request;
    }

    /**
     * Detaches the request from the registry's callbacks, and from its current callback when that
     * is the request. It then removes this canceller from the request. The request's
     * enabledChangedCallback is invoked and then set to null, so a later cancel finds nothing to run.
     */
    @Override // unnamed.Cancellable
    public final void cancel() {
        OnBackPressedDispatcher registry = this.registry;
        registry.onBackPressedCallbacks.remove(this.request);
        if (Intrinsics.areEqual(registry.currentCallback, this.request)) {
            this.request.getClass();
            registry.currentCallback = null;
        }
        this.request.getClass();
        this.request.cancellables.remove(this);
        Function0 valueProvider = this.request.enabledChangedCallback;
        if (valueProvider != null) {
            valueProvider.invoke();
        }
        this.request.enabledChangedCallback = null;
    }
}
