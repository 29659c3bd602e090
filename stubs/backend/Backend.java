/*
 * Stand-in for the app's backend, which can't be had here: one process on this machine that answers every host the
 * app calls, from an in-memory store seeded by a JSON file (Store). It is reached through the JVM's settings alone:
 * it is the HTTPS proxy (https.proxyHost/Port; CONNECT, then it speaks TLS itself with a certificate for the host
 * that CONNECT named, signed by a root made at start that javax.net.ssl.trustStore makes trusted) and the plain HTTP proxy
 * (http.proxyHost/Port). Routes: GraphQL (GraphQl), the remote settings and experiments, client and sign-in integrity,
 * passport sign-in, sign-up, token revocation, password strength, password reset and forgotten username requests, usher
 * playlists, the chat and PubSub websockets (Sockets), analytics and ad requests (accepted, no ad), images (a plain
 * PNG); anything else is a plain 404. Each request is logged (host, path, operationName, variables; a GraphQL request
 * that carries a client integrity token the stand-in gave out is marked "with integrity"; analytics, the events'
 * names).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509ExtendedKeyManager;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;
import org.conscrypt.Conscrypt;

public final class Backend {
    private static final HeldCertificate ROOT = new HeldCertificate.Builder().certificateAuthority(0).commonName("backend stand-in").build();
    private static final Pattern CHANNEL = Pattern.compile(".*/api/channel/hls/([^/]+)\\.m3u8");
    private static final Pattern VOD = Pattern.compile(".*/vod/([^/]+)\\.m3u8");
    /** The host that the proxy connection being served asked for (CONNECT, then TLS on the same thread). */
    private static final ThreadLocal<String> TUNNELED_HOST = new ThreadLocal<>();
    private static Backend running;

    final Store store;
    private final GraphQl graphQl;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** The integrity tokens given out. */
    private final Set<String> integrityTokens = ConcurrentHashMap.newKeySet();
    private final MockWebServer tunnel = new MockWebServer(), plain = new MockWebServer();

    /**
     * Starts the stand-in seeded from the file (a stand-in already running stops) and points this JVM at it: proxies,
     * and the trust store that holds its root certificate. Call it before the app's first network use.
     */
    public static synchronized Backend start(String seed) throws Exception {
        if (running != null) running.stop();
        running = new Backend(Path.of(seed));
        return running;
    }

    /** Stops the running stand-in, if any, and points this JVM back at the network: its proxies are cleared. */
    public static synchronized void stopRunning() throws Exception {
        if (running != null) running.stop();
        running = null;
        for (String key : new String[] {"https.proxyHost", "https.proxyPort", "http.proxyHost", "http.proxyPort"}) {
            System.clearProperty(key);
        }
    }

    private Backend(Path seed) throws Exception {
        store = new Store(seed);
        graphQl = new GraphQl(store);
        // Conscrypt, the TLS provider that Robolectric puts first in each test (the JDK's own fails beside it)
        SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        tls.init(new KeyManager[] {new HostKeys()}, null, null);
        tunnel.useHttps(tls.getSocketFactory(), true);
        for (MockWebServer server : new MockWebServer[] {tunnel, plain}) {
            server.setProtocolNegotiationEnabled(false);
            server.setDispatcher(new Routes(server == tunnel));
            server.start();
        }
        File trust = new File("target/backend/trust.p12");
        trust.getParentFile().mkdirs();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("backend", ROOT.certificate());
        try (FileOutputStream out = new FileOutputStream(trust)) {
            store.store(out, "backend".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getPort()));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(plain.getPort()));
    }

    private void stop() throws Exception {
        tunnel.shutdown();
        plain.shutdown();
    }

    /** The requests so far, one line each. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The access token that signing in as the account gives. */
    public String token(String login) {
        return store.token(store.account(login));
    }

    /** The seed's 2FA code of the account, or "". */
    public String code(String login) {
        JsonObject account = store.account(login);
        return account != null && account.has("code") ? account.get("code").getAsString() : "";
    }

    void log(String line) {
        log.add(line);
    }

    private final class Routes extends Dispatcher {
        private final boolean tunnel;

        Routes(boolean tunnel) {
            this.tunnel = tunnel;
        }

        @Override
        public MockResponse peek() {
            // the HTTPS proxy's connections begin with CONNECT, after which it speaks TLS
            return new MockResponse().setSocketPolicy(tunnel ? SocketPolicy.UPGRADE_TO_SSL_AT_END : SocketPolicy.KEEP_OPEN);
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String target = request.getRequestLine().split(" ")[1];
            if ("CONNECT".equals(request.getMethod())) {
                TUNNELED_HOST.set(HttpUrl.get("https://" + target).host());
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            HttpUrl url = HttpUrl.parse(target.startsWith("http") ? target : "https://" + request.getHeader("Host") + target);
            try {
                return route(request, url.host(), url.encodedPath());
            } catch (Exception e) {
                log("  failed: " + e);
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
        }
    }

    private MockResponse route(RecordedRequest request, String host, String path) throws Exception {
        String body = request.getBody().readUtf8();
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            log("wss " + host + " " + path);
            return new MockResponse().withWebSocketUpgrade(new Sockets(this, host));
        }
        if (path.endsWith("/gql") || path.endsWith("/graphql")) return gql(request, host, path, body);
        log(request.getMethod() + " " + host + " " + path + (host.split("\\.")[0].contains("spade") ? spadeEvents(body) : ""));
        Matcher channel = CHANNEL.matcher(path), vod = VOD.matcher(path);
        if (path.endsWith("/integrity")) {
            JsonObject token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString());
            integrityTokens.add(token.get("token").getAsString());
            token.addProperty("expiration", System.currentTimeMillis() + 3_600_000L);
            token.addProperty("request_id", UUID.randomUUID().toString());
            return json(200, token);
        }
        if (path.endsWith("/protected_login")) return login(JsonParser.parseString(body).getAsJsonObject());
        if (path.endsWith("/protected_register")) return register(JsonParser.parseString(body).getAsJsonObject());
        if (path.endsWith("/password_strength")) return json(200, passwordStrength(JsonParser.parseString(body).getAsJsonObject()));
        if (path.endsWith("/settings.mobile.android.json")) {
            // the remote settings and experiments, tagged by their content so that an unchanged fetch is Not Modified
            String etag = "\"" + Integer.toHexString(store.settings.toString().hashCode()) + "\"";
            if (etag.equals(request.getHeader("If-None-Match"))) return new MockResponse().setResponseCode(304);
            return json(200, store.settings).setHeader("ETag", etag);
        }
        if (path.endsWith("/oauth2/revoke")) {
            store.revoke(request.getRequestUrl().queryParameter("token"));
            return json(200, new JsonObject());
        }
        if (path.endsWith("/passwords/reset/request")) return passwordReset(JsonParser.parseString(body).getAsJsonObject());
        if (path.endsWith("/usernames/forgot")) return forgotUsername(JsonParser.parseString(body).getAsJsonObject());
        if (channel.matches()) {
            JsonObject user = first(store.find("login", channel.group(1)));
            boolean live = user != null && user.has("stream") && !user.get("stream").isJsonNull();
            return live ? playlist(host, channel.group(1), "true".equals(request.getRequestUrl().queryParameter("allow_audio_only")))
                    : usherError("channel offline");
        }
        if (vod.matches()) return first(store.find("id", vod.group(1))) != null ? playlist(host, vod.group(1),
                "true".equals(request.getRequestUrl().queryParameter("allow_audio_only"))) : usherError("manifest_empty");
        String first = host.split("\\.")[0];
        // a client ad's VAST request (the ad tag URL): a VAST document that holds no ad
        if (host.matches("(.*[.-])?ads?([.-].*)?") && path.matches("/\\d{4}-\\d{2}-\\d{2}/(vod-)?ads")) {
            return new MockResponse().setHeader("Content-Type", "application/xml").setBody("<VAST version=\"3.0\"/>");
        }
        if (first.contains("spade") || host.matches("(.*[.-])?ads?([.-].*)?")) return new MockResponse().setResponseCode(204);
        if ("GET".equals(request.getMethod()) && (first.contains("cdn") || path.matches(".*\\.(png|jpe?g|gif|webp)"))) return image();
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse gql(RecordedRequest request, String host, String path, String body) throws Exception {
        JsonElement in = JsonParser.parseString(body);
        JsonObject viewer = store.viewer(request.getHeader("Authorization"));
        String integrity = integrityTokens.contains(String.valueOf(request.getHeader("Client-Integrity"))) ? " with integrity" : "";
        JsonArray out = new JsonArray();
        for (JsonElement one : in.isJsonArray() ? in.getAsJsonArray() : singleton(in)) {
            JsonObject op = one.getAsJsonObject();
            log("POST " + host + " " + path + " " + (op.has("operationName") ? op.get("operationName").getAsString() : "")
                    + " " + (op.has("variables") ? op.get("variables") : "{}") + integrity);
            out.add(graphQl.answer(op, viewer));
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(in.isJsonArray() ? out.toString() : out.get(0).toString());
    }

    /** The names of the analytics events that a request's body (Base64 of one event or a list of them) holds. */
    private static String spadeEvents(String body) {
        try {
            JsonElement events = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(body.trim()), StandardCharsets.UTF_8));
            List<String> names = new ArrayList<>();
            for (JsonElement e : events.isJsonArray() ? events.getAsJsonArray() : singleton(events)) names.add(string(e.getAsJsonObject(), "event"));
            return " " + String.join(", ", names);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static JsonArray singleton(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject first(List<JsonObject> objects) {
        return objects.isEmpty() ? null : objects.get(0);
    }

    private MockResponse login(JsonObject request) {
        JsonObject account = store.account(string(request, "username"));
        if (account == null || !account.get("password").getAsString().equals(string(request, "password"))) {
            return passportError(3001, "Incorrect username or password.");
        }
        if (account.has("code")) {
            if (string(request, "authy_token").isEmpty()) return passportError(3011, "Missing two-factor token.");
            if (!account.get("code").getAsString().equals(string(request, "authy_token"))) return passportError(3012, "Invalid two-factor token.");
        }
        return accessToken(account);
    }

    private MockResponse register(JsonObject request) {
        if (store.account(string(request, "username")) != null) return passportError(2008, "Username is unavailable.");
        return accessToken(store.register(string(request, "username"), string(request, "password"), string(request, "email")));
    }

    /**
     * A password's strength: a point for each kind of character it has (lower, upper, digit, other) and one for 12 or
     * more characters, at most 4; it is valid from 2 points on and where it holds neither the username nor the email.
     */
    private static JsonObject passwordStrength(JsonObject request) {
        String password = string(request, "password"), lower = password.toLowerCase();
        int score = 0;
        for (String kind : new String[] {".*[a-z].*", ".*[A-Z].*", ".*[0-9].*", ".*[^a-zA-Z0-9].*"}) if (password.matches(kind)) score++;
        score = Math.min(4, score + (password.length() >= 12 ? 1 : 0));
        String username = string(request, "username").toLowerCase(), email = string(request, "email").toLowerCase();
        String feedback = !username.isEmpty() && lower.contains(username) ? "Your password must not contain your username."
                : !email.isEmpty() && lower.contains(email) ? "Your password must not contain your email."
                : score < 2 ? "Your password is too easy to guess." : "";
        JsonObject out = new JsonObject();
        out.addProperty("score", score);
        out.addProperty("isValid", feedback.isEmpty());
        out.addProperty("feedback", feedback);
        return out;
    }

    /** A password reset link is sent where the username names an account and the email is its user's. */
    private MockResponse passwordReset(JsonObject request) {
        JsonObject account = store.account(string(request, "username"));
        if (account == null) return passportError(1014, "User does not exist.");
        JsonObject user = store.get(account.get("user").getAsString());
        if (!string(user, "email").equalsIgnoreCase(string(request, "email"))) return passportError(4019, "Incorrect email address for username.");
        return json(200, new JsonObject());
    }

    /** The usernames of an email are sent where a stored user has that email. */
    private MockResponse forgotUsername(JsonObject request) {
        if (store.find("email", string(request, "email")).isEmpty()) return passportError(1014, "User does not exist.");
        return json(200, new JsonObject());
    }

    private MockResponse accessToken(JsonObject account) {
        JsonObject out = new JsonObject();
        out.addProperty("access_token", store.token(account));
        return json(200, out);
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static MockResponse passportError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", code);
        error.addProperty("error", message);
        error.addProperty("message", message);
        error.addProperty("status", 400);
        return json(400, error);
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    /** A stream's variants; with the audio-only one where the request allows it, as the usher service gives it. */
    private static MockResponse playlist(String host, String name, boolean audioOnly) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n");
        String[][] variants = {{"1080p60", "1920x1080", "6000000"}, {"720p30", "1280x720", "3000000"}, {"audio_only", null, "160000"}};
        for (String[] q : java.util.Arrays.copyOf(variants, audioOnly ? 3 : 2)) {
            m3u8.append("#EXT-X-MEDIA:TYPE=VIDEO,GROUP-ID=\"").append(q[0]).append("\",NAME=\"").append(q[0]).append("\",").append(q[1] == null ? "AUTOSELECT=NO,DEFAULT=NO" : "AUTOSELECT=YES,DEFAULT=YES").append("\n")
                    .append("#EXT-X-STREAM-INF:BANDWIDTH=").append(q[2])
                    .append(q[1] == null ? ",CODECS=\"mp4a.40.2\"" : ",RESOLUTION=" + q[1] + ",CODECS=\"avc1.64002A,mp4a.40.2\"").append(",VIDEO=\"").append(q[0]).append("\"\n")
                    .append("https://").append(host).append("/").append(q[0]).append("/").append(name).append(".m3u8\n");
        }
        return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(m3u8.toString());
    }

    private static MockResponse usherError(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", code);
        return json(404, singleton(error));
    }

    private static MockResponse image() throws Exception {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, Color.GRAY.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }

    /** Serves, for the host that the connection's CONNECT named, a certificate for that host signed by the root. */
    private static final class HostKeys extends X509ExtendedKeyManager {
        private final Map<String, HeldCertificate> hosts = new ConcurrentHashMap<>();

        @Override
        public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
            return "EC".equals(keyType) ? TUNNELED_HOST.get() : null;
        }

        private HeldCertificate held(String host) {
            return hosts.computeIfAbsent(host, h -> new HeldCertificate.Builder().commonName(h).addSubjectAlternativeName(h)
                    .addSubjectAlternativeName("127.0.0.1").signedBy(ROOT).build());
        }

        @Override
        public X509Certificate[] getCertificateChain(String alias) {
            return new X509Certificate[] {held(alias).certificate(), ROOT.certificate()};
        }

        @Override
        public PrivateKey getPrivateKey(String alias) {
            return held(alias).keyPair().getPrivate();
        }

        @Override
        public String[] getServerAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String[] getClientAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
            return null;
        }
    }
}
