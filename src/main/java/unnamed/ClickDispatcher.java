/*
 * One listener class serves three dialog buttons, with the kind fixed at construction; the which
 * argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import br.com.lorvidor.lorvidor.CadastroCartao;
import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;

/**
 * Buttons of the saved-card dialog, told to its host (a DialogListener): kind 2 is OK (pay with
 * the chosen card), kind 1 is cancel, and kind 0 is "Sim" on the no-card alert, which opens the
 * saved-cards screen to add one.
 */
public final class ClickDispatcher implements DialogInterface.OnClickListener {
    public final CartaoCadastradoDialogFragment fragment;
    public final int kind;

    public ClickDispatcher(CartaoCadastradoDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                fragment.listener.onConfirm();
                // The listener is told before the saved-cards screen starts. requireActivity
                // throws if the fragment is no longer attached to an activity.
                fragment.startActivity(new Intent(fragment.requireActivity(), CadastroCartao.class));
                return;
            case 1:
                fragment.listener.onCancel();
                return;
            default:
                // Any kind other than 0 or 1 acts as OK and hands the fragment itself to the
                // listener.
                fragment.listener.onDialogReady(fragment);
        }
    }
}
