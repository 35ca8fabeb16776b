package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * callbackRef lets the current callback be read and replaced atomically from any thread.
 */
public abstract class CallbackHolder {
    public AtomicReference callbackRef;

    public abstract void onAttach(ViewCallbackTarget viewCallbackTarget);

    public abstract void onDetach(ViewCallbackTarget viewCallbackTarget);
}
