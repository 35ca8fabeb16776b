/*
 * Starts a CartaoDebitoTask for the card at this row's position and passes the action code
 * through. The adapter's prepaid flag acts as the gate.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.objetos.CartaoDebito;

/**
 * The recharge (action 0) and balance (action 1) buttons of a prepaid-card row. While one query
 * runs, the adapter's buttons start no other; the task enables them again when it ends.
 */
public final class GarageActionClickListener implements View.OnClickListener {
    public final CardListAdapter adapter;
    public final int position;
    public final int action;

    public GarageActionClickListener(CardListAdapter adapter, int position, int action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The flag is cleared before the task starts. A quick second tap, on this row or another,
        // therefore finds it false and does nothing.
        if (adapter.prepaid) {
            adapter.prepaid = false;
            new CartaoDebitoTask((ConfigHolder) adapter.host, (CartaoDebito) adapter.extras.get(position), action).execute();
        }
    }
}
