/*
 * A ticket request carrying a placa string, with the udid passed to TicketRequest.
 */
package br.com.lorvidor.lorvidor.servicos.pagamentotickets.request;

public final class TicketPlacaRequest extends TicketRequest {

    private final String placa;

    public TicketPlacaRequest(final String placa, final String udid) {
        super(udid, null);
        this.placa = placa;
    }

    public final String getPlaca() {
        return placa;
    }
}
