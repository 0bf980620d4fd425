// Stand-in for the smCloud REST service (hid-api) that the app calls through Retrofit (SmCloudApiService): a small HTTP
// server on loopback. Every call is a GET with its arguments in headers; every answer is HTTP 200 with the body
// {status, message, code}. What the app waits for, the server writes into the Store under sunets/<uid>/hid:
//   authTokenByApp (sunetid): a new session in hid/authToken {session, timestamp}.
//   processUserByApp (sunetid, session): for a Mobile Key eligible card, hid/invitation {..., sent: false} and
//     hid/state with curStep at phase2.
//   queryMobileKeyByApp (sunetid, session, querymode, seosid, mobilekeyid): 10 writes the eligibility to hid/query;
//     11 saves hid/seosId and moves curStep to phase3; 12 saves hid/mobileKeyId for that seos id and moves curStep to
//     totalSteps; 13 checks a card number for the doors: code 0 when it is the saved key, else 1.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("unchecked")
public final class SmCloudServer {
    private static final int PHASE2 = 2, PHASE3 = 3, TOTAL_STEPS = 4;
    private final HttpServer server;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Random random = new Random();

    private SmCloudServer(HttpServer server) {
        this.server = server;
        server.createContext("/hid-api/", this::handle);
        server.start();
    }

    /** Serves on the loopback port (0: any free port); url() then names the base URL the app is to use. */
    public static SmCloudServer start(int port) throws IOException {
        return new SmCloudServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Headers h = exchange.getRequestHeaders();
        String call = exchange.getRequestURI().getPath().substring("/hid-api/".length());
        byte[] body = new Gson().toJson(answer(call, h.getFirst("sunetid"), h.getFirst("session"), h.getFirst("querymode"),
                h.getFirst("seosid"), h.getFirst("mobilekeyid"))).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String call, String uid, String session, String mode, String seosId, String keyId) {
        Store store = Store.get();
        Map<String, Object> card = uid == null ? null : (Map<String, Object>) store.read("sunets/" + uid + "/cardData");
        if (card == null) return body(404, "Unknown user", null);
        String hid = "sunets/" + uid + "/hid/";
        if (call.equals("authTokenByApp")) {
            String newSession = UUID.randomUUID().toString();
            sessions.put(uid, newSession);
            store.write(hid + "authToken", Map.of("session", newSession, "timestamp", System.currentTimeMillis() / 1000));
            return body(200, "Session created", 0);
        }
        if (session == null || !session.equals(sessions.get(uid))) return body(401, "Invalid session", null);
        boolean eligible = Boolean.TRUE.equals(card.get("mobile_key_eligible"));
        Map<String, Object> changes = new HashMap<>();
        if (call.equals("processUserByApp")) {
            if (!eligible) return body(403, "Not eligible for a Mobile Key", null);
            changes.put(hid + "invitation", Map.of("expirationDate", LocalDate.now().plusDays(7).toString(),
                    "invitationCode", String.format("%04X-%04X-%04X-%04X", random.nextInt(0x10000), random.nextInt(0x10000),
                            random.nextInt(0x10000), random.nextInt(0x10000)),
                    "invitationId", 100000L + random.nextInt(900000), "invitationStatus", "PENDING", "sent", false));
            changes.put(hid + "state", state(PHASE2, "Invitation created"));
        } else if (call.equals("queryMobileKeyByApp") && "10".equals(mode)) {
            changes.put(hid + "query", Map.of("status", 200, "label", eligible ? "Eligible" : "Not Eligible",
                    "message", eligible ? "Eligible for a Mobile Key" : "Not eligible for a Mobile Key"));
        } else if (call.equals("queryMobileKeyByApp") && "11".equals(mode) && seosId != null) {
            changes.put(hid + "seosId", seosId);
            changes.put(hid + "state", state(PHASE3, "Seos id saved"));
        } else if (call.equals("queryMobileKeyByApp") && "12".equals(mode) && keyId != null) {
            if (seosId == null || !seosId.equals(store.read(hid + "seosId"))) return body(409, "Unknown seos id", null);
            changes.put(hid + "mobileKeyId", keyId);
            changes.put(hid + "state", state(TOTAL_STEPS, "Mobile Key issued"));
        } else if (call.equals("queryMobileKeyByApp") && "13".equals(mode)) {
            boolean known = keyId != null && keyId.equals(store.read(hid + "mobileKeyId"));
            return body(200, known ? "Connected" : "Mobile Key not registered", known ? 0 : 1);
        } else {
            return body(400, "Bad request: " + call + " " + mode, null);
        }
        store.update(changes);
        return body(200, "OK", 0);
    }

    private static Map<String, Object> state(int step, String label) {
        return Map.of("status", 200, "label", label, "message", label, "curStep", step,
                "phase2", PHASE2, "phase3", PHASE3, "totalSteps", TOTAL_STEPS);
    }

    private static Map<String, Object> body(int status, String message, Integer code) {
        Map<String, Object> body = new HashMap<>();
        body.put("status", status);
        body.put("message", message);
        body.put("code", code);
        return body;
    }
}
