/*
 * Loads the preferences from one XML resource and refuses every fragment name, so no fragment can
 * be opened from an intent.
 */
package br.com.lorvidor.lorvidor.menu;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import unnamed.XmlIds;

public class Setup extends PreferenceActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(XmlIds.preference_screen);
    }

    @Override
    public final boolean isValidFragment(final String fragmentName) {
        return false;
    }

}
