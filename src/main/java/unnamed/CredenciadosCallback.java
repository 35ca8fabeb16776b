/*
 * Turns a ManagedCallback result into the next screen, according to the mode given at
 * construction. The credenciado may be null for mode 2, which never reads it. The model's type
 * depends on the call. Modes 0 and 1 cast it to Serializable to put it in the Intent, and mode 2
 * casts it to an ArrayList of Garagem, so a result of the wrong type throws ClassCastException.
 */
package unnamed;

import android.content.Intent;

import br.com.lorvidor.lorvidor.CredenciadoAdicionar;
import br.com.lorvidor.lorvidor.CredenciadoAdicionarSaldo;
import br.com.lorvidor.lorvidor.Credenciados;
import br.com.lorvidor.lorvidor.CredenciadosExtrato;
import br.com.lorvidor.lorvidor.objetos.Credenciado;
import br.com.lorvidor.lorvidor.objetos.Garagem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Results of the list screen's calls, by mode: 0 the recharge values of a credenciado's garage
 * open CredenciadoAdicionarSaldo, 1 the statement opens CredenciadosExtrato, 2 the garage list
 * goes to the session and opens CredenciadoAdicionar. A failure shows the server's message.
 */
public final class CredenciadosCallback extends ManagedCallback {
    public final Credenciados activity;
    public final Credenciado credenciado;
    public final int mode;

    public CredenciadosCallback(Credenciados activity, Credenciado credenciado, int mode) {
        super(activity, false);
        this.activity = activity;
        this.credenciado = credenciado;
        this.mode = mode;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object model) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent(activity, CredenciadoAdicionarSaldo.class);
                intent.putExtra("MAP_VALORES", (Serializable) model);
                // The clicked row's credenciado travels with the values, so the next screen gets
                // both in one Intent.
                intent.putExtra("CREDENCIADO", credenciado);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(activity, CredenciadosExtrato.class);
                intent.putExtra("EXTRATO", (Serializable) model);
                activity.startActivity(intent);
                break;
            }
            default:
                // The garage list is shared through AppState.session rather than through the
                // Intent.
                AppState.session.garages = (ArrayList<Garagem>) model;
                activity.startActivity(new Intent(activity, CredenciadoAdicionar.class));
                break;
        }
    }

    @Override
    public void onError(String message) {
        // Only mode 2 passes the add button, the one CredenciadosClickListener disabled; the other
        // modes pass null.
        AppUtils.showMessage("Oops!", message, activity, mode == 2 ? activity.addButton : null);
    }
}
