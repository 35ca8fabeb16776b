/*
 * Builds the card payment form. It finds the input views, attaches the confirm, return,
 * save-checkbox and validity listeners, and shows the amount from AppState.session.valueText. It
 * also hides the fields that the session or preferences leave out. Tapping the validity field goes
 * through validityClickListener, and the expiry picker reports back to onExpiryPicked. That method
 * writes MM/20YY into the field and stores the picked month and year in the static currentMonth
 * and currentYear, which onCreate seeds with today's values. FLAG_SECURE blocks screen capture,
 * and a child result of 9 for request 19 closes this form with result 9 too.
 */
package br.com.lorvidor.lorvidor;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import unnamed.ArrayIds;
import unnamed.AppState;
import unnamed.CardClickListener;
import unnamed.DateField;
import unnamed.ExpiryDatePickerDialog;
import unnamed.ExpiryDatePickerListener;
import unnamed.LayoutIds;
import unnamed.SaveCheckListener;
import unnamed.ViewIds;

/**
 * Card entry screen. It fills the validity field from the expiry picker through
 * ExpiryDatePickerListener.
 */
public class PagamentoCartao extends AppState implements ExpiryDatePickerListener {

    /**
     * Month 1-12 and two-digit year, seeded in onCreate and replaced on each picked expiry; being
     * static, one value is shared by every instance.
     */
    public static int currentMonth;
    public static int currentYear;

    public Button confirmButton;

    public Button returnButton;

    public EditText numberField;

    public EditText codeField;

    public EditText emailField;

    public EditText passwordField;

    public EditText passwordConfirmField;

    public EditText validityField;

    public EditText holderField;

    public CheckBox saveCheckBox;

    public TextView valueText;

    public Spinner brandSpinner;
    public final CardClickListener validityClickListener;
    public final SaveCheckListener saveCheckListener;
    public final CardClickListener returnClickListener;
    public final CardClickListener confirmClickListener;

    /**
     * Each listener receives this screen so it can reach the views found later in onCreate; the
     * listeners exist before onCreate runs and are attached there.
     */
    public PagamentoCartao() {
        this.validityClickListener = new CardClickListener(this, 0);
        this.saveCheckListener = new SaveCheckListener(this);
        this.returnClickListener = new CardClickListener(this, 1);
        this.confirmClickListener = new CardClickListener(this, 2);
    }

    @Override
    public final void onExpiryPicked(ExpiryDatePickerDialog dialog) {
        DateField monthField = dialog.monthField;
        DateField yearField = dialog.yearField;
        // Example: month 3 and year 27 become "03" and "27", so the field reads "03/2027";
        // Locale.US keeps the digits ASCII.
        String formattedMonth = String.format(Locale.US, "%02d", monthField.getCurrentValue());
        String yy = String.format(Locale.US, "%02d", yearField.getCurrentValue());
        // The year field holds two digits, so "20" is prefixed to make a four-digit year.
        String formattedYear = "20" + yy;
        currentMonth = monthField.getCurrentValue();
        currentYear = yearField.getCurrentValue();
        validityField.setText(formattedMonth + "/" + formattedYear);
        // The dialog is dismissed only after the field and statics are updated.
        dialog.dismiss();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result 9 from request 19 is passed up so this form closes along with the screen it
        // started; any other result keeps the form open.
        if (requestCode == 19 && resultCode == 9) {
            setResult(9);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps card data out of screenshots and the recent-apps preview.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.tela_pagamento_cartao);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1-12.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        // 2025 gives 25, the two-digit form that onExpiryPicked prefixes with "20".
        currentYear = calendar.get(Calendar.YEAR) % 1000;

        returnButton = this.findViewById(ViewIds.btRetornar);
        confirmButton = this.findViewById(ViewIds.btConfirmar);
        emailField = this.findViewById(ViewIds.editEmail);
        passwordField = this.findViewById(ViewIds.editSenha);
        passwordConfirmField = this.findViewById(ViewIds.editSenha2);
        codeField = this.findViewById(ViewIds.editCod);
        numberField = this.findViewById(ViewIds.editNumero);
        validityField = this.findViewById(ViewIds.editValidade);
        holderField = this.findViewById(ViewIds.editPortador);
        saveCheckBox = this.findViewById(ViewIds.cbSalvar);
        valueText = this.findViewById(ViewIds.textValor);
        brandSpinner = this.findViewById(ViewIds.editBandeira);
        confirmButton.setOnClickListener(confirmClickListener);
        returnButton.setOnClickListener(returnClickListener);
        saveCheckBox.setOnCheckedChangeListener(saveCheckListener);
        validityField.setOnClickListener(validityClickListener);
        valueText.setText(AppState.session.valueText);
        // The security code can be typed only when the session asks for it; storeTicketResponse
        // always sets that flag true.
        codeField.setEnabled(AppState.session.requiresSecurityCode);

        // By default the confirm button sits below the save checkbox; this rule is changed below
        // when the checkbox is hidden.
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) confirmButton.getLayoutParams();
        layout.addRule(RelativeLayout.BELOW, ViewIds.cbSalvar);


        // The holder input shows only when the SOLICITAR_PORTADOR preference is true, and it
        // defaults to false. The null checks let a layout without these views pass.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SOLICITAR_PORTADOR", false)){
            if (holderField != null) {
                holderField.setVisibility(View.GONE);
            }
            View holderInput = findViewById(ViewIds.inputPortador);
            if (holderInput != null) {
                holderInput.setVisibility(View.GONE);
            }
        }
        if (!AppState.session.cardAllowed) {
            saveCheckBox.setEnabled(false);
            saveCheckBox.setVisibility(View.GONE);
            // Adding BELOW again replaces the checkbox anchor, so the button moves up under the
            // code input.
            layout.addRule(RelativeLayout.BELOW, ViewIds.inputCod);
        }

        // The email and both password fields are always disabled and hidden on this form.
        emailField.setEnabled(false);
        emailField.setVisibility(View.GONE);
        passwordField.setEnabled(false);
        passwordField.setVisibility(View.GONE);
        passwordConfirmField.setEnabled(false);
        passwordConfirmField.setVisibility(View.GONE);


        // The params are applied back only after every rule change, so the button takes the final
        // anchor.
        confirmButton.setLayoutParams(layout);

        // The brand spinner lists the cartoes_array strings in the platform's stock spinner
        // layouts.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, this.getResources().getStringArray(ArrayIds.cartoes_array));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        brandSpinner.setAdapter(adapter);
    }
}
