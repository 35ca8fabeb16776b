/*
 * Runs the ticket look-up as a Kotlin suspend state machine. invokeSuspend is entered first with
 * label 0, which shows the dialog and starts consultarTicket. If that call suspends, invokeSuspend
 * is entered again with the call's result. Either way it then dismisses the dialog and branches on
 * the Response: on success it stores the ticket and opens payment, and otherwise it hands the
 * error value to the screen. create and invoke build a fresh copy for every launch, so each run
 * starts at label 0.
 */
package unnamed;

import br.com.lorvidor.lorvidor.PagamentoEscanear;
import br.com.lorvidor.lorvidor.servicos.pagamentotickets.PagamentoTicketsService;
import br.com.lorvidor.lorvidor.servicos.pagamentotickets.request.TicketRequest;
import br.com.lorvidor.lorvidor.servicos.pagamentotickets.response.ConsultaTicketResponse;
import br.com.lorvidor.lorvidor.servicos.pagamentotickets.response.Response;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The ticket search of PagamentoEscanear, run on the screen's scope: shows the loading dialog,
 * waits for the look-up (PagamentoTicketsService, off the main thread), then keeps the ticket and
 * opens the payment, or shows the error.
 */
public final class SearchTicketAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PagamentoEscanear screen;
    public final TicketRequest request;
    /**
     * This is 0 before the look-up starts and 1 once it has been requested; a resume that finds 1
     * goes straight to handling the result.
     */
    private int label;

    public SearchTicketAction(PagamentoEscanear screen, TicketRequest request, Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
        this.request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SearchTicketAction(screen, request, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SearchTicketAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result carries a failure, so a failed call never reaches the
        // Response branches below.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            screen.progressDialog.show();
            // label is set before the call so that, after COROUTINE_SUSPENDED is returned, the
            // resumed entry handles the result instead of starting a second look-up.
            label = 1;
            result = PagamentoTicketsService.INSTANCE.consultarTicket(screen, request, this);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        // This is reached both on the direct path and on resume, so the dialog is dismissed before
        // either outcome is shown.
        AppUtils.dismissDialog(screen.progressDialog);
        if (result instanceof Response.Success) {
            PagamentoEscanear.storeTicketResponse(screen, (ConsultaTicketResponse) ((Response.Success) result).getValue());
            screen.openPayment();
        } else {
            // Any result that isn't Response.Success is cast to Response.Error, so the service
            // must return one of these two types.
            screen.showError(((Response.Error) result).getValue());
        }
        return Unit.INSTANCE;
    }
}
