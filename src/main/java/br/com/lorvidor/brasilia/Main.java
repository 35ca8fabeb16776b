package br.com.lorvidor.brasilia;

import android.os.Bundle;
import android.view.View;

import unnamed.BaseActivity;
import unnamed.LayoutIds2;
import unnamed.PrivacyPolicyCheck;
import unnamed.ResourceIds;
import unnamed.ServiceClickListener;

/**
 * Services menu screen. Each of the four views gets a ServiceClickListener, and the integer passed
 * (0 to 3) tells the listener which action to run.
 */
public class Main extends BaseActivity {
    public View payTicketButton;
    public View paidPaymentsButton;
    public View creditCardButton;
    public View prepaidCardButton;

    @Override
    public final void onCreate(Bundle instance) {
        super.onCreate(instance);

        setContentView(LayoutIds2.tela_servicos);

        this.payTicketButton = this.findViewById(ResourceIds.r_pagamento_ticket);
        this.paidPaymentsButton = this.findViewById(ResourceIds.r_pagamentos_efetuados);
        this.creditCardButton = this.findViewById(ResourceIds.r_cartoes_credito);
        this.prepaidCardButton = this.findViewById(ResourceIds.r_cartao_prepago);

        // Keep each index paired with its own view. Swapping two numbers swaps what those buttons
        // do.
        this.payTicketButton.setOnClickListener(new ServiceClickListener(this, 0));
        this.paidPaymentsButton.setOnClickListener(new ServiceClickListener(this, 1));
        this.creditCardButton.setOnClickListener(new ServiceClickListener(this, 2));
        this.prepaidCardButton.setOnClickListener(new ServiceClickListener(this, 3));

        PrivacyPolicyCheck.start(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Every return to this screen re-enables all four buttons, including any that were
        // disabled while the screen was left.
        this.payTicketButton.setEnabled(true);
        this.paidPaymentsButton.setEnabled(true);
        this.creditCardButton.setEnabled(true);
        this.prepaidCardButton.setEnabled(true);
    }
}
