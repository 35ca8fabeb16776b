/*
 * Binds each statement movement to a reused or newly inflated row, filling all five text views on
 * every call. The running balances come from a separate array indexed by row position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.objetos.Moeda;
import br.com.lorvidor.lorvidor.objetos.RetornoMovimentacao;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Rows of a credenciado's statement (buttonlistlayout_extrato), newest first: date, kind, amount,
 * bonus and the balance after the movement (accumulated, in cents, one per row).
 */
public final class ExtratoAdapter extends ArrayAdapter<RetornoMovimentacao> {
    /**
     * Must be set before the list draws, with one entry per item in the same order as the list.
     */
    public long[] accumulated;
    /**
     * The constructor does not set this, so it must be assigned before the first row is inflated.
     */
    public LayoutInflater inflater;
    private final int layout;

    public ExtratoAdapter(Context context, int layout, List<RetornoMovimentacao> movimentacoes) {
        super(context, layout, movimentacoes);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        RetornoMovimentacao movimentacao = getItem(position);
        ((TextView) row.findViewById(ViewIds.movimento_data))
                .setText(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(movimentacao.getData()));
        ((TextView) row.findViewById(ViewIds.movimento_tipo)).setText(movimentacao.getTipo().value);
        ((TextView) row.findViewById(ViewIds.movimento_valor)).setText(new Moeda(movimentacao.getValor()).toString());
        ((TextView) row.findViewById(ViewIds.movimento_bonus)).setText(movimentacao.getBonus() > 0
                ? "+" + new Moeda(movimentacao.getBonus()) + " de bônus" : "");
        ((TextView) row.findViewById(ViewIds.movimento_saldo)).setText(new Moeda(accumulated[position]).toString());
        return row;
    }
}
