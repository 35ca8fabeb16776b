/*
 * Background task: doInBackground signs and sends the sector-statistics GET for idGaragem and
 * returns the decoded list; the ManagedCallback given at construction goes to BaseAsyncTask's
 * constructor. Every failure leaves doInBackground as ApiException or JSONException.
 */
package br.com.lorvidor.lorvidor.utils.asyncjson;

import android.app.Activity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ApiException;
import unnamed.App;
import unnamed.BaseAsyncTask;
import unnamed.GsonProvider;
import unnamed.ManagedCallback;

/**
 * Fetches the occupancy of each sector of one garage and returns it as a list of EstatisticaSetor.
 */
public final class ObterEstatisticasSetorTask extends BaseAsyncTask {
    public final Activity activity;
    public final String idGaragem;

    public ObterEstatisticasSetorTask(Activity activity, ManagedCallback resultCallback, String idGaragem) {
        super(resultCallback);
        this.activity = activity;
        this.idGaragem = idGaragem;
    }

    @Override
    public final Object doInBackground() throws JSONException, ApiException {
        String idGaragem = this.idGaragem;
        // The api key is the SHA1 of the garage id followed by the application's salt
        String apiKey = AppUtils.hash(idGaragem + ((App) this.activity.getApplication()).getApiSecret(), "SHA1");
        // buildUrl fills the two placeholders in order, encodes them and appends apiKeyId;
        // ApiClient.request throws ApiException on any status but 200.
        JSONObject estatisticas = AppUtils.parseJson(ApiClient.request(AppUtils.buildUrl(this.activity, "/obterEstatisticasSetor/idGaragem/{idGaragem}/apiKey/{apiKey}", new String[]{idGaragem, apiKey})));
        // A 200 body can still carry "erro": true, which becomes an ApiException here; a body
        // without an "estatisticas" array fails next at getJSONArray.
        AppUtils.checkError(estatisticas);
        // Gson builds an ArrayList, which Lotacao receives as a Serializable extra.
        return (List) GsonProvider.gson.fromJson(estatisticas.getJSONArray("estatisticas").toString(), new EstatisticaSetorListTypeToken().getType());
    }
}
