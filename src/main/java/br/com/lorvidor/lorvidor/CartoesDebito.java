/*
 * Lists the prepaid cards stored under "CARTOESPREPAGO". onCreate creates the adapter over the
 * activity's cartoes list. Each onResume clears both, reloads the stored cards and adds one
 * GarageItem per card, carrying number, garage name, holder and logo link, so coming back from
 * another screen shows what is stored. onDestroy writes cartoes back under the same key.
 */
package br.com.lorvidor.lorvidor;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import br.com.lorvidor.lorvidor.objetos.CartaoDebito;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.CardListAdapter;
import unnamed.CartoesDebitoClickListener;
import unnamed.ConfigHolder;
import unnamed.GarageItem;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class CartoesDebito extends AppConfig {

    public static final int PREPAID_TYPE = 0;

    public Button btnAdd;
    public CardListAdapter mAdapter;

    public ArrayList<CartaoDebito> cartoes;

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( LayoutIds.tela_cartoes_debito );

        (btnAdd = findViewById( ViewIds.btadicionar )).setOnClickListener(new CartoesDebitoClickListener(this, 0));
        findViewById( ViewIds.btvoltar ).setOnClickListener(new CartoesDebitoClickListener(this, 1));

        // onResume clears and refills this same list object rather than assigning a new one.
        cartoes = new ArrayList<>();

        ListView lv = findViewById(ViewIds.listCartoes);

        mAdapter = new CardListAdapter(this, new ArrayList<>(), cartoes, cardListener);
        lv.setAdapter(mAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Clearing both first keeps a second resume from listing every card twice.
        mAdapter.clear();
        cartoes.clear();

        ArrayList<CartaoDebito> dados = (ArrayList<CartaoDebito>) AppUtils.loadObject( this, new TypeToken<ArrayList<CartaoDebito>>( ){}, "CARTOESPREPAGO" );

        // A null load means nothing is stored, and then the list stays empty.
        if(dados != null) {
            for(CartaoDebito cartao : dados) {
                GarageItem item = new GarageItem();
                item.cardNumber = cartao.getCartao();
                item.garageName = cartao.getGaragem().getNome();
                item.holderName = cartao.getTitular();
                item.imageUrl = cartao.getGaragem().getLogoLink();

                cartoes.add(cartao);
                mAdapter.add(item);
            }
        }

        btnAdd.setEnabled(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Saves the cards as the last onResume loaded them, under the key onResume reads.
        AppUtils.saveObject( this, cartoes, "CARTOESPREPAGO");
    }

    @Override
    public final void onStateChanged() {
        btnAdd.setEnabled(true);
        // Besides re-enabling add, this marks the adapter as prepaid.
        mAdapter.prepaid = true;
    }

    public final ConfigHolder cardListener = new ConfigHolder(this);
}
