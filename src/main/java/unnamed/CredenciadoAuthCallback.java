/*
 * A ManagedCallback built with false as its second argument. onSuccess receives the token as an
 * Object and casts it to String, so a result that is not a String throws ClassCastException.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import br.com.lorvidor.lorvidor.CredenciadoAdicionar;
import br.com.lorvidor.lorvidor.objetos.Credenciado;
import br.com.lorvidor.lorvidor.objetos.Garagem;

/**
 * Result of a credenciado's authentication: the token is kept with the credenciado in the saved
 * list (VAR_CREDENCIADOS), and the screen closes once the user has read the confirmation. A wrong
 * password shows the server's message.
 */
public final class CredenciadoAuthCallback extends ManagedCallback {
    public final CredenciadoAdicionar activity;
    public final String nome;
    public final Garagem garagem;
    public final String matricula;

    public CredenciadoAuthCallback(AppState host, CredenciadoAdicionar activity, String nome, Garagem garagem, String matricula) {
        super(host, false);
        this.activity = activity;
        this.nome = nome;
        this.garagem = garagem;
        this.matricula = matricula;
    }

    @Override
    public void onSuccess(Object token) {
        activity.credenciados.add(new Credenciado(matricula, nome, garagem, (String) token));
        // The list is saved right after the add, so the new credenciado is stored before the user
        // ever taps OK.
        AppUtils.saveObject(activity, activity.credenciados, "VAR_CREDENCIADOS");
        // The dialog cannot be cancelled, so the user must press OK, which goes through
        // FinishClickListener kind 0.
        new AlertDialog.Builder(activity, StyleIds.WpsAlertDialogStyle)
                .setTitle("Cadastro efetuado!")
                .setMessage(nome)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new FinishClickListener(activity, 0))
                .show();
    }

    @Override
    public void onError(String message) {
        // The server's message is shown unchanged under a fixed title.
        AppUtils.showMessage("Oops!", message, activity);
    }
}
