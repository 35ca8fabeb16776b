/*
 * Runs one of two signed API calls in the background, chosen by operation. Operation 0 fetches a
 * statement and maps it to RetornoExtrato through Gson; any other value authenticates and returns
 * the token string. Both branches Base64-encode the password, sign the registration, encoded
 * password, garage key and the app's API secret with SHA-1, and fill the four values into a path
 * template. Request and JSON errors propagate out of doInBackground.
 */
package unnamed;

import android.app.Activity;
import android.util.Base64;

import br.com.lorvidor.lorvidor.objetos.RetornoExtrato;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.Charsets;

public final class RegistrationTask extends BaseAsyncTask {
    public final Activity context;
    public final String garageKey;
    public final int operation;
    public final String password;
    public final String registration;

    /**
     * The context must be an AppConfig whose application is App, because both branches cast
     * getApplication() to App.
     */
    public RegistrationTask(ManagedCallback callback, String password, AppConfig context, String registration, String garageKey, int op) {
        super(callback);
        this.operation = op;
        this.password = password;
        this.context = context;
        this.registration = registration;
        this.garageKey = garageKey;
    }

    @Override
    public final Object doInBackground() throws ApiException, JSONException {
        String registration = this.registration;
        String password = this.password;
        Activity context = this.context;
        String garageKey = this.garageKey;
        switch (this.operation) {
            case 0: {
                // Fetches the statement
                Charset charset = Charset.isSupported("UTF-8") ? Charsets.UTF_8 : Charset.defaultCharset();
                // URL_SAFE swaps + and / for - and _ so the value fits in a path segment, and
                // NO_WRAP keeps it on one line. A null password throws here.
                String encodedPassword = Base64.encodeToString(password.getBytes(charset), Base64.URL_SAFE | Base64.NO_WRAP);
                // Request signature: SHA-1 over the path values and the app secret
                String signature = AppUtils.hash(registration + encodedPassword + garageKey + ((App) context.getApplication()).getApiSecret(), "SHA1");
                // The signature goes in the apiKey segment, so it must be built from exactly the
                // values placed in the other three segments.
                String url = AppUtils.buildUrl(context, "/consultarExtrato/matricula/{matricula}/senha/{senha}/chaveGaragem/{chaveGaragem}/apiKey/{apiKey}", new String[] {registration, encodedPassword, garageKey, signature});
                JSONObject response = AppUtils.parseJson(ApiClient.request(url));
                JSONObject extrato = response.getJSONObject("extrato");
                // Any change prepareForParsing makes must happen in place, because its return
                // value is ignored and extrato is serialized again afterward.
                AppUtils.prepareForParsing(extrato);
                return (RetornoExtrato) GsonProvider.gson.fromJson(extrato.toString(), RetornoExtrato.class);
            }
            default: {
                // Authenticates and returns the session token
                Charset charset = Charset.isSupported("UTF-8") ? Charsets.UTF_8 : Charset.defaultCharset();
                String encodedPassword = Base64.encodeToString(password.getBytes(charset), Base64.URL_SAFE | Base64.NO_WRAP);
                String signature = AppUtils.hash(registration + encodedPassword + garageKey + ((App) context.getApplication()).getApiSecret(), "SHA1");
                String url = AppUtils.buildUrl(context, "/autenticarCredenciado/matricula/{matricula}/senha/{senha}/chaveGaragem/{chaveGaragem}/apiKey/{apiKey}", new String[] {registration, encodedPassword, garageKey, signature});
                // getString throws JSONException when the response has no token field.
                return AppUtils.parseJson(ApiClient.request(url)).getString("token");
            }
        }
    }
}
