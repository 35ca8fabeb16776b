package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import br.com.lorvidor.lorvidor.PoliticaPrivacidade;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public PrivacyPolicyClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            default:
                // Material's date picker header toggle (private in Material 1.11.0); no caller builds this kind.
                return;
            case 1:
                PoliticaPrivacidade politicaPrivacidade = (PoliticaPrivacidade) target;
                int i = PoliticaPrivacidade.ZERO_CODE;
                Intrinsics.checkNotNullParameter(politicaPrivacidade, "this$0");
                ((SharedPreferences) politicaPrivacidade.preferences.getValue()).edit().remove("POLITICA_VERSAO_PREF_KEY").apply();
                politicaPrivacidade.finishAffinity();
                return;
            case 0:
                PoliticaPrivacidade politicaPrivacidade2 = (PoliticaPrivacidade) target;
                int i2 = PoliticaPrivacidade.ZERO_CODE;
                Intrinsics.checkNotNullParameter(politicaPrivacidade2, "this$0");
                ((SharedPreferences) politicaPrivacidade2.preferences.getValue()).edit().putLong("POLITICA_VERSAO_PREF_KEY", politicaPrivacidade2.getIntent().getLongExtra("VERSAO", -1L)).apply();
                politicaPrivacidade2.setResult(-1);
                politicaPrivacidade2.finish();
                return;
        }
    }
}
