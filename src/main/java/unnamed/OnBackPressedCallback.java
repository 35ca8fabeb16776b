/*
 * The base class for back handlers. Subclasses supply handleOnBackPressed, and the dispatcher
 * skips this handler while enabled is false.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

/**
 * A back handler held by an OnBackPressedDispatcher. The dispatcher calls the newest enabled one;
 * its cancellables undo its registrations.
 */
public abstract class OnBackPressedCallback {
    public boolean enabled;
    /**
     * Copy-on-write, so the list can be iterated while registrations are added or cancelled.
     */
    public final CopyOnWriteArrayList<Cancellable> cancellables = new CopyOnWriteArrayList<>();
    public Function0 enabledChangedCallback;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
