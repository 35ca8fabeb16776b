/*
 * Click listener for the PoliticaPrivacidade screen, with the action chosen by type. Type 0 stores
 * the VERSAO value from the launching intent under the policy key and finishes with RESULT_OK.
 * Type 1 removes that key and closes the task's activities.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import br.com.lorvidor.lorvidor.PoliticaPrivacidade;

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
                ((SharedPreferences) politicaPrivacidade.preferences.getValue()).edit().remove("POLITICA_VERSAO_PREF_KEY").apply();
                politicaPrivacidade.finishAffinity();
                return;
            case 0:
                PoliticaPrivacidade politicaPrivacidade2 = (PoliticaPrivacidade) target;
                ((SharedPreferences) politicaPrivacidade2.preferences.getValue()).edit().putLong("POLITICA_VERSAO_PREF_KEY", politicaPrivacidade2.getIntent().getLongExtra("VERSAO", -1L)).apply();
                // RESULT_OK reaches the activity that started this one for a result, after the
                // version has been queued for saving.
                politicaPrivacidade2.setResult(Activity.RESULT_OK);
                politicaPrivacidade2.finish();
                return;
        }
    }
}
