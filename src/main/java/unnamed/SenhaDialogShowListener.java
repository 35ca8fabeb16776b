/*
 * Installs the confirm-button handler of a password dialog once that dialog is showing. The
 * listener carries the activity, the dialog, the password field and the credenciado's details, so
 * that the handler can read them.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import br.com.lorvidor.lorvidor.CredenciadoAdicionar;
import br.com.lorvidor.lorvidor.objetos.Garagem;

/**
 * The password dialog of a credenciado found by the look-up. Once shown, its confirm button checks
 * the password through ActivityClickListener action 1, which keeps the dialog open when it is empty.
 */
public final class SenhaDialogShowListener implements DialogInterface.OnShowListener {
    public final CredenciadoAdicionar activity;
    public final AlertDialog dialog;
    public final EditText passwordField;
    /** The credenciado's name. */
    public final String nome;
    /** The registration number. */
    public final String matricula;
    public final Garagem garagem;

    public SenhaDialogShowListener(CredenciadoAdicionar activity, AlertDialog dialog, EditText passwordField,
            String nome, String matricula, Garagem garagem) {
        this.activity = activity;
        this.dialog = dialog;
        this.passwordField = passwordField;
        this.nome = nome;
        this.matricula = matricula;
        this.garagem = garagem;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The positive button exists only once the dialog is shown, which is why this runs in
        // onShow. Setting the button's own click listener replaces AlertDialog's dismiss-on-click,
        // so the handler decides when the dialog closes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActivityClickListener(this, 1));
    }
}
