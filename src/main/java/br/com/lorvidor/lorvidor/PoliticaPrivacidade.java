package br.com.lorvidor.lorvidor;

import android.os.Bundle;
import android.text.Html;

import unnamed.StateHolder;
import unnamed.BaseActivity;
import unnamed.PrivacyPolicyClickListener;
import unnamed.PoliticaBinding;
import unnamed.PoliticaStateProvider;

/**
 * Shows the HTML policy text passed in the "POLITICA" extra. Unless a button handler sets a
 * different result, the caller receives RESULT_CANCELED, including when the user leaves with back.
 */
public final class PoliticaPrivacidade extends BaseActivity {

    public final StateHolder primaryBinding;

    public final StateHolder secondaryBinding;

    public PoliticaPrivacidade() {
        primaryBinding = new StateHolder(new PoliticaStateProvider(this, 0));
        secondaryBinding = new StateHolder(new PoliticaStateProvider(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root and every view used here come from primaryBinding.
        setContentView(((PoliticaBinding) primaryBinding.get()).root);

        String textoHTML = getIntent().getStringExtra("POLITICA");
        ((PoliticaBinding) primaryBinding.get()).textoPolitica.setText(Html.fromHtml(textoHTML));

        // O resultado inicial é RESULT_CANCELED
        setResult(RESULT_CANCELED);

        ((PoliticaBinding) primaryBinding.get()).primaryButton.setOnClickListener(
            new PrivacyPolicyClickListener(this, 0));
        ((PoliticaBinding) primaryBinding.get()).secondaryButton.setOnClickListener(
            new PrivacyPolicyClickListener(this, 1));
    }
}
