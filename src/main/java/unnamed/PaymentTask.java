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

    public final int taskType;
    public final Object target;

    public PaymentTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    public final Erro processPayment(Object... params) {
        switch (taskType) {
            case 2:
                {
                    Erro erro = new Erro();
                    CartoesDebitoAdicionarSaldo mCon = (CartoesDebitoAdicionarSaldo) target;
                    String cpfCnpj = AppState.session.cpfCnpj;
                    int errorCode = 7;
                    if (AppUtils.isValidCpf(cpfCnpj) || AppUtils.isValidCnpj(cpfCnpj) || cpfCnpj.length() == 0) {
                        errorCode = 0;
                    }
                    if (errorCode == 0) {
                        Cartao selected = (Cartao) params[1];
                        PagamentoCartaoDebitoRequest pgCartaoRequest = new PagamentoCartaoDebitoRequest();
                        pgCartaoRequest.setNumeroCartao(AppState.session.cardNumber);
                        pgCartaoRequest.setChaveGaragem(AppState.session.garageKey);
                        pgCartaoRequest.setUdid(AppUtils.getUdid(mCon));
                        pgCartaoRequest.setValor((int) ((Moeda) params[0]).getValor());
                        pgCartaoRequest.setCartaoCriptografado(selected.getCartaoCriptografado());
                        pgCartaoRequest.setCodigoDeSeguranca(AppState.session.requiresSecurityCode ? params[2].toString() : "0");
                        pgCartaoRequest.setEnderecoIp(AppUtils.getIpAddress());
                        pgCartaoRequest.setCpfCnpj(AppUtils.onlyDigits(AppState.session.cpfCnpj));
                        pgCartaoRequest.setBandeira(selected.getBandeira().toLowerCase(Locale.US));
                        pgCartaoRequest.setIdTransacao(AppState.session.transactionPrefix + pgCartaoRequest.getUdid() + pgCartaoRequest.getNumeroCartao());
                        pgCartaoRequest.setDadosCpf(AppState.session.cpfData);
                        pgCartaoRequest.setDadosCnpj(AppState.session.cnpjData);
                        // request signature: SHA1 of the request fields plus the app secret
                        String apiKey = AppUtils.hash(pgCartaoRequest.getNumeroCartao() + pgCartaoRequest.getChaveGaragem()
                                + pgCartaoRequest.getBandeira() + pgCartaoRequest.getEnderecoIp()
                                + pgCartaoRequest.getIdTransacao() + pgCartaoRequest.getUdid()
                                + ((App) mCon.getApplication()).getApiSecret(), "SHA1");
                        String url = "https://api.service.example/servicos/2/creditarCartao?apiKey=" + apiKey;
                        url = AppUtils.addQueryParameter(((App) mCon.getApplication()).getApiKeyId(), url, "apiKeyId");
                        RespostaHttp response = ApiClient.post(url, pgCartaoRequest, mCon);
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
                                    mCon.startActivityForResult(new Intent(mCon, CartoesDebitoPagamentoAprovado.class), 32);
                                } else {
                                    erro.setErro(10000);
                                    erro.setMensagem(message.equals("null")
                                            ? mCon.getString(StringIds.pag_nao_autorizado_msg) : message);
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
                    CartoesDebitoAdicionarSaldoCartao mCon = ((CardFormClickListener) target).activity;
                    int errorCode;
                    if (mCon.numberEdit.getText().toString().length() == 0) {
                        errorCode = 1;
                    } else if (mCon.expiryEdit.getText().toString().length() == 0) {
                        errorCode = 2;
                    } else if (AppState.session.requiresSecurityCode && mCon.cvvEdit.getText().toString().length() == 0) {
                        errorCode = 3;
                    } else {
                        errorCode = 0;
                    }
                    if (errorCode == 0) {
                        PagamentoCartaoDebitoRequest pgCartaoRequest = new PagamentoCartaoDebitoRequest();
                        pgCartaoRequest.setNumeroCartao(AppState.session.cardNumber);
                        pgCartaoRequest.setChaveGaragem(AppState.session.garageKey);
                        pgCartaoRequest.setUdid(AppUtils.getUdid(mCon));
                        pgCartaoRequest.setValor((int) AppState.session.rechargeAmount.getValor());
                        Long creditCard = (Long) params[0];
                        pgCartaoRequest.setCartaoDeCredito(creditCard);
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
                                + ((App) mCon.getApplication()).getApiSecret(), "SHA1");
                        String url = "https://api.service.example/servicos/2/creditarCartao?apiKey=" + apiKey;
                        url = AppUtils.addQueryParameter(((App) mCon.getApplication()).getApiKeyId(), url, "apiKeyId");
                        RespostaHttp response = ApiClient.post(url, pgCartaoRequest, mCon);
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
                                    mCon.startActivityForResult(new Intent(mCon, CartoesDebitoPagamentoAprovado.class), 34);
                                } else {
                                    erro.setErro(10000);
                                    erro.setMensagem(message.equals("null")
                                            ? mCon.getString(StringIds.pag_nao_autorizado_msg) : message);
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
                    PagamentoCartao mCon = ((CardClickListener) target).activity;
                    int errorCode;
                    if (mCon.numberField.getText().toString().length() == 0) {
                        errorCode = 1;
                    } else if (mCon.validityField.getText().toString().length() == 0) {
                        errorCode = 2;
                    } else if (AppState.session.requiresSecurityCode && mCon.codeField.getText().toString().length() == 0) {
                        errorCode = 3;
                    } else if (mCon.saveCheckBox.isChecked()) {
                        if (!mCon.emailField.getText().toString()
                                .matches("[a-zA-Z0-9]+[a-zA-Z0-9_.-]+@[a-zA-Z0-9_.-]+\\.+[a-z]{2,4}")) {
                            errorCode = 4;
                        } else if (mCon.passwordField.getText().toString().length() == 0
                                || !mCon.passwordField.getText().toString().equals(mCon.passwordConfirmField.getText().toString())) {
                            errorCode = 5;
                        } else {
                            errorCode = 0;
                        }
                    } else {
                        errorCode = 0;
                    }
                    if (errorCode == 0) {
                        PagamentoRequest pgRequest = new PagamentoRequest();
                        pgRequest.setNumeroTicket(AppState.session.ticketNumber.replaceAll(".*(\\d{12})", "$1"));
                        pgRequest.setUdid(AppUtils.getUdid(mCon));
                        pgRequest.setValor(AppState.session.fare - AppState.session.paidFare);
                        Long creditCard = (Long) params[0];
                        pgRequest.setCartaoDeCredito(creditCard);
                        pgRequest.setValidade(params[1].toString().replaceAll("/", ""));
                        pgRequest.setCodigoDeSeguranca(AppState.session.requiresSecurityCode ? params[2].toString() : "0");
                        pgRequest.setEnderecoIp(AppUtils.getIpAddress());
                        pgRequest.setCpfCnpj(AppUtils.onlyDigits(AppState.session.cpfCnpj));
                        pgRequest.setBandeira(params[6].toString().toLowerCase(Locale.US));
                        pgRequest.setIdTransacao(AppState.session.transactionPrefix + pgRequest.getUdid() + pgRequest.getNumeroTicket());
                        pgRequest.setIdGaragem(Long.valueOf("1"));
                        pgRequest.setPortador(params[7].toString());
                        pgRequest.setDadosCpf(AppState.session.cpfData);
                        pgRequest.setDadosCnpj(AppState.session.cnpjData);
                        String apiKey = AppUtils.hash(pgRequest.getNumeroTicket() + pgRequest.getUdid()
                                + pgRequest.getEnderecoIp() + pgRequest.getBandeira() + pgRequest.getPortador()
                                + pgRequest.getIdTransacao() + ((App) mCon.getApplication()).getApiSecret(), "SHA1");
                        String url = "https://api.service.example/servicos/2/pagamento?apiKey=" + apiKey;
                        url = AppUtils.addQueryParameter(((App) mCon.getApplication()).getApiKeyId(), url, "apiKeyId");
                        RespostaHttp response = ApiClient.post(url, pgRequest, mCon);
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
                                if (!body.getString("dataHoraSaida").equals("null")) {
                                    body.getLong("dataHoraSaida");
                                }
                                ticketNumber = body.getString("numeroTicket");
                            } catch (Exception err) {
                                erro.setErro(10);
                                failed = true;
                            }
                            if (!failed) {
                                if (approved) {
                                    AppState.session.receipt = receipt;
                                    AppState.session.message = message;
                                    AppState.session.paid = approved;
                                    AppState.session.paidTicketInfo = ticketNumber;
                                    mCon.startActivityForResult(new Intent(mCon, PagamentoAprovado.class), 19);
                                } else {
                                    erro.setErro(10000);
                                    erro.setMensagem(message.equals("null")
                                            ? mCon.getString(StringIds.pag_nao_autorizado_msg) : message);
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

    public final Integer loadData() {
        Integer result = 0;
        switch (taskType) {
            case 0:
                try {
                    CartoesDebito mCon = (CartoesDebito) target;
                    ArrayList garages = AppUtils.loadGarages(mCon);
                    AppState.session.garages = garages;
                } catch (ApiException err) {
                    result = 9;
                }
                return result;
            default:
                {
                    PagamentosEfetuados.pagamentos.clear();
                    PagamentosEfetuados mCon = (PagamentosEfetuados) target;
                    String anid = AppUtils.getUdid(mCon);
                    String apiKey = AppUtils.hash(anid + ((App) mCon.getApplication()).getApiSecret(), "SHA1");
                    String url = "https://api.service.example/servicos/consultarPagamentosComPrepagos/anid/" + anid
                            + "/apiKey/" + apiKey;
                    RespostaHttp retorno = ApiClient.get(AppUtils.addQueryParameter(((App) mCon.getApplication()).getApiKeyId(), url, "apiKeyId"));
                    if (retorno.getStatus() != 200) {
                        // fall back to the listing without prepaid cards
                        String fallbackUrl = "https://api.service.example/servicos/consultarPagamentos/anid/" + anid
                                + "/apiKey/" + apiKey;
                        retorno = ApiClient.get(AppUtils.addQueryParameter(((App) mCon.getApplication()).getApiKeyId(), fallbackUrl, "apiKeyId"));
                        if (retorno.getStatus() != 200) {
                            return 10;
                        }
                    }
                    String json = retorno.getMensagem();
                    try {
                        JSONArray jArray = new JSONObject(json).getJSONArray("pagamentos");
                        if (jArray != null) {
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObject = jArray.getJSONObject(i);
                                PaymentHistoryItem item = new PaymentHistoryItem();
                                item.parkingName = jObject.getString("estaticonamento");
                                item.logoUrl = jObject.getString("linkLogoGaragem");
                                ArrayList list = new ArrayList<>();
                                item.details = list;
                                Date date = new Date(jObject.getLong("data"));
                                list.add(Pair.create("Data:",
                                        new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(date)));
                                switch (jObject.getString("tipo")) {
                                    case "CARTAO_DEBITO":
                                        list.add(Pair.create("Cart\u00e3o:", jObject.getString("cartao")));
                                        item.title = "Carga de Cart\u00e3o Pr\u00e9-pago";
                                        break;
                                    case "TICKET":
                                        String permanencia = AppUtils.formatDuration(date.getTime(), jObject.getLong("permanencia"));
                                        list.add(Pair.create("Ticket:", jObject.getString("ticket")));
                                        list.add(Pair.create("Perman\u00eancia:", permanencia));
                                        item.title = "Pagamento de Ticket";
                                        break;
                                    case "CARGA_CREDITO":
                                        list.add(Pair.create("Matricula:", jObject.getString("matricula")));
                                        item.title = "Carga de Credenciado";
                                        break;
                                    default:
                                        // unknown payment types are skipped
                                        continue;
                                }
                                list.add(Pair.create("Valor Pago:",
                                        new Moeda(jObject.getInt("valorPago")).toString()));
                                PagamentosEfetuados.adicionarPagamento(mCon, list, "CPF:", jObject, "cpf");
                                String serieRps = "200";
                                if (!jObject.isNull("serieRps")) {
                                    serieRps = jObject.optString("serieRps", "200");
                                }
                                list.add(Pair.create("S\u00e9rie RPS:", serieRps));
                                String rps = "-";
                                if (!jObject.isNull("rps")) {
                                    rps = jObject.optString("rps", "-");
                                }
                                list.add(Pair.create("RPS:", rps));
                                PagamentosEfetuados.adicionarPagamento(mCon, list, "NFS-e N\u00famero:", jObject, "nfseNumero");
                                boolean hasQrCode = PagamentosEfetuados.adicionarPagamento(mCon, list, "NFS-e QrCode:",
                                        jObject, "nfseQrCode");
                                boolean hasVerificationCode = PagamentosEfetuados.adicionarPagamento(mCon, list,
                                        "Cod. de Verifica\u00e7\u00e3o:", jObject, "nfseCodigoVerificacao");
                                if (hasQrCode && !hasVerificationCode) {
                                    list.add(Pair.create("NFS-e:", "EMITIDA EM CONTING\u00caNCIA!"));
                                }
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

    public final void showPaymentResult(Erro erro) {
        switch (taskType) {
            case 2:
                {
                    super.onPostExecute(erro);
                    CartoesDebitoAdicionarSaldo mCon = (CartoesDebitoAdicionarSaldo) target;
                    AppUtils.dismissDialog(mCon.progressDialog);
                    if (erro.getErro() == 10000) {
                        AppUtils.showMessage(mCon.getString(StringIds.pag_nao_autorizado), erro.getMensagem(), mCon, mCon.btnCartaoCadastrado);
                    } else {
                        AppUtils.showError(erro.getErro(), mCon, mCon.btnCartaoCadastrado);
                    }
                    return;
                }
            case 3:
                {
                    super.onPostExecute(erro);
                    CartoesDebitoAdicionarSaldoCartao mCon = ((CardFormClickListener) target).activity;
                    AppUtils.dismissDialog(mCon.progressDialog);
                    if (erro.getErro() == 10000) {
                        AppUtils.showMessage(mCon.getString(StringIds.pag_nao_autorizado), erro.getMensagem(), mCon, mCon.confirmButton);
                    } else {
                        AppUtils.showError(erro.getErro(), mCon, mCon.confirmButton);
                    }
                    return;
                }
            default:
                {
                    super.onPostExecute(erro);
                    PagamentoCartao mCon = ((CardClickListener) target).activity;
                    mCon.confirmButton.setEnabled(true);
                    AppUtils.dismissDialog(mCon.progressDialog);
                    if (erro.getErro() == 10000) {
                        AppUtils.showMessage(mCon.getString(StringIds.pag_nao_autorizado), erro.getMensagem(), mCon, ViewIds.btConfirmar);
                    } else {
                        AppUtils.showError(erro.getErro(), mCon, ViewIds.btConfirmar);
                    }
                    return;
                }
        }
    }

    public final void showLoadResult(Integer result) {
        switch (taskType) {
            case 0:
                {
                    super.onPostExecute(result);
                    CartoesDebito mCon = (CartoesDebito) target;
                    AppUtils.dismissDialog(mCon.progressDialog);
                    if (result.intValue() != 0) {
                        AppUtils.showError(result, mCon, mCon.btnAdd);
                    } else {
                        mCon.startActivityForResult(new Intent(mCon, CartoesDebitoAdicionarCartao.class), 24);
                    }
                    return;
                }
            case 1:
                {
                    super.onPostExecute(result);
                    CartoesDebitoAdicionarCartao mCon = (CartoesDebitoAdicionarCartao) target;
                    AppUtils.dismissDialog(mCon.progressDialog);
                    if (result.intValue() == 0) {
                        AppUtils.saveObject(mCon, mCon.cartoes, "CARTOESPREPAGO");
                        mCon.finish();
                    } else {
                        AppUtils.showError(result, mCon, mCon.btnAdicionar);
                    }
                    return;
                }
            default:
                {
                    super.onPostExecute(result);
                    PagamentosEfetuados mCon = (PagamentosEfetuados) target;
                    ArrayList pagamentos = PagamentosEfetuados.pagamentos;
                    AppUtils.dismissDialog(mCon.progressDialog);
                    MultiTypeArrayAdapter adapter = new MultiTypeArrayAdapter(mCon, PagamentosEfetuados.pagamentos, 1);
                    mCon.listPagamentos.setAdapter(adapter);
                    AppUtils.showError(result, mCon, ViewIds.btConfirmar);
                    return;
                }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (taskType) {
            case 0:
                return loadData();
            case 1:
                {
                    Garagem garagem = (Garagem) params[0];
                    Integer result;
                    if (garagem == null) {
                        result = 17;
                    } else {
                        Activity mCon = (CartoesDebitoAdicionarCartao) target;
                        String udid = AppUtils.getUdid(mCon);
                        String cardNumber = params[1].toString();
                        String key = garagem.getKey();
                        String apiKey = AppUtils.hash(cardNumber + key + udid + ((App) mCon.getApplication()).getApiSecret(), "SHA1");
                        String url = "https://api.service.example/servicos/consultarCartao/cartao/" + cardNumber
                                + "/chaveGaragem/" + key + "/udid/" + udid + "/apiKey/" + apiKey;
                        RespostaHttp retorno = ApiClient.get(AppUtils.addQueryParameter(((App) mCon.getApplication()).getApiKeyId(), url, "apiKeyId"));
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
                    Long amount = (Long) params[0];
                    Cartao cartao = (Cartao) params[1];
                    String securityCode = params[2].toString();
                    String cpfCnpj = params[3].toString();
                    Object retorno;
                    try {
                        CredenciadoAdicionarSaldo mCon = (CredenciadoAdicionarSaldo) target;
                        retorno = AppUtils.rechargeCredit(mCon, mCon.credenciado.getMatricula(),
                                mCon.credenciado.getHash(),
                                mCon.credenciado.getGaragem().getKey(), amount, null, null,
                                cartao.getBandeira(), securityCode, cpfCnpj, mCon.requestId, null,
                                cartao.getCartaoCriptografado(), mCon.cpfData,
                                mCon.cnpjData);
                    } catch (ApiException err) {
                        retorno = err;
                    }
                    return retorno;
                }
            case 5:
                {
                    Long amount = (Long) params[0];
                    Long cardNumber = (Long) params[1];
                    String securityCode = params[2].toString();
                    String holder = params[3].toString();
                    String expiry = params[4].toString();
                    String cpfCnpj = params[5].toString();
                    String bandeira = params[6].toString().toLowerCase(Locale.US);
                    Object retorno;
                    try {
                        CredenciadoAdicionarSaldoPagamento mCon = ((PaymentFormClickListener) target).activity;
                        retorno = AppUtils.rechargeCredit(mCon, mCon.credenciado.getMatricula(), mCon.credenciado.getHash(),
                                mCon.credenciado.getGaragem().getKey(), amount, cardNumber, expiry, bandeira, securityCode, cpfCnpj,
                                mCon.requestId, holder, null, mCon.cpfData, mCon.cnpjData);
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
                    CredenciadoAdicionarSaldo mCon = (CredenciadoAdicionarSaldo) target;
                    AppUtils.dismissDialog(mCon.progressDialog);
                    if (result instanceof ApiException) {
                        AppUtils.showMessage("Oops!", ((ApiException) result).getMessage(), mCon, mCon.cardButton);
                    } else {
                        RetornoCargaCredito credito = (RetornoCargaCredito) result;
                        Intent intent = new Intent(mCon, PagamentoAprovado2.class);
                        intent.putExtra("TEXTO_TITULO", "Comprovante");
                        intent.putExtra("TEXTO_COMPROVANTE", credito.getComprovante());
                        mCon.startActivityForResult(intent, 0);
                    }
                    return;
                }
            case 5:
                {
                    CredenciadoAdicionarSaldoPagamento mCon = ((PaymentFormClickListener) target).activity;
                    AppUtils.dismissDialog(mCon.progressDialog);
                    if (result instanceof ApiException) {
                        AppUtils.showMessage("Oops!", ((ApiException) result).getMessage(), mCon, mCon.confirmButton);
                    } else {
                        RetornoCargaCredito credito = (RetornoCargaCredito) result;
                        Intent intent = new Intent(Objects.requireNonNull(mCon), PagamentoAprovado2.class);
                        intent.putExtra("TEXTO_TITULO", "Comprovante");
                        intent.putExtra("TEXTO_COMPROVANTE", credito.getComprovante());
                        mCon.startActivityForResult(intent, 34);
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

    @Override
    public final void onPreExecute() {
        switch (taskType) {
            case 0:
                {
                    super.onPreExecute();
                    AppState mCon = (CartoesDebito) target;
                    mCon.progressDialog.show();
                    return;
                }
            case 1:
                {
                    super.onPreExecute();
                    AppState mCon = (CartoesDebitoAdicionarCartao) target;
                    mCon.progressDialog.show();
                    return;
                }
            case 2:
                {
                    AppState mCon = (CartoesDebitoAdicionarSaldo) target;
                    mCon.progressDialog.show();
                    return;
                }
            case 3:
                {
                    AppState mCon = ((CardFormClickListener) target).activity;
                    mCon.progressDialog.show();
                    return;
                }
            case 4:
                {
                    AppState mCon = (CredenciadoAdicionarSaldo) target;
                    mCon.progressDialog.show();
                    return;
                }
            case 5:
                {
                    AppState mCon = ((PaymentFormClickListener) target).activity;
                    mCon.progressDialog.show();
                    return;
                }
            case 6:
                {
                    CardClickListener listener = (CardClickListener) target;
                    listener.activity.confirmButton.setEnabled(false);
                    listener.activity.progressDialog.show();
                    return;
                }
            default:
                {
                    AppState mCon = (PagamentosEfetuados) target;
                    ArrayList pagamentos = PagamentosEfetuados.pagamentos;
                    mCon.progressDialog.show();
                    return;
                }
        }
    }
}
