/*
 * Runs the screen for paying a parking ticket, with amounts, dates and flags kept in the shared
 * session. onCreate checks that every required view exists, binds them, and shows the ticket,
 * stay, garage, remaining amount, optional image and any saved document. When a document dialog
 * confirms, onDataConfirmed puts the CPF or CNPJ into session and optionally saves it. It then
 * opens either the saved-card dialog or PagamentoCartao under request 22. onDialogReady starts a
 * PagamentoTask with the chosen card, and a result of 9 from PagamentoCartao closes this screen
 * with result 8.
 */
package br.com.lorvidor.lorvidor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.RequestManager;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;
import br.com.lorvidor.lorvidor.objetos.Cartao;
import br.com.lorvidor.lorvidor.objetos.DadosCnpj;
import br.com.lorvidor.lorvidor.objetos.DadosCpf;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Collections;

import unnamed.CnpjHolder;
import unnamed.DialogListener;
import unnamed.LayoutIds;
import unnamed.AppState;
import unnamed.PreferenceCheckListener;
import unnamed.StringIds;
import unnamed.AppUtils;
import unnamed.ViewIds;
import unnamed.PagamentoTask;
import unnamed.TicketPaymentClickListener;
import unnamed.NoticeDialogListener;

public class PagamentoTicket extends AppState
    implements NoticeDialogListener, DialogListener {

    /**
     * The view fields stay null until onCreate has found every required view and called
     * setContentView.
     */
    public Button continuarButton;
    public Button cartaoCadastradoButton;
    public Button retornarButton;
    public TextView valorText;
    public TextView ticketText;
    public TextView permanenciaText;
    public TextView garagemText;
    public EditText rpsEdit;
    public CheckBox salvarCheck;
    public ImageView imagemView;

    /**
     * Loaded at creation and replaced on confirm when salvarCheck is ticked; only its rps is
     * copied into rpsEdit.
     */
    public CnpjHolder dadosPagamento;

    /**
     * Uses the default locale's separator and always gives two decimals plus at least one integer
     * digit, e.g. 0.5 becomes "0.50".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Each button gets its own listener, and the index 0, 1 or 2 tells TicketPaymentClickListener
     * which action to run.
     */
    public final TicketPaymentClickListener continuarListener = new TicketPaymentClickListener(this, 0);
    public final TicketPaymentClickListener cartaoListener = new TicketPaymentClickListener(this, 1);
    public final TicketPaymentClickListener retornarListener = new TicketPaymentClickListener(this, 2);

    /**
     * Returns 13 when nothing remains to pay, 7 when the document is filled but is neither a CPF
     * nor a CNPJ, and 0 otherwise. Amounts come from session, not from the ticket argument.
     */
    public static int calcularStatus(PagamentoTicket tela) {
        int resultado;
        // Verifica se não há valor a pagar
        if (session.fare - session.paidFare <= 0) {
            // Example: fare 1000 with paidFare 1000 gives 0, so 13 is returned without looking at
            // the document field.
            resultado = 13;
        } else {
            // Se informado, o documento precisa ser um CPF ou CNPJ válido
            String rps = tela.rpsEdit.getText().toString();
            // An empty field gives 0, so the document is optional; "123" fails both checks and
            // gives 7.
            resultado = !AppUtils.isValidCpf(rps) && !AppUtils.isValidCnpj(rps) && rps.length() != 0 ? 7 : 0;
        }
        return resultado;
    }

    @Override
    public final void onCancel() {
        // Turning the saved-card button back on lets the user try that path again after backing
        // out of a dialog.
        cartaoCadastradoButton.setEnabled(true);
    }

    @Override
    public final void enableButtons() {
        // Turns on the same pair of buttons that onResume enables.
        continuarButton.setEnabled(true);
        cartaoCadastradoButton.setEnabled(true);
    }

    @Override
    public final void onDataConfirmed(DialogFragment dialog, Serializable dados) {
        // Both fields are cleared first so that a CPF confirmed after an earlier CNPJ does not
        // leave the old CNPJ in session; any other type leaves both null.
        session.cpfData = null;
        session.cnpjData = null;
        if (dados instanceof DadosCpf) {
            session.cpfData = (DadosCpf) dados;
        } else if (dados instanceof DadosCnpj) {
            session.cnpjData = (DadosCnpj) dados;
        }
        // When ticked, the typed rps is stored together with whichever of the two documents is
        // set.
        if (salvarCheck.isChecked()) {
            dadosPagamento = new CnpjHolder(
                rpsEdit.getText().toString(),
                session.cpfData,
                session.cnpjData
            );
            AppUtils.saveCnpjHolder(this, dadosPagamento);
        }
        // The dialog tag picks the next step: TAG_CARTAO_CADASTRADO goes to the saved-card dialog,
        // and any other tag opens card entry.
        if ("TAG_CARTAO_CADASTRADO".equals(dialog.getTag())) {
            new CartaoCadastradoDialogFragment().show(getSupportFragmentManager(), "Pagar Ticket");
        } else {
            final Intent intent = new Intent(this, PagamentoCartao.class);
            startActivityForResult(intent, 22);
        }
    }

    @Override
    public final void onConfirm() {
        cartaoCadastradoButton.setEnabled(true);
    }

    @Override
    public final void onDismiss() {
        cartaoCadastradoButton.setEnabled(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 22 with result 9 is acted on; every other result leaves this screen open.
        if (requestCode == 22 &&
            resultCode == 9) {
            setResult(8);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the view is attached only after every required child has been
        // found.
        View view = getLayoutInflater().inflate(LayoutIds.tela_pagamento_ticket, null, false);

        // Confere se o layout possui todas as views obrigatórias
        int idAusente = ViewIds.bg;
        // Each id is stored before its test, so a break leaves idAusente naming the first missing
        // view; only a full pass reaches setContentView and return.
        verificacao:
        {
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.btCartaoCadastrado;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.btContinuar;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.btRetornar;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.checkSalvar;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.editRPS;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.editValor;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.imagemticket;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.inputRps;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.layout_header;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.logobg;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.relative2;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.rlayout_bot;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.tabelaInfo;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.textCPF;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.textDataTitle;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.textGaragem;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.textLogo;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.textPermanencia;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.textTicket;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.textTicketTitle;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;
            idAusente = ViewIds.textValPag;
            if (AppUtils.findChildView(idAusente, view) == null) break verificacao;

            setContentView(view);
            continuarButton = findViewById(ViewIds.btContinuar);
            cartaoCadastradoButton = findViewById(ViewIds.btCartaoCadastrado);
            retornarButton = findViewById(ViewIds.btRetornar);
            permanenciaText = findViewById(ViewIds.textPermanencia);
            garagemText = findViewById(ViewIds.textGaragem);
            valorText = findViewById(ViewIds.editValor);
            ticketText = findViewById(ViewIds.textTicket);
            imagemView = findViewById(ViewIds.imagemticket);
            rpsEdit = findViewById(ViewIds.editRPS);
            salvarCheck = findViewById(ViewIds.checkSalvar);

            continuarButton.setOnClickListener(continuarListener);
            cartaoCadastradoButton.setOnClickListener(cartaoListener);
            retornarButton.setOnClickListener(retornarListener);

            // Exibe o ticket
            ticketText.setText(session.ticketNumber);
            // Built from the query and entry dates held in session.
            permanenciaText.setText(AppUtils.formatDuration(session.queryDate, session.entryDate));
            garagemText.setText(session.garage);

            // Formata o valor para exibição
            double valorRestante = (session.fare - session.paidFare) / 100.0;
            String texto = getString(StringIds.moeda_prefixo) +
                decimalFormat.format(valorRestante) +
                getString(StringIds.moeda_sufixo);
            // A remaining amount of zero or less replaces the number: fare 0 shows
            // ticket_sem_tarifa, and fare 1000 with 1200 paid shows ticketpago.
            if (valorRestante <= 0) {
                if (session.fare == 0) {
                    texto = getString(StringIds.ticket_sem_tarifa);
                } else {
                    texto = getString(StringIds.ticketpago);
                }
            }
            valorText.setText(texto);
            // Keeps the exact displayed text in session.
            session.valueText = texto;

            // Exibe a imagem (Glide's manager for the application context, as Glide.with gives it;
            // Glide.with itself needs the old support library)
            if (session.imageLink != null && !session.imageLink.equals("null")) {
                // The lifecycle passed here starts each added listener at once and the tree
                // returns no child managers, so the load does not follow this activity's start and
                // stop.
                new RequestManager(getApplicationContext(), listener -> listener.onStart(), Collections::emptySet)
                    .load(session.imageLink)
                    .into(imagemView);
            } else {
                // A null link or the literal string "null" hides the image, and GONE also frees
                // its layout space.
                imagemView.setVisibility(View.GONE);
            }

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The stored flag, false by default, is applied before the listener is attached, so
            // restoring it does not fire the listener.
            salvarCheck.setChecked(prefs.getBoolean("PREF_SALVAR_DADOS_CPF_CNPJ", false));
            salvarCheck.setOnCheckedChangeListener(
                new PreferenceCheckListener(this, prefs, 2));

            dadosPagamento = AppUtils.loadCnpjHolder(this);
            // Only the document text is restored; the saved CPF or CNPJ data is not copied into
            // session here.
            if (dadosPagamento != null) {
                rpsEdit.setText(dadosPagamento.rps);
            }
            return;
        }
        // Reached only by a break out of the check, and the exception names the missing view's
        // resource.
        String resourceName = view.getResources().getResourceName(idAusente);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both buttons come back on each time the screen resumes, for example after
        // PagamentoCartao returns without result 9.
        continuarButton.setEnabled(true);
        cartaoCadastradoButton.setEnabled(true);
    }

    @Override
    public final void onDialogReady(CartaoCadastradoDialogFragment dialog) {
        // Verifica se o código é obrigatório e se foi informado
        if (session.requiresSecurityCode &&
            dialog.editCodigo.getText().toString().length() == 0) {
            AppUtils.showError(3, this, cartaoCadastradoButton);
        } else {
            // The card is taken by spinner position from dialog.cartoes, so the spinner must list
            // cards in the same order as that list.
            Cartao cartao = dialog.cartoes.get(dialog.spinner.getSelectedItemPosition());
            String codigo = dialog.editCodigo.getText().toString();
            new PagamentoTask(this, cartao, codigo).execute();
        }
    }
}
