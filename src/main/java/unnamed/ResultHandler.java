/*
 * Captures what the answer needs when the request is made: the activity to show messages on, the
 * e-mail typed then, and the exact form dialog to close on success.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import br.com.lorvidor.lorvidor.CredenciadoAdicionar;

/**
 * Result of a credenciado's (re)registration (UpdateTask): on success the form closes and the
 * server's message is shown with the e-mail to confirm; on failure the form stays open under the
 * server's message.
 */
public final class ResultHandler extends ManagedCallback {
    public final CredenciadoAdicionar activity;
    public final String email;
    public final AlertDialog form;

    public ResultHandler(CredenciadoAdicionar activity, String email, AlertDialog form) {
        super(activity, false);
        this.activity = activity;
        this.email = email;
        this.form = form;
    }

    @Override
    public void onSuccess(Object message) {
        AppUtils.dismissDialog(form);
        AppUtils.showMessage("Cadastro", message + "\nConfirme o cadastro pelo e-mail " + email + ".", activity);
    }

    @Override
    public void onError(String message) {
        AppUtils.showMessage("Oops!", message, activity);
    }
}
