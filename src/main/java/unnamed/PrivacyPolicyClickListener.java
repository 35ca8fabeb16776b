package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import br.com.lorvidor.lorvidor.PoliticaPrivacidade;

import com.google.android.material.datepicker.MaterialDatePicker;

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
                MaterialDatePicker.g((MaterialDatePicker) target, view);
                return;
            case 1:
                PoliticaPrivacidade politicaPrivacidade = (PoliticaPrivacidade) target;
                int i = PoliticaPrivacidade.ZERO_CODE;
                NullChecks.checkParameterNotNull(politicaPrivacidade, "this$0");
                ((SharedPreferences) politicaPrivacidade.secondaryBinding.getValue()).edit().remove("POLITICA_VERSAO_PREF_KEY").apply();
                politicaPrivacidade.finishAffinity();
                return;
            case 0:
                PoliticaPrivacidade politicaPrivacidade2 = (PoliticaPrivacidade) target;
                int i2 = PoliticaPrivacidade.ZERO_CODE;
                NullChecks.checkParameterNotNull(politicaPrivacidade2, "this$0");
                ((SharedPreferences) politicaPrivacidade2.secondaryBinding.getValue()).edit().putLong("POLITICA_VERSAO_PREF_KEY", politicaPrivacidade2.getIntent().getLongExtra("VERSAO", -1L)).apply();
                politicaPrivacidade2.setResult(-1);
                politicaPrivacidade2.finish();
                return;
        }
    }
}
