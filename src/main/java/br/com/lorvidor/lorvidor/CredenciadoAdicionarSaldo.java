/*
 * First step of adding balance to a credenciado: the user picks an amount from a list of value and
 * bonus pairs and enters a CPF or CNPJ. From there the user either pays with a saved card through
 * CartaoCadastradoDialogFragment or continues to CredenciadoAdicionarSaldoPagamento to type a new
 * card. Payer data confirmed by a dialog arrives in onDataConfirmed and is kept in cpfData or
 * cnpjData; when the save box is checked it is also stored for the next visit. On start the screen
 * fetches notices for the credenciado's garage, and a result code of 9 from the next screen closes
 * this one.
 */
package br.com.lorvidor.lorvidor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;
import br.com.lorvidor.lorvidor.objetos.Credenciado;
import br.com.lorvidor.lorvidor.objetos.DadosCnpj;
import br.com.lorvidor.lorvidor.objetos.DadosCpf;
import br.com.lorvidor.lorvidor.objetos.Moeda;
import br.com.lorvidor.lorvidor.utils.asyncjson.ObterAvisosExibicaoTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.AvisosCallback;
import unnamed.BonusMoney;
import unnamed.CnpjHolder;
import unnamed.DialogListener;
import unnamed.LayoutIds;
import unnamed.NoticeDialogListener;
import unnamed.PaymentTask;
import unnamed.PreferenceCheckListener;
import unnamed.SaldoClickListener;
import unnamed.StringIds;
import unnamed.ViewIds;

public class CredenciadoAdicionarSaldo extends AppConfig implements DialogListener, NoticeDialogListener
{
	public static final int NONE = 0;
	
	public Spinner valuesSpinner;
	public Button cardButton;
	public Button continueButton;
	public EditText cpfCnpjEdit;
	public CheckBox saveCheckBox;
	public Credenciado credenciado;
	public DadosCpf cpfData;
	public DadosCnpj cnpjData;
	public CnpjHolder savedPayerData;
	/**
	 * Built from the current time in milliseconds followed by the device id, as one string.
	 */
	public String requestId;
	
	@Override
  public final void onCreate(Bundle savedInstanceState)
  {

		super.onCreate(savedInstanceState);

		this.setContentView(LayoutIds.tela_cartoes_debito_adicionar_credito);
		
		valuesSpinner = findViewById(ViewIds.spinnerValores);
		cardButton = findViewById(ViewIds.btCartaoCadastrado);
		continueButton = findViewById(ViewIds.btContinuar);
		cpfCnpjEdit = findViewById(ViewIds.editRPS);
		saveCheckBox = findViewById(ViewIds.checkSalvar);
		
		((TextView)findViewById(ViewIds.textPagTicket)).setText(StringIds.carga_credito);
		
		Intent intent = getIntent();
		
	    @SuppressWarnings("unchecked")
		Map<Long, Long> valores = (Map<Long, Long>)intent.getSerializableExtra("MAP_VALORES");
	    credenciado = (Credenciado)intent.getSerializableExtra("CREDENCIADO");

		// long plus String is string concatenation, so the time digits run straight into the
		// device id text.
		requestId = System.currentTimeMillis() + AppUtils.getUdid(this);
		
		ArrayList valuesList = new ArrayList();
		
		for(Map.Entry<Long, Long> entry : valores.entrySet()) {
			long value = entry.getKey();
			long bonus = entry.getValue();

			BonusMoney bonusMoney = new BonusMoney();
			bonusMoney.amount = new Moeda(value);
			bonusMoney.bonus = new Moeda(bonus);
			
			valuesList.add(bonusMoney);
		}
		
		// Sorted by BonusMoney's own natural order, so the spinner order does not depend on the
		// map's iteration order.
		Collections.sort(valuesList);
		
		ArrayAdapter spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, valuesList);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		valuesSpinner.setAdapter(spinnerAdapter);

		// Back, saved card and continue share SaldoClickListener, with codes 0, 1 and 2.
		findViewById(ViewIds.btRetornar).setOnClickListener(new SaldoClickListener(this, 0));
    	cardButton.setOnClickListener(new SaldoClickListener(this, 1));
    	continueButton.setOnClickListener(new SaldoClickListener(this, 2));
    	
		String key = credenciado.getGaragem().getKey();
		// Notices for the credenciado's garage are fetched by a background task; the callback
		// reports back to this activity with code 0.
		AvisosCallback callback = new AvisosCallback(this, this, 0);
		ObterAvisosExibicaoTask avisosTask = new ObterAvisosExibicaoTask(this, callback, key);
		avisosTask.execute();
    	
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The checkbox mirrors the PREF_SALVAR_DADOS_CPF_CNPJ preference, and
		// PreferenceCheckListener receives the preferences to handle later changes.
		saveCheckBox.setChecked(preferences.getBoolean("PREF_SALVAR_DADOS_CPF_CNPJ", false));
		saveCheckBox.setOnCheckedChangeListener(new PreferenceCheckListener(this, preferences, 1));
		
		// Prefills the document field from payer data saved on an earlier confirmation; with
		// nothing saved, the field stays empty.
		savedPayerData = AppUtils.loadCnpjHolder(this);
		if(savedPayerData != null) {
			cpfCnpjEdit.setText(savedPayerData.rps);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any result 9 finishes this screen whatever the request code, which lets the payment and
		// approval screens close the flow.
		if(resultCode == 9)
			finish();
	}
	
	@Override
	public final void onDialogReady(CartaoCadastradoDialogFragment cartaoCadastradoDialogFragment) {

		// A saved card needs a security code only when the session requires one; an empty code
		// then shows error 3 anchored to the card button, and no payment starts.
		if(AppState.session.requiresSecurityCode && cartaoCadastradoDialogFragment.editCodigo.getText().toString().length() == 0) {
			AppUtils.showError(3, this, cardButton);
		}
		else {
			// The payment gets, in this order, the selected amount as a Long, the card at the
			// dialog spinner's position, the typed code and the document text.
			PaymentTask task = new PaymentTask(this, 4);
			task.execute(Long.valueOf(((BonusMoney)valuesSpinner.getSelectedItem()).amount.getValor()),
						 cartaoCadastradoDialogFragment.cartoes.get(cartaoCadastradoDialogFragment.spinner.getSelectedItemPosition()),
						 cartaoCadastradoDialogFragment.editCodigo.getText(),
						 cpfCnpjEdit.getText());
		}
	}

	@Override
	public final void onDataConfirmed(DialogFragment dialogFragment, Serializable result) {
		
		// At most one of the two is set, depending on the runtime type of the result; any other
		// type clears both.
		cpfData = result instanceof DadosCpf ? (DadosCpf)result : null;
		cnpjData = result instanceof DadosCnpj ? (DadosCnpj)result : null;
		
		// Saving happens on every confirmation while the box is checked and replaces earlier saved
		// data.
		if(saveCheckBox.isChecked()) {
			savedPayerData = new CnpjHolder(cpfCnpjEdit.getText().toString(), cpfData, cnpjData);
			AppUtils.saveCnpjHolder(this, savedPayerData);
		}
		
		// The dialog's tag picks the next step: the saved-card tag opens the card dialog, and any
		// other tag starts the new-card payment screen with request code 0.
		if("TAG_CARTAO_CADASTRADO".equals(dialogFragment.getTag())) {
			CartaoCadastradoDialogFragment fragment = new CartaoCadastradoDialogFragment();
			fragment.show(getSupportFragmentManager(), "Adicionar Saldo");
		}
		else {
			Intent intent = new Intent(this, CredenciadoAdicionarSaldoPagamento.class);
			intent.putExtra("CREDENCIADO", credenciado);
			intent.putExtra("VALOR", ((BonusMoney)valuesSpinner.getSelectedItem()).amount);
			intent.putExtra("CPFCNPJ", cpfCnpjEdit.getText().toString());
			
			intent.putExtra("IDENTIFICACAO_CPF", cpfData);
			intent.putExtra("IDENTIFICACAO_CNPJ", cnpjData);
			
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * The dismiss, cancel and confirm callbacks each re-enable the card button, so the card dialog
	 * can be opened again.
	 */
	@Override
	public final void onDismiss() {
		cardButton.setEnabled(true);
	}

	@Override
	public final void onCancel() {
		cardButton.setEnabled(true);
	}

	@Override
	public final void onConfirm() {
		cardButton.setEnabled(true);
	}

	@Override
	public final void enableButtons() {
		continueButton.setEnabled(true);
		cardButton.setEnabled(true);
	}

}
