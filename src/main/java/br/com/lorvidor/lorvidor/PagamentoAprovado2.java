/*
 * Shows a generic receipt built from intent extras instead of session state. TEXTO_TITULO fills
 * the title, TEXTO_COMPROVANTE the body and TEXTO_NEGRITO the bold line, and each keeps "" when
 * its extra is absent. It reuses the approved-payment layout and hides that layout's date label.
 * Like PagamentoAprovado, it answers the back key with result code 9 and closes.
 */
package br.com.lorvidor.lorvidor;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import unnamed.ActivityClickListener;
import unnamed.AppUtils;
import unnamed.AppConfig;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class PagamentoAprovado2 extends AppConfig {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.tela_pagamento_aprovado);

        View okButton = this.findViewById(ViewIds.btFinalizar);
        okButton.setOnClickListener(new ActivityClickListener(this, 7));

        TextView dateLabel = this.findViewById(ViewIds.textData);
        dateLabel.setText("");
        AppUtils.hideView(dateLabel);

        Intent intent = this.getIntent();

        // Each hasExtra guard keeps the "" default, so a caller can send any subset of the three
        // texts.
        String titulo = "";
        if(intent.hasExtra("TEXTO_TITULO"))
            titulo = intent.getStringExtra("TEXTO_TITULO");

        String texto = "";
        if(intent.hasExtra("TEXTO_COMPROVANTE"))
            texto = intent.getStringExtra("TEXTO_COMPROVANTE");

        String textoNegrito = "";
        if(intent.hasExtra("TEXTO_NEGRITO"))
            textoNegrito = intent.getStringExtra("TEXTO_NEGRITO");

        TextView body = this.findViewById(ViewIds.editComprovante);
        body.setText(texto);
        // The title goes into textPagTicket, a view that PagamentoAprovado leaves untouched.
        TextView title = this.findViewById(ViewIds.textPagTicket);
        title.setText(titulo);
        TextView bold = this.findViewById(ViewIds.textTicket);
        bold.setText(textoNegrito);
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is consumed, and result 9 is set before finish so
        // the caller receives it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            setResult(9);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
