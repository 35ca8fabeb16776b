package br.com.lorvidor.lorvidor.servicos.pagamentotickets;

import android.app.Activity;

import br.com.lorvidor.lorvidor.servicos.pagamentotickets.request.TicketRequest;

import unnamed.FetchTicketCoroutine;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Single shared INSTANCE; the constructor is private.
 */
public final class PagamentoTicketsService {

    public static final PagamentoTicketsService INSTANCE = new PagamentoTicketsService();

    public final Object consultarTicket(final Activity activity, final TicketRequest request, final Continuation continuation) {
        // Runs a FetchTicketCoroutine for the activity and request. The continuation is passed
        // through unchanged, and the Object result is withContext's.
        return BuildersKt.withContext(Dispatchers.getIO(), new FetchTicketCoroutine(activity, request, null), continuation);
    }

    private PagamentoTicketsService() { }
}
