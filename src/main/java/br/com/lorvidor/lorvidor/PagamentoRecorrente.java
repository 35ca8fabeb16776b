/*
 * Shows the ticket held in AppState.session for recurrent payment: ticket number, stay time since
 * entry, the amount still due in currency format, and the ticket image loaded with Glide. onCreate
 * writes the displayed amount back into session.valueText, which replaces the plain number that
 * storeTicketResponse stored. validateFields checks the due amount, the optional CPF or CNPJ in
 * the RPS field, and the password, and returns 0 when the form can proceed. A child result of 9
 * for request 20 closes this screen with result 9.
 */
package br.com.lorvidor.lorvidor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;

import com.bumptech.glide.RequestManager;

import unnamed.AppUtils;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.LayoutIds;
import unnamed.RecurrentClickListener;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * Shows the ticket, stay time, amount due and image from AppState.session. openPayment opens
 * it when cardAllowed and recurrent are both true.
 */
public class PagamentoRecorrente extends AppConfig {

    public static final int DEFAULT_CODE;
    public Button confirmButton;
    public Button otherButton;
    public Button returnButton;
    public EditText rpsField;
    public TextView stayText;
    public ImageView ticketImage;
    public EditText passwordField;
    public TextView ticketText;
    public TextView valueText;
    public final DecimalFormat moneyFormat;
    public final RecurrentClickListener confirmClickListener = new RecurrentClickListener(this, 0);
    public final RecurrentClickListener returnClickListener = new RecurrentClickListener(this, 1);
    public final RecurrentClickListener otherClickListener = new RecurrentClickListener(this, 2);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 20 && resultCode == 9) {
            this.setResult(9);
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.tela_pagamento_recorrente);

        confirmButton = this.findViewById(ViewIds.btConfirmar);
        otherButton = this.findViewById(ViewIds.btOutro);
        returnButton = this.findViewById(ViewIds.btRetornar);
        rpsField = this.findViewById(ViewIds.editRPS);
        passwordField = this.findViewById(ViewIds.editSenha);
        valueText = this.findViewById(ViewIds.textValor);
        ticketText = this.findViewById(ViewIds.textTicket);
        stayText = this.findViewById(ViewIds.textPermanencia);
        ticketImage = this.findViewById(ViewIds.imagemticket);

        confirmButton.setOnClickListener(confirmClickListener);
        otherButton.setOnClickListener(otherClickListener);
        returnButton.setOnClickListener(returnClickListener);

        ticketText.setText(AppState.session.ticketNumber);
        // The stay time runs from session.entryDate to the current clock time.
        stayText.setText(AppUtils.formatDuration(new Date().getTime(), AppState.session.entryDate));

        // The difference is held as a double so that dividing by 100 keeps the fraction: fare 1250
        // with 250 paid gives 1000, shown as "10.00" between the currency prefix and suffix.
        double diff = AppState.session.fare - AppState.session.paidFare;
        // An overpaid ticket makes the difference negative; it is shown in red and formatted with
        // its minus sign.
        if (diff < 0) {
            valueText.setTextColor(Color.RED);
        }

        String moneyValue = this.getString(StringIds.moeda_prefixo) + moneyFormat.format(diff / 100.0) + this.getString(StringIds.moeda_sufixo);


        // When nothing is due, the amount is replaced by the no-fare text if the fare is 0, or by
        // the paid text otherwise.
        if (diff == 0.0) {
            if (AppState.session.fare == 0) {
                moneyValue = this.getString(StringIds.ticket_sem_tarifa);
            } else {
                moneyValue = this.getString(StringIds.ticketpago);
            }
        }
        // Later screens reading session.valueText see this formatted text, not the number that
        // storeTicketResponse stored.
        AppState.session.valueText = moneyValue;
        valueText.setText(moneyValue);

        // The confirm label puts session.ticketInfo on a second line; storeTicketResponse sets it
        // to "".
        confirmButton.setText(this.getString(StringIds.confirmar) + "\n" + AppState.session.ticketInfo);

        // Glide's manager for the application context, as Glide.with gives it (Glide.with itself
        // needs the old support library)
        new RequestManager(getApplicationContext(), listener -> listener.onStart(), Collections::emptySet)
                .load(AppState.session.imageLink).into(ticketImage);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both action buttons are re-enabled each time the screen comes back to the front.
        confirmButton.setEnabled(true);
        otherButton.setEnabled(true);
    }

    /**
     * Returns 13 when nothing is due, 7 when the RPS field holds text that is neither a valid CPF
     * nor a valid CNPJ, 12 when the password is empty, and otherwise 0. An empty RPS field is
     * accepted.
     */
    public final int validateFields() {
        if (AppState.session.fare - AppState.session.paidFare == 0)
            return 13;
        String rps = rpsField.getText().toString();
        if (!(AppUtils.isValidCpf(rps)) && !(AppUtils.isValidCnpj(rps)) && rps.length() != 0) {
            return 7;
        } else if (passwordField.getText().toString().length() == 0) {
            return 12;
        }
        return 0;
    }

    static {
        DEFAULT_CODE = 0;
    }

    public PagamentoRecorrente() {
        // The "0.00" pattern always prints two decimals, using the default locale's decimal
        // separator.
        moneyFormat = new DecimalFormat("0.00");
    }
}
