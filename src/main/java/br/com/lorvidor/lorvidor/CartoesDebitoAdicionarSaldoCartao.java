/*
 * Card-entry screen for a debit-card balance top-up. It shows the amount held in
 * AppState.session.rechargeAmount and wires the back button, the confirm button and the expiry
 * field to CardFormClickListener instances. The expiry text is filled from an
 * ExpiryDatePickerDialog through onExpiryPicked. The static currentMonth and currentYear start at
 * today's month and at the year modulo 1000, and each picked date then overwrites them. A result
 * of 9 from the activity started with request code 34 is passed back up, so the calling screen can
 * close as well.
 */
package br.com.lorvidor.lorvidor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import unnamed.AppState;
import unnamed.CardFormClickListener;
import unnamed.DateField;
import unnamed.ExpiryDatePickerDialog;
import unnamed.ExpiryDatePickerListener;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class CartoesDebitoAdicionarSaldoCartao extends AppState
  implements ExpiryDatePickerListener
{
  /**
   * Static, so every instance of this screen shares it; it starts as the current year modulo 1000
   * and afterwards holds whatever the year field last returned.
   */
  public static int currentYear;
  public static int currentMonth;  
  
  public Button backButton;
  public Button confirmButton;
  
  public TextView valueText;  
	  
  public EditText expiryEdit; 
  public EditText numberEdit;
  public EditText holderEdit;
  public EditText cvvEdit;
  
  public Spinner brandSpinner;
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
      super.onCreate(savedInstanceState);

      // FLAG_SECURE keeps the card data out of screenshots and the recent-apps thumbnail.
      this.getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
      
      this.setContentView(LayoutIds.tela_cartoes_debito_adicionar_credito_pagamento);
      
      Calendar today = Calendar.getInstance();
	  // Calendar.MONTH is zero-based, so one is added to give 1 to 12.
	  currentMonth = today.get(Calendar.MONTH) + 1;
	  // Modulo 1000 keeps the low digits; for years 2000 to 2099 that leaves the two-digit year,
	  // the form onExpiryPicked writes after its 20 prefix.
	  currentYear = today.get(Calendar.YEAR) % 1000;

      this.backButton = this.findViewById(ViewIds.btRetornar);
      this.confirmButton = this.findViewById(ViewIds.btConfirmar);
      valueText = findViewById(ViewIds.textValor);
      
      expiryEdit = findViewById(ViewIds.editValidade);
      numberEdit = findViewById(ViewIds.editNumero);
      cvvEdit = findViewById(ViewIds.editCod);
      holderEdit = findViewById(ViewIds.editPortador);
      brandSpinner = findViewById(ViewIds.spinnerBandeira);
      
      // Each listener gets this activity and an integer code: back uses 0, the expiry field 1, and
      // confirm 2 through confirmListener.
      this.backButton.setOnClickListener(new CardFormClickListener(this, 0));
      this.confirmButton.setOnClickListener(confirmListener);
      expiryEdit.setOnClickListener(new CardFormClickListener(this, 1));
      
      valueText.setText(AppState.session.rechargeAmount.toString());
      
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

      // The holder field stays only when the SOLICITAR_PORTADOR preference is true; by default it
      // is hidden.
      if(!preferences.getBoolean("SOLICITAR_PORTADOR", false)) {
    	  holderEdit.setVisibility(View.GONE);
    	  
    	  // The wrapping input view is hidden too when the layout has one; the null check lets
    	  // layouts without it pass.
    	  View holderView = findViewById(ViewIds.inputPortador);
    	  if(holderView != null)
    		  holderView.setVisibility(View.GONE);
      }
  }
  
  /**
   * Field initializers run before onCreate, so this listener already exists when onCreate attaches
   * it to the confirm button.
   */
  public final CardFormClickListener confirmListener = new CardFormClickListener(this, 2);
  
  @Override
  public final void onExpiryPicked(ExpiryDatePickerDialog dialog) {
	  DateField monthField = dialog.monthField;
	  DateField yearField = dialog.yearField;
	  
	  // Month is zero-padded and the year is printed as 20 plus two digits, so 3 and 27 become
	  // 03/2027; Locale.US keeps the digits ASCII.
	  String month = String.format(Locale.US, "%02d", monthField.getCurrentValue());
	  String year = String.format(Locale.US, "20%02d", yearField.getCurrentValue());
	  
	  currentMonth = monthField.getCurrentValue();
	  currentYear = yearField.getCurrentValue();
	  
	  expiryEdit.setText(month + "/" + year);
	  dialog.dismiss();
  }
  
  @Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result 9 from request 34 is acted on: it is forwarded as this screen's own result
		// before finishing, so the caller can close in turn.
		if(requestCode == 34 && resultCode == 9) {
			setResult(9);
			finish();
		}
  }
}
