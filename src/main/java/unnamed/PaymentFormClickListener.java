package unnamed;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.View;

import br.com.lorvidor.lorvidor.CredenciadoAdicionarSaldoPagamento;

/**
 * Action 0 closes the screen and action 1 opens the expiry picker at the current month and year.
 * Any other action validates the form and submits.
 */
public final class PaymentFormClickListener implements View.OnClickListener {
    public final int action;
    public final CredenciadoAdicionarSaldoPagamento activity;

    public PaymentFormClickListener(CredenciadoAdicionarSaldoPagamento credenciadoAdicionarSaldoPagamento, int i) {
        this.action = i;
        this.activity = credenciadoAdicionarSaldoPagamento;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                ExpiryDatePickerDialog.newInstance(CredenciadoAdicionarSaldoPagamento.currentMonth, CredenciadoAdicionarSaldoPagamento.currentYear).show(this.activity.getSupportFragmentManager(), "Validade do Cart\u00e3o");
                break;
            default:
                // The button is disabled before validation, and each error path passes it to the
                // message helper.
                this.activity.confirmButton.setEnabled(false);

                CredenciadoAdicionarSaldoPagamento credenciadoAdicionarSaldoPagamento = this.activity;
                credenciadoAdicionarSaldoPagamento.getClass();
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(credenciadoAdicionarSaldoPagamento);

                // A holder name is required only when the SOLICITAR_PORTADOR preference is true.
                // The preference defaults to false.
                if (defaultSharedPreferences.getBoolean("SOLICITAR_PORTADOR", false) && this.activity.holderEdit.getText().toString().isEmpty()) {
                    String string = this.activity.getString(R.string.dialog_portador_invalido);
                    String string2 = this.activity.getString(R.string.dialog_portador_invalido_msg);
                    credenciadoAdicionarSaldoPagamento.getClass();
                    AppUtils.showMessage(string, string2, credenciadoAdicionarSaldoPagamento, this.activity.confirmButton);
                    return;
                }

                CredenciadoAdicionarSaldoPagamento credenciadoAdicionarSaldoPagamento2 = this.activity;
                // The first empty field decides the code: 1 for number, 2 for expiry, 3 for
                // security code. The security code is checked only when the session requires it.
                int errorCode = 0;
                if (credenciadoAdicionarSaldoPagamento2.numberEdit.getText().toString().length() == 0) {
                    errorCode = 1;
                } else if (credenciadoAdicionarSaldoPagamento2.expiryEdit.getText().toString().length() == 0) {
                    errorCode = 2;
                } else if (AppState.session.requiresSecurityCode) {
                    if (credenciadoAdicionarSaldoPagamento2.cvvEdit.getText().toString().length() == 0) {
                        errorCode = 3;
                    }
                }
                if (errorCode != 0) {
                    credenciadoAdicionarSaldoPagamento2.getClass();
                    AppUtils.showError(errorCode, credenciadoAdicionarSaldoPagamento2, credenciadoAdicionarSaldoPagamento2.confirmButton);
                } else {
                    AsyncTask task = new PaymentTask(this, 5);
                    Long valorL = credenciadoAdicionarSaldoPagamento2.value.getValor();
                    Long jY = AppUtils.parseLong(credenciadoAdicionarSaldoPagamento2.numberEdit.getText());
                    Editable text = credenciadoAdicionarSaldoPagamento2.cvvEdit.getText();
                    Editable text2 = credenciadoAdicionarSaldoPagamento2.holderEdit.getText();
                    String string3 = credenciadoAdicionarSaldoPagamento2.expiryEdit.getText().toString();
                    // Slashes are stripped from the expiry, so "12/2029" becomes "122029".
                    String string4 = string3.replaceAll("/", "");
                    String str = credenciadoAdicionarSaldoPagamento2.cpfCnpj;
                    Object selectedItem = credenciadoAdicionarSaldoPagamento2.brandSpinner.getSelectedItem();
                    // The argument order is positional and must match what PaymentTask reads.
                    task.execute(valorL, jY, text, text2, string4, str, selectedItem);
                }
                break;
        }
    }
}
