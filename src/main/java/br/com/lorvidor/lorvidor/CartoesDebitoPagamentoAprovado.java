/*
 * Confirmation screen shown after a balance top-up. It fills the receipt, date and ticket texts
 * from AppState.session, and it returns result 9 when the user leaves with the back key so the
 * calling screens can close too.
 */
package br.com.lorvidor.lorvidor;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import unnamed.ActivityClickListener;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ViewIds;

public class CartoesDebitoPagamentoAprovado extends AppConfig
{

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
      super.onCreate(savedInstanceState);

      this.setContentView(LayoutIds.tela_pagamento_aprovado);
      
      Button button = findViewById(ViewIds.btFinalizar);
      button.setOnClickListener(finishListener);
      
      ((TextView)findViewById(ViewIds.textPagTicket)).setText(getString(StringIds.adicionar_saldo));
      
      TextView receiptText = findViewById(ViewIds.editComprovante);
      TextView dateText = findViewById(ViewIds.textData);
      TextView ticketText = findViewById(ViewIds.textTicket);

      // When paid, the ticket line names the credited card; otherwise only the receipt text is set
      // and the date and ticket views keep their layout defaults.
      if(AppState.session.paid) {
    	  receiptText.setText(AppState.session.receipt);
    	  dateText.setText("");

    	  // For numbers longer than 12 characters only indexes 6 to 11 are shown, so a
    	  // 16-character number shows its seventh to twelfth characters; shorter numbers are shown
    	  // whole.
    	  if(AppState.session.cardNumber.length() > 12)
    		  ticketText.setText(getString(StringIds.cartao_debito_creditado) + " " + AppState.session.cardNumber.substring(6, 12));
    	  else
    		  ticketText.setText(getString(StringIds.cartao_debito_creditado) + " " + AppState.session.cardNumber);
      }
      else {
    	  receiptText.setText(AppState.session.receipt);
      }
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back sets result 9 instead of finishing plainly; the top-up screens treat 9 as a signal to
      // finish as well.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
    	  setResult(9);
    	  finish();
          return true;
      }

      return super.onKeyDown(keyCode, event);
  }
  
  public final ActivityClickListener finishListener = new ActivityClickListener(this, 0);
}
