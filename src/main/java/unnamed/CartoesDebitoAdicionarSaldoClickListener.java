/*
 * Runs the recharge screen's two pay buttons. It checks the typed document, stores the chosen
 * value and the document on AppState.session, then branches on the document's kind and the mode.
 * An empty document goes straight to the new-card screen (request code 32) or to the saved-card
 * dialog. A valid CPF or CNPJ opens its data dialog, seeded with activity.data, under a tag that
 * records which button was pressed.
 */
package unnamed;

import android.content.Intent;
import android.widget.Button;
import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldo;
import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldoCartao;
import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;
import br.com.lorvidor.lorvidor.objetos.Moeda;

/**
 * Buttons of the recharge screen: 0 returns, 1 pays with a new card, 2 with a saved card. The
 * chosen value and the typed CPF/CNPJ go to the session first. A CPF or a CNPJ asks for its data
 * in the CPF or CNPJ dialog, whose tag tells onDataConfirmed which way to go on; an empty one goes
 * on at once; anything else is error 7.
 */
public final class CartoesDebitoAdicionarSaldoClickListener implements View.OnClickListener {
    public final CartoesDebitoAdicionarSaldo activity;
    public final int mode;

    public CartoesDebitoAdicionarSaldoClickListener(CartoesDebitoAdicionarSaldo activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            activity.finish();
            return;
        }
        // Modes 1 and 2 share this path; the button chosen here is the one that is disabled and
        // passed to the error helper.
        Button button = mode == 1 ? activity.btnContinuar : activity.btnCartaoCadastrado;
        String tag = mode == 1 ? "TAG_CONTINUAR" : "TAG_CARTAO_CADASTRADO";
        button.setEnabled(false);
        String document = activity.etRps.getText().toString();
        // An empty document is allowed. A text that is neither a valid CPF nor a valid CNPJ stops
        // here with error 7, before the session is touched.
        if (!document.isEmpty() && !AppUtils.isValidCpf(document) && !AppUtils.isValidCnpj(document)) {
            AppUtils.showError(7, activity, button);
            return;
        }
        // The session is written before any dialog or screen opens, so the next step reads the
        // value and the document from there.
        AppState.session.rechargeAmount = (Moeda) activity.sValores.getSelectedItem();
        AppState.session.cpfCnpj = document;
        if (document.isEmpty() && mode == 1) {
            activity.startActivityForResult(new Intent(activity, CartoesDebitoAdicionarSaldoCartao.class), 32);
        } else if (document.isEmpty()) {
            new CartaoCadastradoDialogFragment().show(activity.getSupportFragmentManager(), "Adicionar Saldo");
        } else if (AppUtils.isValidCpf(document)) {
            CpfDialogFragment dialog = new CpfDialogFragment();
            dialog.setPaymentData(activity.data);
            dialog.show(activity.getSupportFragmentManager(), tag);
        } else {
            CnpjDialogFragment dialog = new CnpjDialogFragment();
            dialog.setCnpjArguments(activity.data);
            dialog.show(activity.getSupportFragmentManager(), tag);
        }
    }
}
