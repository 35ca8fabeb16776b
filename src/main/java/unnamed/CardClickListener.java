/*
 * Click handler for PagamentoCartao's buttons, one kind per button. Before paying, it reads a
 * shared preference to decide whether a holder is required, then starts a PaymentTask with values
 * read from the activity's fields.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoCartao;

/**
 * PagamentoCartao's buttons: kind 0 opens the expiry picker, kind 1 goes back, kind 2 pays the
 * ticket with the card typed (PaymentTask mode 6) once the holder is given where it is asked for.
 */
public final class CardClickListener implements View.OnClickListener {
    public final PagamentoCartao activity;
    public final int kind;

    public CardClickListener(PagamentoCartao activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The picker opens on the static current month and year held by PagamentoCartao,
                // and the tag names the fragment in the manager.
                ExpiryDatePickerDialog.newInstance(PagamentoCartao.currentMonth, PagamentoCartao.currentYear)
                        .show(activity.getSupportFragmentManager(), "Validade do Cart\u00e3o");
                return;
            case 1:
                activity.finish();
                return;
            // Every kind other than 0 and 1 takes the pay path.
            default:
                // SOLICITAR_PORTADOR defaults to false, so when the preference has never been set,
                // an empty holder is accepted.
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SOLICITAR_PORTADOR", false)
                        && activity.holderField.getText().toString().isEmpty()) {
                    // The dialog text comes from string resources of the activity, so it follows
                    // the app's language.
                    AppUtils.showMessage(activity.getString(R.string.dialog_portador_invalido),
                            activity.getString(R.string.dialog_portador_invalido_msg), activity);
                    // Returning here keeps PaymentTask from starting until a holder is typed; a
                    // holder made only of spaces passes this check.
                    return;
                }
                // PaymentTask reads the number, expiry, code, brand and holder; the rest are unused.
                new PaymentTask(this, 6).execute(AppUtils.parseLong(activity.numberField.getText()),
                        activity.validityField.getText().toString(), activity.codeField.getText().toString(),
                        null, null, null, activity.brandSpinner.getSelectedItem(),
                        activity.holderField.getText().toString());
        }
    }
}
