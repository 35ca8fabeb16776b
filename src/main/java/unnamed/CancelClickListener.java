/*
 * Cancel-button handler shared by two dialog fragments; kind decides which fragment type the
 * fragment is cast to in order to reach its NoticeDialogListener.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * Cancel of the CNPJ (kind 0) and CPF (kind 1) forms: the host, a NoticeDialogListener, enables
 * its buttons again.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final DialogFragment fragment;
    public final int kind;

    public CancelClickListener(DialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any kind other than 0 is treated as CPF; a fragment whose type does not match the kind
        // throws ClassCastException.
        NoticeDialogListener listener = kind == 0
                ? ((CnpjDialogFragment) fragment).listener : ((CpfDialogFragment) fragment).listener;
        // The listener is called without a null check, so it must be set on the fragment before
        // the click.
        listener.enableButtons();
    }
}
