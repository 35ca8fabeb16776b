package br.com.lorvidor.lorvidor;

import android.os.Bundle;
import android.text.Html;

import unnamed.BaseActivity;
import unnamed.PrivacyPolicyClickListener;
import unnamed.PoliticaBinding;
import unnamed.PoliticaStateProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Shows the HTML policy text passed in the "POLITICA" extra. Unless a button handler sets a
 * different result, the caller receives RESULT_CANCELED, including when the user leaves with back.
 */
public final class PoliticaPrivacidade extends BaseActivity {
    public static final int ZERO_CODE = 0;

    public final Lazy primaryBinding;

    public final Lazy secondaryBinding;

    public PoliticaPrivacidade() {
        primaryBinding = LazyKt.lazy(new PoliticaStateProvider(this, 0));
        secondaryBinding = LazyKt.lazy(new PoliticaStateProvider(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root and every view used here come from primaryBinding.
        setContentView(((PoliticaBinding) primaryBinding.getValue()).root);

        String textoHTML = getIntent().getStringExtra("POLITICA");
        ((PoliticaBinding) primaryBinding.getValue()).textoPolitica.setText(Html.fromHtml(textoHTML));

        // O resultado inicial é RESULT_CANCELED
        setResult(RESULT_CANCELED);

        ((PoliticaBinding) primaryBinding.getValue()).primaryButton.setOnClickListener(
            new PrivacyPolicyClickListener(this, 0));
        ((PoliticaBinding) primaryBinding.getValue()).secondaryButton.setOnClickListener(
            new PrivacyPolicyClickListener(this, 1));
    }
}
