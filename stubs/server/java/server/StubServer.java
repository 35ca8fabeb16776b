// Stand-in for the operator's server (not the operator's code): serves every endpoint the app calls, on 127.0.0.1.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * State (tickets, card tokens, prepaid balances, credenciados, payment history per device) lives in memory, seeded
 * from stubs/server/seed.json (or the file named by the system property {@code stub.seed}).
 * <p>
 * Every request under /servicos is checked: query {@code apiKeyId} must be the seed's key id and the {@code apiKey}
 * (query or path) must be the SHA-1 hex (any case) of the values the app concatenates plus the seed's secret; else
 * 401 {"mensagem":"apiKey inválida"}. Errors are non-200 with {"mensagem"}.
 * <p>
 * Refusal rule for card payments: card number 4000000000000002 (typed, or behind a token) or security code "000"
 * is always declined. Every other card is approved.
 */
public final class StubServer {
    static final String REFUSED_CARD = "4000000000000002";
    static final long TOLERANCE_MS = 15 * 60_000L;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final JsonObject seed;
    private final String secret, keyId;
    private final long started = System.currentTimeMillis();
    private final Map<String, String> tokens = new HashMap<>();              // token -> card number
    private final Map<String, List<JsonObject>> history = new HashMap<>();    // udid -> payments, newest first
    private int rps = 1000;

    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private StubServer(HttpServer http, JsonObject seed) {
        this.http = http;
        this.seed = seed;
        this.secret = seed.get("apiSecret").getAsString();
        this.keyId = seed.get("apiKeyId").getAsString();
        for (JsonObject t : list("tickets")) {
            t.addProperty("entrada", minutesAgo(t, "minutosDesdeEntrada"));
            if (num(t, "tarifaPaga") > 0) t.addProperty("pagoEm", started);
        }
        for (JsonObject c : list("credenciados")) for (JsonElement m : c.getAsJsonArray("movimentacoes")) {
            m.getAsJsonObject().addProperty("quando", minutesAgo(m.getAsJsonObject(), "minutosAtras"));
        }
        http.createContext("/", this::exchange);
    }

    public static StubServer start(int port) {
        try {
            String file = System.getProperty("stub.seed", "stubs/server/seed.json");
            JsonObject seed = JsonParser.parseString(Files.readString(Paths.get(file))).getAsJsonObject();
            StubServer server = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), seed);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.baseUrl());
    }

    // ---- HTTP plumbing ----

    private synchronized void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            Object reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()),
                    ex.getRequestBody(), "http://" + (host != null ? host : "127.0.0.1:" + port()));
            if (reply instanceof byte[]) {
                type = "image/png";
                out = (byte[]) reply;
            } else {
                out = GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail fail) {
            status = fail.status;
            out = message(fail.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            out = message("Requisição inválida");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("mensagem", text);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            if (i > 0) params.put(URLDecoder.decode(part.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private Object route(String method, String path, Map<String, String> query, InputStream in, String base) throws IOException {
        String[] seg = path.replaceAll("^/+|/+$", "").split("/");
        if (seg.length == 3 && seg[0].equals("ws") && seg[2].equals("json")) return cep(seg[1]);
        if (seg.length == 3 && seg[0].equals("imagens")) return image(seg[1], seg[2].replaceAll("\\.png$", ""));
        if (seg.length < 2 || !seg[0].equals("servicos")) throw new Fail(404, "Serviço não encontrado");
        if (method.equals("POST") && seg.length == 3 && seg[1].equals("2")) {
            String raw = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = JsonParser.parseString(raw).getAsJsonObject();
            String apiKey = query.get("apiKey");
            switch (seg[2]) {
                case "ticket":
                    check(apiKey, query, text(body, "udid"));
                    return ticketJson(found(ticket(text(body, "numeroTicket"))), base);
                case "placa":
                    check(apiKey, query, text(body, "udid"));
                    return ticketJson(found(plate(text(body, "placa"))), base);
                case "pagamento":
                    check(apiKey, query, text(body, "numeroTicket"), text(body, "udid"), text(body, "enderecoIp"), text(body, "bandeira"), text(body, "portador"), text(body, "idTransacao"));
                    return payTicket(found(ticket(text(body, "numeroTicket"))), body.get("valor").getAsInt(), card(body),
                            text(body, "codigoDeSeguranca"), text(body, "udid"), text(body, "cpfCnpj"), text(body, "idTransacao"));
                case "criptografarCartao":
                    check(apiKey, query, text(body, "validade"), text(body, "portador"), text(body, "udid"));
                    return tokenise(body);
                case "creditarCartao":
                    check(apiKey, query, text(body, "numeroCartao"), text(body, "chaveGaragem"), text(body, "bandeira"), text(body, "enderecoIp"), text(body, "idTransacao"), text(body, "udid"));
                    return creditPrepaid(body);
                case "cadastrarSenhaCredenciado":
                    check(apiKey, query, text(body, "matricula"), text(body, "chaveGaragem"));
                    return registerPassword(body);
                case "cargaCredito":
                    check(apiKey, query, text(body, "matricula"), text(body, "token"), text(body, "chaveGaragem"), text(body, "idTransacao"));
                    return loadCredit(body);
                default:
                    throw new Fail(404, "Serviço não encontrado");
            }
        }
        if (!method.equals("GET")) throw new Fail(405, "Método não permitido");
        if (seg.length == 3 && seg[1].equals("2") && seg[2].equals("politica")) {
            if (!seed.has("politica") || seed.get("politica").isJsonNull()) throw new Fail(404, "Nenhuma política publicada");
            return seed.get("politica");
        }
        Map<String, String> pathParams = new HashMap<>();                       // /servicos/{name}/{key}/{value}/...
        for (int i = 2; i + 1 < seg.length; i += 2) pathParams.put(seg[i], seg[i + 1]);
        String apiKey = pathParams.get("apiKey");
        switch (seg[1]) {
            case "consultarGaragens":
                check(apiKey, query, pathParams.get("udid"));
                return garageList(base);
            case "consultarCartao":
            case "consultarValoresRecarga":
                check(apiKey, query, pathParams.get("cartao"), pathParams.get("chaveGaragem"), pathParams.get("udid"));
                return prepaidQuery(seg[1].equals("consultarCartao"), pathParams.get("cartao"), pathParams.get("chaveGaragem"));
            case "consultarPagamentosComPrepagos":
            case "consultarPagamentos":
                check(apiKey, query, pathParams.get("anid"));
                return payments(pathParams.get("anid"), seg[1].equals("consultarPagamentosComPrepagos"), base);
            case "pagarRecorrente":
                check(apiKey, query, pathParams.get("udid"), pathParams.get("senha"));
                return recurring(pathParams);
            case "obterValoresRecarga":
                check(apiKey, query, pathParams.get("chaveGaragem"));
                garage(pathParams.get("chaveGaragem"));
                return wrap("valores", seed.get("bonusCredenciado"));
            case "obterAvisosExibicao":
                check(apiKey, query, pathParams.get("chaveGaragem"));
                garage(pathParams.get("chaveGaragem"));
                JsonElement notices = seed.getAsJsonObject("avisos").get(pathParams.get("localExibicao"));
                return wrap("avisos", notices != null ? notices : new JsonArray());
            case "obterEstatisticasSetor":
                check(apiKey, query, pathParams.get("idGaragem"));
                return wrap("estatisticas", sectors(Integer.parseInt(pathParams.get("idGaragem"))));
            case "consultarCredenciado": {
                check(apiKey, query, pathParams.get("matricula"), pathParams.get("chaveGaragem"));
                JsonObject c = credenciado(pathParams.get("matricula"), pathParams.get("chaveGaragem"));
                JsonObject o = new JsonObject();
                o.addProperty("nome", text(c, "nome"));
                o.addProperty("senhaCadastrada", has(c, "senha"));
                return o;
            }
            case "autenticarCredenciado":
            case "consultarExtrato": {
                check(apiKey, query, pathParams.get("matricula"), pathParams.get("senha"), pathParams.get("chaveGaragem"));
                JsonObject c = credenciado(pathParams.get("matricula"), pathParams.get("chaveGaragem"));
                if (!has(c, "senha") || !text(c, "senha").equals(decode(pathParams.get("senha")))) throw new Fail(403, "Matrícula ou senha inválida");
                return seg[1].equals("consultarExtrato") ? wrap("extrato", statement(c)) : wrap("token", new JsonPrimitive(token(c)));
            }
            default:
                throw new Fail(404, "Serviço não encontrado");
        }
    }

    /** apiKeyId must match and apiKey must be SHA-1(values concatenated as the app does + secret). */
    private void check(String apiKey, Map<String, String> query, String... values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) sb.append(v);
        if (!keyId.equals(query.get("apiKeyId")) || apiKey == null || !digest("SHA-1", sb + secret).equalsIgnoreCase(apiKey)) {
            throw new Fail(401, "apiKey inválida");
        }
    }

    // ---- tickets and payments ----

    private JsonObject ticket(String number) {
        String wanted = number.replaceAll(".*(\\d{12})", "$1");
        for (JsonObject t : list("tickets")) if (text(t, "numero").equals(wanted)) return t;
        return null;
    }

    private JsonObject plate(String plate) {
        String wanted = plate.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
        for (JsonObject t : list("tickets")) if (text(t, "placa").replaceAll("[^A-Za-z0-9]", "").toUpperCase().equals(wanted)) return t;
        return null;
    }

    private static JsonObject found(JsonObject ticket) {
        if (ticket == null) throw new Fail(404, "Ticket não encontrado");
        return ticket;
    }

    private JsonObject ticketJson(JsonObject t, String base) {
        JsonObject g = garage(text(t, "garagem"));
        Long paidAt = has(t, "pagoEm") ? num(t, "pagoEm") : null;
        JsonObject o = new JsonObject();
        o.addProperty("ticketValido", true);
        o.addProperty("numeroTicket", text(t, "numero"));
        o.addProperty("placa", text(t, "placa"));
        o.addProperty("dataDeEntrada", num(t, "entrada"));
        o.addProperty("setor", text(t, "setor"));
        o.addProperty("tarifa", num(t, "tarifa"));
        o.addProperty("tarifaSemDesconto", num(t, "tarifa"));
        o.addProperty("tarifaPaga", num(t, "tarifaPaga"));
        o.addProperty("imagemLink", base + "/imagens/ticket/" + text(t, "numero") + ".png");
        o.addProperty("garagem", text(g, "nome"));
        o.addProperty("dataConsulta", System.currentTimeMillis());
        o.addProperty("cnpjGaragem", text(g, "cnpj"));
        o.addProperty("idGaragem", list("garagens").indexOf(g) + 1);
        o.addProperty("dataPermitidaSaida", paidAt != null ? paidAt + TOLERANCE_MS : 0);
        o.addProperty("dataPermitidaSaidaUltimoPagamento", paidAt != null ? paidAt + TOLERANCE_MS : null);
        o.addProperty("promocaoAtingida", false);
        o.addProperty("valorDesconto", 0);
        o.addProperty("promocoesDisponiveis", false);
        o.add("idPromocao", null);
        return o;
    }

    /** The five keys the app reads; the amount must be exactly what is due. */
    private JsonObject payTicket(JsonObject t, long valor, String card, String cvv, String udid, String cpfCnpj, String idTransacao) {
        long due = num(t, "tarifa") - num(t, "tarifaPaga");
        if (due <= 0) throw new Fail(409, "Não há valor a pagar para o ticket " + text(t, "numero"));
        if (valor != due) throw new Fail(400, "Valor informado (" + brl(valor) + ") diferente do devido (" + brl(due) + ")");
        JsonObject o = new JsonObject();
        o.addProperty("numeroTicket", text(t, "numero"));
        if (declined(card, cvv)) {
            o.addProperty("comprovante", "");
            o.addProperty("ticketPago", false);
            o.addProperty("mensagem", "Transação não autorizada pela operadora do cartão");
            o.add("dataHoraSaida", null);
            return o;
        }
        long now = System.currentTimeMillis();
        t.addProperty("tarifaPaga", num(t, "tarifaPaga") + valor);
        t.addProperty("pagoEm", now);
        JsonObject g = garage(text(t, "garagem"));
        o.addProperty("comprovante", receipt("PAGAMENTO DE TICKET", g, now, valor, card, idTransacao,
                "Ticket: " + text(t, "numero"), "Entrada: " + time(num(t, "entrada")), "Saída até: " + time(now + TOLERANCE_MS)));
        o.addProperty("ticketPago", true);
        o.addProperty("mensagem", "Pagamento aprovado");
        o.addProperty("dataHoraSaida", now + TOLERANCE_MS);
        JsonObject h = record("TICKET", g, now, valor, cpfCnpj);
        h.addProperty("ticket", text(t, "numero"));
        h.addProperty("permanencia", num(t, "entrada"));
        remember(udid, h);
        return o;
    }

    private JsonObject recurring(Map<String, String> params) {
        JsonObject account = null;
        for (JsonObject a : list("recorrentes")) if (digest("MD5", text(a, "senha")).equalsIgnoreCase(params.get("senha"))) account = a;
        JsonObject t = found(ticket(params.get("codigoDeBarras")));
        JsonObject payment;
        if (account == null) {
            payment = new JsonObject();
            payment.addProperty("comprovante", "");
            payment.addProperty("ticketPago", false);
            payment.addProperty("mensagem", "Senha do pagamento recorrente inválida");
            payment.add("dataHoraSaida", null);
            payment.addProperty("numeroTicket", text(t, "numero"));
        } else {
            String doc = params.get("cpfCnpj").equals("0") ? "" : params.get("cpfCnpj");
            payment = payTicket(t, Long.parseLong(params.get("valor")), text(account, "cartao"), "0", params.get("udid"), doc, params.get("idTransacao"));
        }
        return wrap("pagamento", payment);
    }

    // ---- cards ----

    /** The card a payment names: a typed number or a token made by criptografarCartao. */
    private String card(JsonObject body) {
        if (has(body, "cartaoCriptografado")) {
            String number = tokens.get(text(body, "cartaoCriptografado"));
            if (number == null) throw new Fail(400, "Cartão criptografado desconhecido");
            return number;
        }
        if (!has(body, "cartaoDeCredito")) throw new Fail(400, "Cartão não informado");
        return text(body, "cartaoDeCredito");
    }

    private static boolean declined(String card, String cvv) {
        return REFUSED_CARD.equals(card) || "000".equals(cvv);
    }

    private JsonObject tokenise(JsonObject body) {
        String number = text(body, "numeroDoCartao").replaceAll("\\D", "");
        JsonObject o = new JsonObject();
        if (number.length() < 13 || number.length() > 19) {
            o.addProperty("cartaoCriptografado", "");
            o.addProperty("mensagem", "Número de cartão inválido");
            return o;
        }
        String token = "tk" + digest("SHA-1", number + "|" + text(body, "validade")).substring(0, 30);
        tokens.put(token, number);
        o.addProperty("cartaoCriptografado", token);
        o.addProperty("mensagem", "Cartão cadastrado");
        return o;
    }

    private JsonObject prepaid(String card, String garageKey) {
        for (JsonObject c : list("cartoesPrepagos")) {
            if (text(c, "cartao").equals(card) && text(c, "chaveGaragem").equals(garageKey)) return c;
        }
        return null;
    }

    private JsonObject prepaidQuery(boolean balance, String card, String garageKey) {
        JsonObject g = garage(garageKey), c = prepaid(card, garageKey), o = new JsonObject();
        o.addProperty("cartaoValido", c != null);
        if (c == null) {
            o.addProperty("mensagem", "Cartão não encontrado em " + text(g, "nome"));
        } else if (balance) {
            o.addProperty("titular", text(c, "titular"));
            o.addProperty("cartao", text(c, "cartao"));
            o.addProperty("saldo", reais(num(c, "saldo")));
        } else {
            o.addProperty("mensagem", "");
            o.addProperty("solicitarCodigoSeguranca", g.get("solicitarCodigoSeguranca").getAsBoolean());
            o.addProperty("dataConsulta", System.currentTimeMillis());
            o.add("valores", seed.get("valoresRecarga"));
        }
        return wrap("consulta", o);
    }

    private JsonObject creditPrepaid(JsonObject body) {
        JsonObject c = prepaid(text(body, "numeroCartao"), text(body, "chaveGaragem"));
        if (c == null) throw new Fail(404, "Cartão pré-pago não encontrado");
        long valor = body.get("valor").getAsLong();
        if (valor <= 0) throw new Fail(400, "Valor de recarga inválido");
        String card = card(body);
        JsonObject o = new JsonObject();
        if (declined(card, text(body, "codigoDeSeguranca"))) {
            o.addProperty("comprovante", "");
            o.addProperty("pagamentoAceito", false);
            o.addProperty("mensagem", "Transação não autorizada pela operadora do cartão");
            return o;
        }
        long now = System.currentTimeMillis();
        c.addProperty("saldo", num(c, "saldo") + valor);
        JsonObject g = garage(text(c, "chaveGaragem"));
        o.addProperty("comprovante", receipt("RECARGA DE CARTÃO PRÉ-PAGO", g, now, valor, card, text(body, "idTransacao"),
                "Cartão pré-pago: " + text(c, "cartao"), "Titular: " + text(c, "titular"), "Novo saldo: " + brl(num(c, "saldo"))));
        o.addProperty("pagamentoAceito", true);
        o.addProperty("mensagem", "Recarga efetuada");
        JsonObject h = record("CARTAO_DEBITO", g, now, valor, text(body, "cpfCnpj"));
        h.addProperty("cartao", text(c, "cartao"));
        remember(text(body, "udid"), h);
        return o;
    }

    // ---- credenciados ----

    private JsonObject credenciado(String matricula, String garageKey) {
        for (JsonObject c : list("credenciados")) {
            if (text(c, "matricula").equals(matricula) && text(c, "chaveGaragem").equals(garageKey)) return c;
        }
        throw new Fail(404, "Credenciado não encontrado");
    }

    private static String decode(String urlSafeBase64) {
        return new String(Base64.getUrlDecoder().decode(urlSafeBase64), StandardCharsets.UTF_8);
    }

    /** Stable while the password stays the same; a new password ends the old sessions. */
    private String token(JsonObject c) {
        return digest("SHA-1", text(c, "matricula") + "|" + text(c, "chaveGaragem") + "|" + text(c, "senha") + secret).substring(0, 32);
    }

    private JsonObject registerPassword(JsonObject body) {
        JsonObject c = credenciado(text(body, "matricula"), text(body, "chaveGaragem"));
        String password = has(body, "senha") ? decode(text(body, "senha")) : "";
        if (password.isEmpty()) throw new Fail(400, "Senha não informada");
        c.addProperty("senha", password);
        for (String f : new String[]{"cpf", "email", "placa", "telefone"}) if (has(body, f)) c.addProperty(f, text(body, f));
        JsonObject o = new JsonObject();
        o.addProperty("mensagem", "Senha cadastrada para " + text(c, "nome"));
        return o;
    }

    private JsonObject loadCredit(JsonObject body) {
        JsonObject c = credenciado(text(body, "matricula"), text(body, "chaveGaragem"));
        if (!has(c, "senha") || !token(c).equals(text(body, "token"))) throw new Fail(403, "Sessão inválida: autentique-se novamente");
        long valor = body.get("valor").getAsLong();
        if (valor <= 0) throw new Fail(400, "Valor de carga inválido");
        String card = card(body);
        if (declined(card, text(body, "codigoDeSeguranca"))) throw new Fail(402, "Transação não autorizada pela operadora do cartão");
        JsonObject bonusTable = seed.getAsJsonObject("bonusCredenciado");
        long bonus = bonusTable.has(String.valueOf(valor)) ? bonusTable.get(String.valueOf(valor)).getAsLong() : 0;
        long now = System.currentTimeMillis();
        JsonObject m = new JsonObject();
        m.addProperty("tipo", "RECARGA");
        m.addProperty("valor", valor);
        m.addProperty("bonus", bonus);
        m.addProperty("quando", now);
        c.getAsJsonArray("movimentacoes").add(m);
        JsonObject g = garage(text(c, "chaveGaragem"));
        JsonObject h = record("CARGA_CREDITO", g, now, valor, text(body, "cpfCnpj"));
        h.addProperty("matricula", text(c, "matricula"));
        remember(text(body, "udid"), h);
        return wrap("comprovante", new JsonPrimitive(receipt("CARGA DE CRÉDITO", g, now, valor, card,
                text(body, "idTransacao"), "Matrícula: " + text(c, "matricula") + " - " + text(c, "nome"), "Bônus: " + brl(bonus),
                "Saldo: " + brl(balance(c)))));
    }

    /** Recharges add value and bonus, uses take them away, unconfirmed ones don't count. */
    private static long balance(JsonObject c) {
        long total = 0;
        for (JsonElement e : c.getAsJsonArray("movimentacoes")) {
            JsonObject m = e.getAsJsonObject();
            long amount = num(m, "valor") + num(m, "bonus");
            if (text(m, "tipo").equals("RECARGA")) total += amount;
            if (text(m, "tipo").equals("UTILIZACAO")) total -= amount;
        }
        return total;
    }

    private static JsonObject statement(JsonObject c) {
        List<JsonObject> moves = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("movimentacoes")) moves.add(e.getAsJsonObject());
        moves.sort((a, b) -> Long.compare(num(b, "quando"), num(a, "quando")));
        JsonArray out = new JsonArray();
        for (JsonObject m : moves) {
            JsonObject o = new JsonObject();
            o.addProperty("tipo", text(m, "tipo"));
            o.addProperty("valor", reais(num(m, "valor")));
            o.addProperty("bonus", reais(num(m, "bonus")));
            o.addProperty("data", Instant.ofEpochMilli(num(m, "quando")).truncatedTo(ChronoUnit.SECONDS).toString());
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("saldo", reais(balance(c)));
        o.add("movimentacoes", out);
        return o;
    }

    // ---- garages, history, CEP, images ----

    private JsonObject garage(String key) {
        for (JsonObject g : list("garagens")) if (text(g, "key").equals(key)) return g;
        throw new Fail(404, "Garagem não encontrada");
    }

    /**
     * Each sector of the garage with the seed's idGaragem (its place in the list, from 1): its spots, the cars
     * inside (its tickets that still owe) and a forecast by one rule, from the share of spots taken.
     */
    private JsonArray sectors(int idGaragem) {
        List<JsonObject> garages = list("garagens");
        if (idGaragem < 1 || idGaragem > garages.size()) throw new Fail(404, "Garagem não encontrada");
        JsonObject g = garages.get(idGaragem - 1);
        JsonArray out = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("setores")) {
            JsonObject sector = e.getAsJsonObject();
            long inside = 0;
            for (JsonObject t : list("tickets")) {
                if (text(t, "garagem").equals(text(g, "key")) && text(t, "setor").equals(text(sector, "nome"))
                        && num(t, "tarifa") > num(t, "tarifaPaga")) inside++;
            }
            long max = num(sector, "vagas"), taken = max == 0 ? 100 : inside * 100 / max;
            JsonObject o = new JsonObject();
            o.addProperty("nome", text(sector, "nome"));
            o.addProperty("lotacaoMax", max);
            o.addProperty("lotacaoCurr", inside);
            o.addProperty("previsaoLotacao", taken >= 90 ? "lotado" : taken >= 50 ? "poucas vagas" : "vagas disponíveis");
            o.addProperty("horarioPrevisao", new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + 3_600_000L)));
            out.add(o);
        }
        return out;
    }

    private JsonObject garageList(String base) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list("garagens")) {
            JsonObject o = new JsonObject();
            o.addProperty("key", text(g, "key"));
            o.addProperty("nome", text(g, "nome"));
            o.addProperty("logoLink", base + "/imagens/garagem/" + text(g, "key") + ".png");
            out.add(o);
        }
        return wrap("garagens", out);
    }

    private JsonObject record(String tipo, JsonObject g, long when, long valor, String cpfCnpj) {
        JsonObject h = new JsonObject();
        h.addProperty("tipo", tipo);
        h.addProperty("estaticonamento", text(g, "nome"));
        h.addProperty("garagem", text(g, "key"));
        h.addProperty("data", when);
        h.addProperty("valorPago", valor);
        if (cpfCnpj != null && !cpfCnpj.isEmpty() && !cpfCnpj.equals("null")) h.addProperty("cpf", cpfCnpj);
        h.addProperty("serieRps", "200");
        h.addProperty("rps", String.valueOf(++rps));
        return h;
    }

    private void remember(String udid, JsonObject h) {
        history.computeIfAbsent(udid, u -> new ArrayList<>()).add(0, h);
    }

    private JsonObject payments(String udid, boolean withPrepaid, String base) {
        JsonArray out = new JsonArray();
        for (JsonObject h : history.getOrDefault(udid, List.of())) {
            if (!withPrepaid && text(h, "tipo").equals("CARTAO_DEBITO")) continue;
            JsonObject o = h.deepCopy();
            o.addProperty("linkLogoGaragem", base + "/imagens/garagem/" + o.remove("garagem").getAsString() + ".png");
            out.add(o);
        }
        return wrap("pagamentos", out);
    }

    private JsonObject cep(String cep) {
        if (!cep.matches("\\d{8}")) throw new Fail(400, "CEP inválido");
        JsonObject known = seed.getAsJsonObject("ceps").getAsJsonObject(cep);
        if (known == null) return wrap("erro", new JsonPrimitive(true));
        JsonObject o = new JsonObject();
        o.addProperty("cep", cep.substring(0, 5) + "-" + cep.substring(5));
        for (Map.Entry<String, JsonElement> e : known.entrySet()) o.add(e.getKey(), e.getValue());
        o.addProperty("unidade", "");
        return o;
    }

    private byte[] image(String kind, String id) {
        if (kind.equals("ticket") && ticket(id) != null) return png(0xECEFF1, 0x37474F);
        if (kind.equals("garagem")) return png(Integer.parseInt(text(garage(id), "logo").substring(1), 16), 0xFFFFFF);
        throw new Fail(404, "Imagem não encontrada");
    }

    /** A 96x64 PNG: one solid colour with a band of a second colour across the middle. */
    private static byte[] png(int rgb, int band) {
        int w = 96, h = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            int colour = y >= 28 && y < 36 ? band : rgb;
            for (int x = 0; x < w; x++) {
                raw.write(colour >> 16);
                raw.write(colour >> 8);
                raw.write(colour);
            }
        }
        try {
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(idat)) {
                raw.writeTo(deflater);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] body = new byte[4 + data.length];
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, body, 0, 4);
        System.arraycopy(data, 0, body, 4, data.length);
        CRC32 crc = new CRC32();
        crc.update(body);
        out.write(intBytes(data.length));
        out.write(body);
        out.write(intBytes((int) crc.getValue()));
    }

    private static byte[] intBytes(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    // ---- small helpers ----

    private String receipt(String title, JsonObject g, long when, long valor, String card, String idTransacao, String... lines) {
        StringBuilder sb = new StringBuilder(title).append('\n').append(text(g, "nome")).append("\nCNPJ: ").append(text(g, "cnpj")).append('\n');
        for (String line : lines) sb.append(line).append('\n');
        return sb.append("Data: ").append(time(when)).append("\nValor: ").append(brl(valor))
                .append("\nCartão: **** ").append(card.substring(Math.max(0, card.length() - 4)))
                .append("\nTransação: ").append(idTransacao).append("\nAutorização: ").append(digest("SHA-1", idTransacao + when).substring(0, 6).toUpperCase())
                .toString();
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private long minutesAgo(JsonObject o, String field) {
        return started - num(o, field) * 60_000L;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    /** A field as the app's string concatenation sees it: "null" when absent. */
    private static String text(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : "null";
    }

    private static long num(JsonObject o, String key) {
        return o.get(key).getAsLong();
    }

    private static BigDecimal reais(long cents) {
        return BigDecimal.valueOf(cents, 2);
    }

    private static String brl(long cents) {
        return String.format("R$ %d,%02d", cents / 100, Math.abs(cents % 100));
    }

    private static String time(long ms) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(ms));
    }

    static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
