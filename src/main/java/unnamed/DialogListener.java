/*
 * Callbacks through which a dialog reports cancel, confirm, dismissal and readiness; readiness
 * also passes the fragment itself.
 */
package unnamed;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;

public interface DialogListener {
    void onCancel();

    void onConfirm();

    void onDialogReady(CartaoCadastradoDialogFragment fragment);

    void onDismiss();
}
