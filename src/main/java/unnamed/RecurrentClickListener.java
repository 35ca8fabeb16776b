/*
 * One listener class for the recurring payment screen's three buttons, with the action fixed by
 * kind at construction. Any kind other than 0 or 1 acts as kind 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoRecorrente;
import br.com.lorvidor.lorvidor.PagamentoTicket;

/**
 * PagamentoRecorrente's buttons: kind 0 pays with the recurring password, kind 1 goes back, and
 * kind 2 pays another way, on PagamentoTicket, whose result goes to this screen's caller.
 */
public final class RecurrentClickListener implements View.OnClickListener {
    public final PagamentoRecorrente activity;
    public final int kind;

    public RecurrentClickListener(PagamentoRecorrente activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The two fields are read at click time and handed to the task. The screen stays
                // open for the result.
                new RecurringPaymentTask(activity).execute(activity.rpsField.getText().toString(),
                        activity.passwordField.getText().toString());
                return;
            case 1:
                activity.finish();
                return;
            default:
                // FORWARD_RESULT hands PagamentoTicket's result to whoever started this screen.
                // This screen finishes right after, so it drops out of the chain.
                activity.startActivity(new Intent(activity, PagamentoTicket.class)
                        .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                activity.finish();
        }
    }
}
