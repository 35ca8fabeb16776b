/*
 * Statement screen for a credenciado. It reads a RetornoExtrato from the EXTRATO extra, shows the
 * balance as a Moeda and hands the movements to ExtratoAdapter. The adapter also gets a running
 * balance in cents for each row, computed here by undoing movements from the current balance.
 */
package br.com.lorvidor.lorvidor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.objetos.Moeda;
import br.com.lorvidor.lorvidor.objetos.RetornoExtrato;
import br.com.lorvidor.lorvidor.objetos.RetornoMovimentacao;

import java.util.List;

import unnamed.ActivityClickListener;
import unnamed.AppConfig;
import unnamed.ExtratoAdapter;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class CredenciadosExtrato extends AppConfig
{
	@Override
	public final void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		this.setContentView(LayoutIds.tela_credenciado_extrato);
		
		findViewById(ViewIds.btvoltar).setOnClickListener(new ActivityClickListener(this, 3));
		
		Intent intent = getIntent();
		// The extra must be present; its saldo and its movement list are used without null checks.
		RetornoExtrato extrato = (RetornoExtrato)intent.getSerializableExtra("EXTRATO");
		
		((TextView)findViewById(ViewIds.valor)).setText(new Moeda(extrato.getSaldo().doubleValue()).toString());
	
		List<RetornoMovimentacao> movimentacoes = extrato.getMovimentacoes();
		// Rounded to cents. For example, 10.50 gives 1050 and 2.30 gives 230.
		long saldo = Math.round(extrato.getSaldo() * 100);
		long[] accumulated;
		
		// balance in cents before each movement, walking back from the current balance
		if(movimentacoes.size() <= 0) {
			accumulated = new long[0];
		}
		else {
			accumulated = new long[movimentacoes.size()];
			accumulated[0] = saldo;
			// Entry i undoes movement i-1: a top-up is subtracted and a use is added back. With
			// saldo 1050 and a first top-up of 5.00 plus a 0.50 bonus, entry 1 is 1050 - 550 =
			// 500.
			for(int i = 1; i < movimentacoes.size(); i++) {
				RetornoMovimentacao movimentacao = movimentacoes.get(i - 1);
			
				if(movimentacao.getTipo() == RetornoMovimentacao.TipoMovimentacao.RECARGA) {
					// Value and bonus are added as doubles, scaled, and only then rounded to cents.
					accumulated[i] = Math.round(accumulated[i - 1] - (movimentacao.getValor() + movimentacao.getBonus()) * 100);
				}
				else if(movimentacao.getTipo() == RetornoMovimentacao.TipoMovimentacao.UTILIZACAO) {
					// A use, value plus bonus, is added back in cents; 2.00 with no bonus on 500
					// gives 700.
					accumulated[i] = Math.round(accumulated[i - 1] + (movimentacao.getValor() + movimentacao.getBonus()) * 100);
				}
				else if(movimentacao.getTipo() == RetornoMovimentacao.TipoMovimentacao.NAO_CONFIRMADO) {
					// Unconfirmed movements did not change the balance, so the previous value
					// carries over.
					accumulated[i] = accumulated[i - 1];
				}
			}
		}
		
		ExtratoAdapter adapter = new ExtratoAdapter(this, LayoutIds.buttonlistlayout_extrato, extrato.getMovimentacoes());

		// The array has one entry per movement, in the same order as the list given to the
		// adapter.
		adapter.accumulated = accumulated;
		adapter.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		ListView list = this.findViewById(ViewIds.list);
		
		list.setAdapter(adapter);
	}

}
