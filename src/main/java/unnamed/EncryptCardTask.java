/*
 * Encrypts a card on a remote service off the UI thread and adds the result to the activity's
 * saved card list. onPreExecute shows the activity's progress dialog. doInBackground builds a
 * hashed URL and posts the number, holder, expiry and device id. The reply is packed into an Erro
 * whose code 0 carries the encrypted card text. onPostExecute runs on the UI thread, dismisses the
 * dialog, and then rejects a duplicate, stores and displays the new card, or reports the error. It
 * reads and changes the activity's cartoes list and mAdapter.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Editable;
import android.widget.Toast;

import br.com.lorvidor.lorvidor.CadastroCartao;
import br.com.lorvidor.lorvidor.objetos.Cartao;
import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.objetos.request.CriptografarCartaoRequest;

import org.json.JSONObject;

public final class EncryptCardTask extends AsyncTask<Void, Void, Erro> {
    public final String brand;

    public final CadastroCartao activity;
    public final String month;
    public final String year;
    public final CharSequence number;
    public final String holder;

    public EncryptCardTask(CadastroCartao activity, Editable numero, String month, String year, String holder, String brand) {
        this.activity = activity;
        this.number = numero;
        this.month = month;
        this.year = year;
        this.holder = holder;
        this.brand = brand;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show();
    }

    @Override
    public final Erro doInBackground(Void... nothing) {
        final CadastroCartao activity = this.activity;
        // Expiry is the two strings joined, so month "05" and year "27" give "0527".
        String validade = this.month + this.year;
        String udid = AppUtils.getUdid(activity);
        String holder = this.holder;
        // An empty holder keeps the text "null" out of both the hash input and the request body.
        if (holder == null) {
            holder = "";
        }
        String apiBase = "https://api.service.example/servicos/2/criptografarCartao?apiKey=";
        // The apiKey parameter is a SHA1 hash of expiry, holder, device id and the app's API
        // secret. The same expiry, holder and udid are sent in the body, so these values must stay
        // identical on both sides.
        String url = apiBase + AppUtils.hash(validade + holder + udid + ((App)activity.getApplication()).getApiSecret(), "SHA1");
        String postUrl = AppUtils.addQueryParameter(((App)activity.getApplication()).getApiKeyId(), url, "apiKeyId");
        return postRequest(postUrl, validade, holder, udid);
    }

    private Erro postRequest(String postUrl, String validade, String holder, String udid) {
        CadastroCartao activity = this.activity;
        CriptografarCartaoRequest request = new CriptografarCartaoRequest();
        request.setNumeroDoCartao(this.number);
        request.setPortador(holder);
        request.setValidade(validade);
        request.setUdid(udid);
        RespostaHttp resposta = ApiClient.post(postUrl, request, activity);
        Erro result;
        // A status of -1 becomes error 9 without reading the body.
        if (resposta.getStatus() == -1) {
            result = new Erro(9);
        } else {
            String json = resposta.getMensagem();
            Erro erro = new Erro();
            erro.setErro(10000);
            // getString throws when a key is missing, which lands in the catch with code 10. An
            // empty encrypted value falls through to code 10000, carrying the server's mensagem
            // text.
            try {
                JSONObject obj = new JSONObject(json);
                String cartaoCriptografado = obj.getString("cartaoCriptografado");
                if (cartaoCriptografado != null && cartaoCriptografado.length() > 0) {
                    erro.setErro(0);
                    erro.setMensagem(cartaoCriptografado);
                } else {
                    erro.setErro(10000);
                    erro.setMensagem(obj.getString("mensagem"));
                }
            } catch (Exception e) {
                erro.setErro(10);
            }

            result = erro;
        }
        return result;
    }

    @Override
    public final void onPostExecute(Erro erro) {
        super.onPostExecute(erro);

        CadastroCartao activity = this.activity;
        AppUtils.dismissDialog(activity.progressDialog);

        // Code 0 means success. Code 10000 shows the server's message. Any other code, such as 9
        // or 10, goes to showError.
        if (erro.getErro() == 0) {
            String encrypted = erro.getMensagem();
            // A saved card with the same encrypted text and the same brand counts as a duplicate.
            // In that case only a toast is shown and nothing is added or saved.
            for (Cartao saved : activity.cartoes) {
                if (saved.getCartaoCriptografado().equals(encrypted) && saved.getBandeira().equals(this.brand)) {
                    Toast.makeText(activity.contexto, StringIds.dialog_cartao_cadastrado, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            Cartao cartao = new Cartao();
            CharSequence numero = this.number;
            cartao.setCartao(AppUtils.formatCardNumber(numero));
            cartao.setBandeira(this.brand);
            cartao.setCartaoCriptografado(erro.getMensagem());
            // The card is added to the list, then to the adapter as a masked item. The whole list
            // is then saved under "CARTOES", so the list, the view and the stored copy stay in
            // step.
            activity.cartoes.add(cartao);

            CardItem item = new CardItem();
            item.maskedNumber = AppUtils.formatCardNumber(numero);
            item.brandIcon = BrandIcons.getDrawable(activity.contexto, AppUtils.brandKey(this.brand));
            activity.mAdapter.add(item);
            activity.mAdapter.notifyDataSetChanged();
            AppUtils.saveObject(activity, activity.cartoes, "CARTOES");
        } else if (erro.getErro() == 10000) {
            AppUtils.showMessage("Erro ao adicionar cartão!", erro.getMensagem(), activity);
        } else {
            AppUtils.showError(erro.getErro(), activity);
        }
    }
}
