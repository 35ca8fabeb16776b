/*
 * Shows the list of saved cards. On creation it loads the card list stored under "CARTOES" and
 * turns each card into a CardItem with a formatted number and a brand icon. It then feeds those
 * items to a CardListAdapter bound to the list view, which also receives the raw card list.
 * onStateChanged turns the add button back on.
 */
package br.com.lorvidor.lorvidor;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import br.com.lorvidor.lorvidor.objetos.Cartao;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.BrandIcons;
import unnamed.CadastroCartaoClickListener;
import unnamed.CardItem;
import unnamed.CardListAdapter;
import unnamed.LayoutIds;
import unnamed.AdicionarCartaoDialogListener;
import unnamed.ViewIds;

public class CadastroCartao extends AppState implements AdicionarCartaoDialogListener {

    public Button btnAdd;

    public ArrayList<br.com.lorvidor.lorvidor.objetos.Cartao> cartoes;
    public CardListAdapter mAdapter;
    public Context contexto;

    /**
     * month runs from 1 to 12, and year keeps the year modulo 1000, dropping the thousands digit.
     * Both are static, so they hold whatever the most recent onCreate of any instance set.
     */
    public static int month, year;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.tela_cartoes);

        contexto = getApplicationContext();

        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December.
        month = now.get(Calendar.MONTH) + 1;
        year = now.get(Calendar.YEAR) % 1000;

        cartoes = (ArrayList<Cartao>) AppUtils.loadObject( this, new TypeToken<ArrayList<Cartao>>( ){}, "CARTOES" );
        // When nothing is stored the load gives null, so the screen starts from an empty list and
        // the loop below sees no null.
        if (cartoes == null) cartoes = new ArrayList<>();

        btnAdd = findViewById(ViewIds.btadicionar);

        ListView lvCartoes = findViewById(ViewIds.listCartoes);

        // The adapter starts with an empty item list and the loop below fills it, so item i is
        // built from card i of cartoes.
        mAdapter = new CardListAdapter(this, this, new ArrayList<>(), cartoes);
        lvCartoes.setAdapter(mAdapter);

        btnAdd.setOnClickListener(addListener);
        findViewById( ViewIds.btvoltar ).setOnClickListener(backListener);

        for(Cartao cartao : cartoes) {
            CardItem item = new CardItem();
            item.maskedNumber = AppUtils.formatCardNumber(cartao.getCartao());
            item.brandIcon = BrandIcons.getDrawable(contexto, AppUtils.brandKey(cartao.getBandeira()));
            mAdapter.add(item);
        }

        // A single refresh after the loop lets the list view draw every added item at once.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStateChanged() {
        btnAdd.setEnabled(true);
    }

    /**
     * Field initializers run at construction, before onCreate, so both listeners exist when
     * onCreate attaches them. Code 0 goes to the btvoltar button and code 1 to btadicionar.
     */
    public final CadastroCartaoClickListener backListener = new CadastroCartaoClickListener(this, 0);
    public final CadastroCartaoClickListener addListener = new CadastroCartaoClickListener(this, 1);
}
