/*
 * Handles taps on the credential-adding screen. Action 0 reads the typed matricula and the
 * selected Garagem, and checks them against the list saved under VAR_CREDENCIADOS. When the pair
 * is not there yet, it starts a PagamentoTask; any other action closes the screen.
 */
package br.com.lorvidor.lorvidor;

import android.view.View;

import br.com.lorvidor.lorvidor.objetos.Credenciado;
import br.com.lorvidor.lorvidor.objetos.Garagem;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.PagamentoTask;

public final class CredenciadoClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 runs the registration check, and every other value just
     * finishes tela.
     */
    public final int acao;

    public final CredenciadoAdicionar tela;

    public CredenciadoClickListener(CredenciadoAdicionar tela, int acao) {
        this.acao = acao;
        this.tela = tela;
    }

    @Override
    public void onClick(View view) {
        switch (acao) {
        case 0:
            // Só chama a API se a matrícula foi informada e ainda não está cadastrada
            tela.addButton.setEnabled(false);

            String matricula = tela.plateEdit.getText().toString();
            if (matricula.length() == 0) {
                AppUtils.showMessage(
                    "Número da Matricula inválida!", "", tela, tela.addButton);
            } else {
                ArrayList<Credenciado> credenciados =
                    (ArrayList<Credenciado>) AppUtils.loadObject(tela, new CredenciadoAdicionarTypeToken(), "VAR_CREDENCIADOS");
                // No saved list means nothing is registered yet, so the duplicate loop runs over
                // an empty list and the request goes ahead.
                if (credenciados == null) {
                    credenciados = new ArrayList<>();
                }

                Garagem garagem =
                    (Garagem) tela.garageAdapter.getItem(tela.garageSpinner.getSelectedItemPosition());

                for (Credenciado credenciado : credenciados) {
                    // A duplicate needs the same matricula in the same garage; the same number in
                    // another garage passes.
                    if (credenciado.equals(matricula, garagem)) {
                        AppUtils.showMessage(
                            "Usuário já cadastrado!", "Para recadastrar, primeiro clique em remover na lista de cadastros.", tela, tela.addButton);
                        return;
                    }
                }
                // The task gets this listener, the matricula and the garage, while execute
                // receives the plate text and the garage key.
                new PagamentoTask(this, matricula, garagem).execute(
                    tela.plateEdit.getText(), garagem.getKey());
            }
            break;
        default:
            tela.finish();
        }
    }
}
