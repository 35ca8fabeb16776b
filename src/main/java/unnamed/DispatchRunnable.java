/*
 * Runs one deferred action chosen by kind, and each kind uses the three object fields differently.
 * Kind 0 delivers a font result, kind 1 calls a consumer, and kind 2 calls a callable and posts
 * its result back through a Handler. Kind 3 applies a fragment operation's final state, and any
 * other kind runs an ActionCallback. Kind 2 chains to kind 1 by posting a new instance.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;

import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.SpecialEffectsController;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object value;

    public DispatchRunnable(Object owner, Object payload, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public final void run() {
        Object owner = this.owner;
        Object value = this.value;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback) payload;
                // A null callback skips delivery.
                if (callback != null) {
                    callback.onTypefaceRetrieved((Typeface) value);
                }
                break;
            case 1:
                ((Consumer) payload).accept(value);
                break;
            case 2:
                Object result = null;
                // Any exception from the callable leaves result null, and the consumer still
                // receives that null.
                try {
                    result = ((Callable) payload).call();
                } catch (Exception e) {
                }
                Consumer resultCallback = (Consumer) value;
                // Deliver the result back on the handler's thread
                ((Handler) owner).post(new DispatchRunnable(this, resultCallback, result, 1));
                break;
            case 3:
                List retainedFragments = (List) payload;
                SpecialEffectsController.Operation fragment = (SpecialEffectsController.Operation) value;
                // The operation is removed before its state is applied, so running this again with
                // the same list does nothing; an operation no longer in the list is left
                // untouched.
                if (retainedFragments.contains(fragment)) {
                    retainedFragments.remove(fragment);
                    fragment.getFinalState().applyState(fragment.getFragment().getView());
                }
                break;
            default:
                ((ActionCallback) payload).onAction();
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Objects.toString((SpecialEffectsController.Operation) value);
                }
                break;
        }
    }
}
