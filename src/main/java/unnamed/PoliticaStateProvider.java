/*
 * One class serves as the initializer of both lazy values, chosen by kind. 0 inflates the policy
 * binding, and any other value returns the default shared preferences. Each invoke builds or
 * fetches anew, so it is the lazy wrapper that makes each value happen once.
 */
package unnamed;

import android.app.Activity;
import android.preference.PreferenceManager;

import kotlin.jvm.functions.Function0;

/**
 * Initializer of PoliticaPrivacidade's two lazy values. Kind 0: the screen's views
 * (PoliticaBinding). Kind 1: the preferences that hold the accepted version
 * (POLITICA_VERSAO_PREF_KEY), the default ones that PrivacyPolicyCheck reads.
 */
public final class PoliticaStateProvider implements Function0<Object> {
    public final Activity activity;
    public final int kind;

    public PoliticaStateProvider(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return PoliticaBinding.inflate(activity.getLayoutInflater());
        }
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }
}
