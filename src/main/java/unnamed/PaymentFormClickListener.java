/*
 * Handles the buttons of the CredenciadoAdicionarSaldoPagamento payment form, with the behaviour
 * set by the action given at construction. Action 0 closes the screen, 1 opens the expiry picker,
 * and any other value checks the form and starts the payment. The checks read the activity's
 * fields, a default shared preference and the shared session. When they pass, the values go in a
 * fixed order to a background PaymentTask created with this listener.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.View;

import br.com.lorvidor.lorvidor.CredenciadoAdicionarSaldoPagamento;

public final class PaymentFormClickListener implements View.OnClickListener {
    public final int action;
    public final CredenciadoAdicionarSaldoPagamento activity;

    public PaymentFormClickListener(CredenciadoAdicionarSaldoPagamento activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                // The picker opens at the month and year held in the activity's static fields; the
                // string is the fragment tag.
                ExpiryDatePickerDialog.newInstance(CredenciadoAdicionarSaldoPagamento.currentMonth, CredenciadoAdicionarSaldoPagamento.currentYear).show(this.activity.getSupportFragmentManager(), "Validade do Cart\u00e3o");
                break;
            default:
                // Disabled first so a second tap cannot start another payment while this one is
                // checked or sent; every error path passes the button on to AppUtils.
                this.activity.confirmButton.setEnabled(false);

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);

                // The holder field is required only when the SOLICITAR_PORTADOR preference is
                // true; a missing preference counts as false.
                if (preferences.getBoolean("SOLICITAR_PORTADOR", false) && this.activity.holderEdit.getText().toString().isEmpty()) {
                    String title = this.activity.getString(R.string.dialog_portador_invalido);
                    String message = this.activity.getString(R.string.dialog_portador_invalido_msg);
                    AppUtils.showMessage(title, message, this.activity, this.activity.confirmButton);
                    return;
                }

                // Only the first missing field is reported: 0 means all are filled, 1 the number,
                // 2 the expiry, 3 the security code.
                int errorCode = 0;
                if (this.activity.numberEdit.getText().toString().length() == 0) {
                    errorCode = 1;
                } else if (this.activity.expiryEdit.getText().toString().length() == 0) {
                    errorCode = 2;
                } else if (AppState.session.requiresSecurityCode) {
                    if (this.activity.cvvEdit.getText().toString().length() == 0) {
                        errorCode = 3;
                    }
                }
                if (errorCode != 0) {
                    AppUtils.showError(errorCode, this.activity, this.activity.confirmButton);
                } else {
                    // A new task is made for each submit because an AsyncTask can be executed only
                    // once.
                    AsyncTask task = new PaymentTask(this, 5);
                    Long amount = this.activity.value.getValor();
                    Long cardNumber = AppUtils.parseLong(this.activity.numberEdit.getText());
                    Editable securityCode = this.activity.cvvEdit.getText();
                    Editable holder = this.activity.holderEdit.getText();
                    String expiry = this.activity.expiryEdit.getText().toString();
                    // Slashes are stripped from the expiry, so "12/2029" becomes "122029".
                    String expiryDigits = expiry.replaceAll("/", "");
                    String cpfCnpj = this.activity.cpfCnpj;
                    Object brand = this.activity.brandSpinner.getSelectedItem();
                    // Arguments go in this order: amount, card number, security code, holder,
                    // expiry digits, CPF/CNPJ, selected brand.
                    task.execute(amount, cardNumber, securityCode, holder, expiryDigits, cpfCnpj, brand);
                }
                break;
        }
    }
}
