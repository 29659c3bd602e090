/*
 * Stand-in for the app's backend, which can't be had here: the in-memory store that every answer is computed from,
 * seeded from a JSON file (stubs/backend/seed.json is the example). The seed holds "accounts" (login, password, an
 * optional 2FA "code", the "user" they sign in as), "objects" (each with "__typename" and "id"; a string "Type:id"
 * where an object is expected links to another object, a list of them is a list or connection), "Query" (values of
 * root fields that take no object from the store; a user's own "Query" holds those that differ for that user), "chat"
 * (IRC lines per channel login), "pubsub" (messages per topic) and "settings" (the remote settings and experiments that
 * the app fetches at start).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {
    final Map<String, JsonObject> objects = new LinkedHashMap<>();
    final JsonArray accounts;
    final JsonObject root, chat, pubsub, settings;
    private final Map<String, JsonObject> tokens = new LinkedHashMap<>();

    Store(Path seed) throws IOException {
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement o : json.getAsJsonArray("objects")) put(o.getAsJsonObject());
        accounts = json.getAsJsonArray("accounts");
        root = section(json, "Query");
        chat = section(json, "chat");
        pubsub = section(json, "pubsub");
        settings = section(json, "settings");
    }

    private static JsonObject section(JsonObject json, String name) {
        return json.has(name) ? json.getAsJsonObject(name) : new JsonObject();
    }

    synchronized void put(JsonObject o) {
        objects.put(o.get("__typename").getAsString() + ":" + o.get("id").getAsString(), o);
    }

    /** The object that a link ("Type:id") names, or null. */
    synchronized JsonObject get(String ref) {
        return objects.get(ref);
    }

    static String ref(JsonObject o) {
        return o.get("__typename").getAsString() + ":" + o.get("id").getAsString();
    }

    synchronized List<JsonObject> ofType(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects.values()) if (o.get("__typename").getAsString().equals(type)) out.add(o);
        return out;
    }

    /** The stored objects whose field `name` has the value (a string or number); a list value matches any item. */
    synchronized List<JsonObject> find(String name, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects.values()) {
            JsonElement v = o.get(name);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(String.valueOf(value))) out.add(o);
        }
        return out;
    }

    synchronized JsonObject account(String login) {
        for (JsonElement a : accounts) {
            if (a.getAsJsonObject().get("login").getAsString().equalsIgnoreCase(login)) return a.getAsJsonObject();
        }
        return null;
    }

    /** The account's access token: one per account, made on its first sign-in. */
    synchronized String token(JsonObject account) {
        for (Map.Entry<String, JsonObject> e : tokens.entrySet()) if (e.getValue() == account) return e.getKey();
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    /** Forgets the access token (its account signs out); the next sign-in makes a new one. */
    synchronized void revoke(String token) {
        if (token != null) tokens.remove(token);
    }

    /** The user object of the account whose token the `Authorization: OAuth <token>` header carries, or null. */
    synchronized JsonObject viewer(String authorization) {
        if (authorization == null) return null;
        JsonObject account = tokens.get(authorization.replaceFirst("(?i)^oauth\\s+", ""));
        return account == null ? null : get(account.get("user").getAsString());
    }

    /** A new account with its own user, as sign-up makes it. */
    synchronized JsonObject register(String login, String password, String email) {
        long id = 1;
        for (JsonObject o : objects.values()) {
            try {
                id = Math.max(id, Long.parseLong(o.get("id").getAsString()) + 1);
            } catch (NumberFormatException ignored) {
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("__typename", "User");
        user.addProperty("id", String.valueOf(id));
        user.addProperty("login", login.toLowerCase());
        user.addProperty("displayName", login);
        user.add("email", email == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(email));
        user.add("follows", new JsonArray());
        put(user);
        JsonObject account = new JsonObject();
        account.addProperty("login", login);
        account.addProperty("password", password);
        account.addProperty("user", ref(user));
        accounts.add(account);
        return account;
    }
}
