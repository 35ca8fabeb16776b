/*
 * Abstract base that pairs a shared atomic reference slot with attach and detach hooks that
 * subclasses implement for a lifecycle observer.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;

import java.util.concurrent.atomic.AtomicReference;

public abstract class CallbackHolder {
    public AtomicReference callbackRef;

    public abstract void onAttach(LifecycleObserver viewCallbackTarget);

    public abstract void onDetach(LifecycleObserver viewCallbackTarget);
}
