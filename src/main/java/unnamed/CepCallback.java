/*
 * Receives the OkHttp result of a CEP lookup on a background thread and moves all view work onto
 * the fragment's UI thread. Both outcomes first post a TargetRunnable of kind 6 over the form
 * views. A failure then posts kind 7 over the fragment. A 2xx reply is parsed by Gson into a
 * ConsultaCep and handed, with the views and the fragment, to CepResultRunnable. Nothing is posted
 * once the fragment has no activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import br.com.lorvidor.lorvidor.objetos.ConsultaCep;

import com.google.gson.Gson;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/* Handles the result of a CEP lookup request. */
public final class CepCallback implements Callback {

    public final CnpjDialogFragment fragment;
    public final CnpjFormViews binding;
    /**
     * This view is passed on untouched to CepResultRunnable together with the parsed result.
     */
    public final View view;

    public CepCallback(CnpjDialogFragment fragment, CnpjFormViews binding, View view) {
        this.fragment = fragment;
        this.binding = binding;
        this.view = view;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        androidx.fragment.app.Fragment fragment = this.fragment;
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, so each post is guarded, and the
        // activity is read again before the second post.
        if (activity != null) {
            activity.runOnUiThread(new TargetRunnable(this.binding, 6));
        }
        Activity currentActivity = fragment.getActivity();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new TargetRunnable(fragment, 7));
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(call, "call");
        CnpjDialogFragment cnpjDialogFragment = this.fragment;
        Activity activity = cnpjDialogFragment.getActivity();
        CnpjFormViews binding = this.binding;
        if (activity != null) {
            activity.runOnUiThread(new TargetRunnable(binding, 6));
        }
        int status = response.code();
        // Only statuses 200 to 299 are parsed; any other reply gets just the kind-6 post and no
        // result.
        if (200 <= status && 299 >= status) {
            Gson gson = GsonProvider.gson();
            ResponseBody body = response.body();
            // An absent body becomes a null string, which Gson's fromJson turns into a null
            // ConsultaCep instead of throwing.
            String conteudoString = body != null ? body.string() : null;
            ConsultaCep cep = gson.fromJson(conteudoString, ConsultaCep.class);
            Activity currentActivity = cnpjDialogFragment.getActivity();
            if (currentActivity != null) {
                currentActivity.runOnUiThread(new CepResultRunnable(binding, view, cep, cnpjDialogFragment));
            }
        }
    }
}
