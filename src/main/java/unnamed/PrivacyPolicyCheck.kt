/*
 * The check runs as a coroutine on the main scope. The fetch runs on the IO dispatcher, and the
 * comparison and activity start resume on the main thread. A failed fetch ends the coroutine
 * quietly. With no stored version the default -1 applies, so any fetched version of 0 or above is
 * shown.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import br.com.lorvidor.lorvidor.PoliticaPrivacidade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The privacy policy check that Main starts when it opens. The policy is fetched off the main
 * thread; when its version is newer than the accepted one (POLITICA_VERSAO_PREF_KEY in the default
 * preferences, written by PoliticaPrivacidade), the policy screen is opened with the "POLITICA" and
 * "VERSAO" extras. No policy (404) or no answer opens nothing.
 */
object PrivacyPolicyCheck {
    const val REQUEST_CODE = 30

    @JvmStatic
    fun start(activity: Activity) {
        MainScope().launch {
            // getOrNull turns a failed Result into null, and the elvis return leaves without
            // touching the activity.
            val policy = withContext(Dispatchers.IO) { PrivacyPolicyFetcher(activity)() }.getOrNull()
                ?: return@launch
            val accepted = PreferenceManager.getDefaultSharedPreferences(activity)
                .getLong("POLITICA_VERSAO_PREF_KEY", -1L)
            // The fetch can outlast the activity, so an activity that is finishing or destroyed
            // starts nothing.
            if (policy.version > accepted && !activity.isFinishing && !activity.isDestroyed) {
                // The answer comes back to this activity's onActivityResult under REQUEST_CODE.
                activity.startActivityForResult(
                    Intent(activity, PoliticaPrivacidade::class.java)
                        .putExtra("POLITICA", policy.policy)
                        .putExtra("VERSAO", policy.version),
                    REQUEST_CODE
                )
            }
        }
    }
}
