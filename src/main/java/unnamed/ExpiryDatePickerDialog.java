/*
 * newInstance stores the starting month and year in the fragment's arguments. onCreateDialog
 * inflates the picker view with a themed context, seeds both fields from those arguments and
 * builds the dialog. The fields are public so that the host can read the picked values.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Picks a card's expiry: a month (1-12) and a two-digit year. OK hands the dialog to the host
 * activity, an ExpiryDatePickerListener, which reads monthField and yearField.
 */
public final class ExpiryDatePickerDialog extends DialogFragment {
    public DateField monthField;
    public DateField yearField;

    /**
     * Arguments survive fragment recreation, so the dialog can be rebuilt with the same starting
     * values.
     */
    public static ExpiryDatePickerDialog newInstance(int month, int year) {
        Bundle args = new Bundle();
        args.putInt("mes", month);
        args.putInt("ano", year);
        ExpiryDatePickerDialog dialog = new ExpiryDatePickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(getActivity(), StyleIds.WpsAlertDialogStyle);
        View view = View.inflate(themedContext, LayoutIds.dialog_validade, null);
        monthField = view.findViewById(ViewIds.npMes);
        yearField = view.findViewById(ViewIds.npAno);
        // requireArguments throws when no arguments were set, so the dialog must be created
        // through newInstance.
        monthField.setCurrentValue(requireArguments().getInt("mes"));
        yearField.setCurrentValue(requireArguments().getInt("ano"));
        // OK casts the host activity to ExpiryDatePickerListener, so a host without that interface
        // fails on the click. Cancel has no listener and only dismisses the dialog.
        return new AlertDialog.Builder(themedContext)
                .setTitle(R.string.validade)
                .setView(view)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> ((ExpiryDatePickerListener) requireActivity()).onExpiryPicked(this))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
