/*
 * Toggles the three account fields together, so they are never half shown. Unchecking uses GONE,
 * which also frees their layout space.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import br.com.lorvidor.lorvidor.PagamentoCartao;

/**
 * PagamentoCartao's "save card" box shows and enables the e-mail and password fields while it is
 * checked.
 */
public final class SaveCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PagamentoCartao activity;

    public SaveCheckListener(PagamentoCartao activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        int visibility = checked ? View.VISIBLE : View.GONE;
        for (View field : new View[]{activity.emailField, activity.passwordField, activity.passwordConfirmField}) {
            // Disabling as well as hiding keeps the hidden fields from taking focus or input.
            field.setEnabled(checked);
            field.setVisibility(visibility);
        }
    }
}
