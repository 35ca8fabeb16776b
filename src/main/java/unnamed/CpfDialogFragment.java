/*
 * Builds the CPF payer dialog from dialog_cpf inside a themed AlertDialog. setPaymentData must be
 * called before show, because the saved data reaches onCreateDialog only through the fragment's
 * arguments. onAttach binds the host as the listener, the show listener wires the OK button, and
 * cancel goes to CancelClickListener kind 1.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.lorvidor.lorvidor.objetos.DadosCpf;

/**
 * Dialog form for a CPF payer's name and e-mail. Its OK button (ViewClickListener) hands a DadosCpf
 * to the host activity, a NoticeDialogListener.
 */
public final class CpfDialogFragment extends DialogFragment {
    public static int flag;
    public NoticeDialogListener listener;

    /** Fills the form, when shown, with the CPF data saved with the document. */
    public final void setPaymentData(CnpjHolder holder) {
        // A null holder sets no arguments, so the form opens empty.
        if (holder != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA_OBJECT_CPF", holder.dadosCpf);
            setArguments(bundle);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails when the fragment attaches: a host that is not a NoticeDialogListener throws
            // ClassCastException naming the host, rather than failing later when OK is pressed.
            this.listener = (NoticeDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement NoticeDialogListener");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflating through the themed context makes the form's views take the alert dialog style.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(getActivity(), StyleIds.WpsAlertDialogStyle);
        CpfFormViews cpfFormViews = new CpfFormViews(View.inflate(themedContext, LayoutIds.dialog_cpf, null));
        Object saved = getArguments() != null ? getArguments().getSerializable("DATA_OBJECT_CPF") : null;
        // instanceof also rejects a null dadosCpf, so a holder without CPF data leaves the fields
        // blank. A null name or e-mail becomes an empty string.
        if (saved instanceof DadosCpf) {
            DadosCpf cpf = (DadosCpf) saved;
            cpfFormViews.nameField.setText(cpf.getNome() != null ? cpf.getNome() : "");
            cpfFormViews.emailField.setText(cpf.getEmail() != null ? cpf.getEmail() : "");
        }
        Dialog dialog = new AlertDialog.Builder(themedContext)
                .setView(cpfFormViews.root)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(this, 1))
                .create();
        // Touching outside the dialog does not close it, so typed data is kept until OK or cancel.
        dialog.setCanceledOnTouchOutside(false);
        // The OK button gets its listener once shown, so that a failed check keeps the dialog open.
        dialog.setOnShowListener(new PayerFormShowListener(cpfFormViews, this, 1));
        return dialog;
    }
}
