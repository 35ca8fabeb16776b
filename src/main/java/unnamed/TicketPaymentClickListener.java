package unnamed;

import android.content.Intent;
import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoCartao;
import br.com.lorvidor.lorvidor.PagamentoTicket;
import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;

/**
 * Action 0 is the continue button and action 1 the saved-card button. Any other value closes the
 * activity.
 */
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
                // The button is disabled before validation, and each error path hands it to
                // showError.
                this.ticketActivity.continuarButton.setEnabled(false);
                // A negative net amount is rejected with code 13 before any status check. For
                // example, a total of 10.0 with a discount of 12.0 gives -2.0.
                if (AppState.session.fare - AppState.session.paidFare < 0.0d) {
                    PagamentoTicket ticket = this.ticketActivity;
                    ticket.getClass();
                    AppUtils.showError(13, ticket, this.ticketActivity.continuarButton);
                    break;
                } else {
                    // A nonzero status is itself the error code passed to showError.
                    int i = PagamentoTicket.calcularStatus(this.ticketActivity);
                    if (i == 0) {
                        String rps = this.ticketActivity.rpsEdit.getText().toString();
                        // The amount and document are stored in the session before branching, so
                        // every path sees them.
                        AppState.session.valueText = this.ticketActivity.valorText.getText().toString();
                        AppState.session.cpfCnpj = rps;
                        // An empty document opens card payment with request code 22. A CPF opens
                        // the continue dialog. Any other document opens the CNPJ dialog.
                        if (rps.isEmpty()) {
                            BaseActivity activity = this.ticketActivity;
                            activity.getClass();
                            activity.startActivityForResult(new Intent(activity, PagamentoCartao.class), 22);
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
                        PagamentoTicket ticket = this.ticketActivity;
                        ticket.getClass();
                        AppUtils.showError(i, ticket, this.ticketActivity.continuarButton);
                        break;
                    }
                }
            // Same checks as action 0, but an empty document opens the saved-card dialog. Every
            // path ends in break, so nothing falls into default.
            case 1:
                this.ticketActivity.cartaoCadastradoButton.setEnabled(false);
                if (AppState.session.fare - AppState.session.paidFare < 0.0d) {
                    PagamentoTicket ticket = this.ticketActivity;
                    ticket.getClass();
                    AppUtils.showError(13, ticket, this.ticketActivity.cartaoCadastradoButton);
                    break;
                } else {
                    int i = PagamentoTicket.calcularStatus(this.ticketActivity);
                    if (i == 0) {
                        String rps2 = this.ticketActivity.rpsEdit.getText().toString();
                        AppState.session.valueText = this.ticketActivity.valorText.getText().toString();
                        AppState.session.cpfCnpj = rps2;
                        if (rps2.isEmpty()) {
                            BaseActivity activity = this.ticketActivity;
                            activity.getClass();
                            CartaoCadastradoDialogFragment cartaoCadastradoDialogFragment = new CartaoCadastradoDialogFragment();
                            cartaoCadastradoDialogFragment.show(activity.getSupportFragmentManager(), "Pagar Ticket");
                        } else if (AppUtils.isValidCpf(rps2)) {
                            CpfDialogFragment dialog2 = new CpfDialogFragment();
                            dialog2.setPaymentData(this.ticketActivity.dadosPagamento);
                            dialog2.show(this.ticketActivity.getSupportFragmentManager(), "TAG_CARTAO_CADASTRADO");
                        } else {
                            CnpjDialogFragment cnpjDialog2 = new CnpjDialogFragment();
                            cnpjDialog2.setCnpjArguments(this.ticketActivity.dadosPagamento);
                            cnpjDialog2.show(this.ticketActivity.getSupportFragmentManager(), "TAG_CARTAO_CADASTRADO");
                        }
                        break;
                    } else {
                        PagamentoTicket ticket = this.ticketActivity;
                        ticket.getClass();
                        AppUtils.showError(i, ticket, this.ticketActivity.cartaoCadastradoButton);
                        break;
                    }
                }
            default:
                this.ticketActivity.finish();
                break;
        }
    }
}
