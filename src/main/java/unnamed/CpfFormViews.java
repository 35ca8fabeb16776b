/*
 * Looks up both fields once from the inflated root. findViewById gives null when the root lacks
 * those ids, and nothing here checks for it.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * The views of the CPF form (layout dialog_cpf): the payer's name and e-mail.
 */
public final class CpfFormViews {
    public final View root;
    public final EditText nameField;
    public final EditText emailField;

    public CpfFormViews(View root) {
        this.root = root;
        this.nameField = root.findViewById(ViewIds.cpfField);
        this.emailField = root.findViewById(ViewIds.emailField);
    }
}
