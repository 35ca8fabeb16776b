/*
 * Handles the three buttons of the new-card recharge form by the mode fixed at construction. The
 * pay path disables the confirm button before any check. If the holder check fails, the button
 * goes along with the message. Otherwise it starts PaymentTask mode 3 with the form's values and
 * keeps the running task in activity.tarefa.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldoCartao;

/**
 * Buttons of the new-card recharge form: 0 returns, 1 opens the expiry picker at the last month
 * and year, 2 pays (PaymentTask mode 3 checks number, expiry and security code; the holder is
 * checked here when SOLICITAR_PORTADOR asks for it).
 */
public final class CardFormClickListener implements View.OnClickListener {
    public final CartoesDebitoAdicionarSaldoCartao activity;
    public final int mode;

    public CardFormClickListener(CartoesDebitoAdicionarSaldoCartao activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Month and year are static fields of the activity class, so every instance of the
                // screen shares them.
                ExpiryDatePickerDialog.newInstance(CartoesDebitoAdicionarSaldoCartao.currentMonth,
                        CartoesDebitoAdicionarSaldoCartao.currentYear).show(activity.getSupportFragmentManager(), "Validade do Cart\u00e3o");
                break;
            default:
                // Disabled first, so repeated taps do not start another payment while this one is
                // being checked or sent.
                activity.confirmButton.setEnabled(false);
                // The holder is required only when SOLICITAR_PORTADOR is true. The preference
                // defaults to false when it was never set, and then an empty holder is accepted.
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SOLICITAR_PORTADOR", false)
                        && activity.holderEdit.getText().toString().isEmpty()) {
                    AppUtils.showMessage(activity.getString(R.string.dialog_portador_invalido),
                            activity.getString(R.string.dialog_portador_invalido_msg), activity, activity.confirmButton);
                    return;
                }
                // Arguments go in the order number, expiry, security code, brand and holder. Only
                // the number is parsed here, through AppUtils.parseLong.
                activity.tarefa = new PaymentTask(this, 3).execute(AppUtils.parseLong(activity.numberEdit.getText()),
                        activity.expiryEdit.getText().toString(), activity.cvvEdit.getText(),
                        activity.brandSpinner.getSelectedItem(), activity.holderEdit.getText());
                break;
        }
    }
}
