/*
 * Background task that queries the server about one debit card, using one of two queries chosen by
 * mode. onPreExecute shows the activity's progress dialog, and doInBackground calls fetchResult,
 * which builds a signed URL and turns the reply into an Erro code. onPostExecute passes that code
 * to handleResult, which dismisses the dialog, sets mAdapter.prepaid to true and shows the
 * outcome. Mode 0 also stores the parsed recharge data in the shared AppState.session before
 * success is reported.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import br.com.lorvidor.lorvidor.CartoesDebito;
import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldo;
import br.com.lorvidor.lorvidor.objetos.CartaoDebito;
import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.objetos.Garagem;
import br.com.lorvidor.lorvidor.objetos.Moeda;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CartaoDebitoTask extends AsyncTask {
    /**
     * holder.config must be a CartoesDebito activity, because every callback casts it without a
     * check.
     */
    public final ConfigHolder holder;
    public final CartaoDebito card;
    /**
     * 0 selects the recharge-values query and any other value selects the balance query.
     * fetchResult, handleResult and the lifecycle callbacks all branch on it.
     */
    public final int mode;

    public CartaoDebitoTask(ConfigHolder holder, CartaoDebito card, int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
        this.card = card;
    }

    /**
     * Runs on the background thread and encodes the outcome as an Erro code for handleResult. The
     * codes are 0 for success, 10000 for server text, -1001 for balance text, 16 for an invalid
     * card, and 9 for a non-200 reply or a body that cannot be parsed.
     */
    public final Erro fetchResult() {
        switch (this.mode) {
            case 0: {
                CartoesDebito activity = (CartoesDebito) this.holder.config;
                String udid = AppUtils.getUdid(activity);
                String cartao = this.card.getCartao();
                String chaveGaragem = this.card.getGaragem().getKey();
                // apiKey is the SHA1 of the card number, garage key, device id and the app's API
                // secret, joined in that order. The first three values also appear in the URL
                // path.
                String apiKey = AppUtils.hash(cartao + chaveGaragem + udid + ((App) activity.getApplication()).getApiSecret(), "SHA1");
                String url = "https://api.service.example/servicos/consultarValoresRecarga/cartao/" + cartao + "/chaveGaragem/" + chaveGaragem + "/udid/" + udid + "/apiKey/" + apiKey;
                // The app's API key id is added to the URL as the apiKeyId query parameter.
                String urlComChave = AppUtils.addQueryParameter(((App) activity.getApplication()).getApiKeyId(), url, "apiKeyId");
                RespostaHttp resposta = ApiClient.get(urlComChave);
                // Any status other than 200 maps to code 9 without reading the body.
                if (resposta.getStatus() != 200) {
                    return new Erro(9);
                } else {
                    Erro erro;
                    String mensagem = resposta.getMensagem();

                    // A break out of this labeled block returns the error set just before it.
                    // Falling through to the end returns code 0.
                    validation:
                    {
                        int index;
                        try {
                            JSONObject consulta = (new JSONObject(mensagem)).getJSONObject("consulta");
                            if (!consulta.getBoolean("cartaoValido")) {
                                mensagem = consulta.getString("mensagem");
                                // An invalid card with a non-empty server message becomes code
                                // 10000 carrying that text. An empty message falls back to code
                                // 16.
                                if (mensagem.length() > 0) {
                                    erro = new Erro(10000, mensagem);
                                    break validation;
                                }

                                erro = new Erro(16);
                                break validation;
                            }

                            boolean solicitarCodigoSeguranca = consulta.getBoolean("solicitarCodigoSeguranca");
                            long dataConsulta = consulta.getLong("dataConsulta");
                            JSONArray valores = consulta.getJSONArray("valores");
                            ArrayList moedas = new ArrayList();

                            for (index = 0; index < valores.length(); ++index) {
                                // Each entry is read with getInt. An entry that getInt rejects
                                // throws, and the catch turns that into code 9.
                                moedas.add(new Moeda(valores.getInt(index)));
                            }

                            // AppState.session is written only after every field has parsed, so a
                            // parse failure leaves the earlier values untouched.
                            AppState.session.garageKey = chaveGaragem;
                            AppState.session.cardNumber = cartao;
                            AppState.session.queryDate = dataConsulta;
                            AppState.session.rechargeValues = moedas;
                            AppState.session.requiresSecurityCode = solicitarCodigoSeguranca;
                        } catch (Exception e) {
                            return new Erro(9);
                        }

                        // index is reused here to build the success code 0.
                        index = 0;
                        erro = new Erro(index);
                    }

                    return erro;
                }
            }

            default: {
                CartaoDebito cartaoDebito = this.card;
                Garagem garagem = cartaoDebito.getGaragem();
                CartoesDebito activity = (CartoesDebito) this.holder.config;
                String udid = AppUtils.getUdid(activity);
                String cartao = cartaoDebito.getCartao();
                String chaveGaragem = garagem.getKey();
                String apiKey = AppUtils.hash(cartao + chaveGaragem + udid + ((App) activity.getApplication()).getApiSecret(), "SHA1");
                String url = "https://api.service.example/servicos/consultarCartao/cartao/" + cartao + "/chaveGaragem/" + chaveGaragem + "/udid/" + udid + "/apiKey/" + apiKey;
                String urlComChave = AppUtils.addQueryParameter(((App) activity.getApplication()).getApiKeyId(), url, "apiKeyId");
                RespostaHttp resposta = ApiClient.get(urlComChave);
                if (resposta.getStatus() != 200) {
                    return new Erro(9);
                } else {
                    String mensagem = resposta.getMensagem();

                    Erro erro;
                    try {
                        JSONObject consulta = (new JSONObject(mensagem)).getJSONObject("consulta");
                        if (consulta.getBoolean("cartaoValido")) {
                            // The balance string travels as the message of code -1001, and
                            // handleResult parses it. If saldo is missing, getString throws and
                            // the result is code 9.
                            erro = new Erro(-1001, consulta.getString("saldo"));
                        } else {
                            erro = new Erro(16);
                        }
                    } catch (Exception e) {
                        return new Erro(9);
                    }

                    return erro;
                }
            }
        }
    }

    /**
     * Runs on the UI thread with fetchResult's result. In both modes it dismisses the progress
     * dialog first, then shows the outcome, and it ends with mAdapter.prepaid set to true.
     */
    public final void handleResult(Erro erro) {
        int mode = this.mode;
        ConfigHolder holder = this.holder;
        switch (mode) {
            case 0: {
                super.onPostExecute(erro);
                CartoesDebito activity = (CartoesDebito) holder.config;
                AppUtils.dismissDialog(activity.progressDialog);
                activity = (CartoesDebito) this.holder.config;
                activity.mAdapter.prepaid = true;
                Intent intent;
                if (erro.getErro() == 0) {
                    activity.getClass();
                    intent = new Intent(activity, CartoesDebitoAdicionarSaldo.class);
                    // Success opens the top-up screen for a result under request code 24. By this
                    // point the recharge values are already in AppState.session.
                    activity.startActivityForResult(intent, 24);
                } else if (erro.getErro() == 10000) {
                    String titulo = activity.getString(StringIds.dialog_cartao_debito_invalido);
                    String mensagem = erro.getMensagem();
                    activity.getClass();
                    // Code 10000 shows the server's own text under the invalid-card title.
                    AppUtils.showMessage(titulo, mensagem, activity);
                } else {
                    int codigo = erro.getErro();
                    activity.getClass();
                    // Codes 9, 16 and any others are shown through showError.
                    AppUtils.showError(codigo, activity);
                }
                return;
            }
            default: {
                super.onPostExecute(erro);
                CartoesDebito activity = (CartoesDebito) holder.config;
                AppUtils.dismissDialog(activity.progressDialog);
                if (erro.getErro() == -1001) {
                    CartoesDebito target;
                    // The text is shown as a balance only when it is non-empty and made of an
                    // optional minus, digits and at most one dot. Anything else shows Sem Saldo.
                    if (erro.getMensagem() != null && erro.getMensagem().length() > 0 && erro.getMensagem().matches("^-?\\d*\\.?\\d*$")) {
                        // Converted to cents by rounding: "12.5" gives 1250 and "0.29" gives 29.
                        Moeda saldo = new Moeda(Math.round(Double.parseDouble(erro.getMensagem()) * 100.0));
                        StringBuilder builder = new StringBuilder("Saldo do cartão: ").append(saldo.toString());
                        String mensagem = builder.toString();
                        target = (CartoesDebito) holder.config;
                        target.getClass();
                        AppUtils.showMessage("Saldo", mensagem, target);
                    } else {
                        target = (CartoesDebito) holder.config;
                        target.getClass();
                        AppUtils.showMessage("Saldo", "Sem Saldo", target);
                    }
                } else {
                    int codigo = erro.getErro();
                    CartoesDebito target = (CartoesDebito) holder.config;
                    target.getClass();
                    AppUtils.showError(codigo, target);
                }

                ((CartoesDebito) holder.config).mAdapter.prepaid = true;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                return fetchResult();
            default:
                return fetchResult();
        }
    }

    @Override
    public final void onCancelled() {
        int mode = this.mode;
        ConfigHolder holder = this.holder;
        switch (mode) {
            case 0:
                super.onCancelled();
                ((CartoesDebito) holder.config).mAdapter.prepaid = true;
                return;
            default:
                super.onCancelled();
                ((CartoesDebito) holder.config).mAdapter.prepaid = true;
                return;
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (this.mode) {
            case 0:
                handleResult((Erro) object);
                return;
            default:
                handleResult((Erro) object);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        int mode = this.mode;
        ConfigHolder holder = this.holder;
        switch (mode) {
            case 0: {
                super.onPreExecute();
                AppState activity = (CartoesDebito) holder.config;
                activity.progressDialog.show();
                return;
            }
            default: {
                super.onPreExecute();
                AppState activity = (CartoesDebito) holder.config;
                activity.progressDialog.show();
                return;
            }
        }
    }
}
