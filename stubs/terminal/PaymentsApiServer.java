/*
 * Stand-in for the payments API that the terminal SDK part's ApiClient calls: a small HTTP server
 * on 127.0.0.1 that answers the eight paths of the request classes in
 * com.stripe.stripeterminal.api. It keeps session tokens, payment intents and payment methods in
 * memory from call to call. Errors go out with an HTTP error status and a flat JSON body
 * {"type", "code", "message"}.
 */
package terminal;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaymentsApiServer {

    private static final String RPC_SESSION_PATH =
            "/v1/terminal/connection_tokens/generate_pos_rpc_session";
    private static final String ACTIVATE_PATH = "/v1/terminal/connection_tokens/activate";
    private static final String PAYMENT_INTENTS_PATH = "/v1/payment_intents";
    private static final String READ_CARD_PATH = "/v1/terminal/read_card_payment_method";
    /**
     * Only retrieve, confirm and cancel are served on an intent, so an intent left in
     * requires_capture by a manual confirm can't be captured here, unlike the real API with its
     * capture path.
     */
    private static final Pattern INTENT_PATH =
            Pattern.compile("/v1/payment_intents/([^/]+)(/confirm|/cancel)?");
    private static final Pattern DETACH_PATH = Pattern.compile("/v1/payment_methods/([^/]+)/detach");
    private static final String CARD_FIELD = "payment_method_data[card_present][%s]";
    private static final String INVALID_REQUEST = "invalid_request_error";
    /** How long a session token from the activation lives: one hour. */
    private static final long SESSION_LIFETIME_MILLIS = 3600_000L;

    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeNulls()
            .disableHtmlEscaping()
            .create();
    private final String accountId = newId("acct");
    private final Map<String, Long> sessionExpiry = new HashMap<>();
    private final Map<String, PaymentIntent> intents = new HashMap<>();
    private final Map<String, PaymentMethod> paymentMethods = new HashMap<>();
    private int requestCount;
    private HttpServer server;

    /** Binds 127.0.0.1 on a free port and returns the base URL, without a trailing slash. */
    public String start() {
        return start(0);
    }

    private String start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the server on the port given as the first argument (default: a free port). */
    public static void main(String[] args) {
        PaymentsApiServer server = new PaymentsApiServer();
        System.out.println(server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            body = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    bearerToken(exchange), readForm(exchange));
        } catch (ApiError e) {
            status = e.status;
            // The error fields go at the top level of the body here, where the real API nests them
            // under an error key.
            Map<String, String> error = new LinkedHashMap<>();
            error.put("type", e.type);
            error.put("code", e.code);
            error.put("message", e.getMessage());
            body = error;
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // Request ids here count up from req_1 within one run of the server, where the real API
        // gives random ones.
        exchange.getResponseHeaders().set("Request-Id", "req_" + nextRequestNumber());
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized int nextRequestNumber() {
        return ++requestCount;
    }

    private synchronized Object route(String method, String path, String token,
            Map<String, String> form) throws ApiError {
        boolean post = method.equals("POST");
        // The RPC session and the activation are sent with the connection token; every other
        // call with the session token that the activation handed out.
        if (post && path.equals(RPC_SESSION_PATH)) {
            requireConnectionToken(token);
            return Collections.singletonMap("rpc_session_token", newId("rpc"));
        }
        if (post && path.equals(ACTIVATE_PATH)) {
            requireConnectionToken(token);
            String sessionToken = newId("sess");
            sessionExpiry.put(sessionToken, System.currentTimeMillis() + SESSION_LIFETIME_MILLIS);
            Map<String, String> activation = new LinkedHashMap<>();
            activation.put("account_id", accountId);
            activation.put("stripe_session_token", sessionToken);
            return activation;
        }
        requireSession(token);
        if (post && path.equals(PAYMENT_INTENTS_PATH)) {
            return createIntent(form);
        }
        if (post && path.equals(READ_CARD_PATH)) {
            return createPaymentMethod(form);
        }
        Matcher intentPath = INTENT_PATH.matcher(path);
        if (intentPath.matches()) {
            PaymentIntent intent = find(intents, intentPath.group(1));
            String action = intentPath.group(2);
            if (method.equals("GET") && action == null) {
                return intent;
            }
            if (post && "/confirm".equals(action)) {
                return confirm(intent, form);
            }
            if (post && "/cancel".equals(action)) {
                return cancel(intent);
            }
        }
        Matcher detachPath = DETACH_PATH.matcher(path);
        // Detaching always succeeds here, even for a payment method with no customer, which the
        // real API refuses.
        if (post && detachPath.matches()) {
            PaymentMethod paymentMethod = find(paymentMethods, detachPath.group(1));
            paymentMethod.customer = null;
            return paymentMethod;
        }
        throw new ApiError(404, INVALID_REQUEST, "resource_missing",
                "Unrecognized request URL (" + method + " " + path + ").");
    }

    private PaymentIntent createIntent(Map<String, String> form) throws ApiError {
        for (String field : new String[] {"amount", "currency"}) {
            if (!form.containsKey(field)) {
                throw new ApiError(400, INVALID_REQUEST, "parameter_missing",
                        "Missing required param: " + field + ".");
            }
        }
        PaymentIntent intent = new PaymentIntent();
        intent.id = newId("pi");
        try {
            // Any currency string and any integer amount, zero or negative too, are taken here,
            // where the real API checks the currency and rejects amounts under that currency's
            // minimum.
            intent.amount = Long.parseLong(form.get("amount"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, INVALID_REQUEST, "parameter_invalid_integer",
                    "Invalid integer: " + form.get("amount"));
        }
        intent.currency = form.get("currency");
        intent.status = "requires_payment_method";
        intent.captureMethod = form.getOrDefault("capture_method", "automatic");
        intent.clientSecret = intent.id + "_secret_" + newId("cs");
        intents.put(intent.id, intent);
        return intent;
    }

    private PaymentIntent confirm(PaymentIntent intent, Map<String, String> form) throws ApiError {
        if (!intent.status.equals("requires_payment_method")) {
            throw unexpectedState(intent, "confirm");
        }
        cardPresent(form);
        intent.status = intent.captureMethod.equals("manual") ? "requires_capture" : "succeeded";
        return intent;
    }

    private PaymentIntent cancel(PaymentIntent intent) throws ApiError {
        if (intent.status.equals("canceled") || intent.status.equals("succeeded")) {
            throw unexpectedState(intent, "cancel");
        }
        intent.status = "canceled";
        return intent;
    }

    private PaymentMethod createPaymentMethod(Map<String, String> form) throws ApiError {
        cardPresent(form);
        PaymentMethod paymentMethod = new PaymentMethod();
        paymentMethod.type = "card";
        paymentMethod.card = Collections.emptyMap();
        paymentMethod.id = newId("pm");
        paymentMethod.created = System.currentTimeMillis() / 1000L;
        paymentMethod.customer = form.get("customer");
        paymentMethod.metadata = metadata(form);
        paymentMethods.put(paymentMethod.id, paymentMethod);
        return paymentMethod;
    }

    /**
     * Reads the card data of payment_method_data[card_present]. The decline rule: a card read
     * that carries no data (an empty or missing emv_data for an EMV read, an empty or missing
     * track_2 or track_2_ksn for a swipe), or a request with no card data at all, is declined
     * with card_declined.
     */
    private static void cardPresent(Map<String, String> form) throws ApiError {
        String type = form.get(String.format(CARD_FIELD, "type"));
        String cardData = null;
        if ("encrypted_emv".equals(type)) {
            cardData = form.get(String.format(CARD_FIELD, "emv_data"));
        } else if ("encrypted_track_data".equals(type)
                && !form.getOrDefault(String.format(CARD_FIELD, "track_2_ksn"), "").isEmpty()) {
            cardData = form.get(String.format(CARD_FIELD, "track_2"));
        }
        if (cardData == null || cardData.isEmpty()) {
            throw new ApiError(402, "card_error", "card_declined",
                    type == null ? "No card data was sent." : "The card was declined.");
        }
    }

    private static Map<String, String> metadata(Map<String, String> form) {
        Map<String, String> metadata = new LinkedHashMap<>();
        form.forEach((key, value) -> {
            if (key.startsWith("metadata[") && key.endsWith("]")) {
                metadata.put(key.substring("metadata[".length(), key.length() - 1), value);
            }
        });
        return metadata;
    }

    private static void requireConnectionToken(String token) throws ApiError {
        if (token == null || token.isEmpty()) {
            throw new ApiError(401, INVALID_REQUEST, "connection_token_missing",
                    "No connection token was provided.");
        }
    }

    private void requireSession(String token) throws ApiError {
        Long expiresAt = sessionExpiry.get(token);
        if (expiresAt == null || System.currentTimeMillis() >= expiresAt) {
            throw new ApiError(401, INVALID_REQUEST, "api_key_expired", expiresAt == null
                    ? "Unknown session token." : "The session token has expired.");
        }
    }

    private static <T> T find(Map<String, T> objects, String id) throws ApiError {
        T object = objects.get(id);
        if (object == null) {
            throw new ApiError(404, INVALID_REQUEST, "resource_missing", "No such object: '" + id + "'");
        }
        return object;
    }

    private static ApiError unexpectedState(PaymentIntent intent, String action) {
        return new ApiError(400, INVALID_REQUEST, "payment_intent_unexpected_state", "You cannot "
                + action + " this PaymentIntent because it has a status of " + intent.status + ".");
    }

    private static String bearerToken(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        return authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring("Bearer ".length()).trim() : null;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String newId(String prefix) {
        return prefix + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    /**
     * An intent here is serialized with no object or livemode field, both of which the real API
     * sends with a PaymentIntent.
     */
    private static class PaymentIntent {
        String id;
        long amount;
        String currency;
        String status;
        String captureMethod;
        String clientSecret;
    }

    private static class PaymentMethod {
        String id;
        @SerializedName("object")
        final String objectType = "payment_method";
        String type;
        Map<String, String> card;
        long created;
        final boolean livemode = false;
        String customer;
        Map<String, String> metadata;
    }

    private static class ApiError extends Exception {
        final int status;
        final String type;
        final String code;

        ApiError(int status, String type, String code, String message) {
            super(message);
            this.status = status;
            this.type = type;
            this.code = code;
        }
    }
}
