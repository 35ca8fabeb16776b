/*
 * Runs requests synchronously on the calling thread and wraps every outcome in a RespostaHttp
 * instead of throwing; only request() turns a non-200 status into ApiException. get and post both
 * go through call, which uses the one lazily built client and its redirecting interceptor.
 */
package unnamed;

import android.app.Activity;

import br.com.lorvidor.lorvidor.objetos.RespostaHttp;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * HTTP calls to the server. Every call goes through one OkHttp client. When the system property
 * "lorvidor.api" holds a base URL (for example http://127.0.0.1:8089), each request is sent to
 * that scheme, host and port instead, with its path and query kept.
 */
public final class ApiClient {
    /**
     * The media type of every POST body.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static OkHttpClient client;

    private ApiClient() {
    }

    /**
     * Lazy singleton; synchronized so that two threads cannot each build a client.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                // Read on every request, so setting or clearing the property takes effect without
                // rebuilding the client; an empty or unparseable value (HttpUrl.parse gives null)
                // leaves the request as it is.
                String base = System.getProperty("lorvidor.api");
                HttpUrl target = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
                if (target != null) {
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }).build();
        }
        return client;
    }

    /** GET; the status and body of the response, or status -1 when none came. */
    public static RespostaHttp get(String url) {
        return call(new Request.Builder().url(url).build());
    }

    /** POST of body as JSON (the app's Gson); the status and body, or status -1 when none came. */
    public static RespostaHttp post(String url, Object body, Activity ctx) {
        // Serialized with the shared Gson, so field names or map keys become the JSON names.
        RequestBody json = RequestBody.create(GsonProvider.gson.toJson(body), JSON);
        return call(new Request.Builder().url(url).post(json).build());
    }

    /** GET that returns the body of a 200 response; otherwise the server's message is thrown. */
    public static String request(String url) throws ApiException {
        RespostaHttp response = get(url);
        // Status -1 is not 200 either, so a network failure also throws; errorMessage then falls
        // back to the general message unless the failure text is a JSON object.
        if (response.getStatus() != 200) {
            throw new ApiException(errorMessage(response));
        }
        return response.getMensagem();
    }

    /** The "mensagem" of an error body, or a general message when there is none. */
    static String errorMessage(RespostaHttp response) {
        try {
            // Any failure here, whether a body that is not JSON, a missing mensagem key or a null
            // body, ends in the general message.
            return new JSONObject(response.getMensagem()).getString("mensagem");
        } catch (Exception e) {
            return "N\u00e3o foi poss\u00edvel falar com o servidor.";
        }
    }

    private static RespostaHttp call(Request request) {
        // try-with-resources closes the response, so the body is read inside it; a missing body
        // becomes the empty string.
        try (Response response = client().newCall(request).execute()) {
            return new RespostaHttp(response.code(), response.body() == null ? "" : response.body().string());
        } catch (IOException e) {
            // The exception's message, which can be null, takes the body's place.
            return new RespostaHttp(-1, e.getMessage());
        }
    }
}
