/*
 * Shows the privacy policy HTML received in the POLITICA extra and sets RESULT_CANCELED as the
 * default result. It wires the primary and secondary buttons to PrivacyPolicyClickListener with 0
 * and 1. binding and preferences are lazy values built by PoliticaStateProvider with 0 and 1.
 */
package br.com.lorvidor.lorvidor;

import android.os.Bundle;
import android.text.Html;

import unnamed.BaseActivity;
import unnamed.PrivacyPolicyClickListener;
import unnamed.PoliticaBinding;
import unnamed.PoliticaStateProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PoliticaPrivacidade extends BaseActivity {
    public static final int ZERO_CODE = 0;

    /**
     * Built on the first getValue during onCreate, and each later access returns that same
     * binding.
     */
    public final Lazy binding;

    public final Lazy preferences;

    public PoliticaPrivacidade() {
        binding = LazyKt.lazy(new PoliticaStateProvider(this, 0));
        // Built only if something asks for its value.
        preferences = LazyKt.lazy(new PoliticaStateProvider(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root and every view used here come from binding.
        setContentView(((PoliticaBinding) binding.getValue()).root);

        // The extra's HTML is converted with Html.fromHtml before it goes into textoPolitica.
        String textoHTML = getIntent().getStringExtra("POLITICA");
        ((PoliticaBinding) binding.getValue()).textoPolitica.setText(Html.fromHtml(textoHTML));

        // O resultado inicial é RESULT_CANCELED
        setResult(RESULT_CANCELED);

        ((PoliticaBinding) binding.getValue()).primaryButton.setOnClickListener(
            new PrivacyPolicyClickListener(this, 0));
        ((PoliticaBinding) binding.getValue()).secondaryButton.setOnClickListener(
            new PrivacyPolicyClickListener(this, 1));
    }
}
