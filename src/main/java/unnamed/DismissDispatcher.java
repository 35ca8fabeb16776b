/*
 * Routes a dialog's dismissal, by kind, to one of two targets, casting the stored object to the
 * type that kind expects.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object target;

    /**
     * The target must match the kind: kind 0 needs a CartaoCadastradoDialogFragment and any other
     * kind an AppState, or onDismiss throws ClassCastException.
     */
    public DismissDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                ((CartaoCadastradoDialogFragment) target).listener.onDismiss();
                return;
            default:
                ((AppState) target).onDialogDismissed();
        }
    }
}
