package br.com.lorvidor.lorvidor.servicos.pagamentotickets;

import android.app.Activity;

import br.com.lorvidor.lorvidor.servicos.pagamentotickets.request.TicketRequest;

import unnamed.FetchTicketCoroutine;
import unnamed.hl;
import unnamed.ig;
import unnamed.kg;

/**
 * Single shared INSTANCE; the constructor is private.
 */
public final class PagamentoTicketsService {

    public static final PagamentoTicketsService INSTANCE = new PagamentoTicketsService();

    public final Object consultarTicket(final Activity activity, final TicketRequest request, final ig continuation) {
        // Runs a FetchTicketCoroutine for the activity and request. The continuation is passed
        // through unchanged, and the Object result is kg.f0's.
        return kg.f0(hl.b, new FetchTicketCoroutine(activity, request, null), continuation);
    }

    private PagamentoTicketsService() { }
}
