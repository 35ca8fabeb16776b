/*
 * Stateless static helpers grouped by use. The server calls share one pattern: an apiKey that is
 * the SHA-1 of the request's own values followed by App.getApiSecret(), and apiKeyId appended
 * through addQueryParameter. GETs go through ApiClient.request, POSTs through ApiClient.post with
 * a LinkedHashMap body, results are decoded with the shared Gson, and failures surface as
 * ApiException for screens to show with showMessage or showError. Saved data is kept as JSON
 * strings in the default SharedPreferences.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import br.com.lorvidor.lorvidor.objetos.DadosCnpj;
import br.com.lorvidor.lorvidor.objetos.DadosCpf;
import br.com.lorvidor.lorvidor.objetos.Garagem;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.objetos.RetornoCargaCredito;
import br.com.lorvidor.lorvidor.objetos.RetornoCredenciado;

import com.google.gson.reflect.TypeToken;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's helpers: saved data, device identity, request signing and URLs, the server calls that
 * have no task of their own, validation and formatting, and the message, error and loading dialogs.
 */
public final class AppUtils {
    /** Base of every server path given to buildUrl. */
    public static final String BASE_URL = "https://api.service.example/servicos";

    private AppUtils() {
    }

    // Saved data (default SharedPreferences, as JSON)

    /** The object saved as JSON under key, or null when nothing is saved. */
    public static Object loadObject(Context context, TypeToken<?> type, String key) {
        // The same default preferences file that saveObject writes, so both must use the same key.
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        // A TypeToken keeps generic element types that a plain Class would lose, such as an
        // ArrayList of Cartao.
        return json == null ? null : GsonProvider.gson.fromJson(json, type.getType());
    }

    public static void saveObject(Context context, Object value, String key) {
        // apply() returns at once and writes to disk in the background; a load right afterwards
        // already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(key, GsonProvider.gson.toJson(value)).apply();
    }

    /** The payer's saved document and its data, or null when none is saved. */
    public static CnpjHolder loadCnpjHolder(Context context) {
        return (CnpjHolder) loadObject(context, TypeToken.get(CnpjHolder.class), "CPF_CNPJ_SALVO");
    }

    public static void saveCnpjHolder(Context context, CnpjHolder holder) {
        saveObject(context, holder, "CPF_CNPJ_SALVO");
    }

    // Identity, digests and URLs

    /** This device's id, hashed: the "udid" (or "anid") of every request. */
    public static String getUdid(Context context) {
        // ANDROID_ID can be null; the fallback UUID is saved under "UDID" so later calls give the
        // same id.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            id = prefs.getString("UDID", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("UDID", id).apply();
            }
        }
        // The id is hashed every time, so callers always get 40 hex characters whatever its
        // source.
        return hash(id, "SHA1");
    }

    /** Lower-case hex digest of the UTF-8 input; algorithm is "SHA1" or "MD5". */
    public static String hash(String input, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes printing sign-extended, and %02x pads, so
                // byte 10 becomes "0a"; SHA-1's 20 bytes give 40 characters, MD5's 16 give 32.
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name becomes an unchecked IllegalArgumentException carrying
            // that name.
            throw new IllegalArgumentException(algorithm, e);
        }
    }

    /** url with name=value appended to its query. */
    public static String addQueryParameter(String value, String url, String name) {
        // A URL holding a letter followed by '=' gets '&', any other gets '?':
        // "/cargaCredito?apiKey=ab" gains "&apiKeyId=…", a bare path gains "?apiKeyId=…". Note the
        // argument order, value first; the value is appended as given.
        return url + (url.matches(".*?[A-Za-z]=.*") ? "&" : "?") + name + "=" + value;
    }

    /** The device's first IPv4 address that is not loopback, else the loopback address. */
    public static String getIpAddress() {
        try {
            for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                    // A 4-byte address is IPv4; 16-byte IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface list: the loopback address stands
        }
        // Reached when no interface qualifies or listing throws, so a string is always returned.
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    /** BASE_URL + path, its {placeholders} filled with values in order (encoded), plus the apiKeyId. */
    public static String buildUrl(Activity activity, String path, String[] values) {
        // Example: the path "/obterEstatisticasSetor/idGaragem/{idGaragem}/apiKey/{apiKey}" with
        // values {"12", k} gives BASE_URL + "/obterEstatisticasSetor/idGaragem/12/apiKey/" + k +
        // "?apiKeyId=" + the key id.
        StringBuilder url = new StringBuilder(BASE_URL);
        int start = 0;
        int index = 0;
        int open;
        // Placeholder names are ignored: each '{' takes the next value, so values must hold one
        // entry per placeholder, in order.
        while ((open = path.indexOf('{', start)) >= 0) {
            int close = path.indexOf('}', open);
            // Uri.encode escapes characters such as '/' and spaces, so a value stays a single path
            // segment.
            url.append(path, start, open).append(Uri.encode(values[index++]));
            start = close + 1;
        }
        url.append(path.substring(start));
        // The key id comes from App, so activity.getApplication() must be an App.
        return addQueryParameter(((App) activity.getApplication()).getApiKeyId(), url.toString(), "apiKeyId");
    }

    public static JSONObject parseJson(String json) throws JSONException {
        return new JSONObject(json);
    }

    /** Throws the server's message when the object reports an error ("erro" true). */
    public static void checkError(JSONObject json) throws ApiException {
        // optBoolean defaults to false, so a body without "erro" passes; optString gives "" when
        // mensagem is missing.
        if (json.optBoolean("erro", false)) {
            throw new ApiException(json.optString("mensagem"));
        }
    }

    /**
     * Readies a statement ("extrato") for Gson: dates given as epoch milliseconds become ISO-8601
     * text, which Gson's Date adapter reads.
     */
    public static void prepareForParsing(JSONObject extrato) throws JSONException {
        // Without a movimentacoes array the object is left untouched.
        JSONArray movimentacoes = extrato.optJSONArray("movimentacoes");
        if (movimentacoes == null) {
            return;
        }
        // A fresh formatter per call, since SimpleDateFormat keeps mutable state; UTC makes the
        // literal 'Z' match the time printed.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int i = 0; i < movimentacoes.length(); i++) {
            JSONObject movimentacao = movimentacoes.getJSONObject(i);
            Object data = movimentacao.opt("data");
            // Only numeric dates change, in place: 0 becomes "1970-01-01T00:00:00.000Z"; dates
            // already given as text are left as they are.
            if (data instanceof Number) {
                movimentacao.put("data", iso.format(new Date(((Number) data).longValue())));
            }
        }
    }

    // Server calls

    /** The garages the app serves. */
    public static ArrayList<Garagem> loadGarages(Context context) throws ApiException {
        App app = (App) context.getApplicationContext();
        String udid = getUdid(context);
        // The apiKey here is the SHA-1 of the udid followed by the secret.
        String url = BASE_URL + "/consultarGaragens/udid/" + udid + "/apiKey/" + hash(udid + app.getApiSecret(), "SHA1");
        try {
            // A non-200 status throws from ApiClient.request; a 200 body without "garagens" throws
            // JSONException, which is rewrapped below so callers see only ApiException.
            JSONArray garagens = parseJson(ApiClient.request(addQueryParameter(app.getApiKeyId(), url, "apiKeyId")))
                    .getJSONArray("garagens");
            return GsonProvider.gson.fromJson(garagens.toString(), new TypeToken<ArrayList<Garagem>>() { }.getType());
        } catch (JSONException e) {
            throw new ApiException(e.getMessage());
        }
    }

    /** Looks a credenciado up by registration number at a garage. */
    public static RetornoCredenciado buscarCredenciado(Activity activity, String matricula, String chaveGaragem)
            throws ApiException {
        App app = (App) activity.getApplication();
        // matricula and chaveGaragem go into the path as given, and the apiKey digests both, then
        // the secret, in that order.
        String url = BASE_URL + "/consultarCredenciado/matricula/" + matricula + "/chaveGaragem/" + chaveGaragem
                + "/apiKey/" + hash(matricula + chaveGaragem + app.getApiSecret(), "SHA1");
        String body = ApiClient.request(addQueryParameter(app.getApiKeyId(), url, "apiKeyId"));
        // Fields missing from the body keep their defaults: a null name and a false
        // senhaCadastrada.
        return GsonProvider.gson.fromJson(body, RetornoCredenciado.class);
    }

    /** Registers a credenciado's password and details; returns the server's message. */
    public static String registerPassword(Activity activity, String senha, String chaveGaragem, String matricula,
            String cpf, String email, String placa, String telefone) throws ApiException {
        App app = (App) activity.getApplication();
        // LinkedHashMap keeps insertion order, so the JSON fields come out in this order.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("matricula", matricula);
        body.put("chaveGaragem", chaveGaragem);
        // URL-safe Base64 of the UTF-8 bytes with no line breaks: "ab" becomes "YWI=".
        body.put("senha", Base64.encodeToString(senha.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP));
        body.put("cpf", cpf);
        body.put("email", email);
        body.put("placa", placa);
        body.put("telefone", telefone);
        // The query already holds "apiKey=", so apiKeyId is joined with '&'.
        String url = BASE_URL + "/2/cadastrarSenhaCredenciado?apiKey=" + hash(matricula + chaveGaragem + app.getApiSecret(), "SHA1");
        RespostaHttp response = ApiClient.post(addQueryParameter(app.getApiKeyId(), url, "apiKeyId"), body, activity);
        // Read before the status check, so on 200 the body's mensagem is returned, or the general
        // message when it has none.
        String mensagem = ApiClient.errorMessage(response);
        if (response.getStatus() != 200) {
            throw new ApiException(mensagem);
        }
        return mensagem;
    }

    /**
     * Loads credit on a credenciado's account, paid with a new card (cartaoDeCredito, validade,
     * portador) or a saved one (cartaoCriptografado); valor in cents.
     */
    public static RetornoCargaCredito rechargeCredit(Activity activity, String matricula, String token,
            String chaveGaragem, Long valor, Long cartaoDeCredito, String validade, String bandeira,
            String codigoDeSeguranca, String cpfCnpj, String idTransacao, String portador,
            String cartaoCriptografado, DadosCpf dadosCpf, DadosCnpj dadosCnpj) throws ApiException {
        App app = (App) activity.getApplication();
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("matricula", matricula);
        body.put("token", token);
        body.put("chaveGaragem", chaveGaragem);
        body.put("udid", getUdid(activity));
        body.put("valor", valor);
        body.put("cartaoDeCredito", cartaoDeCredito);
        body.put("cartaoCriptografado", cartaoCriptografado);
        body.put("validade", validade);
        body.put("bandeira", bandeira);
        body.put("codigoDeSeguranca", codigoDeSeguranca);
        body.put("cpfCnpj", cpfCnpj);
        body.put("idTransacao", idTransacao);
        body.put("portador", portador);
        body.put("dadosCpf", dadosCpf);
        body.put("dadosCnpj", dadosCnpj);
        // Digests matricula, token, chaveGaragem, idTransacao and the secret in that order; string
        // concatenation turns a null part into the text "null".
        String url = BASE_URL + "/2/cargaCredito?apiKey="
                + hash(matricula + token + chaveGaragem + idTransacao + app.getApiSecret(), "SHA1");
        RespostaHttp response = ApiClient.post(addQueryParameter(app.getApiKeyId(), url, "apiKeyId"), body, activity);
        // Any status but 200, -1 included, throws with the server's mensagem or the general
        // message.
        if (response.getStatus() != 200) {
            throw new ApiException(ApiClient.errorMessage(response));
        }
        // Only a 200 body is decoded; without a comprovante field the result's comprovante is
        // null.
        return GsonProvider.gson.fromJson(response.getMensagem(), RetornoCargaCredito.class);
    }

    // Validation and formatting

    public static boolean isValidCpf(String cpf) {
        // Punctuation is dropped first, so "123.456.789-09" and "12345678909" are judged alike.
        String digits = onlyDigits(cpf);
        // All-equal digits are refused outright because they pass the check: 11111111111 sums to
        // 54 and then 65, both rest 10, both check digits 1.
        if (digits.length() != 11 || digits.chars().distinct().count() == 1) {
            return false;
        }
        // Worked case: 123456789 with weights 10 to 2 sums to 210, rest 1, digit 0; 1234567890
        // with weights 11 to 2 sums to 255, rest 2, digit 9, so 12345678909 is valid.
        return checkDigit(digits, 9, 10) == digits.charAt(9) - '0' && checkDigit(digits, 10, 11) == digits.charAt(10) - '0';
    }

    public static boolean isValidCnpj(String cnpj) {
        String digits = onlyDigits(cnpj);
        if (digits.length() != 14 || digits.chars().distinct().count() == 1) {
            return false;
        }
        // Weights start at 5 for the first check digit over 12 digits and at 6 for the second over
        // 13.
        return checkDigit(digits, 12, 5) == digits.charAt(12) - '0' && checkDigit(digits, 13, 6) == digits.charAt(13) - '0';
    }

    /** Mod-11 check digit of the first count digits, weights falling from firstWeight (wrapping 2 to 9). */
    private static int checkDigit(String digits, int count, int firstWeight) {
        int sum = 0;
        int weight = firstWeight;
        for (int i = 0; i < count; i++) {
            sum += (digits.charAt(i) - '0') * weight;
            // After 2 comes 9, so from 5 the weights run 5,4,3,2,9,8,7,6,5,4,3,2; starting at 10
            // or 11 for a CPF, weight 2 falls on the last digit and the wrap never applies.
            weight = weight == 2 ? 9 : weight - 1;
        }
        int rest = sum % 11;
        // Rests 0 and 1 give 0, others give 11 minus the rest: rest 2 gives 9.
        return rest < 2 ? 0 : 11 - rest;
    }

    public static boolean isValidEmail(String email) {
        return email.matches("[a-zA-Z0-9]+[a-zA-Z0-9_.-]+@[a-zA-Z0-9_.-]+\\.+[a-z]{2,4}");
    }

    public static String onlyDigits(String text) {
        // Null gives "", so callers can test the length without a null check.
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /** The digits of text as a number (a card number), or null when it has none. */
    public static Long parseLong(CharSequence text) {
        String digits = onlyDigits(text.toString());
        // Leading zeros are lost, and more than 19 digits, or a value above Long.MAX_VALUE, makes
        // Long.valueOf throw NumberFormatException.
        return digits.isEmpty() ? null : Long.valueOf(digits);
    }

    /** A card number masked but for its last four digits, in groups of four. Masking twice gives the same text. */
    public static String formatCardNumber(CharSequence number) {
        // Asterisks are kept with the digits, which is what lets already masked text come out the
        // same.
        String kept = number.toString().replaceAll("[^0-9*]", "");
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < kept.length(); i++) {
            // A space before every fourth character: 1234567890123456 gives "**** **** **** 3456",
            // 123456 gives "**34 56", and four or fewer digits stay unmasked.
            if (i > 0 && i % 4 == 0) {
                masked.append(' ');
            }
            masked.append(i < kept.length() - 4 ? '*' : kept.charAt(i));
        }
        return masked.toString();
    }

    /** The key that names a card brand's icon: the brand in lower case. */
    public static String brandKey(String bandeira) {
        // A fixed locale keeps the lower-casing the same in any device language: " Brand " gives
        // "brand".
        return bandeira == null ? "" : bandeira.trim().toLowerCase(Locale.US);
    }

    /** The time from earlier to later, as "2h 05min" (with days in front when there are any). */
    public static String formatDuration(long later, long earlier) {
        // A negative span counts as zero; seconds are dropped.
        long minutes = Math.max(0, later - earlier) / 60000;
        long days = minutes / (24 * 60);
        // Hours wrap at 24 and whole days go in front: 1565 minutes give "1d 2h 05min", 59 minutes
        // give "0h 59min".
        String time = String.format(Locale.US, "%dh %02dmin", minutes / 60 % 24, minutes % 60);
        return days > 0 ? days + "d " + time : time;
    }

    // Views

    /** The view with this id under root, or null. */
    public static View findChildView(int id, View root) {
        // Only children are searched, so the root's own id never matches, and a root that is not a
        // ViewGroup gives null.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById searches each child's subtree; the first child in order with a match
            // wins.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public static int checkPermission(Context context, String permission) {
        // Uses this process's own pid and uid, so the answer is the app's own grant.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // Arrays.asList is fixed-size and backed by the argument array: add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(items);
    }

    // Dialogs

    /** Shows a message; the views given are enabled again when it closes. */
    public static void showMessage(String title, String message, Activity activity, View... reenable) {
        // Views come back on only when the dialog is dismissed, so a button disabled before a call
        // stays off while the message is up.
        new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.WpsAlertDialogStyle))
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> enable(reenable))
                .show();
    }

    public static void showMessage(String title, String message, Activity activity, int viewId) {
        // findViewById may give null; enable skips null views.
        showMessage(title, message, activity, activity.findViewById(viewId));
    }

    /** Shows the dialog of an error code; code 0 shows nothing and only enables the views again. */
    public static void showError(int code, Activity activity, View... reenable) {
        // Code 0 means no error, as in Erro, so the views are enabled with no dialog shown.
        if (code == 0) {
            enable(reenable);
            return;
        }
        int title;
        int message;
        switch (code) {
            case 1: title = R.string.erro_1_titulo; message = R.string.erro_1_msg; break;
            case 2: title = R.string.erro_2_titulo; message = R.string.erro_2_msg; break;
            case 3: title = R.string.erro_3_titulo; message = R.string.erro_3_msg; break;
            case 4: title = R.string.erro_4_titulo; message = R.string.erro_4_msg; break;
            case 5: title = R.string.erro_5_titulo; message = R.string.erro_5_msg; break;
            case 7: title = R.string.erro_7_titulo; message = R.string.erro_7_msg; break;
            case 9: title = R.string.erro_9_titulo; message = R.string.erro_9_msg; break;
            case 12: title = R.string.erro_12_titulo; message = R.string.erro_12_msg; break;
            case 13: title = R.string.erro_13_titulo; message = R.string.erro_13_msg; break;
            case 14: title = R.string.erro_14_titulo; message = R.string.erro_14_msg; break;
            case 16: title = R.string.erro_16_titulo; message = R.string.erro_16_msg; break;
            case 17: title = R.string.erro_17_titulo; message = R.string.erro_17_msg; break;
            // Codes without their own strings, such as 6, 8 or -1, use the texts of code 10.
            default: title = R.string.erro_10_titulo; message = R.string.erro_10_msg; break;
        }
        showMessage(activity.getString(title), activity.getString(message), activity, reenable);
    }

    public static void showError(int code, Activity activity, int viewId) {
        showError(code, activity, activity.findViewById(viewId));
    }

    private static void enable(View[] views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(true);
            }
        }
    }

    /** A "please wait" dialog, not yet shown. */
    public static AlertDialog createLoadingDialog(Activity activity, boolean cancelable) {
        // Themed with the app's alert style, with the ProgressBar under the message; the caller
        // decides when to show it.
        Context context = new ContextThemeWrapper(activity, R.style.WpsAlertDialogStyle);
        return new AlertDialog.Builder(context)
                .setMessage("Aguarde...")
                .setView(new ProgressBar(context))
                .setCancelable(cancelable)
                .create();
    }

    public static void dismissDialog(Dialog dialog) {
        // Does nothing for null or for a dialog that is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
