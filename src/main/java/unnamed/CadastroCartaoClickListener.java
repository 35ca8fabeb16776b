/*
 * Click handler for the card registration screen, with behaviour chosen by mode. Mode 0 closes the
 * activity. Any other mode disables the add button and opens an AddCardDialogFragment carrying the
 * activity's static month and year.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import br.com.lorvidor.lorvidor.CadastroCartao;

public final class CadastroCartaoClickListener implements View.OnClickListener {
    public final int mode;
    public final CadastroCartao activity;

    public CadastroCartaoClickListener(CadastroCartao activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                // The button stays disabled after this click, and this listener never turns it
                // back on.
                activity.btnAdd.setEnabled(false);
                int mes = CadastroCartao.month;
                int ano = CadastroCartao.year;
                AddCardDialogFragment addCardDialogFragment = new AddCardDialogFragment();
                Bundle bundle = new Bundle();
                // The dialog has to read these values under the same keys, mes and ano.
                bundle.putInt("mes", mes);
                bundle.putInt("ano", ano);
                addCardDialogFragment.setArguments(bundle);
                addCardDialogFragment.show(activity.getSupportFragmentManager(), "Adicionar Cartão");
                return;
        }
    }
}
