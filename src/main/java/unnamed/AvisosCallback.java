/*
 * Takes the list of notices from a managed background call and, when the list is non-empty and the
 * screen is still open, shows them in one message dialog titled Aviso.
 */
package unnamed;

import android.text.TextUtils;

import br.com.lorvidor.lorvidor.CredenciadoAdicionarSaldo;

import java.util.List;

/**
 * Shows the garage's notices (ObterAvisosExibicaoTask) on the add-balance screen, one paragraph
 * each. No notices, or none to be had, shows nothing.
 */
public final class AvisosCallback extends ManagedCallback {
    public final CredenciadoAdicionarSaldo activity;
    public final int mode;

    public AvisosCallback(AppState host, CredenciadoAdicionarSaldo activity, int mode) {
        super(host, false);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object model) {
        // The cast expects the task to deliver a List; a null model is allowed and shows nothing.
        List<?> avisos = (List<?>) model;
        // isFinishing keeps a dialog from being opened on an activity that is already closing.
        if (avisos != null && !avisos.isEmpty() && !activity.isFinishing()) {
            AppUtils.showMessage("Aviso", TextUtils.join("\n\n", avisos), activity);
        }
    }

    @Override
    public void onError(String message) {
    }
}
