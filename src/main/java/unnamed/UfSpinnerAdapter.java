/*
 * Adapts an array of states to a spinner using the platform's simple spinner item layout, with
 * each row's text taken from the element's toString().
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import br.com.lorvidor.lorvidor.enums.UnidadeFederativa;

/**
 * The states of the CNPJ form's state spinner, shown by their two-letter sigla.
 */
public final class UfSpinnerAdapter extends ArrayAdapter<UnidadeFederativa> {
    public UfSpinnerAdapter(Context context, UnidadeFederativa[] values) {
        super(context, android.R.layout.simple_spinner_item, values);
    }
}
