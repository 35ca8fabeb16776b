package br.com.lorvidor.lorvidor.utils.asyncjson;

import android.app.Activity;

import br.com.lorvidor.lorvidor.Credenciados;

import java.util.Map;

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
 * Fetches the recharge values for one garage in the background and returns them as a Map from Long
 * to Long.
 */
public final class ObterValoresRecargaTask extends BaseAsyncTask {
    public final Activity activity;
    public final String chaveGaragem;

    public ObterValoresRecargaTask(Credenciados credenciados, ManagedCallback resultHandler, String chaveGaragem) {
        super(resultHandler);
        this.activity = credenciados;
        this.chaveGaragem = chaveGaragem;
    }

    @Override
    public final Object doInBackground() throws JSONException, ApiException {
        String chaveGaragem = this.chaveGaragem;
        // The api key is the SHA1 of the garage key followed by the application's salt
        JSONObject resposta = AppUtils.parseJson(ApiClient.request(AppUtils.buildUrl(this.activity, "/obterValoresRecarga/chaveGaragem/{chaveGaragem}/apiKey/{apiKey}", new String[]{chaveGaragem, AppUtils.hash(chaveGaragem + ((App) this.activity.getApplication()).getApiSecret(), "SHA1")})));
        // The error is reported by the response itself, so it is checked before "valores" is read.
        AppUtils.checkError(resposta);
        JSONObject valores = resposta.getJSONObject("valores");
        // The org.json object is written back to text because Gson parses strings. Keys and values
        // that are not numbers make the parse fail.
        return (Map) GsonProvider.gson.fromJson(valores.toString(), new MapLongLongTypeToken().getType());
    }
}
