/*
 * Persists the box's state on every change. apply writes to memory at once and to disk in the
 * background, so a screen opened next already reads the new value.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * The "save my CPF/CNPJ" box of the payment screens: its state is kept in the preference
 * PREF_SALVAR_DADOS_CPF_CNPJ, which the screens read to check the box again.
 */
public final class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;
    public final SharedPreferences preferences;
    public final int kind;

    public PreferenceCheckListener(Activity activity, SharedPreferences preferences, int kind) {
        this.activity = activity;
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The key is fixed, so the CPF and CNPJ screens share one setting.
        preferences.edit().putBoolean("PREF_SALVAR_DADOS_CPF_CNPJ", checked).apply();
    }
}
