/*
 * Matches typed text against the session's garage names and moves the owner's garage spinner to
 * the match, without ever rejecting input.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarCartao;
import br.com.lorvidor.lorvidor.objetos.Garagem;

public final class GarageValidator implements AutoCompleteTextView.Validator {
    public final CartoesDebitoAdicionarCartao owner;

    public GarageValidator(CartoesDebitoAdicionarCartao owner) {
        this.owner = owner;
    }

    @Override // android.widget.AutoCompleteTextView.Validator
    public final CharSequence fixText(CharSequence invalidText) {
        return null;
    }

    @Override // android.widget.AutoCompleteTextView.Validator
    public final boolean isValid(CharSequence text) {
        // Compares the whole text with each name; with duplicate names, the last match sets the
        // spinner. Returning true accepts any text, matched or not.
        for (Garagem garagem : AppState.session.garages) {
            if (garagem.getNome().equals(text.toString())) {
                this.owner.sGaragens.setSelection(this.owner.mAdapter.getPosition(garagem));
            }
        }
        return true;
    }
}
