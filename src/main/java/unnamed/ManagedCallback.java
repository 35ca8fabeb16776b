/*
 * Base for request callbacks that keep a loading dialog open from construction until release();
 * subclasses get onSuccess with the result model or onError with a message, and onStart does
 * nothing unless overridden.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

/**
 * Adds itself to host.callbacks on construction. release() dismisses the loading dialog and removes
 * it again.
 */
public abstract class ManagedCallback {
    public final AlertDialog dialog;
    public boolean active;
    public final AppState host;

    public ManagedCallback(AppState host, boolean cancelable) {
        this.active = false;
        this.dialog = AppUtils.createLoadingDialog(host, cancelable);
        // active ends up equal to cancelable, the same flag given to the loading dialog.
        this.active = cancelable;
        this.host = host;
        host.callbacks.add(this);
    }

    public abstract void onError(String message);

    public abstract void onSuccess(Object model);

    public void onStart() {
    }

    public void release() {
        AppUtils.dismissDialog(this.dialog);
        this.host.callbacks.remove(this);
    }
}
