/*
 * Card-entry screen for a credenciado top-up, reached from CredenciadoAdicionarSaldo. It reads the
 * credenciado, the amount, the CPF or CNPJ text and the payer data from the intent and shows the
 * amount. Back, confirm and expiry clicks go to PaymentFormClickListener instances. Picked expiry
 * dates arrive through onExpiryPicked and update both the text field and the static month and
 * year. Result 9 from request 34 is passed upward so the previous screen finishes too.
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

import br.com.lorvidor.lorvidor.objetos.Credenciado;
import br.com.lorvidor.lorvidor.objetos.DadosCnpj;
import br.com.lorvidor.lorvidor.objetos.DadosCpf;
import br.com.lorvidor.lorvidor.objetos.Moeda;

import java.util.Calendar;
import java.util.Locale;

import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.DateField;
import unnamed.ExpiryDatePickerDialog;
import unnamed.ExpiryDatePickerListener;
import unnamed.LayoutIds;
import unnamed.PaymentFormClickListener;
import unnamed.StringIds;
import unnamed.ViewIds;

public class CredenciadoAdicionarSaldoPagamento extends AppState
  implements ExpiryDatePickerListener
{
  /**
   * Static, so all instances share it; it starts as the year modulo 1000 and then holds the last
   * picked year value.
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
	public Credenciado credenciado;
	public Moeda value;
	public String cpfCnpj;
	public DadosCpf cpfData;
	public DadosCnpj cnpjData;
	/**
	 * Built the same way as in CredenciadoAdicionarSaldo, from the current millis followed by the
	 * device id, so each opening of this screen gets a new id.
	 */
	public String requestId;
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
      super.onCreate(savedInstanceState);

      // FLAG_SECURE blocks screenshots and recent-apps previews while card data is on screen.
      this.getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
      
      this.setContentView(LayoutIds.tela_cartoes_debito_adicionar_credito_pagamento);
      
		Intent intent = getIntent();

		credenciado = (Credenciado)intent.getSerializableExtra("CREDENCIADO");
		value = (Moeda)intent.getSerializableExtra("VALOR");
		cpfCnpj = intent.getStringExtra("CPFCNPJ");
		// At most one of these two is non-null, as set by the previous screen; either may be null.
		cpfData = (DadosCpf)intent.getSerializableExtra("IDENTIFICACAO_CPF");
		cnpjData = (DadosCnpj)intent.getSerializableExtra("IDENTIFICACAO_CNPJ");
		
		requestId = System.currentTimeMillis() + AppUtils.getUdid(this);
		
      Calendar today = Calendar.getInstance();
	  // Calendar months are zero-based, hence the plus one.
	  currentMonth = today.get(Calendar.MONTH) + 1;
	  // Modulo 1000 leaves the two-digit year for years 2000 to 2099.
	  currentYear = today.get(Calendar.YEAR) % 1000;

      this.backButton = this.findViewById(ViewIds.btRetornar);
      this.confirmButton = this.findViewById(ViewIds.btConfirmar);
      valueText = findViewById(ViewIds.textValor);
      
      expiryEdit = findViewById(ViewIds.editValidade);
      numberEdit = findViewById(ViewIds.editNumero);
      cvvEdit = findViewById(ViewIds.editCod);
      holderEdit = findViewById(ViewIds.editPortador);
      brandSpinner = findViewById(ViewIds.spinnerBandeira);
      
      // Back uses code 0, the expiry field 1 and confirm 2.
      this.backButton.setOnClickListener(new PaymentFormClickListener(this, 0));
      this.confirmButton.setOnClickListener(confirmListener);
      expiryEdit.setOnClickListener(new PaymentFormClickListener(this, 1));
      
      // VALOR must be in the intent, since value is used here without a check.
      valueText.setText(value.toString());
      
  	((TextView)findViewById(ViewIds.textPagTicket)).setText(StringIds.carga_credito);
	
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

      // The holder field is shown only when SOLICITAR_PORTADOR is true; the wrapping input is
      // hidden along with it when the layout has one.
      if(!preferences.getBoolean("SOLICITAR_PORTADOR", false)) {
    	  holderEdit.setVisibility(View.GONE);
    	  
    	  View holderView = findViewById(ViewIds.inputPortador);
    	  if(holderView != null)
    		  holderView.setVisibility(View.GONE);
      }
  }
  
  /**
   * Created with the instance before onCreate runs, so it is ready for the confirm button.
   */
  public final PaymentFormClickListener confirmListener = new PaymentFormClickListener(this, 2);
  
  @Override
  public final void onExpiryPicked(ExpiryDatePickerDialog dialog) {
	  DateField monthField = dialog.monthField;
	  DateField yearField = dialog.yearField;
	  
	  // For month 7 and a year field of 28, the text reads 07/2028.
	  String month = String.format(Locale.US, "%02d", monthField.getCurrentValue());
	  String year = String.format(Locale.US, "20%02d", yearField.getCurrentValue());
	  
	  currentMonth = monthField.getCurrentValue();
	  currentYear = yearField.getCurrentValue();
	  
	  expiryEdit.setText(month + "/" + year);
	  dialog.dismiss();
  }
  
  @Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result 9 from request 34 is forwarded; other results leave the screen open.
		if(requestCode == 34 && resultCode == 9) {
			setResult(9);
			finish();
		}
  }
}
