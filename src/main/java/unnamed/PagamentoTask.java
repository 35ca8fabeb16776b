/*
 * Runs one of two background jobs, chosen by which constructor set mode: looking up a credentialed
 * user for a garage, or paying a ticket with a stored card. onPreExecute shows the owner's
 * progress dialog, doInBackground does the network work off the UI thread, and onPostExecute
 * dismisses the dialog and shows the outcome. The lookup returns either its result or the
 * ApiException it caught, while the payment always returns an Erro. The payment path reads the
 * current ticket from AppState.session and, once the ticket is paid, writes the receipt back there
 * before opening the approval screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import br.com.lorvidor.lorvidor.CredenciadoAdicionar;
import br.com.lorvidor.lorvidor.CredenciadoClickListener;
import br.com.lorvidor.lorvidor.PagamentoAprovado;
import br.com.lorvidor.lorvidor.PagamentoTicket;
import br.com.lorvidor.lorvidor.objetos.Cartao;
import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.objetos.Garagem;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.objetos.RetornoCredenciado;
import br.com.lorvidor.lorvidor.objetos.request.PagamentoRequest;

import java.util.Locale;

import org.json.JSONObject;

public final class PagamentoTask extends AsyncTask {
    // 0: credenciado lookup, otherwise: ticket payment
    public final int mode;
    /**
     * A CredenciadoClickListener in mode 0 and a PagamentoTicket otherwise; the pre- and
     * post-execute steps use its progress dialog.
     */
    public final Object owner;
    /**
     * A Garagem in mode 0; in mode 1 it is the Cartao to charge.
     */
    public final Object extra;
    /**
     * Mode 0 passes this string on to the follow-up dialog listeners; mode 1 sends it as the card
     * security code.
     */
    public final String value;

    /**
     * Lookup mode. execute must be given at least two params, and their string forms are passed to
     * buscarCredenciado.
     */
    public PagamentoTask(CredenciadoClickListener listener, String value, Garagem garagem) {
        this.mode = 0;
        this.owner = listener;
        this.value = value;
        this.extra = garagem;
    }

    /**
     * Payment mode; doInBackground ignores the execute params in this mode.
     */
    public PagamentoTask(PagamentoTicket pagamentoTicket, Cartao cartao, String codigoSeguranca) {
        this.mode = 1;
        this.owner = pagamentoTicket;
        this.extra = cartao;
        this.value = codigoSeguranca;
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0: {
                CredenciadoClickListener listener = (CredenciadoClickListener) this.owner;
                AppUtils.dismissDialog(listener.tela.progressDialog);
                CredenciadoAdicionar activity = listener.tela;
                // Re-enables the add button once the lookup finishes, whatever the outcome.
                activity.addButton.setEnabled(true);
                // This ApiException is the one doInBackground caught and returned instead of
                // throwing.
                if (result instanceof ApiException) {
                    AppUtils.showMessage("Oops!", ((ApiException) result).getMessage(), activity, new View[]{null});
                } else {
                    RetornoCredenciado credenciado = (RetornoCredenciado) result;
                    // A user with a password gets a password prompt; a user without one is offered
                    // to (re)register instead.
                    if (credenciado.isSenhaCadastrada()) {
                        String nome = credenciado.getNome();
                        Garagem garagem = (Garagem) this.extra;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleIds.WpsAlertDialogStyle);
                        View view = activity.getLayoutInflater().inflate(LayoutIds.dialog_senha, null);
                        EditText senha = view.findViewById(ViewIds.senha);
                        builder.setView(view);
                        builder.setTitle("Digite sua Senha");
                        // Both buttons get null listeners here. The show listener receives the
                        // dialog, the password field, the user name, value and the garage.
                        builder.setPositiveButton(StringIds.confirmar, null);
                        builder.setNegativeButton(StringIds.cancelar, null);
                        AlertDialog dialog = builder.create();
                        dialog.setOnShowListener(new SenhaDialogShowListener(activity, dialog, senha, nome, this.value, garagem));
                        dialog.show();
                    } else {
                        String nome = credenciado.getNome();
                        Garagem garagem = (Garagem) this.extra;
                        AlertDialog dialog = new AlertDialog.Builder(activity, StyleIds.WpsAlertDialogStyle).create();
                        dialog.setTitle("Sem senha cadastrada!");
                        dialog.setMessage("Este usu\u00e1rio '" + nome
                                + "' ainda n\u00e3o cadastrou um senha para o sistema ou n\u00e3o confirmou o email de cadastro, deseja (re)cadastrar?");
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(StringIds.cancelar), new NoOpDialogListener());
                        // The positive button hands the activity, garage, value and user name to
                        // SpinnerPopup.
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(StringIds.sim), new SpinnerPopup(activity, garagem, this.value, nome));
                        dialog.show();
                    }
                }
                return;
            }
            default: {
                // The payment branch of doInBackground returns an Erro on every path, so this cast
                // holds in mode 1.
                Erro erro = (Erro) result;
                super.onPostExecute(erro);
                PagamentoTicket pagamentoTicket = (PagamentoTicket) this.owner;
                AppUtils.dismissDialog(pagamentoTicket.progressDialog);
                // Code 10000 carries a message from the server and is shown under the
                // pag_nao_autorizado title; any other code goes to showError.
                if (erro.getErro() == 10000) {
                    AppUtils.showMessage(pagamentoTicket.getString(StringIds.pag_nao_autorizado), erro.getMensagem(), pagamentoTicket, pagamentoTicket.cartaoCadastradoButton);
                } else {
                    AppUtils.showError(erro.getErro(), pagamentoTicket, pagamentoTicket.cartaoCadastradoButton);
                }
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs on the UI thread before the background work; onPostExecute later dismisses the same
        // dialog.
        switch (this.mode) {
            case 0:
                ((CredenciadoClickListener) this.owner).tela.progressDialog.show();
                return;
            default:
                ((PagamentoTicket) this.owner).progressDialog.show();
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0: {
                Object result;
                try {
                    CredenciadoAdicionar activity = ((CredenciadoClickListener) this.owner).tela;
                    // params[0] and params[1] are turned into strings. The ApiException becomes
                    // the result so that onPostExecute, on the UI thread, can show its message.
                    result = AppUtils.buscarCredenciado(activity, params[0].toString(), params[1].toString());
                } catch (ApiException e) {
                    result = e;
                }
                return result;
            }
            default: {
                PagamentoTicket pagamentoTicket = (PagamentoTicket) this.owner;
                Erro erro = new Erro();
                // A non-zero status from calcularStatus is returned as the error code, and no
                // request is sent.
                int status = PagamentoTicket.calcularStatus(pagamentoTicket);
                if (status == 0) {
                    Cartao cartao = (Cartao) this.extra;
                    PagamentoRequest pagamentoRequest = new PagamentoRequest();
                    // Keeps the last 12 digits of the ticket number and drops what comes before
                    // them. For example, AB0001234567890123 becomes 234567890123, while a number
                    // with fewer than 12 digits is left unchanged.
                    pagamentoRequest.setNumeroTicket(AppState.session.ticketNumber.replaceAll(".*(\\d{12})", "$1"));
                    pagamentoRequest.setUdid(AppUtils.getUdid(pagamentoTicket));
                    // Charges only what is still owed, the fare minus the part already paid; for
                    // example, a fare of 15 with 5 paid sends 10.
                    pagamentoRequest.setValor(AppState.session.fare - AppState.session.paidFare);
                    pagamentoRequest.setCartaoCriptografado(cartao.getCartaoCriptografado());
                    // The real security code is sent only when the session requires one; otherwise
                    // "0" is sent.
                    pagamentoRequest.setCodigoDeSeguranca(AppState.session.requiresSecurityCode ? this.value : "0");
                    pagamentoRequest.setEnderecoIp(AppUtils.getIpAddress());
                    pagamentoRequest.setCpfCnpj(AppUtils.onlyDigits(AppState.session.cpfCnpj));
                    pagamentoRequest.setBandeira(cartao.getBandeira().toLowerCase(Locale.US));
                    // The transaction id joins the session prefix, the device UDID and the trimmed
                    // ticket number, so it must be built after those two fields are set.
                    pagamentoRequest.setIdTransacao(new StringBuilder(String.valueOf(AppState.session.transactionPrefix)).append(pagamentoRequest.getUdid()).append(pagamentoRequest.getNumeroTicket()).toString());
                    pagamentoRequest.setIdGaragem(Long.valueOf("1"));
                    pagamentoRequest.setPortador("");
                    pagamentoRequest.setDadosCpf(AppState.session.cpfData);
                    pagamentoRequest.setDadosCnpj(AppState.session.cnpjData);
                    // The apiKey query value is a SHA1 hash over ticket number, UDID, IP, brand,
                    // holder, transaction id and the application's API secret, in that order.
                    // Changing any of these fields or their order changes the key.
                    String apiKey = AppUtils.hash(new StringBuilder(String.valueOf(pagamentoRequest.getNumeroTicket())).append(pagamentoRequest.getUdid()).append(pagamentoRequest.getEnderecoIp()).append(pagamentoRequest.getBandeira()).append(pagamentoRequest.getPortador()).append(pagamentoRequest.getIdTransacao()).append(((App) pagamentoTicket.getApplication()).getApiSecret()).toString(), "SHA1");
                    // Adds the application's key id to the URL as the apiKeyId query parameter.
                    String url = AppUtils.addQueryParameter(((App) pagamentoTicket.getApplication()).getApiKeyId(), "https://api.pagamentos.example/servicos/2/pagamento?apiKey=" + apiKey, "apiKeyId");
                    String numeroTicket = "";
                    RespostaHttp resposta = ApiClient.post(url, pagamentoRequest, pagamentoTicket);
                    // A status of -1 from ApiClient.post gives error code 10.
                    if (resposta.getStatus() == -1) {
                        erro = new Erro(10);
                    } else if (resposta.getStatus() != 200) {
                        // For other non-200 statuses, the body's mensagem field becomes the
                        // message for code 10000; a body that is not such JSON falls back to code
                        // 10.
                        try {
                            erro = new Erro(10000, new JSONObject(resposta.getMensagem()).getString("mensagem"));
                        } catch (Exception e) {
                            erro = new Erro(10);
                        }
                    } else {
                        String mensagem = resposta.getMensagem();
                        String comprovante = "";
                        boolean ticketPago = false;
                        boolean falhou = false;
                        // comprovante, ticketPago, mensagem, dataHoraSaida and numeroTicket must
                        // all be readable. Any parse failure sets code 10 and skips the handling
                        // below.
                        try {
                            JSONObject json = new JSONObject(mensagem);
                            comprovante = json.getString("comprovante");
                            ticketPago = json.getBoolean("ticketPago");
                            mensagem = json.getString("mensagem");
                            if (!json.getString("dataHoraSaida").equals("null")) {
                                json.getLong("dataHoraSaida");
                            }
                            numeroTicket = json.getString("numeroTicket");
                        } catch (Exception e) {
                            erro.setErro(10);
                            falhou = true;
                        }
                        if (!falhou) {
                            // A paid ticket stores receipt, message and ticket number in the
                            // session, marks it paid and starts PagamentoAprovado with request
                            // code 22. The Erro created at the start is then returned unchanged.
                            if (ticketPago) {
                                AppState.session.receipt = comprovante;
                                AppState.session.message = mensagem;
                                AppState.session.paid = true;
                                AppState.session.paidTicketInfo = numeroTicket;
                                pagamentoTicket.startActivityForResult(new Intent(pagamentoTicket, PagamentoAprovado.class), 22);
                            } else {
                                erro.setErro(10000);
                                // An unpaid answer becomes code 10000, and a mensagem that reads
                                // "null" is replaced by the pag_nao_autorizado_msg string.
                                erro.setMensagem(mensagem.equals("null") ? pagamentoTicket.getString(StringIds.pag_nao_autorizado_msg) : mensagem);
                            }
                        }
                    }
                } else {
                    erro.setErro(status);
                }
                return erro;
            }
        }
    }
}
