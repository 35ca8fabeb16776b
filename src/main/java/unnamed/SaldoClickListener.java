/*
 * One listener class for the add-balance screen's three buttons, with the branch set by mode. For
 * modes 1 and 2 it disables the pressed button, checks the typed document and clears earlier payer
 * data. It then either acts at once or opens a payer dialog whose tag carries the mode on to
 * onDataConfirmed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import br.com.lorvidor.lorvidor.CredenciadoAdicionarSaldo;
import br.com.lorvidor.lorvidor.CredenciadoAdicionarSaldoPagamento;
import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;

/**
 * Buttons of the credenciado's add-balance screen: 0 returns, 1 pays with a saved card, 2 goes on
 * to a new card. A CPF or a CNPJ asks for its data in the CPF or CNPJ dialog, whose tag tells
 * onDataConfirmed which way to go on; an empty document goes on at once; anything else is error 7.
 */
public final class SaldoClickListener implements View.OnClickListener {
    public final CredenciadoAdicionarSaldo activity;
    public final int mode;

    public SaldoClickListener(CredenciadoAdicionarSaldo activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            activity.finish();
            return;
        }
        // Mode 1 uses the saved-card button and tag. Every other non-zero mode uses the continue
        // button and tag.
        Button button = mode == 1 ? activity.cardButton : activity.continueButton;
        String tag = mode == 1 ? "TAG_CARTAO_CADASTRADO" : "TAG_CONTINUAR";
        // Disabled first so that repeated taps do not start the flow twice. On a bad document the
        // button is handed to showError.
        button.setEnabled(false);
        String document = activity.cpfCnpjEdit.getText().toString();
        // For example, "123" is neither a valid CPF nor a valid CNPJ, so error 7 is shown. An
        // empty document skips this check.
        if (!document.isEmpty() && !AppUtils.isValidCpf(document) && !AppUtils.isValidCnpj(document)) {
            AppUtils.showError(7, activity, button);
            return;
        }
        // Cleared before any branch, so payer data from an earlier attempt does not carry into
        // this one.
        activity.cpfData = null;
        activity.cnpjData = null;
        if (document.isEmpty() && mode == 1) {
            new CartaoCadastradoDialogFragment().show(activity.getSupportFragmentManager(), "Adicionar Saldo");
        } else if (document.isEmpty()) {
            Intent intent = new Intent(activity, CredenciadoAdicionarSaldoPagamento.class);
            intent.putExtra("CREDENCIADO", activity.credenciado);
            // The cast requires the values spinner to hold BonusMoney items. The empty document is
            // still sent as CPFCNPJ.
            intent.putExtra("VALOR", ((BonusMoney) activity.valuesSpinner.getSelectedItem()).amount);
            intent.putExtra("CPFCNPJ", document);
            activity.startActivityForResult(intent, 0);
        } else if (AppUtils.isValidCpf(document)) {
            CpfDialogFragment dialog = new CpfDialogFragment();
            dialog.setPaymentData(activity.savedPayerData);
            dialog.show(activity.getSupportFragmentManager(), tag);
        } else {
            CnpjDialogFragment dialog = new CnpjDialogFragment();
            dialog.setCnpjArguments(activity.savedPayerData);
            dialog.show(activity.getSupportFragmentManager(), tag);
        }
    }
}
