/*
 * Runs a recurring payment for the current session's ticket off the UI thread. onPreExecute
 * disables the confirm button and shows progress. doInBackground builds a signed GET request from
 * form input and session values, then parses the payment reply. onPostExecute hides progress,
 * reports the status and any refusal, and re-enables the button. The showError, errorTitle and
 * errorMessage fields carry a refusal from the background pass to the UI pass: they are written
 * before doInBackground returns and read only afterward.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import br.com.lorvidor.lorvidor.PagamentoAprovado;
import br.com.lorvidor.lorvidor.PagamentoRecorrente;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;

import org.json.JSONObject;

public final class RecurringPaymentTask extends AsyncTask {
    public final PagamentoRecorrente recurringPayment;
    public boolean showError = false;
    public String errorMessage = "";
    public String errorTitle = "";

    public RecurringPaymentTask(PagamentoRecorrente pagamentoRecorrente) {
        this.recurringPayment = pagamentoRecorrente;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String codigoDeBarras = AppState.session.ticketNumber;
        String numeroTicket = "";
        // The amount charged is the remaining balance, fare minus paidFare, sent as text.
        String valor = "" + (AppState.session.fare - AppState.session.paidFare);

        boolean isError = false;

        String cpfCnpj = params[0].toString();
        // An empty value is sent as "0" so its URL path segment is never blank.
        if (cpfCnpj.equals("")) {
            cpfCnpj = "0";
        }
        String senha = AppUtils.hash(params[1].toString(), "MD5");
        PagamentoRecorrente activity = this.recurringPayment;
        String udid = AppUtils.getUdid(activity);
        // apiKey signs the request as the SHA1 digest of udid, the hashed password and the app's
        // API secret, joined in that order.
        String apiKey = AppUtils.hash(udid + senha + ((App) activity.getApplication()).getApiSecret(), "SHA1");

        // The transaction id joins the session's prefix, the device udid and the barcode.
        String idTransacaoCartao = AppState.session.transactionPrefix + udid + codigoDeBarras;

        // Any nonzero code from validateFields skips the request and is returned as the status for
        // onPostExecute to show.
        int result = recurringPayment.validateFields();
        if (result == 0) {
            StringBuilder sb = new StringBuilder("https://payments.example/servicos/pagarRecorrente/codigoDeBarras/");
            sb.append(codigoDeBarras);
            sb.append("/udid/");
            sb.append(udid);
            sb.append("/valor/");
            sb.append(valor);
            sb.append("/cpfCnpj/");
            sb.append(cpfCnpj);
            sb.append("/senha/");
            sb.append(senha);
            sb.append("/idTransacao/");
            sb.append(idTransacaoCartao);
            String url = sb.append("/apiKey/").append(apiKey).toString();

            // If the URL already holds a letter followed by '=', idGaragem is appended with '&';
            // otherwise '?' opens the query.
            String urlEnd = url.matches(".*?[A-Za-z]=.*") ? url.concat("&idGaragem=1") : url.concat("?idGaragem=1");

            String requestUrl = AppUtils.addQueryParameter(((App) activity.getApplication()).getApiKeyId(), urlEnd, "apiKeyId");
            RespostaHttp response = ApiClient.get(requestUrl);
            // 10 is returned for a non-200 reply or for a body that fails to parse; only a
            // complete parse resets it to 0.
            result = 10;
            if (response.getStatus() != 200) {
                return result;
            }
            String mensagem = response.getMensagem();
            String comprovante = "";
            String mensagemPagamento = "";
            boolean ticketPago = false;

            try {
                JSONObject pagamento = new JSONObject(mensagem).getJSONObject("pagamento");
                comprovante = pagamento.getString("comprovante");
                ticketPago = pagamento.getBoolean("ticketPago");
                mensagemPagamento = pagamento.getString("mensagem");
                // dataHoraSaida is read as a long only when it isn't the text "null", so a JSON
                // null there doesn't abort the parse.
                if (!pagamento.getString("dataHoraSaida").equals("null")) {
                    pagamento.getLong("dataHoraSaida");
                }
                numeroTicket = pagamento.getString("numeroTicket");
                result = 0;
            } catch (Exception e) {
                isError = true;
            }

            if (!isError) {
                // A paid ticket stores the receipt, message and ticket number in the shared
                // session and opens PagamentoAprovado with request code 20.
                if (ticketPago) {
                    AppState.session.receipt = comprovante;
                    AppState.session.message = mensagemPagamento;
                    AppState.session.paid = true;
                    AppState.session.paidTicketInfo = numeroTicket;
                    activity.startActivityForResult(new Intent(activity, PagamentoAprovado.class), 20);
                } else {
                    showError = true;
                    this.errorTitle = this.recurringPayment.getString(StringIds.pag_nao_autorizado);
                    // The server's message is shown unless it is the literal "null", in which case
                    // a stock text replaces it.
                    errorMessage = mensagemPagamento.equals("null")
                            ? this.recurringPayment.getString(StringIds.pag_nao_autorizado_msg)
                            : mensagemPagamento;
                }
            }
        }

        return result;
    }

    @Override
    public final void onPostExecute(Object result) {
        // result is always an Integer: a validateFields code, 10 or 0.
        Integer status = (Integer) result;
        super.onPostExecute(status);
        PagamentoRecorrente recurringPayment = this.recurringPayment;
        AppUtils.dismissDialog(recurringPayment.progressDialog);

        // The status is passed on whatever its value, and a refusal then adds its own message on
        // top.
        AppUtils.showError(status, recurringPayment, ViewIds.btConfirmar);

        if (showError) {
            AppUtils.showMessage(errorTitle, errorMessage, recurringPayment, ViewIds.btConfirmar);
        }

        // The button is re-enabled on every outcome, undoing onPreExecute.
        recurringPayment.confirmButton.setEnabled(true);
    }

    @Override
    public final void onPreExecute() {
        PagamentoRecorrente activity = this.recurringPayment;
        activity.confirmButton.setEnabled(false);
        activity.progressDialog.show();
    }
}
