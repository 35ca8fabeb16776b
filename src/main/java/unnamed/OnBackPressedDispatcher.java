/*
 * Routes back presses to a stack of callbacks, and falls back to a Runnable when no callback is
 * enabled. It keeps a platform OnBackInvokedCallback registered only while some callback is
 * enabled. onBackPressed walks the list from the end and hands the press to the first enabled
 * callback. updateEnabledCallbacks recomputes hasEnabledCallbacks. On API 33 and later it
 * registers or unregisters the platform callback only when that flag changes. Registration also
 * needs invokerDispatcher set; until then setBackInvokedCallbackEnabled does nothing.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class OnBackPressedDispatcher {
    /**
     * onBackPressed resets this to null on every press.
     */
    public OnBackPressedCallback currentCallback;
    /**
     * Last computed result of updateEnabledCallbacks, compared on the next call to detect a
     * change.
     */
    public boolean hasEnabledCallbacks;
    public OnBackInvokedDispatcher invokerDispatcher;
    public final Runnable fallbackOnBackPressed;
    public final ArrayList<OnBackPressedCallback> onBackPressedCallbacks;
    /**
     * True while onBackInvokedCallback is registered with invokerDispatcher.
     */
    public boolean backInvokedRegistered;
    public OnBackInvokedCallback onBackInvokedCallback;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
        this.onBackPressedCallbacks = new ArrayList<>();
        // The platform callback exists only on API 33 and later. On 34 and later it is built from
        // four handlers; on 33 it is built from a single one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.onBackInvokedCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    ? Api34Impl.INSTANCE.createOnBackInvokedCallback(
                    new BackGestureProgressHandler(this, 0),
                    new BackGestureProgressHandler(this, 1),
                    new BackGestureEndHandler(this, 0),
                    new BackGestureEndHandler(this, 1)
            )
                    : Api33Impl.INSTANCE.createOnBackInvokedCallback(new BackGestureEndHandler(this, 2));
        }
    }

    public final void onBackPressed() {
        ArrayList<OnBackPressedCallback> callbackStack = this.onBackPressedCallbacks;
        // Search from the most recently added callback for the first enabled one
        ListIterator<OnBackPressedCallback> listIterator = callbackStack.listIterator(callbackStack.size());
        OnBackPressedCallback callback;
        while (true) {
            if (!listIterator.hasPrevious()) {
                callback = null;
                break;
            }
            // The list is treated as a stack. With [A enabled, B disabled, C disabled], C and B
            // are skipped and A handles the press.
            callback = listIterator.previous();
            if (callback.enabled) {
                break;
            }
        }
        // Cleared before dispatch, whether or not an enabled callback was found.
        this.currentCallback = null;

        if (callback != null) {
            callback.handleOnBackPressed();
        } else {
            // With no enabled callback and a null fallback, the press is ignored.
            Runnable fallbackRunnable = this.fallbackOnBackPressed;
            if (fallbackRunnable != null) {
                fallbackRunnable.run();
            }
        }
    }

    /**
     * The registered flag pairs every register with one unregister, so repeated calls with the
     * same callback change nothing. This is a no-op until both the dispatcher and the callback are
     * set.
     */
    public final void setBackInvokedCallbackEnabled(boolean enabled) {
        OnBackInvokedDispatcher dispatcher = this.invokerDispatcher;

        if (dispatcher != null) {
            OnBackInvokedCallback callback = this.onBackInvokedCallback;

            if (callback != null) {
                Api33Impl api33Impl = Api33Impl.INSTANCE;
                // Calling with true twice registers once. A later false unregisters once.
                if (enabled && !this.backInvokedRegistered) {
                    api33Impl.registerOnBackInvokedCallback(dispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
                    this.backInvokedRegistered = true;
                } else if (!enabled && this.backInvokedRegistered) {
                    api33Impl.unregisterOnBackInvokedCallback(dispatcher, callback);
                    this.backInvokedRegistered = false;
                }
            }
        }
    }

    public final void updateEnabledCallbacks() {
        boolean previousState = this.hasEnabledCallbacks;
        ArrayList<OnBackPressedCallback> callbackStack = this.onBackPressedCallbacks;
        boolean isEmpty = callbackStack instanceof Collection && callbackStack.isEmpty();
        // An empty list leaves this false, which disables the platform callback if it was enabled.
        boolean hasEnabledCallback = false;
        if (!isEmpty) {
            Iterator<OnBackPressedCallback> iterator = callbackStack.iterator();

            while (iterator.hasNext()) {
                if (iterator.next().enabled) {
                    hasEnabledCallback = true;
                    break;
                }
            }
        }

        this.hasEnabledCallbacks = hasEnabledCallback;
        // Only a change triggers registration. For example, false to true registers, while true to
        // true does nothing.
        if (hasEnabledCallback != previousState && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.setBackInvokedCallbackEnabled(hasEnabledCallback);
        }
    }
}
