/*
 * Sets up the main services screen. It inflates the layout, gives four buttons a listener each,
 * and starts the privacy-policy check. Every button gets the same listener type, told apart only
 * by an index from 0 to 3. The overflow menu holds four items. Three of them open an activity
 * directly. The fourth, Lotação, starts a background statistics task whose callback takes over
 * from there.
 */
package br.com.lorvidor.brasilia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import br.com.lorvidor.lorvidor.Credenciados;
import br.com.lorvidor.lorvidor.Informacoes;
import br.com.lorvidor.lorvidor.menu.Setup;
import br.com.lorvidor.lorvidor.utils.asyncjson.ObterEstatisticasSetorTask;

import unnamed.AppState;
import unnamed.EstatisticasCallback;
import unnamed.LayoutIds;
import unnamed.MenuIds;
import unnamed.PrivacyPolicyCheck;
import unnamed.ResourceIds;
import unnamed.ServiceClickListener;
import unnamed.StringIds;

/**
 * Activity behind the services screen; its four button fields are public and are filled in
 * onCreate.
 */
public class Main extends AppState {
    public View payTicketButton;
    public View paidPaymentsButton;
    public View creditCardButton;
    public View prepaidCardButton;

    @Override
    public final void onCreate(Bundle instance) {
        super.onCreate(instance);

        setContentView(LayoutIds.tela_servicos);

        this.payTicketButton = this.findViewById(ResourceIds.r_pagamento_ticket);
        this.paidPaymentsButton = this.findViewById(ResourceIds.r_pagamentos_efetuados);
        this.creditCardButton = this.findViewById(ResourceIds.r_cartoes_credito);
        this.prepaidCardButton = this.findViewById(ResourceIds.r_cartao_prepago);

        // The integer is the only thing that tells the four listeners apart, so renumbering these
        // indexes changes what each click passes on.
        this.payTicketButton.setOnClickListener(new ServiceClickListener(this, 0));
        this.paidPaymentsButton.setOnClickListener(new ServiceClickListener(this, 1));
        this.creditCardButton.setOnClickListener(new ServiceClickListener(this, 2));
        this.prepaidCardButton.setOnClickListener(new ServiceClickListener(this, 3));

        // Runs after the buttons are wired, so the screen is fully set up before the check begins.
        PrivacyPolicyCheck.start(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so all four buttons are enabled again each time
        // the screen comes back.
        this.payTicketButton.setEnabled(true);
        this.paidPaymentsButton.setEnabled(true);
        this.creditCardButton.setEnabled(true);
        this.prepaidCardButton.setEnabled(true);
    }

    /**
     * The screens that no button opens sit in the overflow: Credenciados, Informações (its default
     * page), Configurações and Lotação.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // All four items share group 0 and order 0, so they appear in the order they are added.
        menu.add(0, MenuIds.menu_credenciados, 0, StringIds.credenciados);
        menu.add(0, MenuIds.menu_informacoes, 0, StringIds.informacoes);
        menu.add(0, MenuIds.menu_configuracoes, 0, StringIds.configuracoes);
        menu.add(0, MenuIds.menu_lotacao, 0, StringIds.lotacao);
        // The return value comes from the superclass, so AppState decides whether the menu is
        // shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each known id starts its screen or task and returns true; any other id goes to the
        // superclass.
        final int id = item.getItemId();
        if (id == MenuIds.menu_credenciados) {
            startActivity(new Intent(this, Credenciados.class));
            return true;
        } else if (id == MenuIds.menu_informacoes) {
            startActivity(new Intent(this, Informacoes.class));
            return true;
        } else if (id == MenuIds.menu_configuracoes) {
            startActivity(new Intent(this, Setup.class));
            return true;
        } else if (id == MenuIds.menu_lotacao) {
            // The sectors of garage 1, the garage the ticket look-up sends; Lotacao opens with them.
            new ObterEstatisticasSetorTask(this, new EstatisticasCallback(this), "1").execute();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
