/*
 * Suspend lambda that posts a ticket lookup and wraps the outcome in Response.Success or
 * Response.Error. It hashes the request's udid with the app's API secret into apiKey, picks the
 * endpoint path from the request's subtype, adds apiKeyId, and posts the request through
 * ApiClient. create copies the activity and request into a new instance for each start, and invoke
 * runs that instance at once with Unit.
 */
package unnamed;

import android.app.Activity;

import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.servicos.pagamentotickets.request.TicketBarrasRequest;
import br.com.lorvidor.lorvidor.servicos.pagamentotickets.request.TicketPlacaRequest;
import br.com.lorvidor.lorvidor.servicos.pagamentotickets.request.TicketRequest;
import br.com.lorvidor.lorvidor.servicos.pagamentotickets.response.ConsultaTicketResponse;
import br.com.lorvidor.lorvidor.servicos.pagamentotickets.response.Response;

import org.json.JSONObject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class FetchTicketCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final TicketRequest request;

    public FetchTicketCoroutine(Activity activity, TicketRequest ticketRequest, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.request = ticketRequest;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchTicketCoroutine(this.activity, this.request, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FetchTicketCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object lastResult) {
        Object result;
        // Rethrows if the lambda was resumed with a failure. The body has no suspension points, so
        // it runs from start to end in one call.
        ResultKt.throwOnFailure(lastResult);
        App app = (App) this.activity.getApplication();
        StringBuilder sb = new StringBuilder();
        sb.append(this.request.getUdid());
        sb.append(app.getApiSecret());
        String apiKey = AppUtils.hash(sb.toString(), "SHA1");
        Intrinsics.checkNotNullExpressionValue(apiKey, "stringHash(...)");
        TicketRequest ticketRequest = this.request;
        String tipo;
        // A TicketBarrasRequest uses the path ticket and a TicketPlacaRequest uses the path placa.
        // Any other subtype throws NoWhenBranchMatchedException.
        if (ticketRequest instanceof TicketBarrasRequest) {
            tipo = "ticket";
        } else {
            if (!(ticketRequest instanceof TicketPlacaRequest)) {
                throw new NoWhenBranchMatchedException();
            }
            tipo = "placa";
        }
        // For a placa request this gives the base path followed by 2/placa?apiKey= and the hash;
        // apiKeyId is appended next.
        String keyedUrl = "https://api.service.example/servicos/2/".concat(tipo) + "?apiKey=" + apiKey;
        String apiKeyId = app.getApiKeyId();
        String url = AppUtils.addQueryParameter(apiKeyId, keyedUrl, "apiKeyId");
        Intrinsics.checkNotNullExpressionValue(url, "adicionarParametro(...)");
        RespostaHttp resposta = ApiClient.post(url, this.request, this.activity);
        // Status -1 gives code 10. Other non-200 statuses use the body's mensagem field as code
        // 10000, and fall back to code 10 when the body is not JSON or has no mensagem.
        if (resposta.getStatus() == -1) {
            result = new Response.Error(new Erro(10));
        } else if (resposta.getStatus() != 200) {
            try {
                String mensagem = new JSONObject(resposta.getMensagem()).getString("mensagem");
                result = new Response.Error(new Erro(10000, mensagem));
            } catch (Exception e) {
                result = new Response.Error(new Erro(10));
            }
        } else {
            // A 200 body is mapped onto ConsultaTicketResponse by Gson. This step is outside any
            // try, so a Gson exception leaves the coroutine.
            result = new Response.Success(GsonProvider.gson().fromJson(resposta.getMensagem(), ConsultaTicketResponse.class));
        }
        return result;
    }
}
