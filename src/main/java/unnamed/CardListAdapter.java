/*
 * Feeds a ListView one of two row kinds, chosen by the constructor: saved cards (mode 0) or
 * prepaid garage entries (mode 1). getView switches on mode. Each branch inflates its layout only
 * when no recycled row is given, caches the child views in a holder kept in the view's tag, then
 * binds the item at that position and attaches new click listeners that carry this adapter and the
 * row position. Garage rows also load the garage image from its URL into the row through Glide.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.CadastroCartao;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CardListAdapter extends ArrayAdapter {
    public final Activity activity;
    /**
     * 0 for saved-card rows and 1 for prepaid garage rows; it is fixed by the constructor used,
     * and getView reads it to pick the row layout and item type.
     */
    public final int mode;
    public final ArrayList extras;
    public boolean prepaid;
    /**
     * Holds either the CadastroCartao or the ConfigHolder, depending on the constructor; nothing
     * in this class reads it.
     */
    public final Object host;
    public final LayoutInflater inflater;
    /**
     * The same list given to ArrayAdapter, so the adapter's count and the rows bound here come
     * from one list. It must hold CardItem objects in mode 0 and GarageItem objects in mode 1, or
     * the casts in the view methods throw.
     */
    public final List items;

    /**
     * Card-row constructor: mode 0, not prepaid, with the card registration screen as host.
     */
    public CardListAdapter(CadastroCartao cadastroCartao, Activity activity, ArrayList items, ArrayList extras) {
        super(activity, R.layout.buttonlistlayout_cartoes, items);
        this.mode = 0;
        this.host = cadastroCartao;
        this.prepaid = false;
        this.activity = activity;
        this.items = items;
        this.extras = extras;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Prepaid constructor: mode 1, with the ConfigHolder as host.
     */
    public CardListAdapter(Activity activity, ArrayList items, ArrayList extras, ConfigHolder configHolder) {
        super(activity, R.layout.buttonlistlayout_cartoes_prepago, items);
        this.mode = 1;
        this.prepaid = true;
        this.activity = activity;
        this.items = items;
        this.extras = extras;
        this.host = configHolder;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Binds a CardItem row. The three child views are looked up only when a new row is inflated; a
     * recycled view reuses the holder from its tag, which works because one adapter only ever
     * makes one row kind.
     */
    public final View getCardView(int position, View convertView, ViewGroup parent) {
        CardViewHolder cardViewHolder;
        CardItem cardItem = (CardItem) this.items.get(position);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.buttonlistlayout_cartoes, parent, false);
            cardViewHolder = new CardViewHolder();
            cardViewHolder.brandImage = convertView.findViewById(R.id.imagem_bandeira);
            cardViewHolder.maskedNumberText = convertView.findViewById(R.id.cartao_mascarado);
            cardViewHolder.deleteButton = convertView.findViewById(R.id.botao_deletar);
            convertView.setTag(cardViewHolder);
        } else {
            cardViewHolder = (CardViewHolder) convertView.getTag();
        }
        cardViewHolder.brandImage.setImageDrawable(cardItem.brandIcon);
        cardViewHolder.maskedNumberText.setText(cardItem.maskedNumber);
        // A new listener is set on every bind, so a recycled row never keeps the item and position
        // of the row it showed before; the trailing 0 matches the card mode.
        cardViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, cardItem, position, 0));
        return convertView;
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Any mode other than 0 is handled as a prepaid garage row.
        switch (this.mode) {
            case 0:
                return getCardView(position, convertView, parent);
            default:
                GarageItem garageItem = (GarageItem) this.items.get(position);
                GarageViewHolder garageViewHolder;
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.buttonlistlayout_cartoes_prepago, parent, false);
                    garageViewHolder = new GarageViewHolder();
                    garageViewHolder.garageImage = convertView.findViewById(R.id.imagem_garagem);
                    garageViewHolder.garageNameText = convertView.findViewById(R.id.nome_garagem);
                    garageViewHolder.cardText = convertView.findViewById(R.id.cartao);
                    garageViewHolder.holderNameText = convertView.findViewById(R.id.nome_titular);
                    garageViewHolder.deleteButton = convertView.findViewById(R.id.botao_deletar);
                    garageViewHolder.addButton = convertView.findViewById(R.id.botao_adicionar);
                    garageViewHolder.consultButton = convertView.findViewById(R.id.botao_consultar);
                    convertView.setTag(garageViewHolder);
                } else {
                    garageViewHolder = (GarageViewHolder) convertView.getTag();
                }
                Activity activity = this.activity;
                // Glide's manager for the application context, as Glide.with gives it (Glide.with itself
                // needs the old support library)
                new RequestManager(activity.getApplicationContext(), listener -> listener.onStart(), Collections::emptySet)
                        .load(garageItem.imageUrl).into(garageViewHolder.garageImage);
                TextView textView = garageViewHolder.cardText;
                String cardNumber = garageItem.cardNumber;
                // Numbers longer than 12 characters show only characters 6 through 11, so
                // "1234567890123456" shows "789012"; a number of 12 characters or fewer is shown
                // whole.
                textView.setText(cardNumber.length() > 12 ? cardNumber.substring(6, 12) : cardNumber);
                garageViewHolder.garageNameText.setText(garageItem.garageName);
                garageViewHolder.holderNameText.setText(garageItem.holderName);
                // Delete, add and consult listeners are rebuilt on each bind for the same
                // recycling reason; add and consult share one listener class, told apart by 0 and
                // 1.
                garageViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, garageItem, position, 1));
                garageViewHolder.addButton.setOnClickListener(new GarageActionClickListener(this, position, 0));
                garageViewHolder.consultButton.setOnClickListener(new GarageActionClickListener(this, position, 1));
                return convertView;
        }
    }
}
