/*
 * A plain stand-in for the Auth0 sign-in service (the tenant the Auth0 Android SDK talks to), over TLS on
 * 127.0.0.1 with one test user: /authorize (signs the test user in and redirects back with a code and the
 * state), /oauth/token (authorization_code with PKCE, refresh_token), /userinfo, /.well-known/jwks.json,
 * /v2/logout and the user's picture. ID tokens are RS256 JWTs signed with a key pair made at run time; the
 * TLS key and certificate come from the keystore named by the system property stubs.keystore (password
 * "changeit").
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AuthServer {

    private static final String CLIENT_ID = "clarin365-app";
    public static final String USER_ID = "auth0|5f1c0a7e9b3d2c0011a4e001";
    public static final String USER_EMAIL = "lector@example.com";
    private static final String USER_NAME = "Lucia Fernandez";
    private static final String USER_GIVEN_NAME = "Lucia";
    private static final String USER_FAMILY_NAME = "Fernandez";
    private static final String USER_NICKNAME = "lector";
    private static final long EXPIRES_IN = 86400;
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();
    /**
     * The key pair is made once per JVM and KEY_ID comes from its hash, so ID tokens signed in an
     * earlier run fail against this key set, whereas an Auth0 tenant keeps its signing key until
     * it is rotated.
     */
    private static final KeyPair SIGNING_KEY = newKeyPair();
    private static final String KEY_ID = B64.encodeToString(sha256(SIGNING_KEY.getPublic().getEncoded())).substring(0, 16);

    /** What a code, access token or refresh token was issued for. */
    private static final class Grant {
        final String user;
        final String scope;
        final String nonce;
        final String redirectUri;
        final String codeChallenge;
        final long expiresAt;

        Grant(String user, String scope, String nonce, String redirectUri, String codeChallenge, long expiresAt) {
            this.user = user;
            this.scope = scope;
            this.nonce = nonce;
            this.redirectUri = redirectUri;
            this.codeChallenge = codeChallenge;
            this.expiresAt = expiresAt;
        }
    }

    private static final Map<String, Grant> CODES = new ConcurrentHashMap<>();
    private static final Map<String, Grant> ACCESS_TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, Grant> REFRESH_TOKENS = new ConcurrentHashMap<>();
    private static final AtomicInteger REFRESHES = new AtomicInteger();

    private final HttpsServer mServer;
    private final ExecutorService mExecutor;
    private final String mIssuer;

    private AuthServer(int port) throws IOException, GeneralSecurityException {
        mIssuer = "https://127.0.0.1:" + port + "/";
        KeyStore keyStore = KeyStore.getInstance(new File(System.getProperty("stubs.keystore")), STORE_PASSWORD);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, STORE_PASSWORD);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);

        mServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        mServer.createContext("/authorize", this::authorize);
        mServer.createContext("/oauth/token", this::token);
        mServer.createContext("/userinfo", this::userInfo);
        mServer.createContext("/.well-known/jwks.json", this::jwks);
        mServer.createContext("/v2/logout", this::logout);
        mServer.createContext("/avatar.png", this::avatar);
        mExecutor = Executors.newCachedThreadPool();
        mServer.setExecutor(mExecutor);
    }

    /** Starts a fresh server (no codes or tokens issued yet) on 127.0.0.1:port. */
    public static AuthServer start(int port) throws IOException, GeneralSecurityException {
        CODES.clear();
        ACCESS_TOKENS.clear();
        REFRESH_TOKENS.clear();
        REFRESHES.set(0);
        AuthServer authServer = new AuthServer(port);
        authServer.mServer.start();
        return authServer;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** The user id an access token (bare or "Bearer ...") was issued to; null if unknown or expired. */
    public static String userForToken(String accessToken) {
        if (accessToken == null) {
            return null;
        }
        // BackendServer calls this in-process to map its Authorization header to a user; it is not
        // an Auth0 endpoint.
        Grant grant = ACCESS_TOKENS.get(accessToken.replaceFirst("^Bearer ", ""));
        return grant == null || grant.expiresAt < System.currentTimeMillis() ? null : grant.user;
    }

    /** How many refresh_token grants were answered with a new access token. */
    public static int refreshCount() {
        return REFRESHES.get();
    }

    /** Signs the test user in at once, as a tenant with a live session would, and redirects with a code. */
    private void authorize(HttpExchange exchange) throws IOException {
        // Parameters such as prompt, audience and connection are ignored here, whereas Auth0 acts
        // on them; for instance, it shows its login page for prompt=login.
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String redirectUri = query.get("redirect_uri");
        if (!CLIENT_ID.equals(query.get("client_id")) || redirectUri == null) {
            send(exchange, 400, "text/plain", "Invalid client_id or redirect_uri");
            return;
        }
        String error = null;
        if (!"code".equals(query.get("response_type"))) {
            error = "unsupported_response_type";
        } else if (query.get("code_challenge") == null || !"S256".equals(query.get("code_challenge_method"))) {
            error = "invalid_request";
        }
        String location;
        if (error == null) {
            String code = randomToken();
            CODES.put(code, new Grant(USER_ID, query.getOrDefault("scope", "openid"), query.get("nonce"),
                    redirectUri, query.get("code_challenge"), System.currentTimeMillis() + 600_000));
            location = redirectUri + "?code=" + code;
        } else {
            location = redirectUri + "?error=" + error;
        }
        if (query.get("state") != null) {
            location += "&state=" + URLEncoder.encode(query.get("state"), StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Location", location);
        send(exchange, 302, "text/plain", "");
    }

    private void token(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = contentType != null && contentType.startsWith("application/json")
                ? GSON.fromJson(body, new TypeToken<Map<String, String>>() { }.getType())
                : parseForm(body);
        if (!"POST".equals(exchange.getRequestMethod()) || params == null) {
            sendError(exchange, 400, "invalid_request", "POST a token request");
            return;
        }
        if (!CLIENT_ID.equals(params.get("client_id"))) {
            sendError(exchange, 401, "access_denied", "Unauthorized");
            return;
        }
        String grantType = params.get("grant_type");
        if ("authorization_code".equals(grantType)) {
            Grant grant = params.get("code") == null ? null : CODES.remove(params.get("code"));
            String verifier = params.get("code_verifier");
            if (grant == null || grant.expiresAt < System.currentTimeMillis()) {
                sendError(exchange, 403, "invalid_grant", "Invalid authorization code");
            } else if (!grant.redirectUri.equals(params.get("redirect_uri"))) {
                sendError(exchange, 403, "invalid_grant", "Redirect URI mismatch");
            } else if (verifier == null || !B64.encodeToString(sha256(verifier.getBytes(StandardCharsets.US_ASCII)))
                    .equals(grant.codeChallenge)) {
                sendError(exchange, 403, "invalid_grant", "Failed to verify code verifier");
            } else {
                sendTokens(exchange, grant, true);
            }
        } else if ("refresh_token".equals(grantType)) {
            Grant grant = params.get("refresh_token") == null ? null : REFRESH_TOKENS.get(params.get("refresh_token"));
            if (grant == null) {
                sendError(exchange, 403, "invalid_grant", "Unknown or invalid refresh token.");
            } else {
                REFRESHES.incrementAndGet();
                sendTokens(exchange, grant, false);
            }
        } else {
            sendError(exchange, 403, "unsupported_grant_type", "Grant type '" + grantType + "' not allowed for the client.");
        }
    }

    /** A new access token and ID token; a code exchange with offline_access also gets a refresh token. */
    private void sendTokens(HttpExchange exchange, Grant grant, boolean fromCode) throws IOException {
        long now = System.currentTimeMillis();
        String accessToken = randomToken();
        ACCESS_TOKENS.put(accessToken, new Grant(grant.user, grant.scope, null, null, null, now + EXPIRES_IN * 1000));

        Map<String, Object> claims = new LinkedHashMap<>(profile(grant.scope));
        claims.put("iss", mIssuer);
        claims.put("aud", CLIENT_ID);
        claims.put("iat", now / 1000);
        claims.put("exp", now / 1000 + 36000);
        if (fromCode && grant.nonce != null) {
            claims.put("nonce", grant.nonce);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("access_token", accessToken);
        response.put("id_token", signedJwt(claims));
        if (fromCode && List.of(grant.scope.split(" ")).contains("offline_access")) {
            String refreshToken = randomToken();
            // Refresh tokens here never expire, and nothing can revoke one, whereas Auth0 revokes
            // them through its /oauth/revoke endpoint, which this server does not serve.
            REFRESH_TOKENS.put(refreshToken, new Grant(grant.user, grant.scope, null, null, null, Long.MAX_VALUE));
            response.put("refresh_token", refreshToken);
        }
        response.put("scope", grant.scope);
        response.put("expires_in", EXPIRES_IN);
        response.put("token_type", "Bearer");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        send(exchange, 200, "application/json", GSON.toJson(response));
    }

    private void userInfo(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        if (userForToken(token) == null) {
            send(exchange, 401, "text/plain", "Unauthorized");
            return;
        }
        send(exchange, 200, "application/json", GSON.toJson(profile(ACCESS_TOKENS.get(token).scope)));
    }

    private void jwks(HttpExchange exchange) throws IOException {
        RSAPublicKey key = (RSAPublicKey) SIGNING_KEY.getPublic();
        Map<String, String> jwk = new LinkedHashMap<>();
        jwk.put("kty", "RSA");
        jwk.put("use", "sig");
        jwk.put("alg", "RS256");
        jwk.put("kid", KEY_ID);
        jwk.put("n", B64.encodeToString(unsigned(key.getModulus())));
        jwk.put("e", B64.encodeToString(unsigned(key.getPublicExponent())));
        // The key set has no x5c or x5t certificate fields, which Auth0's published key sets
        // include, so a client that reads the certificate finds none here.
        send(exchange, 200, "application/json", GSON.toJson(Map.of("keys", List.of(jwk))));
    }

    /** There is no browser session to end here: sends the browser back to returnTo. */
    private void logout(HttpExchange exchange) throws IOException {
        String returnTo = parseForm(exchange.getRequestURI().getRawQuery()).get("returnTo");
        if (returnTo == null) {
            send(exchange, 200, "text/plain", "OK");
            return;
        }
        // returnTo is followed whatever it is, whereas Auth0 redirects only to URLs on the
        // application's allowed logout list.
        exchange.getResponseHeaders().set("Location", returnTo);
        send(exchange, 302, "text/plain", "");
    }

    /** The test user's picture: a plain square in one colour. */
    private void avatar(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x1E88E5));
        graphics.fillRect(0, 0, 96, 96);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** The test user's OIDC claims that the scope grants. */
    private Map<String, Object> profile(String scope) {
        List<String> scopes = List.of(scope.split(" "));
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("sub", USER_ID);
        if (scopes.contains("profile")) {
            profile.put("name", USER_NAME);
            profile.put("given_name", USER_GIVEN_NAME);
            profile.put("family_name", USER_FAMILY_NAME);
            profile.put("nickname", USER_NICKNAME);
            profile.put("picture", mIssuer + "avatar.png");
        }
        if (scopes.contains("email")) {
            profile.put("email", USER_EMAIL);
            profile.put("email_verified", true);
        }
        return profile;
    }

    private static String signedJwt(Map<String, Object> claims) {
        Map<String, String> header = new LinkedHashMap<>();
        header.put("alg", "RS256");
        header.put("typ", "JWT");
        header.put("kid", KEY_ID);
        String signingInput = B64.encodeToString(GSON.toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                + B64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(SIGNING_KEY.getPrivate());
            signature.update(signingInput.getBytes(StandardCharsets.US_ASCII));
            return signingInput + "." + B64.encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void sendError(HttpExchange exchange, int status, String error, String description) throws IOException {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("error", error);
        body.put("error_description", description);
        send(exchange, status, "application/json", GSON.toJson(body));
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String randomToken() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return B64.encodeToString(bytes);
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 && bytes.length > 1 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static byte[] sha256(byte[] input) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
