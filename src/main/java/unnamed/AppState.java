/*
 * Every subclass shares the one static PaymentState, while the dialog, the callback list and the
 * task belong to each screen instance.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that take part in a payment: they share one session, a loading dialog, the
 * callbacks that are running for them and their background task.
 */
public class AppState extends BaseActivity {
    public static final PaymentState session = new PaymentState();

    public Dialog progressDialog;
    public final List<ManagedCallback> callbacks = new ArrayList<>();
    public AsyncTask tarefa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate and not cancelable, so back cannot close it; it stays hidden until
        // something shows it.
        progressDialog = AppUtils.createLoadingDialog(this, false);
    }

    /**
     * This hook and the two below are empty here and take effect only where a subclass overrides
     * them.
     */
    public void onStateChanged() {
    }

    public void atualizarLista() {
    }

    public void onDialogDismissed() {
    }
}
