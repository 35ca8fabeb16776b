/*
 * Shows the payments already made. A fresh start, or a restore with an empty static list, starts a
 * PaymentTask with 7 and keeps it in tarefa; otherwise the static list is bound through
 * MultiTypeArrayAdapter. adicionarPagamento appends a title and value pair only when the JSON
 * field holds a usable value.
 */
package br.com.lorvidor.lorvidor;

import android.os.Bundle;
import android.util.Pair;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.PaymentHistoryItem;
import unnamed.PaymentTask;
import unnamed.LayoutIds;
import unnamed.MultiTypeArrayAdapter;
import unnamed.ActivityClickListener;
import unnamed.ViewIds;

public class PagamentosEfetuados extends AppConfig {

    /**
     * Being static, the list outlives each activity instance and lets a recreated screen rebind
     * without fetching again.
     */
    public static final ArrayList<PaymentHistoryItem> pagamentos = new ArrayList<>();

    public ListView listPagamentos;

    public final ActivityClickListener voltarListener = new ActivityClickListener(this, 8);

    /**
     * Returns true only when a pair was added. A missing or null field, "" or "0" is skipped, e.g.
     * "0" returns false while "0.00" is added.
     */
    public static boolean adicionarPagamento(PagamentosEfetuados tela, ArrayList<Pair<String, String>> lista, String titulo, JSONObject json, String campo) {
        String valor = json.isNull(campo) ? "" : json.optString(campo, "");
        return !valor.isEmpty() && !"0".equals(valor) ? lista.add(Pair.create(titulo, valor)) : false;
    }

    @Override
    public final void atualizarLista() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.tela_pagamentos_efetuados);

        listPagamentos = findViewById(ViewIds.listPagamentos);
        listPagamentos.setClickable(false);

        Button voltarButton = findViewById(ViewIds.btvoltar);
        voltarButton.setOnClickListener(voltarListener);

        // A fresh start fetches the list, as does a screen restored after its process was gone
        // (the static list is empty then), while a recreated screen rebinds the static list.
        if (savedInstanceState == null || pagamentos.isEmpty()) {
            tarefa = new PaymentTask(this, 7).execute();
        } else {
            // Wraps the same static list in a new adapter with type 1.
            MultiTypeArrayAdapter adapter = new MultiTypeArrayAdapter(this, pagamentos, 1);
            listPagamentos.setAdapter(adapter);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
