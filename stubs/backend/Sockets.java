/*
 * Stand-in for the app's backend, which can't be had here: its realtime websockets, told apart by what the client
 * sends first. Chat (IRC), where a prefix that the client puts before a command is skipped: CAP is acknowledged, PASS
 * names the account, NICK is welcomed (001), a JOIN is echoed with the room's and the user's state (a moderator where
 * the channel's user lists the account's user among its "moderators") and then the channel's stored messages, PING
 * gets PONG, and a PRIVMSG goes, with its tags and the sender's, to the other clients in the channel (the app shows its
 * own message itself) and is kept with the channel's messages, unless it is a moderation command, which is applied
 * instead (CLEARCHAT to the channel and a NOTICE to the sender, or only a NOTICE where the sender may not). PubSub
 * (JSON): LISTEN is answered with no error and then the topic's stored messages, PING with PONG; a message published later (a whisper sent through GraphQL) goes to
 * the clients that listen to its topic then.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class Sockets extends WebSocketListener {
    private static final String SERVER = "tmi.backend";
    /** Chat clients by the channel they joined. */
    private static final Map<String, Set<Sockets>> ROOMS = new ConcurrentHashMap<>();
    /** PubSub clients by the topics they listen to. */
    private static final Map<String, Set<Sockets>> TOPICS = new ConcurrentHashMap<>();
    private final Backend backend;
    private final String host;
    private WebSocket socket;
    private JsonObject viewer;
    private String nick = "justinfan";

    Sockets(Backend backend, String host) {
        this.backend = backend;
        this.host = host;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        socket = webSocket;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (text.trim().startsWith("{")) {
            pubsub(JsonParser.parseString(text).getAsJsonObject());
        } else {
            for (String line : text.split("\r?\n")) if (!line.isEmpty()) irc(line);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        ROOMS.values().forEach(room -> room.remove(this));
        TOPICS.values().forEach(listeners -> listeners.remove(this));
        webSocket.close(code, null);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        ROOMS.values().forEach(room -> room.remove(this));
        TOPICS.values().forEach(listeners -> listeners.remove(this));
    }

    private void irc(String line) {
        String tags = line.startsWith("@") ? line.substring(1, line.indexOf(' ')) : "";
        String rest = tags.isEmpty() ? line : line.substring(line.indexOf(' ') + 1);
        if (rest.startsWith(":")) rest = rest.substring(rest.indexOf(' ') + 1);
        String command = rest.split(" ")[0], argument = rest.substring(command.length()).trim();
        backend.log("wss " + host + " IRC " + (command.equals("PASS") ? "PASS ***" : rest));
        Store store = backend.store;
        switch (command) {
            case "CAP":
                send(":" + SERVER + " CAP * ACK " + argument.substring(argument.indexOf(':')));
                break;
            case "PASS":
                viewer = store.viewer(argument.replaceFirst("^oauth:", ""));
                break;
            case "NICK":
                nick = viewer != null ? viewer.get("login").getAsString() : argument;
                send(":" + SERVER + " 001 " + nick + " :Welcome, GLHF!");
                break;
            case "PING":
                send(":" + SERVER + " PONG " + SERVER + " " + argument);
                break;
            case "JOIN": {
                String channel = argument.substring(1);
                ROOMS.computeIfAbsent(channel, k -> ConcurrentHashMap.newKeySet()).add(this);
                JsonObject room = store.find("login", channel).stream().findFirst().orElse(new JsonObject());
                send(":" + nick + "!" + nick + "@" + nick + "." + SERVER + " JOIN #" + channel);
                send("@emote-only=0;followers-only=-1;r9k=0;room-id=" + field(room, "id") + ";slow=0;subs-only=0 :" + SERVER + " ROOMSTATE #" + channel);
                String mod = moderates(channel) ? "1" : "0";
                send("@badges=" + (mod.equals("1") ? "moderator/1" : "") + ";color=" + field(viewer, "chatColor") + ";display-name="
                        + field(viewer, "displayName") + ";emote-sets=0;mod=" + mod + ";subscriber=0;user-type= :" + SERVER + " USERSTATE #" + channel);
                synchronized (store) {
                    JsonArray stored = store.chat.has(channel) ? store.chat.getAsJsonArray(channel) : new JsonArray();
                    for (JsonElement message : stored) send(message.getAsString());
                }
                break;
            }
            case "PART":
                ROOMS.getOrDefault(argument.substring(1), ConcurrentHashMap.newKeySet()).remove(this);
                send(":" + nick + "!" + nick + "@" + nick + "." + SERVER + " PART " + argument);
                break;
            case "PRIVMSG": {
                String channel = argument.substring(1, argument.indexOf(' '));
                if (moderate(channel, argument.substring(argument.indexOf(" :") + 2))) break;
                String mod = moderates(channel) ? "1" : "0";
                String message = "@" + (tags.isEmpty() ? "" : tags + ";") + "badges=" + (mod.equals("1") ? "moderator/1" : "") + ";color="
                        + field(viewer, "chatColor") + ";display-name=" + field(viewer, "displayName") + ";emotes=;id=" + UUID.randomUUID()
                        + ";mod=" + mod + ";subscriber=0"
                        + ";tmi-sent-ts=" + System.currentTimeMillis() + ";user-id=" + field(viewer, "id") + ";user-type="
                        + " :" + nick + "!" + nick + "@" + nick + "." + SERVER + " " + rest;
                synchronized (store) {
                    if (!store.chat.has(channel)) store.chat.add(channel, new JsonArray());
                    store.chat.getAsJsonArray(channel).add(message);
                }
                for (Sockets other : ROOMS.getOrDefault(channel, ConcurrentHashMap.newKeySet())) if (other != this) other.send(message);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Applies the line where it is a moderation command (/timeout USER [SECONDS], /ban USER, /untimeout USER, /unban
     * USER), as the chat server does, instead of relaying it: from the channel's broadcaster or one of its moderators,
     * the channel's clients are told to clear the target's lines (CLEARCHAT, with the ban's duration for a timeout) and
     * the sender gets the command's NOTICE; from anyone else, only a NOTICE that they may not. False where the line is
     * no such command.
     */
    private boolean moderate(String channel, String line) {
        String[] words = line.trim().split("\\s+");
        String action = words[0].toLowerCase();
        if (!action.matches("/(un)?(timeout|ban)")) return false;
        action = action.substring(1);
        JsonObject room = backend.store.find("login", channel).stream().findFirst().orElse(new JsonObject());
        JsonObject target = words.length < 2 ? null : backend.store.find("login", words[1].toLowerCase()).stream().findFirst().orElse(null);
        String notice, text;
        if (!moderates(channel) && !field(viewer, "login").equals(channel)) {
            notice = "no_permission";
            text = "You don't have permission to perform that action.";
        } else if (target == null || !field(target, "__typename").equals("User")) {
            notice = words.length < 2 ? "usage_" + action : "invalid_user";
            text = words.length < 2 ? "Usage: /" + action + " <username>" : "Invalid username: " + words[1];
        } else {
            String login = field(target, "login"), seconds = words.length > 2 ? words[2] : "600";
            if (!action.startsWith("un")) {
                String clear = "@" + (action.equals("timeout") ? "ban-duration=" + seconds + ";" : "") + "room-id=" + field(room, "id")
                        + ";target-user-id=" + field(target, "id") + ";tmi-sent-ts=" + System.currentTimeMillis() + " :" + SERVER
                        + " CLEARCHAT #" + channel + " :" + login;
                for (Sockets client : ROOMS.getOrDefault(channel, ConcurrentHashMap.newKeySet())) client.send(clear);
            }
            notice = action + "_success";
            text = login + (action.equals("timeout") ? " has been timed out for " + seconds + " seconds."
                    : action.equals("ban") ? " is now banned from this channel."
                    : action.equals("untimeout") ? " is no longer timed out in this channel." : " is no longer banned from this channel.");
        }
        send("@msg-id=" + notice + " :" + SERVER + " NOTICE #" + channel + " :" + text);
        return true;
    }

    /**
     * A moderation command that the sender gave another way (a GraphQL mutation), applied as the same line from their
     * chat client in the channel would be.
     */
    static void moderate(JsonObject sender, String channel, String line) {
        for (Sockets client : ROOMS.getOrDefault(channel, ConcurrentHashMap.newKeySet())) {
            if (client.viewer != null && Store.ref(client.viewer).equals(Store.ref(sender))) {
                client.moderate(channel, line);
                return;
            }
        }
    }

    private void pubsub(JsonObject request) {
        String type = request.has("type") ? request.get("type").getAsString() : "";
        JsonObject data = request.has("data") ? request.getAsJsonObject("data") : new JsonObject();
        backend.log("wss " + host + " PubSub " + type + (data.has("topics") ? " " + data.get("topics") : ""));
        JsonObject answer = new JsonObject();
        if (type.equals("PING")) {
            answer.addProperty("type", "PONG");
            send(answer.toString());
            return;
        }
        if (!type.equals("LISTEN") && !type.equals("UNLISTEN")) return;
        answer.addProperty("type", "RESPONSE");
        answer.addProperty("nonce", request.has("nonce") ? request.get("nonce").getAsString() : "");
        answer.addProperty("error", "");
        send(answer.toString());
        if (!data.has("topics")) return;
        Store store = backend.store;
        for (JsonElement topic : data.getAsJsonArray("topics")) {
            if (type.equals("UNLISTEN")) {
                TOPICS.getOrDefault(topic.getAsString(), ConcurrentHashMap.newKeySet()).remove(this);
                continue;
            }
            TOPICS.computeIfAbsent(topic.getAsString(), k -> ConcurrentHashMap.newKeySet()).add(this);
            synchronized (store) {
                if (!store.pubsub.has(topic.getAsString())) continue;
                for (JsonElement message : store.pubsub.getAsJsonArray(topic.getAsString())) send(message(topic.getAsString(), message));
            }
        }
    }

    /** A PubSub MESSAGE frame of the topic that carries the message (its JSON as a string). */
    private static String message(String topic, JsonElement message) {
        JsonObject body = new JsonObject();
        body.addProperty("topic", topic);
        body.addProperty("message", message.isJsonPrimitive() ? message.getAsString() : message.toString());
        JsonObject out = new JsonObject();
        out.addProperty("type", "MESSAGE");
        out.add("data", body);
        return out.toString();
    }

    /** Sends the message to the clients that listen to the topic now (a live event: it is not kept for later ones). */
    static void publish(String topic, JsonObject message) {
        for (Sockets client : TOPICS.getOrDefault(topic, ConcurrentHashMap.newKeySet())) client.send(message(topic, message));
    }

    /**
     * A whisper from the sender to the recipient (stored users), as each one's whispers topic carries it: in the thread
     * of the two user ids (the lower first), with the sender's login, name and colour.
     */
    static void whisper(JsonObject sender, JsonObject recipient, String body) {
        long from = Long.parseLong(field(sender, "id")), to = Long.parseLong(field(recipient, "id"));
        JsonObject tags = new JsonObject();
        tags.addProperty("login", field(sender, "login"));
        tags.addProperty("display_name", field(sender, "displayName"));
        tags.addProperty("color", field(sender, "chatColor"));
        tags.add("emotes", new JsonArray());
        tags.add("badges", new JsonArray());
        JsonObject whisper = new JsonObject();
        whisper.addProperty("message_id", UUID.randomUUID().toString());
        whisper.addProperty("thread_id", Math.min(from, to) + "_" + Math.max(from, to));
        whisper.add("tags", tags);
        whisper.addProperty("from_id", from);
        whisper.addProperty("sent_ts", System.currentTimeMillis() / 1000);
        whisper.addProperty("body", body);
        for (long user : from == to ? new long[] {to} : new long[] {to, from}) {
            JsonObject event = new JsonObject();
            event.addProperty("type", user == to ? "whisper_received" : "whisper_sent");
            event.add("data_object", whisper);
            publish("whispers." + user, event);
        }
    }

    /** Whether the signed-in user is among the moderators that the channel's stored user lists. */
    private boolean moderates(String channel) {
        JsonObject room = backend.store.find("login", channel).stream().findFirst().orElse(new JsonObject());
        if (viewer == null || !room.has("moderators")) return false;
        for (JsonElement mod : room.getAsJsonArray("moderators")) if (mod.getAsString().equals(Store.ref(viewer))) return true;
        return false;
    }

    private static String field(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : "";
    }

    private void send(String text) {
        if (socket != null) socket.send(text);
    }
}
