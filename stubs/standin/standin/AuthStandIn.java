// STAND-IN (test fixture, not product code) for the Auth0 tenant's password sign-in: POST /oauth/token over HTTPS on
// loopback (Auth0 2.x accepts only https domains). Body JSON (form as fallback); grant_type password or password-realm;
// username/password checked against the users of the data file. 200 {access_token "at-<user>", id_token (unsigned JWT),
// token_type Bearer, expires_in 86400, scope}; wrong credentials 403 invalid_grant "Wrong email or password.".
// TLS: SSLContext.getInstance("TLS") with the default provider (Conscrypt under Robolectric), see shared/AUTH-TLS.md.
//   AuthStandIn auth = AuthStandIn.start(18443, Paths.get(keystoreP12), storepass.toCharArray(), Paths.get("stubs/warehouse.json"));
//   AuthStandIn auth = AuthStandIn.start(18443, sslContext, Map.of("user", "password"));
//   auth.port(); auth.issued(token) (true for an access or id token it handed out); auth.requests(); auth.stop();
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class AuthStandIn {
    private static final String REALM_GRANT = "http://auth0.com/oauth/grant-type/password-realm";
    private final HttpsServer server;
    private final Map<String, String> users;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<BackendStandIn.Call> calls = Collections.synchronizedList(new ArrayList<>());

    private AuthStandIn(int port, SSLContext tls, Map<String, String> users) throws IOException {
        this.users = new HashMap<>(users);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }
    public static AuthStandIn start(int port, SSLContext tls, Map<String, String> users) throws IOException {
        return new AuthStandIn(port, tls, users);
    }
    public static AuthStandIn start(int port, Path keystore, char[] storepass, Path dataFile) throws IOException, GeneralSecurityException {
        return start(port, tls(keystore, storepass), users(dataFile));
    }
    /** Server TLS context over a PKCS12 key store (key password = store password). */
    public static SSLContext tls(Path p12, char[] pass) throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(p12)) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
    /** The "users" of the data file: username -> password. */
    public static Map<String, String> users(Path dataFile) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (JsonElement e : JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject().getAsJsonArray("users"))
            m.put(e.getAsJsonObject().get("username").getAsString(), e.getAsJsonObject().get("password").getAsString());
        return m;
    }
    public int port() { return server.getAddress().getPort(); }
    public void stop() { server.stop(0); }
    public boolean issued(String token) { return token != null && tokens.contains(token); }
    public List<BackendStandIn.Call> requests() { synchronized (calls) { return new ArrayList<>(calls); } }

    private void handle(HttpExchange ex) throws IOException {
        BackendStandIn.Call call = new BackendStandIn.Call(ex);
        calls.add(call);
        JsonObject p, out = new JsonObject();
        try { p = params(call.body); } catch (RuntimeException e) { p = null; }
        String grant = p == null ? null : s(p, "grant_type"), user = p == null ? null : s(p, "username");
        int code = 200;
        // Only POST /oauth/token is served; a real tenant also answers /authorize, /userinfo and
        // /.well-known/jwks.json.
        if (!call.method.equals("POST") || !call.path.equals("/oauth/token")) {
            code = 404; out.addProperty("error", "not_found"); out.addProperty("error_description", "No such endpoint: " + call.method + " " + call.path);
        } else if (p == null) {
            code = 400; out.addProperty("error", "invalid_request"); out.addProperty("error_description", "Malformed request body");
        } else if (!"password".equals(grant) && !REALM_GRANT.equals(grant)) {
            code = 403; out.addProperty("error", "unauthorized_client"); out.addProperty("error_description", "Grant type '" + grant + "' not allowed for the client.");
        } else if (user == null || !Objects.equals(users.get(user), s(p, "password"))) {
            code = 403; out.addProperty("error", "invalid_grant"); out.addProperty("error_description", "Wrong email or password.");
        } else {
            long now = System.currentTimeMillis() / 1000;
            JsonObject claims = new JsonObject();
            claims.addProperty("iss", "https://127.0.0.1:" + port() + "/"); claims.addProperty("sub", "auth0|" + user);
            // client_id is only copied into aud; the real endpoint refuses a client_id it does not
            // know.
            claims.addProperty("aud", s(p, "client_id")); claims.addProperty("email", user); claims.addProperty("name", user);
            claims.addProperty("iat", now); claims.addProperty("exp", now + 86400);
            // Auth0 signs ID tokens with RS256 or HS256; the header here names alg none.
            String idToken = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(claims.toString()) + "." + b64("standin");
            String accessToken = "at-" + user;
            tokens.add(accessToken); tokens.add(idToken);
            // An id_token is always returned, while Auth0 returns one only when the scope asks for
            // openid.
            out.addProperty("access_token", accessToken); out.addProperty("id_token", idToken);
            out.addProperty("scope", p.has("scope") ? s(p, "scope") : "openid profile email");
            out.addProperty("token_type", "Bearer"); out.addProperty("expires_in", 86400);
        }
        byte[] b = out.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
    private static JsonObject params(String body) {
        if (body.trim().startsWith("{")) return JsonParser.parseString(body).getAsJsonObject();
        JsonObject p = new JsonObject();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.addProperty(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return p;
    }
    private static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    private static String b64(String s) { return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(UTF_8)); }
}
