/*
 * Runs the app's card payments, prepaid-card top-ups, credit recharges and payment-history loads
 * on an AsyncTask, with the integer taskType chosen at construction deciding what target is, what
 * doInBackground does and how its result is shown. onPreExecute shows the target screen's progress
 * dialog. doInBackground dispatches to processPayment, loadData, a card lookup or a credit
 * recharge, and onPostExecute routes the Erro, Integer or recharge result to the matching UI
 * method. Requests carry a SHA1 apiKey built from request fields plus the application's secret,
 * and an apiKeyId query parameter. Results reach other screens through AppState.session and the
 * static PagamentosEfetuados.pagamentos list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Pair;

import br.com.lorvidor.lorvidor.CartoesDebito;
import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarCartao;
import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldo;
import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldoCartao;
import br.com.lorvidor.lorvidor.CartoesDebitoPagamentoAprovado;
import br.com.lorvidor.lorvidor.CredenciadoAdicionarSaldo;
import br.com.lorvidor.lorvidor.CredenciadoAdicionarSaldoPagamento;
import br.com.lorvidor.lorvidor.PagamentoAprovado;
import br.com.lorvidor.lorvidor.PagamentoAprovado2;
import br.com.lorvidor.lorvidor.PagamentoCartao;
import br.com.lorvidor.lorvidor.PagamentosEfetuados;
import br.com.lorvidor.lorvidor.objetos.Cartao;
import br.com.lorvidor.lorvidor.objetos.CartaoDebito;
import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.objetos.Garagem;
import br.com.lorvidor.lorvidor.objetos.Moeda;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.objetos.RetornoCargaCredito;
import br.com.lorvidor.lorvidor.objetos.request.PagamentoCartaoDebitoRequest;
import br.com.lorvidor.lorvidor.objetos.request.PagamentoRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the payment-related background operations; the task type selects which one runs.
 */
public final class PaymentTask extends AsyncTask {

    /**
     * Selects the branch in every callback: 0 loads garages, 1 looks up a prepaid card, 2 and 3
     * top up a prepaid card with a saved or a typed card, 4 and 5 recharge credit with a saved or
     * a typed card, 6 pays a ticket, and any other value loads the payment history.
     */
    public final int taskType;
    /**
     * Holds either an activity or a click listener that holds one, depending on taskType. Each
     * branch casts it to the exact class it expects, so a mismatched pair fails with
     * ClassCastException at the first callback.
     */
    public final Object target;

    /**
     * Both values are final, so one instance serves exactly one kind of operation, and as an
     * AsyncTask it can only be executed once.
     */
    public PaymentTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Runs on the background thread for types 2, 3 and 6, and reports a rejected payment by
     * returning an Erro rather than throwing. Codes set here are 1 to 5 and 7 for input checks, 10
     * for no usable response and 10000 when a server message is to be shown. On approval the Erro
     * is returned as first created, after the approval screen has already been started.
     */
    public final Erro processPayment(Object... params) {
        switch (taskType) {
            case 2:
                {
                    Erro erro = new Erro();
                    CartoesDebitoAdicionarSaldo activity = (CartoesDebitoAdicionarSaldo) target;
                    String cpfCnpj = AppState.session.cpfCnpj;
                    int errorCode = 7;
                    // errorCode starts at 7 and becomes 0 when the session's CPF/CNPJ is a valid
                    // CPF, a valid CNPJ or empty. A customer with no document therefore passes,
                    // while a malformed one stops before any request is made.
                    if (AppUtils.isValidCpf(cpfCnpj) || AppUtils.isValidCnpj(cpfCnpj) || cpfCnpj.length() == 0) {
                        errorCode = 0;
                    }
                    if (errorCode == 0) {
                        // For type 2, params[0] is a Moeda amount, params[1] the saved Cartao and
                        // params[2] the security code. The code is read only when the session
                        // requires one; otherwise "0" is sent.
                        Cartao selected = (Cartao) params[1];
                        PagamentoCartaoDebitoRequest pgCartaoRequest = new PagamentoCartaoDebitoRequest();
                        pgCartaoRequest.setNumeroCartao(AppState.session.cardNumber);
                        pgCartaoRequest.setChaveGaragem(AppState.session.garageKey);
                        pgCartaoRequest.setUdid(AppUtils.getUdid(activity));
                        // The Moeda value is narrowed to int by a cast before it is sent.
                        pgCartaoRequest.setValor((int) ((Moeda) params[0]).getValor());
                        pgCartaoRequest.setCartaoCriptografado(selected.getCartaoCriptografado());
                        pgCartaoRequest.setCodigoDeSeguranca(AppState.session.requiresSecurityCode ? params[2].toString() : "0");
                        pgCartaoRequest.setEnderecoIp(AppUtils.getIpAddress());
                        pgCartaoRequest.setCpfCnpj(AppUtils.onlyDigits(AppState.session.cpfCnpj));
                        pgCartaoRequest.setBandeira(selected.getBandeira().toLowerCase(Locale.US));
                        // The transaction id concatenates the session prefix, the device udid and
                        // the prepaid card number. For example, prefix "P", udid "u1" and card
                        // "99" give "Pu199".
                        pgCartaoRequest.setIdTransacao(AppState.session.transactionPrefix + pgCartaoRequest.getUdid() + pgCartaoRequest.getNumeroCartao());
                        pgCartaoRequest.setDadosCpf(AppState.session.cpfData);
                        pgCartaoRequest.setDadosCnpj(AppState.session.cnpjData);
                        // request signature: SHA1 of the request fields plus the app secret
                        String apiKey = AppUtils.hash(pgCartaoRequest.getNumeroCartao() + pgCartaoRequest.getChaveGaragem()
                                + pgCartaoRequest.getBandeira() + pgCartaoRequest.getEnderecoIp()
                                + pgCartaoRequest.getIdTransacao() + pgCartaoRequest.getUdid()
                                + ((App) activity.getApplication()).getApiSecret(), "SHA1");
                        String url = "https://api.service.example/servicos/2/creditarCartao?apiKey=" + apiKey;
                        url = AppUtils.addQueryParameter(((App) activity.getApplication()).getApiKeyId(), url, "apiKeyId");
                        RespostaHttp response = ApiClient.post(url, pgCartaoRequest, activity);
                        // A status of -1 from ApiClient, and any non-200 reply whose body has no
                        // readable "mensagem", both yield code 10. A non-200 reply that does carry
                        // a message yields 10000, so the server text is shown unchanged.
                        if (response.getStatus() == -1) {
                            erro = new Erro(10);
                        } else if (response.getStatus() != 200) {
                            try {
                                String mensagem = new JSONObject(response.getMensagem()).getString("mensagem");
                                erro = new Erro(10000, mensagem);
                            } catch (Exception err) {
                                erro = new Erro(10);
                            }
                        } else {
                            String receipt = "";
                            String message = "";
                            boolean approved = false;
                            boolean failed = false;
                            // All three keys must be present. A missing key or a non-boolean
                            // pagamentoAceito throws, which marks the response as failed with code
                            // 10 before the session is touched.
                            try {
                                JSONObject body = new JSONObject(response.getMensagem());
                                receipt = body.getString("comprovante");
                                approved = body.getBoolean("pagamentoAceito");
                                message = body.getString("mensagem");
                            } catch (Exception err) {
                                erro.setErro(10);
                                failed = true;
                            }
                            if (!failed) {
                                // On approval the receipt and message are written to
                                // AppState.session before the approval screen starts with request
                                // code 32, so that screen can find them there.
                                if (approved) {
                                    AppState.session.receipt = receipt;
                                    AppState.session.message = message;
                                    AppState.session.paid = true;
                                    activity.startActivityForResult(new Intent(activity, CartoesDebitoPagamentoAprovado.class), 32);
                                } else {
                                    erro.setErro(10000);
                                    // Android's org.json getString returns the text "null" for a
                                    // JSON null. That text is therefore the signal to fall back to
                                    // the localized not-authorized message.
                                    erro.setMensagem(message.equals("null")
                                            ? activity.getString(StringIds.pag_nao_autorizado_msg) : message);
                                }
                            }
                        }
                    } else {
                        erro.setErro(errorCode);
                    }
                    return erro;
                }
            case 3:
                {
                    Erro erro = new Erro();
                    // Type 3 receives its CardFormClickListener and reaches the form activity
                    // through it. The input checks read the activity's EditTexts directly, while
                    // the request values come from params.
                    CartoesDebitoAdicionarSaldoCartao activity = ((CardFormClickListener) target).activity;
                    int errorCode;
                    // Checks stop at the first empty field: an empty card number gives 1, an empty
                    // expiry 2, and an empty security code 3, the last only when the session
                    // requires a code.
                    if (activity.numberEdit.getText().toString().length() == 0) {
                        errorCode = 1;
                    } else if (activity.expiryEdit.getText().toString().length() == 0) {
                        errorCode = 2;
                    } else if (AppState.session.requiresSecurityCode && activity.cvvEdit.getText().toString().length() == 0) {
                        errorCode = 3;
                    } else {
                        errorCode = 0;
                    }
                    if (errorCode == 0) {
                        PagamentoCartaoDebitoRequest pgCartaoRequest = new PagamentoCartaoDebitoRequest();
                        pgCartaoRequest.setNumeroCartao(AppState.session.cardNumber);
                        pgCartaoRequest.setChaveGaragem(AppState.session.garageKey);
                        pgCartaoRequest.setUdid(AppUtils.getUdid(activity));
                        // The amount comes from the session's rechargeAmount rather than from
                        // params, so it must already be stored there when this runs.
                        pgCartaoRequest.setValor((int) AppState.session.rechargeAmount.getValor());
                        // For type 3, params[0] is a Long card number, [1] the expiry, [2] the
                        // security code, [3] the brand and [4] the holder name. A non-Long at [0]
                        // throws ClassCastException.
                        Long creditCard = (Long) params[0];
                        pgCartaoRequest.setCartaoDeCredito(creditCard);
                        // Every slash is stripped from the expiry text, so "ab/cd" is sent as
                        // "abcd".
                        pgCartaoRequest.setValidade(params[1].toString().replaceAll("/", ""));
                        pgCartaoRequest.setCodigoDeSeguranca(AppState.session.requiresSecurityCode ? params[2].toString() : "0");
                        pgCartaoRequest.setEnderecoIp(AppUtils.getIpAddress());
                        pgCartaoRequest.setCpfCnpj(AppUtils.onlyDigits(AppState.session.cpfCnpj));
                        pgCartaoRequest.setBandeira(params[3].toString().toLowerCase(Locale.US));
                        pgCartaoRequest.setIdTransacao(AppState.session.transactionPrefix + pgCartaoRequest.getUdid() + pgCartaoRequest.getNumeroCartao());
                        pgCartaoRequest.setPortador(params[4].toString());
                        pgCartaoRequest.setDadosCpf(AppState.session.cpfData);
                        pgCartaoRequest.setDadosCnpj(AppState.session.cnpjData);
                        String apiKey = AppUtils.hash(pgCartaoRequest.getNumeroCartao() + pgCartaoRequest.getChaveGaragem()
                                + pgCartaoRequest.getBandeira() + pgCartaoRequest.getEnderecoIp()
                                + pgCartaoRequest.getIdTransacao() + pgCartaoRequest.getUdid()
                                + ((App) activity.getApplication()).getApiSecret(), "SHA1");
                        String url = "https://api.service.example/servicos/2/creditarCartao?apiKey=" + apiKey;
                        url = AppUtils.addQueryParameter(((App) activity.getApplication()).getApiKeyId(), url, "apiKeyId");
                        RespostaHttp response = ApiClient.post(url, pgCartaoRequest, activity);
                        if (response.getStatus() == -1) {
                            erro = new Erro(10);
                        } else if (response.getStatus() != 200) {
                            try {
                                String mensagem = new JSONObject(response.getMensagem()).getString("mensagem");
                                erro = new Erro(10000, mensagem);
                            } catch (Exception err) {
                                erro = new Erro(10);
                            }
                        } else {
                            String receipt = "";
                            String message = "";
                            boolean approved = false;
                            boolean failed = false;
                            try {
                                JSONObject body = new JSONObject(response.getMensagem());
                                receipt = body.getString("comprovante");
                                approved = body.getBoolean("pagamentoAceito");
                                message = body.getString("mensagem");
                            } catch (Exception err) {
                                erro.setErro(10);
                                failed = true;
                            }
                            if (!failed) {
                                if (approved) {
                                    AppState.session.receipt = receipt;
                                    AppState.session.message = message;
                                    AppState.session.paid = true;
                                    // Approval is handled as in type 2, except that the approval
                                    // screen starts with request code 34.
                                    activity.startActivityForResult(new Intent(activity, CartoesDebitoPagamentoAprovado.class), 34);
                                } else {
                                    erro.setErro(10000);
                                    erro.setMensagem(message.equals("null")
                                            ? activity.getString(StringIds.pag_nao_autorizado_msg) : message);
                                }
                            }
                        }
                    } else {
                        erro.setErro(errorCode);
                    }
                    return erro;
                }
            default:
                {
                    Erro erro = new Erro();
                    // This branch serves ticket payment (type 6), reaching the PagamentoCartao
                    // activity through its CardClickListener.
                    PagamentoCartao activity = ((CardClickListener) target).activity;
                    int errorCode;
                    if (activity.numberField.getText().toString().length() == 0) {
                        errorCode = 1;
                    } else if (activity.validityField.getText().toString().length() == 0) {
                        errorCode = 2;
                    } else if (AppState.session.requiresSecurityCode && activity.codeField.getText().toString().length() == 0) {
                        errorCode = 3;
                    } else if (activity.saveCheckBox.isChecked()) {
                        // The pattern needs at least two characters before the @, starting with a
                        // letter or digit, then a domain, one or more dots and 2 to 4 lowercase
                        // letters. A single character before the @ fails because the second
                        // character class needs one more, and an uppercase ending fails too.
                        if (!activity.emailField.getText().toString()
                                .matches("[a-zA-Z0-9]+[a-zA-Z0-9_.-]+@[a-zA-Z0-9_.-]+\\.+[a-z]{2,4}")) {
                            errorCode = 4;
                        } else if (activity.passwordField.getText().toString().length() == 0
                                || !activity.passwordField.getText().toString().equals(activity.passwordConfirmField.getText().toString())) {
                            errorCode = 5;
                        } else {
                            errorCode = 0;
                        }
                    } else {
                        errorCode = 0;
                    }
                    if (errorCode == 0) {
                        PagamentoRequest pgRequest = new PagamentoRequest();
                        // The greedy pattern drops everything before the last 12 digits, so
                        // "T-000123456789012" becomes "123456789012". A ticket number without 12
                        // consecutive digits is sent unchanged.
                        pgRequest.setNumeroTicket(AppState.session.ticketNumber.replaceAll(".*(\\d{12})", "$1"));
                        pgRequest.setUdid(AppUtils.getUdid(activity));
                        // Only the outstanding amount is charged: a fare of 1000 with 400 already
                        // paid sends 400.
                        pgRequest.setValor(AppState.session.fare - AppState.session.paidFare);
                        // For ticket payment, params[0] is a Long card number, [1] the expiry, [2]
                        // the security code, [6] the brand and [7] the holder. Indices 3 to 5 are
                        // not read by this method.
                        Long creditCard = (Long) params[0];
                        pgRequest.setCartaoDeCredito(creditCard);
                        pgRequest.setValidade(params[1].toString().replaceAll("/", ""));
                        pgRequest.setCodigoDeSeguranca(AppState.session.requiresSecurityCode ? params[2].toString() : "0");
                        pgRequest.setEnderecoIp(AppUtils.getIpAddress());
                        pgRequest.setCpfCnpj(AppUtils.onlyDigits(AppState.session.cpfCnpj));
                        pgRequest.setBandeira(params[6].toString().toLowerCase(Locale.US));
                        // The id uses the trimmed ticket number, so it is the prefix, then the
                        // udid, then the 12 kept digits.
                        pgRequest.setIdTransacao(AppState.session.transactionPrefix + pgRequest.getUdid() + pgRequest.getNumeroTicket());
                        // The garage id sent with a ticket payment is always 1.
                        pgRequest.setIdGaragem(Long.valueOf("1"));
                        pgRequest.setPortador(params[7].toString());
                        pgRequest.setDadosCpf(AppState.session.cpfData);
                        pgRequest.setDadosCnpj(AppState.session.cnpjData);
                        // The ticket signature hashes a different field set and order than the
                        // top-up one: ticket, udid, IP, brand, holder, transaction id, then the
                        // secret. Any change to that order changes the resulting key.
                        String apiKey = AppUtils.hash(pgRequest.getNumeroTicket() + pgRequest.getUdid()
                                + pgRequest.getEnderecoIp() + pgRequest.getBandeira() + pgRequest.getPortador()
                                + pgRequest.getIdTransacao() + ((App) activity.getApplication()).getApiSecret(), "SHA1");
                        String url = "https://api.service.example/servicos/2/pagamento?apiKey=" + apiKey;
                        url = AppUtils.addQueryParameter(((App) activity.getApplication()).getApiKeyId(), url, "apiKeyId");
                        RespostaHttp response = ApiClient.post(url, pgRequest, activity);
                        if (response.getStatus() == -1) {
                            erro = new Erro(10);
                        } else if (response.getStatus() != 200) {
                            try {
                                String mensagem = new JSONObject(response.getMensagem()).getString("mensagem");
                                erro = new Erro(10000, mensagem);
                            } catch (Exception err) {
                                erro = new Erro(10);
                            }
                        } else {
                            String receipt = "";
                            String message = "";
                            String ticketNumber = "";
                            boolean approved = false;
                            boolean failed = false;
                            try {
                                JSONObject body = new JSONObject(response.getMensagem());
                                receipt = body.getString("comprovante");
                                approved = body.getBoolean("ticketPago");
                                message = body.getString("mensagem");
                                // dataHoraSaida is parsed but its value is not kept. A non-null
                                // value that is not a number throws here, and the whole response
                                // then becomes error 10.
                                if (!body.getString("dataHoraSaida").equals("null")) {
                                    body.getLong("dataHoraSaida");
                                }
                                ticketNumber = body.getString("numeroTicket");
                            } catch (Exception err) {
                                erro.setErro(10);
                                failed = true;
                            }
                            if (!failed) {
                                // Besides receipt and message, the returned ticket number is
                                // stored as paidTicketInfo and session.paid takes the approval
                                // flag. PagamentoAprovado then starts with request code 19.
                                if (approved) {
                                    AppState.session.receipt = receipt;
                                    AppState.session.message = message;
                                    AppState.session.paid = approved;
                                    AppState.session.paidTicketInfo = ticketNumber;
                                    activity.startActivityForResult(new Intent(activity, PagamentoAprovado.class), 19);
                                } else {
                                    erro.setErro(10000);
                                    erro.setMensagem(message.equals("null")
                                            ? activity.getString(StringIds.pag_nao_autorizado_msg) : message);
                                }
                            }
                        }
                    } else {
                        erro.setErro(errorCode);
                    }
                    return erro;
                }
        }
    }

    /**
     * Returns 0 or an error code for showLoadResult. Type 0 gives 9 when loading the garages
     * throws ApiException. The history branch gives 10 when both endpoints fail or the JSON cannot
     * be read.
     */
    public final Integer loadData() {
        Integer result = 0;
        switch (taskType) {
            case 0:
                try {
                    CartoesDebito activity = (CartoesDebito) target;
                    ArrayList garages = AppUtils.loadGarages(activity);
                    // The loaded garages replace the list in AppState.session, ready for the
                    // add-card screen that showLoadResult opens on success.
                    AppState.session.garages = garages;
                } catch (ApiException err) {
                    result = 9;
                }
                return result;
            default:
                {
                    // The static list is emptied before any request, so a failed load leaves an
                    // empty history rather than rows from an earlier load.
                    PagamentosEfetuados.pagamentos.clear();
                    PagamentosEfetuados activity = (PagamentosEfetuados) target;
                    String anid = AppUtils.getUdid(activity);
                    // The history signature is just SHA1 of the device anid plus the secret, and
                    // both anid and apiKey travel in the URL path.
                    String apiKey = AppUtils.hash(anid + ((App) activity.getApplication()).getApiSecret(), "SHA1");
                    String url = "https://api.service.example/servicos/consultarPagamentosComPrepagos/anid/" + anid
                            + "/apiKey/" + apiKey;
                    RespostaHttp retorno = ApiClient.get(AppUtils.addQueryParameter(((App) activity.getApplication()).getApiKeyId(), url, "apiKeyId"));
                    // The endpoint that includes prepaid top-ups is tried first, and the plain
                    // listing only when that reply is not 200. If the fallback also fails, 10 is
                    // returned without parsing anything.
                    if (retorno.getStatus() != 200) {
                        // fall back to the listing without prepaid cards
                        String fallbackUrl = "https://api.service.example/servicos/consultarPagamentos/anid/" + anid
                                + "/apiKey/" + apiKey;
                        retorno = ApiClient.get(AppUtils.addQueryParameter(((App) activity.getApplication()).getApiKeyId(), fallbackUrl, "apiKeyId"));
                        if (retorno.getStatus() != 200) {
                            return 10;
                        }
                    }
                    String json = retorno.getMensagem();
                    try {
                        // getJSONArray throws when "pagamentos" is missing, so that case ends in
                        // the catch below with code 10.
                        JSONArray jArray = new JSONObject(json).getJSONArray("pagamentos");
                        if (jArray != null) {
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObject = jArray.getJSONObject(i);
                                PaymentHistoryItem item = new PaymentHistoryItem();
                                item.parkingName = jObject.getString("estaticonamento");
                                item.logoUrl = jObject.getString("linkLogoGaragem");
                                // Each item's details is an ordered list of label/value Pairs.
                                // They appear as date, the type-specific fields, amount paid, CPF,
                                // RPS series and number, then the NFS-e fields.
                                ArrayList list = new ArrayList<>();
                                item.details = list;
                                // "data" is read as epoch milliseconds and formatted as dd/MM/yyyy
                                // HH:mm in the device's default time zone.
                                Date date = new Date(jObject.getLong("data"));
                                list.add(Pair.create("Data:",
                                        new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(date)));
                                switch (jObject.getString("tipo")) {
                                    case "CARTAO_DEBITO":
                                        list.add(Pair.create("Cart\u00e3o:", jObject.getString("cartao")));
                                        item.title = "Carga de Cart\u00e3o Pr\u00e9-pago";
                                        break;
                                    case "TICKET":
                                        // The stay is formatted by AppUtils.formatDuration from
                                        // the payment time and the "permanencia" value.
                                        String permanencia = AppUtils.formatDuration(date.getTime(), jObject.getLong("permanencia"));
                                        list.add(Pair.create("Ticket:", jObject.getString("ticket")));
                                        list.add(Pair.create("Perman\u00eancia:", permanencia));
                                        item.title = "Pagamento de Ticket";
                                        break;
                                    case "CARGA_CREDITO":
                                        list.add(Pair.create("Matricula:", jObject.getString("matricula")));
                                        item.title = "Carga de Credenciado";
                                        break;
                                    // The continue ends this iteration before the item is added,
                                    // so a payment of unknown "tipo" produces no row at all.
                                    default:
                                        // unknown payment types are skipped
                                        continue;
                                }
                                // valorPago is read as an int, wrapped in a Moeda and shown
                                // through that object's toString.
                                list.add(Pair.create("Valor Pago:",
                                        new Moeda(jObject.getInt("valorPago")).toString()));
                                // adicionarPagamento appends a row from the named JSON key. Its
                                // boolean result is used further down to decide the NFS-e
                                // contingency row.
                                PagamentosEfetuados.adicionarPagamento(activity, list, "CPF:", jObject, "cpf");
                                String serieRps = "200";
                                // isNull is true both for a missing key and for JSON null, so
                                // either case leaves the series as "200" and, below, the RPS
                                // number as "-".
                                if (!jObject.isNull("serieRps")) {
                                    serieRps = jObject.optString("serieRps", "200");
                                }
                                list.add(Pair.create("S\u00e9rie RPS:", serieRps));
                                String rps = "-";
                                if (!jObject.isNull("rps")) {
                                    rps = jObject.optString("rps", "-");
                                }
                                list.add(Pair.create("RPS:", rps));
                                PagamentosEfetuados.adicionarPagamento(activity, list, "NFS-e N\u00famero:", jObject, "nfseNumero");
                                boolean hasQrCode = PagamentosEfetuados.adicionarPagamento(activity, list, "NFS-e QrCode:",
                                        jObject, "nfseQrCode");
                                boolean hasVerificationCode = PagamentosEfetuados.adicionarPagamento(activity, list,
                                        "Cod. de Verifica\u00e7\u00e3o:", jObject, "nfseCodigoVerificacao");
                                // A QR code present without a verification code adds a row marking
                                // the invoice as issued in contingency.
                                if (hasQrCode && !hasVerificationCode) {
                                    list.add(Pair.create("NFS-e:", "EMITIDA EM CONTING\u00caNCIA!"));
                                }
                                // Items are added in server order. An exception partway through
                                // keeps the items already added and returns 10.
                                PagamentosEfetuados.pagamentos.add(item);
                            }
                        }
                    } catch (JSONException err) {
                        result = 10;
                    } catch (Exception err) {
                        result = 10;
                    }
                    return result;
                }
        }
    }

    /**
     * Runs on the UI thread for types 2, 3 and 6 after processPayment and hides the progress
     * dialog. Code 10000 shows the Erro's message under the not-authorized title; any other code
     * goes to AppUtils.showError. Both are anchored to that screen's button.
     */
    public final void showPaymentResult(Erro erro) {
        switch (taskType) {
            case 2:
                {
                    super.onPostExecute(erro);
                    CartoesDebitoAdicionarSaldo activity = (CartoesDebitoAdicionarSaldo) target;
                    AppUtils.dismissDialog(activity.progressDialog);
                    if (erro.getErro() == 10000) {
                        AppUtils.showMessage(activity.getString(StringIds.pag_nao_autorizado), erro.getMensagem(), activity, activity.btnCartaoCadastrado);
                    } else {
                        AppUtils.showError(erro.getErro(), activity, activity.btnCartaoCadastrado);
                    }
                    return;
                }
            case 3:
                {
                    super.onPostExecute(erro);
                    CartoesDebitoAdicionarSaldoCartao activity = ((CardFormClickListener) target).activity;
                    AppUtils.dismissDialog(activity.progressDialog);
                    if (erro.getErro() == 10000) {
                        AppUtils.showMessage(activity.getString(StringIds.pag_nao_autorizado), erro.getMensagem(), activity, activity.confirmButton);
                    } else {
                        AppUtils.showError(erro.getErro(), activity, activity.confirmButton);
                    }
                    return;
                }
            default:
                {
                    super.onPostExecute(erro);
                    PagamentoCartao activity = ((CardClickListener) target).activity;
                    // The confirm button that onPreExecute disabled for type 6 is enabled again
                    // before any message is shown.
                    activity.confirmButton.setEnabled(true);
                    AppUtils.dismissDialog(activity.progressDialog);
                    if (erro.getErro() == 10000) {
                        AppUtils.showMessage(activity.getString(StringIds.pag_nao_autorizado), erro.getMensagem(), activity, ViewIds.btConfirmar);
                    } else {
                        AppUtils.showError(erro.getErro(), activity, ViewIds.btConfirmar);
                    }
                    return;
                }
        }
    }

    /**
     * Runs on the UI thread with the Integer from loadData (types 0 and default) or from the
     * type-1 card lookup.
     */
    public final void showLoadResult(Integer result) {
        switch (taskType) {
            case 0:
                {
                    super.onPostExecute(result);
                    CartoesDebito activity = (CartoesDebito) target;
                    AppUtils.dismissDialog(activity.progressDialog);
                    // Only on success does it open the add-card screen, with request code 24;
                    // otherwise the code, such as 9, is shown.
                    if (result.intValue() != 0) {
                        AppUtils.showError(result, activity, activity.btnAdd);
                    } else {
                        activity.startActivityForResult(new Intent(activity, CartoesDebitoAdicionarCartao.class), 24);
                    }
                    return;
                }
            case 1:
                {
                    super.onPostExecute(result);
                    CartoesDebitoAdicionarCartao activity = (CartoesDebitoAdicionarCartao) target;
                    AppUtils.dismissDialog(activity.progressDialog);
                    if (result.intValue() == 0) {
                        // On success the card list, which now holds the card appended in
                        // doInBackground, is saved under the key "CARTOESPREPAGO" and the screen
                        // closes.
                        AppUtils.saveObject(activity, activity.cartoes, "CARTOESPREPAGO");
                        activity.finish();
                    } else {
                        AppUtils.showError(result, activity, activity.btnAdicionar);
                    }
                    return;
                }
            default:
                {
                    super.onPostExecute(result);
                    PagamentosEfetuados activity = (PagamentosEfetuados) target;
                    ArrayList pagamentos = PagamentosEfetuados.pagamentos;
                    AppUtils.dismissDialog(activity.progressDialog);
                    // The adapter is attached whatever the result, so rows parsed before a failure
                    // still appear.
                    MultiTypeArrayAdapter adapter = new MultiTypeArrayAdapter(activity, PagamentosEfetuados.pagamentos, 1);
                    activity.listPagamentos.setAdapter(adapter);
                    AppUtils.showError(result, activity, ViewIds.btConfirmar);
                    return;
                }
        }
    }

    /**
     * Runs on the background thread. Types 2, 3 and 6 return processPayment's Erro, and 0 and
     * unknown types return loadData's Integer. Type 1 returns a lookup code, while 4 and 5 return
     * a RetornoCargaCredito or the caught ApiException, which onPostExecute tells apart with
     * instanceof.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (taskType) {
            case 0:
                return loadData();
            case 1:
                {
                    Garagem garagem = (Garagem) params[0];
                    Integer result;
                    // A null garage returns 17 before any network call is made.
                    if (garagem == null) {
                        result = 17;
                    } else {
                        Activity activity = (CartoesDebitoAdicionarCartao) target;
                        String udid = AppUtils.getUdid(activity);
                        String cardNumber = params[1].toString();
                        String key = garagem.getKey();
                        // The signature covers the card number, garage key and udid plus the
                        // secret, the same three values placed in the URL path.
                        String apiKey = AppUtils.hash(cardNumber + key + udid + ((App) activity.getApplication()).getApiSecret(), "SHA1");
                        String url = "https://api.service.example/servicos/consultarCartao/cartao/" + cardNumber
                                + "/chaveGaragem/" + key + "/udid/" + udid + "/apiKey/" + apiKey;
                        RespostaHttp retorno = ApiClient.get(AppUtils.addQueryParameter(((App) activity.getApplication()).getApiKeyId(), url, "apiKeyId"));
                        // Any non-200 reply or parse failure gives 9, and a card the server
                        // reports as invalid gives 16. Only a valid card is appended to the
                        // activity's cartoes list, and only then is 0 returned.
                        if (retorno.getStatus() != 200) {
                            result = 9;
                        } else {
                            String json = retorno.getMensagem();
                            try {
                                JSONObject consulta = new JSONObject(json).getJSONObject("consulta");
                                if (!consulta.getBoolean("cartaoValido")) {
                                    return 16;
                                }
                                CartaoDebito cartaoDebito = new CartaoDebito();
                                cartaoDebito.setTitular(consulta.getString("titular"));
                                cartaoDebito.setCartao(consulta.getString("cartao"));
                                cartaoDebito.setGaragem(garagem);
                                ((CartoesDebitoAdicionarCartao) target).cartoes.add(cartaoDebito);
                            } catch (Exception err) {
                                return 9;
                            }
                            result = 0;
                        }
                    }
                    return result;
                }
            case 2:
                return processPayment(params);
            case 3:
                return processPayment(params);
            case 4:
                {
                    // For type 4, params[0] is a Long amount, [1] the saved Cartao, [2] the
                    // security code and [3] the CPF/CNPJ. The card goes as its encrypted form, so
                    // card number, expiry and holder are passed as null.
                    Long amount = (Long) params[0];
                    Cartao cartao = (Cartao) params[1];
                    String securityCode = params[2].toString();
                    String cpfCnpj = params[3].toString();
                    Object retorno;
                    try {
                        CredenciadoAdicionarSaldo activity = (CredenciadoAdicionarSaldo) target;
                        retorno = AppUtils.rechargeCredit(activity, activity.credenciado.getMatricula(),
                                activity.credenciado.getHash(),
                                activity.credenciado.getGaragem().getKey(), amount, null, null,
                                cartao.getBandeira(), securityCode, cpfCnpj, activity.requestId, null,
                                cartao.getCartaoCriptografado(), activity.cpfData,
                                activity.cnpjData);
                    } catch (ApiException err) {
                        // The exception is returned as the result rather than rethrown, so its
                        // message can reach the UI in onPostExecute.
                        retorno = err;
                    }
                    return retorno;
                }
            case 5:
                {
                    // For type 5, params[0] is the amount, [1] a Long card number, [2] the
                    // security code, [3] the holder, [4] the expiry, [5] the CPF/CNPJ and [6] the
                    // brand, which is lowercased. The encrypted-card argument is null here
                    // instead.
                    Long amount = (Long) params[0];
                    Long cardNumber = (Long) params[1];
                    String securityCode = params[2].toString();
                    String holder = params[3].toString();
                    String expiry = params[4].toString();
                    String cpfCnpj = params[5].toString();
                    String bandeira = params[6].toString().toLowerCase(Locale.US);
                    Object retorno;
                    try {
                        CredenciadoAdicionarSaldoPagamento activity = ((PaymentFormClickListener) target).activity;
                        retorno = AppUtils.rechargeCredit(activity, activity.credenciado.getMatricula(), activity.credenciado.getHash(),
                                activity.credenciado.getGaragem().getKey(), amount, cardNumber, expiry, bandeira, securityCode, cpfCnpj,
                                activity.requestId, holder, null, activity.cpfData, activity.cnpjData);
                    } catch (ApiException err) {
                        retorno = err;
                    }
                    return retorno;
                }
            case 6:
                return processPayment(params);
            default:
                return loadData();
        }
    }

    /**
     * Only type 0 does extra work on cancel: it re-enables its add button.
     */
    @Override
    public final void onCancelled() {
        switch (taskType) {
            case 0:
                super.onCancelled();
                ((CartoesDebito) target).btnAdd.setEnabled(true);
                return;
            default:
                super.onCancelled();
                return;
        }
    }

    /**
     * Runs on the UI thread and casts the result by taskType. doInBackground must therefore return
     * an Integer for 0, 1 and default, and an Erro for 2, 3 and 6.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (taskType) {
            case 0:
                showLoadResult((Integer) result);
                return;
            case 1:
                showLoadResult((Integer) result);
                return;
            case 2:
                showPaymentResult((Erro) result);
                return;
            case 3:
                showPaymentResult((Erro) result);
                return;
            case 4:
                {
                    CredenciadoAdicionarSaldo activity = (CredenciadoAdicionarSaldo) target;
                    AppUtils.dismissDialog(activity.progressDialog);
                    // An ApiException result shows its message under an "Oops!" title. Otherwise
                    // the receipt text goes to PagamentoAprovado2 as an extra with a fixed title,
                    // using request code 0 here and 34 for type 5.
                    if (result instanceof ApiException) {
                        AppUtils.showMessage("Oops!", ((ApiException) result).getMessage(), activity, activity.cardButton);
                    } else {
                        RetornoCargaCredito credito = (RetornoCargaCredito) result;
                        Intent intent = new Intent(activity, PagamentoAprovado2.class);
                        intent.putExtra("TEXTO_TITULO", "Comprovante");
                        intent.putExtra("TEXTO_COMPROVANTE", credito.getComprovante());
                        activity.startActivityForResult(intent, 0);
                    }
                    return;
                }
            case 5:
                {
                    CredenciadoAdicionarSaldoPagamento activity = ((PaymentFormClickListener) target).activity;
                    AppUtils.dismissDialog(activity.progressDialog);
                    if (result instanceof ApiException) {
                        AppUtils.showMessage("Oops!", ((ApiException) result).getMessage(), activity, activity.confirmButton);
                    } else {
                        RetornoCargaCredito credito = (RetornoCargaCredito) result;
                        Intent intent = new Intent(Objects.requireNonNull(activity), PagamentoAprovado2.class);
                        intent.putExtra("TEXTO_TITULO", "Comprovante");
                        intent.putExtra("TEXTO_COMPROVANTE", credito.getComprovante());
                        activity.startActivityForResult(intent, 34);
                    }
                    return;
                }
            case 6:
                showPaymentResult((Erro) result);
                return;
            default:
                showLoadResult((Integer) result);
                return;
        }
    }

    /**
     * Runs on the UI thread before doInBackground and shows the target screen's progress dialog,
     * which the result handlers later dismiss.
     */
    @Override
    public final void onPreExecute() {
        switch (taskType) {
            case 0:
                {
                    super.onPreExecute();
                    AppState activity = (CartoesDebito) target;
                    activity.progressDialog.show();
                    return;
                }
            case 1:
                {
                    super.onPreExecute();
                    AppState activity = (CartoesDebitoAdicionarCartao) target;
                    activity.progressDialog.show();
                    return;
                }
            case 2:
                {
                    AppState activity = (CartoesDebitoAdicionarSaldo) target;
                    activity.progressDialog.show();
                    return;
                }
            case 3:
                {
                    AppState activity = ((CardFormClickListener) target).activity;
                    activity.progressDialog.show();
                    return;
                }
            case 4:
                {
                    AppState activity = (CredenciadoAdicionarSaldo) target;
                    activity.progressDialog.show();
                    return;
                }
            case 5:
                {
                    AppState activity = ((PaymentFormClickListener) target).activity;
                    activity.progressDialog.show();
                    return;
                }
            case 6:
                {
                    CardClickListener listener = (CardClickListener) target;
                    // Type 6 also disables the confirm button, so it cannot be pressed again until
                    // showPaymentResult re-enables it.
                    listener.activity.confirmButton.setEnabled(false);
                    listener.activity.progressDialog.show();
                    return;
                }
            default:
                {
                    AppState activity = (PagamentosEfetuados) target;
                    ArrayList pagamentos = PagamentosEfetuados.pagamentos;
                    activity.progressDialog.show();
                    return;
                }
        }
    }
}
