/*
 * Handles the buttons of the ticket payment screen. Actions 0 and 1 run the same checks, disable
 * their own button, and store the entered value and RPS text in the shared session before moving
 * on; they differ only in where an empty RPS leads and in the tag of the CPF or CNPJ dialog. Any
 * other action closes the screen. Errors are reported through AppUtils.showError together with the
 * button that was disabled.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoCartao;
import br.com.lorvidor.lorvidor.PagamentoTicket;
import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;

public final class TicketPaymentClickListener implements View.OnClickListener {
    public final int action;
    public final PagamentoTicket ticketActivity;

    public TicketPaymentClickListener(PagamentoTicket ticketActivity, int action) {
        this.action = action;
        this.ticketActivity = ticketActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Disabling first blocks repeat taps; each error path passes this button on to
                // showError.
                this.ticketActivity.continuarButton.setEnabled(false);
                // A negative remainder, such as a fare of 10.0 with 12.5 already paid giving -2.5,
                // is reported as error 13 before the status is computed.
                if (AppState.session.fare - AppState.session.paidFare < 0.0d) {
                    AppUtils.showError(13, this.ticketActivity, this.ticketActivity.continuarButton);
                    break;
                } else {
                    // calcularStatus returns 0 when the form may go on; any other value is passed
                    // on as the error code.
                    int status = PagamentoTicket.calcularStatus(this.ticketActivity);
                    if (status == 0) {
                        String rps = this.ticketActivity.rpsEdit.getText().toString();
                        AppState.session.valueText = this.ticketActivity.valorText.getText().toString();
                        // The RPS text is saved as the session's CPF/CNPJ even when it is empty.
                        AppState.session.cpfCnpj = rps;
                        // An empty RPS goes straight to PagamentoCartao with request code 22; text
                        // that passes isValidCpf opens the CPF dialog, and any other non-empty
                        // text opens the CNPJ dialog with no further check here.
                        if (rps.isEmpty()) {
                            this.ticketActivity.startActivityForResult(new Intent(this.ticketActivity, PagamentoCartao.class), 22);
                        } else if (AppUtils.isValidCpf(rps)) {
                            CpfDialogFragment dialog = new CpfDialogFragment();
                            dialog.setPaymentData(this.ticketActivity.dadosPagamento);
                            dialog.show(this.ticketActivity.getSupportFragmentManager(), "TAG_CONTINUAR");
                        } else {
                            CnpjDialogFragment cnpjDialog = new CnpjDialogFragment();
                            cnpjDialog.setCnpjArguments(this.ticketActivity.dadosPagamento);
                            cnpjDialog.show(this.ticketActivity.getSupportFragmentManager(), "TAG_CONTINUAR");
                        }
                        break;
                    } else {
                        AppUtils.showError(status, this.ticketActivity, this.ticketActivity.continuarButton);
                        break;
                    }
                }
            // Same checks as action 0, applied to the registered-card button.
            case 1:
                this.ticketActivity.cartaoCadastradoButton.setEnabled(false);
                if (AppState.session.fare - AppState.session.paidFare < 0.0d) {
                    AppUtils.showError(13, this.ticketActivity, this.ticketActivity.cartaoCadastradoButton);
                    break;
                } else {
                    int status = PagamentoTicket.calcularStatus(this.ticketActivity);
                    if (status == 0) {
                        String rps = this.ticketActivity.rpsEdit.getText().toString();
                        AppState.session.valueText = this.ticketActivity.valorText.getText().toString();
                        AppState.session.cpfCnpj = rps;
                        // Here an empty RPS opens the registered-card dialog instead of starting a
                        // new screen, and both the CPF and CNPJ dialogs use the
                        // TAG_CARTAO_CADASTRADO tag.
                        if (rps.isEmpty()) {
                            new CartaoCadastradoDialogFragment().show(this.ticketActivity.getSupportFragmentManager(), "Pagar Ticket");
                        } else if (AppUtils.isValidCpf(rps)) {
                            CpfDialogFragment dialog = new CpfDialogFragment();
                            dialog.setPaymentData(this.ticketActivity.dadosPagamento);
                            dialog.show(this.ticketActivity.getSupportFragmentManager(), "TAG_CARTAO_CADASTRADO");
                        } else {
                            CnpjDialogFragment cnpjDialog = new CnpjDialogFragment();
                            cnpjDialog.setCnpjArguments(this.ticketActivity.dadosPagamento);
                            cnpjDialog.show(this.ticketActivity.getSupportFragmentManager(), "TAG_CARTAO_CADASTRADO");
                        }
                        break;
                    } else {
                        AppUtils.showError(status, this.ticketActivity, this.ticketActivity.cartaoCadastradoButton);
                        break;
                    }
                }
            // Any action other than 0 or 1 closes the screen.
            default:
                this.ticketActivity.finish();
                break;
        }
    }
}
