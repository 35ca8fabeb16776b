/*
 * Handles the result of a statistics request: a model opens the Lotacao screen, and an error
 * message goes to a dialog.
 */
package unnamed;

import android.content.Intent;

import br.com.lorvidor.lorvidor.Lotacao;

import java.io.Serializable;

/**
 * The sector statistics of the garage (ObterEstatisticasSetorTask) open Lotacao. A failure shows the
 * server's message.
 */
public final class EstatisticasCallback extends ManagedCallback {

    public EstatisticasCallback(AppState host) {
        super(host, false);
    }

    @Override
    public void onSuccess(Object model) {
        Intent intent = new Intent(host, Lotacao.class);
        // The model must be Serializable to travel as an Intent extra; any other type fails at
        // this cast.
        intent.putExtra("EXTRA_ESTATISTICAS", (Serializable) model);
        host.startActivity(intent);
    }

    @Override
    public void onError(String message) {
        AppUtils.showMessage("Oops!", message, host);
    }
}
