/*
 * Background task that fetches notice texts for one garage. It builds an apiKey from the garage
 * key, requests the notices endpoint, passes the parsed JSON to checkError, and returns the
 * "avisos" array as a list of strings.
 */
package br.com.lorvidor.lorvidor.utils.asyncjson;

import android.app.Activity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ApiException;
import unnamed.App;
import unnamed.BaseAsyncTask;
import unnamed.GsonProvider;
import unnamed.ManagedCallback;

public final class ObterAvisosExibicaoTask extends BaseAsyncTask {
    public final Activity activity;
    public final String localExibicao;
    public final String chaveGaragem;

    public ObterAvisosExibicaoTask(Activity activity, ManagedCallback resultCallback, String chaveGaragem) {
        super(resultCallback);
        this.activity = activity;
        // localExibicao is fixed here rather than passed in, so every instance queries the same
        // display location.
        this.localExibicao = "PRE_RECARGA";
        this.chaveGaragem = chaveGaragem;
    }

    @Override
    public final Object doInBackground() throws JSONException, ApiException {
        String chaveGaragem = this.chaveGaragem;
        // The apiKey is the SHA1 hash of the garage key concatenated with the application's
        // secret. The Activity's Application must be an App, or the cast fails.
        String apiKey = AppUtils.hash(chaveGaragem + ((App) this.activity.getApplication()).getApiSecret(), "SHA1");
        JSONObject avisos = AppUtils.parseJson(ApiClient.request(AppUtils.buildUrl(this.activity, "/obterAvisosExibicao/localExibicao/{localExibicao}/chaveGaragem/{chaveGaragem}/apiKey/{apiKey}", new String[]{this.localExibicao, chaveGaragem, apiKey})));
        // checkError runs before "avisos" is read. If that key is absent, getJSONArray throws
        // JSONException.
        AppUtils.checkError(avisos);
        JSONArray avisosArray = avisos.getJSONArray("avisos");
        // The array is turned back into JSON text so that Gson can rebuild it as an
        // ArrayList<String> through the type token.
        return (List) GsonProvider.gson.fromJson(avisosArray.toString(), new StringArrayListTypeToken().getType());
    }
}
