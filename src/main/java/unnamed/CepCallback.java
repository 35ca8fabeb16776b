package unnamed;

import android.app.Activity;
import android.view.View;

import br.com.lorvidor.lorvidor.objetos.ConsultaCep;

import com.google.gson.Gson;

import java.io.IOException;

/* Handles the result of a CEP lookup request. */
public final class CepCallback {

    public final CnpjDialogFragment fragment;
    public final CnpjFormViews binding;
    public final View view;

    public CepCallback(CnpjDialogFragment fragment, CnpjFormViews binding, View view) {
        this.fragment = fragment;
        this.binding = binding;
        this.view = view;
    }

    public final void onFailure(Referent call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        androidx.fragment.app.k fragment = this.fragment;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DispatchRunnable2(this.binding, 6));
        }
        Activity activity2 = fragment.getActivity();
        if (activity2 != null) {
            activity2.runOnUiThread(new DispatchRunnable2(fragment, 7));
        }
    }

    public final void onResponse(Referent call, HttpResponse response) {
        Intrinsics.checkNotNullParameter(call, "call");
        CnpjDialogFragment cnpjDialogFragment = this.fragment;
        Activity activity = cnpjDialogFragment.getActivity();
        CnpjFormViews binding = this.binding;
        if (activity != null) {
            activity.runOnUiThread(new DispatchRunnable2(binding, 6));
        }
        int status = response.code;
        if (200 <= status && 299 >= status) {
            Gson gson = GsonFactory.create();
            HttpResponseBody body = response.body;
            String conteudoString = body != null ? body.string() : null;
            ConsultaCep cep = gson.fromJson(conteudoString, ConsultaCep.class);
            Activity activity2 = cnpjDialogFragment.getActivity();
            if (activity2 != null) {
                activity2.runOnUiThread(new CepResultRunnable(binding, view, cep, cnpjDialogFragment));
            }
        }
    }
}
