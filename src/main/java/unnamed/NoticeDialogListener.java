/*
 * The contract between the CPF and CNPJ dialogs and their host activity. One call delivers the
 * payload, the other restores buttons the host disabled.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

/**
 * Host of the CPF and CNPJ dialogs: receives the data confirmed in the dialog, and is told to
 * re-enable its buttons when the dialog closes without data.
 */
public interface NoticeDialogListener {
    void onDataConfirmed(DialogFragment dialog, Serializable data);

    void enableButtons();
}
