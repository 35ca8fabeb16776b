/*
 * Displays the outcome of a ticket payment stored in AppState.session. When session.paid is true,
 * it shows the receipt and a paid-ticket line; otherwise it shows session.errorText in the same
 * receipt view. The date label is cleared and hidden. The back key closes the screen with result
 * code 9, the code that PagamentoCartao and PagamentoRecorrente answer by closing themselves.
 */
package br.com.lorvidor.lorvidor;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import unnamed.ActivityClickListener;
import unnamed.AppUtils;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * Shows the outcome of a payment taken from AppState.session: the receipt and paid ticket
 * when paid, otherwise only the error text.
 */
public class PagamentoAprovado extends AppConfig {

    public final ActivityClickListener finishListener = new ActivityClickListener(this, 6);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.tela_pagamento_aprovado);
        Button finishButton = this.findViewById(ViewIds.btFinalizar);
        finishButton.setOnClickListener(this.finishListener);
        TextView receiptText = this.findViewById(ViewIds.editComprovante);
        TextView labelText = this.findViewById(ViewIds.textData);
        TextView statusText = this.findViewById(ViewIds.textTicket);
        labelText.setText("");
        AppUtils.hideView(labelText);
        // The session must be filled before this screen starts, because nothing here reads the
        // intent.
        if (AppState.session.paid) {
            receiptText.setText(AppState.session.receipt);
            // The label text and the paid-ticket info are joined with a single space into the bold
            // status line.
            statusText.setText(this.getString(StringIds.ticket_pago) + " " + AppState.session.paidTicketInfo);
        } else {
            receiptText.setText(AppState.session.errorText);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is consumed; the up event and every other key fall
        // through to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            this.setResult(9);
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
