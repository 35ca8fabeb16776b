/*
 * Fetches the privacy policy over HTTP with fixed query parameters and turns the outcome into a
 * Result: 404 gives success with null, any other non-2xx code or a missing body gives failure, and
 * a 2xx body is parsed by Gson.
 */
package unnamed

import android.app.Activity
import br.com.lorvidor.lorvidor.servicos.politica.reponse.PoliticaPrivacidade
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

class PrivacyPolicyFetcher(private val activity: Activity) {

    suspend operator fun invoke(): Result<PoliticaPrivacidade?> {
        activity.application as App
        val url = "https://api.service.example/servicos/2/politica".toHttpUrl()
            .newBuilder()
            .addQueryParameter("app", "MOBILE_PAYMENT")
            .addQueryParameter("garagemId", "1")
            .build()
        val request = Request.Builder()
            .url(url)
            .addHeader("Accept", "")
            .build()
        try {
            // execute() runs the request synchronously, use closes the response on every path, and
            // any exception, including a Gson parse error, becomes a failure below.
            return ApiClient.client().newCall(request).execute().use { response ->
                if (response.code == 404) {
                    Result.success(null)
                } else {
                    val bodyAsText = response.body?.string()
                    // A 2xx response with empty body text passes this check, and Gson parses empty
                    // text to null.
                    if (response.code !in 200..299 || bodyAsText == null)
                        Result.failure(RuntimeException())
                    else
                        Result.success(
                            GsonProvider.gson().fromJson(
                                bodyAsText,
                                PoliticaPrivacidade::class.java
                            )
                        )
                }
            }
        }
        catch (e: Exception) {
            return Result.failure(e)
        }
    }
}
