// Backend stand-in: one loopback HTTP server replacing the two servers the app talks to:
//  - the RPC server (Settings.serverAddress): POST "/" with {"method", "id", "params"} and
//    "Authorization: Bearer <token>", answered from State (see State.java for the methods);
//  - the login server (Settings.loginServer, data/api/login/IOAuth): POST ".../pin" and ".../token";
// plus GET "/records/<call_id>.wav", the call records the RPC replies link to, and GET
// "/legal/faq.json", the verification FAQ (the faq_url preference).
// Seeded from stubs/backend/seed.json. Run: java -cp <classes>:<gson.jar> backend.Backend <port> [seed.json]
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";
    static final long PIN_TTL_MS = 10 * 60_000, PIN_WINDOW_MS = 10 * 60_000;
    static final int PIN_ATTEMPTS = 3, PINS_PER_WINDOW = 3;
    /** The test account (LoginUseCase.TEST_PHONE): LoginActivity lets it in with an empty PIN. */
    public static final String TEST_PHONE = "79990000000";

    public final State state;
    private HttpServer server;
    private ExecutorService executor;

    /** A PIN sent to a phone (no SMS is sent here: read it with pinFor). */
    static class Pin { String pin; long issued; int attempts; boolean spent; }
    private final Map<String, Pin> pins = new HashMap<>();
    private final Map<String, List<Long>> pinRequests = new HashMap<>();

    public Backend(State state) { this.state = state; }

    /** Loads the seed from a path, e.g. DEFAULT_SEED (relative to the project root). */
    public static Backend fromSeed(String seedPath) throws IOException {
        return new Backend(State.load(Files.readString(Path.of(seedPath), StandardCharsets.UTF_8)));
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return port();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int port() { return server.getAddress().getPort(); }
    /** The value for the server_address preference (ends with "/"). */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    /** The value for the login_server preference (ends with "/"). */
    public String loginUrl() { return baseUrl() + "oauth/"; }
    /** The value for the faq_url preference. */
    public String faqUrl() { return baseUrl() + "legal/faq.json"; }

    // ---------------- accessors for tests ----------------

    /** The PIN last sent to this phone, or null. */
    public synchronized String pinFor(String phone) {
        Pin p = pins.get(State.pure(phone));
        return p == null ? null : p.pin;
    }
    /** The newest token of this phone's account (seeded or issued), or null. */
    public String tokenFor(String phone) {
        synchronized (state) {
            State.Account a = state.byPhone(phone);
            return a == null || a.tokens.isEmpty() ? null : a.tokens.get(a.tokens.size() - 1);
        }
    }
    public State.Account account(String phone) { synchronized (state) { return state.byPhone(phone); } }
    public List<State.Msg> sentSms() { synchronized (state) { return new ArrayList<>(state.sentSms); } }
    public State.Msg lastSms() { synchronized (state) { return state.sentSms.isEmpty() ? null : state.sentSms.get(state.sentSms.size() - 1); } }
    public List<String> pushTokens(String phone) { synchronized (state) { return new ArrayList<>(state.byPhone(phone).push_tokens); } }
    public List<JsonObject> tickets() { synchronized (state) { return new ArrayList<>(state.tickets); } }
    /** A call on one of the phone's account numbers (own), charged and recorded as State.placeCall says. */
    public State.Call placeCall(String phone, String own, String other, boolean incoming, int seconds) {
        synchronized (state) { return state.placeCall(state.byPhone(phone), own, other, incoming, seconds); }
    }
    /** An SMS arriving from outside on one of the phone's account numbers (own); it stays unread. */
    public State.Msg receiveSms(String phone, String own, String from, String text) {
        synchronized (state) { return state.receiveSms(state.byPhone(phone), own, from, text); }
    }
    /** The RPC method names received, in order (authorised or not). */
    public List<String> methodsCalled() { synchronized (state) { return new ArrayList<>(state.methodsCalled); } }

    // ---------------- HTTP ----------------

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), verb = ex.getRequestMethod();
            if (verb.equals("GET") && path.startsWith("/records/") && path.endsWith(".wav")) {
                record(ex, path.substring("/records/".length(), path.length() - 4));
            } else if (verb.equals("GET") && path.equals("/legal/faq.json")) {
                synchronized (state) { json(ex, 200, state.faq); }
            } else if (!verb.equals("POST")) {
                send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/")) {
                rpc(ex);
            } else if (path.endsWith("/pin") || path.endsWith("/token")) {
                login(ex, path.endsWith("/pin"));
            } else {
                send(ex, 404, "text/plain", ("No such path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static void json(HttpExchange ex, int status, Object reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", State.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> error(int code, String message) {
        Map<String, Object> e = new HashMap<>();
        e.put("code", code);
        e.put("message", message);
        return e;
    }

    // ---------------- RPC server ----------------

    private void rpc(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        Map<String, Object> reply = new HashMap<>();
        reply.put("jsonrpc", "2.0");
        reply.put("id", req != null && req.has("id") ? req.get("id") : 1);
        if (req == null || !req.has("method")) {
            reply.put("error", error(-32700, "Parse error"));
            json(ex, 400, reply);
            return;
        }
        String method = req.get("method").getAsString();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host == null ? baseUrl() : "http://" + host + "/";
        int status = 200;
        synchronized (state) {
            state.methodsCalled.add(method);
            State.Account a = auth != null && auth.startsWith("Bearer ") ? state.byToken(auth.substring(7).trim()) : null;
            State.Handler h = state.methods.get(method);
            if (a == null) {
                status = 401;
                reply.put("error", error(-32001, "Unauthorized: missing or invalid Bearer token"));
            } else if (h == null) {
                reply.put("error", error(-32601, "Method not found: " + method));
            } else {
                JsonElement p = req.get("params");
                try {
                    Object result = h.handle(new State.Ctx(a, p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject(), base));
                    reply.put("result", result == null ? null : State.GSON.toJsonTree(result));
                } catch (State.RpcError e) {
                    reply.put("error", error(e.code, e.getMessage()));
                } catch (RuntimeException e) {  // params of the wrong shape
                    reply.put("error", error(-32603, "Internal error: " + e));
                }
            }
        }
        json(ex, status, reply);
    }

    // ---------------- login server ----------------

    private void login(HttpExchange ex, boolean pin) throws IOException {
        JsonObject req = body(ex);
        String phone = req == null || !req.has("phone") || req.get("phone").isJsonNull() ? "" : State.pure(req.get("phone").getAsString());
        Object[] r;
        synchronized (this) {
            r = pin ? issuePin(phone) : issueToken(phone, req == null || !req.has("pin") || req.get("pin").isJsonNull() ? "" : req.get("pin").getAsString());
        }
        Map<String, Object> result = new HashMap<>();
        // A refused PIN is read (LoginActivity, ErrorResponse) as an error object with a code; a
        // refused token (LoginRepository, ErrorResult) as the message alone.
        if (r[0] != null) result.put("error", pin ? error((Integer) r[0], (String) r[1]) : r[1]);
        else if (pin) result.put("phone", phone);
        else { result.put("access_token", r[1]); result.put("phone", phone); }
        json(ex, r[0] == null ? 200 : 400, Map.of("result", result));
    }

    /** Returns {errorCode, message} or {null, pin}. */
    private Object[] issuePin(String phone) {
        if (phone.length() != 11 || !phone.startsWith("79")) return new Object[]{-32600, "phone:Номер не является российским мобильным"};
        long now = System.currentTimeMillis();
        List<Long> times = pinRequests.computeIfAbsent(phone, k -> new ArrayList<>());
        times.removeIf(t -> now - t > PIN_WINDOW_MS);
        if (times.size() >= PINS_PER_WINDOW) return new Object[]{-32602, "phone:Слишком много запросов. Попробуйте позже"};
        times.add(now);
        Pin p = new Pin();
        p.pin = String.format("%04d", State.RANDOM.nextInt(10000));
        p.issued = now;
        pins.put(phone, p);
        System.out.println("backend stand-in: PIN for " + phone + " is " + p.pin);
        return new Object[]{null, p.pin};
    }

    private Object[] issueToken(String phone, String pin) {
        if (!(phone.equals(TEST_PHONE) && pin.isEmpty())) {  // the test account logs in without a PIN
            Pin p = pins.get(phone);
            if (p == null || p.spent || System.currentTimeMillis() - p.issued > PIN_TTL_MS)
                return new Object[]{-32000, "pin:Пин уже недействительный. Повторите звонок."};
            if (!p.pin.equals(pin)) {
                if (++p.attempts >= PIN_ATTEMPTS) {
                    p.spent = true;
                    return new Object[]{-32000, "pin:Превышено допустимое количество попыток"};
                }
                return new Object[]{-32000, "pin:Неверный код подтверждения."};
            }
            p.spent = true;
        }
        synchronized (state) {
            if (state.isSoldNumber(phone)) return new Object[]{-32000, "The phone exist in databases"};
            String token = State.hex(16);
            state.accountFor(phone).tokens.add(token);
            return new Object[]{null, token};
        }
    }

    // ---------------- call records ----------------

    private void record(HttpExchange ex, String callId) throws IOException {
        State.Call c;
        synchronized (state) { c = state.callById(callId); }
        if (c == null || !c.record) send(ex, 404, "text/plain", "No record".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "audio/wav", wav(callId));
    }

    /** A quarter-second 8 kHz 8-bit mono tone, its pitch taken from the call id. */
    public static byte[] wav(String callId) {
        int rate = 8000, n = rate / 4;
        double freq = 300 + Math.floorMod(callId.hashCode(), 600);
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 100 * Math.sin(2 * Math.PI * freq * i / rate)));
        return b.array();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = fromSeed(args.length > 1 ? args[1] : DEFAULT_SEED);
        b.start(port);
        System.out.println("backend stand-in on " + b.baseUrl() + "  (server_address=" + b.baseUrl() + ", login_server=" + b.loginUrl() + ")");
        for (State.Account a : b.state.users) System.out.println("  user " + a.phone + " token " + a.tokens);
    }
}
