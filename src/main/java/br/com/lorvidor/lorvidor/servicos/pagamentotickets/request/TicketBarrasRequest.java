/*
 * A ticket request carrying a numeroTicket string, with the udid passed to TicketRequest.
 */
package br.com.lorvidor.lorvidor.servicos.pagamentotickets.request;

public final class TicketBarrasRequest extends TicketRequest {

    private final String numeroTicket;

    public TicketBarrasRequest(final String numeroTicket, final String udid) {
        super(udid, null);
        this.numeroTicket = numeroTicket;
    }

    public final String getNumeroTicket() {
        return this.numeroTicket;
    }
}
