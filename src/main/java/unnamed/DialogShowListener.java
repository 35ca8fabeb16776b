/*
 * Waits for the registration dialog to be shown, then gives its confirm button a new click
 * handler: an ActivityClickListener that receives this object. Through this object that listener
 * reaches the dialog, the CPF formatter and the six input fields, all fixed at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * The (re)registration form of a credenciado (SpinnerPopup, mode 1). Once shown, its confirm
 * button checks the fields through ActivityClickListener action 2, which keeps the dialog open
 * while a field is wrong.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final SpinnerPopup details;
    public final AlertDialog dialog;
    public final DocumentFormatter cpfFormatter;
    public final EditText cpfField;
    public final EditText emailField;
    public final EditText plateField;
    public final EditText phoneField;
    public final EditText passwordField;
    public final EditText confirmField;

    public DialogShowListener(SpinnerPopup details, AlertDialog dialog, DocumentFormatter cpfFormatter, EditText cpfField,
            EditText emailField, EditText plateField, EditText phoneField, EditText passwordField, EditText confirmField) {
        this.details = details;
        this.dialog = dialog;
        this.cpfFormatter = cpfFormatter;
        this.cpfField = cpfField;
        this.emailField = emailField;
        this.plateField = plateField;
        this.phoneField = phoneField;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // This runs in onShow because an AlertDialog's buttons exist only once it is shown.
        // Setting a listener on the button itself replaces the default handler, which would
        // dismiss the dialog after every click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActivityClickListener(this, 2));
    }
}
