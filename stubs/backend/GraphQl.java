/*
 * Stand-in for the app's backend, which can't be had here: its GraphQL endpoint. An operation is known by its
 * operationName (the app's generated operation classes, so persisted queries need no document); the answer walks the
 * operation's compiled selections against the store. A root field finds the stored objects whose fields match its
 * arguments, `currentUser` (and a root field of its type given no arguments) is the signed-in account's user, a search (a root field named search… with a query
 * argument) lists the stored objects whose names hold the query, a username is available where no stored user has it as
 * login, a seed's root value answers (the signed-in user's own "Query" value first); nested fields come from the
 * object and the objects it links; a list field the object lacks holds the objects of that type that link back to it. A field the store lacks
 * is null where nullable, else its type's empty value (the epoch where its name tells a time, …At). A
 * mutation changes the store where its input names a stored
 * object: its first word (follow, block, ...) adds the object to the signed-in user's list of that name (un-, remove
 * and delete take it out; a list of edges gets an edge shaped like its others), create… stores a new object of the
 * type its name gives, linked to it, which answers the payload's field of its type (see made), else the input's fields are set on the object. A sent whisper is also published
 * on the whispers topics of its two users (Sockets), a chat room ban, timeout or unban is applied by the channel's
 * chat (Sockets) as the same command typed there, and a poll vote counts for its choice.
 */
package backend;

import com.apollographql.apollo3.api.CompiledCondition;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNamedType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledType;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.EnumType;
import com.apollographql.apollo3.api.Executable;
import com.apollographql.apollo3.api.Mutation;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.UnionType;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GraphQl {
    /** The packages of the app's generated operations. */
    private static final String[] PACKAGES = {"tv/twitch/gql", "com/amazon/gaming/gql"};
    private static final Gson GSON = new Gson();
    private final Store store;
    private Map<String, Operation<?>> operations;

    GraphQl(Store store) {
        this.store = store;
    }

    /** The walk's state: the variables, the signed-in user and the root marker (with its mutation payloads). */
    private static final class Ctx {
        final Executable.Variables vars;
        final JsonObject viewer;
        final JsonObject root = new JsonObject();
        JsonObject payloads;
        int sections;

        Ctx(Executable.Variables vars, JsonObject viewer) {
            this.vars = vars;
            this.viewer = viewer;
        }
    }

    /** Answers one request body `{"operationName", "variables", ...}` as `{"data": ...}`. */
    JsonObject answer(JsonObject request, JsonObject viewer) throws Exception {
        String name = request.has("operationName") ? request.get("operationName").getAsString() : "";
        Operation<?> op = operations().get(name);
        JsonObject out = new JsonObject();
        if (op == null) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "unknown operation " + name);
            JsonArray errors = new JsonArray();
            errors.add(error);
            out.add("errors", errors);
            out.add("data", JsonNull.INSTANCE);
            return out;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> vars = request.has("variables") && request.get("variables").isJsonObject()
                ? GSON.fromJson(request.get("variables"), Map.class) : new HashMap<>();
        Ctx c = new Ctx(new Executable.Variables(vars), viewer);
        CompiledField root = op.rootField();
        synchronized (store) {
            if (op instanceof Mutation) mutate(name, root, c);
            out.add("data", object(root.getSelections(), c.root, ((CompiledNamedType) root.getType()).getName(), c));
        }
        return out;
    }

    private synchronized Map<String, Operation<?>> operations() throws Exception {
        if (operations != null) return operations;
        operations = new HashMap<>();
        ClassLoader loader = GraphQl.class.getClassLoader();
        Object unsafe = field(Class.forName("sun.misc.Unsafe"), "theUnsafe");
        Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
        for (String pkg : PACKAGES) {
            List<String> files = new ArrayList<>();
            for (URL dir : Collections.list(loader.getResources(pkg))) {
                if ("file".equals(dir.getProtocol())) files.addAll(Arrays.asList(new File(dir.toURI()).list()));
            }
            for (String file : files) {
                if (!file.endsWith(".class") || file.contains("$")) continue;
                Class<?> type = Class.forName(pkg.replace('/', '.') + "." + file.replace(".class", ""), false, loader);
                if (!Operation.class.isAssignableFrom(type) || type.isInterface() || Modifier.isAbstract(type.getModifiers())) continue;
                // name() and rootField() read no state, so an instance made without its constructor answers them
                Operation<?> op = (Operation<?>) allocate.invoke(unsafe, type);
                operations.put(op.name(), op);
            }
        }
        return operations;
    }

    private static Object field(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    // ---- the walk ----

    private JsonObject object(List<CompiledSelection> selections, JsonObject src, String typename, Ctx c) {
        JsonObject out = new JsonObject();
        for (CompiledSelection s : selections) {
            if (s instanceof CompiledField) {
                CompiledField f = (CompiledField) s;
                if (skipped(f.getCondition(), c)) continue;
                JsonElement v = f.getName().equals("__typename") ? new JsonPrimitive(typename) : value(f, f.getType(), lookup(f, src, c), c);
                merge(out, f.getResponseName(), v);
            } else {
                CompiledFragment fr = (CompiledFragment) s;
                if (skipped(fr.getCondition(), c) || !(fr.getPossibleTypes().contains(typename) || fr.getTypeCondition().equals(typename)
                        || member(typename, fr.getTypeCondition()))) continue;
                for (Map.Entry<String, JsonElement> e : object(fr.getSelections(), src, typename, c).entrySet()) merge(out, e.getKey(), e.getValue());
            }
        }
        return out;
    }

    private static void merge(JsonObject out, String key, JsonElement v) {
        JsonElement old = out.get(key);
        if (old != null && old.isJsonObject() && v.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) merge(old.getAsJsonObject(), e.getKey(), e.getValue());
        } else if (old != null && old.isJsonArray() && v.isJsonArray() && old.getAsJsonArray().size() == v.getAsJsonArray().size()) {
            for (int i = 0; i < v.getAsJsonArray().size(); i++) {
                JsonObject holder = new JsonObject();
                holder.add("v", old.getAsJsonArray().get(i));
                merge(holder, "v", v.getAsJsonArray().get(i));
                old.getAsJsonArray().set(i, holder.get("v"));
            }
        } else {
            out.add(key, v);
        }
    }

    private static boolean skipped(List<CompiledCondition> conditions, Ctx c) {
        for (CompiledCondition cond : conditions) {
            Object v = c.vars.getValueMap().get(cond.getName());
            boolean b = v instanceof Boolean ? (Boolean) v : cond.getDefaultValue();
            if (b == cond.getInverted()) return true;
        }
        return false;
    }

    /** Shapes a stored value to the field's type: nulls become the empty value of a non-null type. */
    private JsonElement value(CompiledField f, CompiledType type, JsonElement raw, Ctx c) {
        if (type instanceof CompiledNotNullType) {
            CompiledType inner = ((CompiledNotNullType) type).getOfType();
            JsonElement v = value(f, inner, raw, c);
            return v.isJsonNull() ? empty(f, inner, c) : v;
        }
        if (raw == null || raw.isJsonNull()) return JsonNull.INSTANCE;
        if (type instanceof CompiledListType) {
            if (!raw.isJsonArray()) return JsonNull.INSTANCE;
            JsonArray out = new JsonArray();
            for (JsonElement item : raw.getAsJsonArray()) out.add(value(f, ((CompiledListType) type).getOfType(), item, c));
            return out;
        }
        CompiledNamedType named = (CompiledNamedType) type;
        if (f.getSelections().isEmpty()) return scalar(named, raw);
        JsonObject obj = raw.isJsonArray() ? connection(f, raw.getAsJsonArray(), c)
                : raw.isJsonObject() ? raw.getAsJsonObject()
                : raw.isJsonPrimitive() ? store.get(raw.getAsString()) : null;
        return obj == null ? JsonNull.INSTANCE : object(f.getSelections(), obj, typename(obj, named, f), c);
    }

    private static JsonElement scalar(CompiledNamedType type, JsonElement raw) {
        String kind = type instanceof CustomScalarType ? ((CustomScalarType) type).getClassName() : type.getName();
        if (!raw.isJsonPrimitive()) return kind.endsWith("Any") ? raw : JsonNull.INSTANCE;
        try {
            if (kind.endsWith("Int") || kind.endsWith("Long")) return new JsonPrimitive(raw.getAsNumber().longValue());
            if (kind.endsWith("Float") || kind.endsWith("Double")) return new JsonPrimitive(raw.getAsDouble());
            if (kind.endsWith("Boolean")) return new JsonPrimitive(raw.getAsBoolean());
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
        return type instanceof EnumType || kind.endsWith("String") || kind.equals("ID") ? new JsonPrimitive(raw.getAsString()) : raw;
    }

    /** The value of a non-null field that the store lacks. */
    private JsonElement empty(CompiledField f, CompiledType type, Ctx c) {
        if (type instanceof CompiledListType) return new JsonArray();
        CompiledNamedType named = (CompiledNamedType) type;
        if (!f.getSelections().isEmpty()) return object(f.getSelections(), new JsonObject(), typename(new JsonObject(), named, f), c);
        if (named instanceof EnumType) return new JsonPrimitive("UNKNOWN__");
        String kind = named instanceof CustomScalarType ? ((CustomScalarType) named).getClassName() : named.getName();
        if (kind.endsWith("Int") || kind.endsWith("Long")) return new JsonPrimitive(0);
        if (kind.endsWith("Float") || kind.endsWith("Double")) return new JsonPrimitive(0.0);
        if (kind.endsWith("Boolean")) return new JsonPrimitive(false);
        if (f.getName().endsWith("At")) return new JsonPrimitive("1970-01-01T00:00:00Z");
        return new JsonPrimitive("");
    }

    private static String typename(JsonObject obj, CompiledNamedType type, CompiledField f) {
        if (type instanceof ObjectType) return type.getName();
        if (obj.has("__typename")) return obj.get("__typename").getAsString();
        for (CompiledSelection s : f.getSelections()) {
            if (s instanceof CompiledFragment && !((CompiledFragment) s).getPossibleTypes().isEmpty()) {
                return ((CompiledFragment) s).getPossibleTypes().get(0);
            }
        }
        return type.getName();
    }

    private JsonElement lookup(CompiledField f, JsonObject src, Ctx c) {
        if (src == c.root) return c.payloads != null ? c.payloads.get(f.getResponseName()) : root(f, c);
        JsonElement v = src.get(f.getName());
        if (v != null) return v;
        if (src.has("__search")) return search(f, src, c);
        if (!src.has("id") || !src.has("__typename")) return null;
        // what the store's links give: the signed-in user's relation to this object, the followed users who are live,
        // and the objects of a list field's type that link back to this one
        if (f.getName().equals("self")) return self(src, c);
        if (f.getName().equals("followedLiveUsers") && src.has("follows")) {
            JsonArray live = new JsonArray();
            for (JsonElement item : src.getAsJsonArray("follows")) {
                JsonObject user = store.get(refOf(item));
                if (user != null && user.has("stream") && !user.get("stream").isJsonNull()) live.add(item);
            }
            return live;
        }
        String node = itemType(f);
        if (node == null) return null;
        JsonArray links = new JsonArray();
        for (JsonObject o : store.ofType(node)) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!e.getKey().equals("id") && e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals(Store.ref(src))) {
                    links.add(Store.ref(o));
                    break;
                }
            }
        }
        return links;
    }

    private JsonElement self(JsonObject target, Ctx c) {
        JsonObject self = new JsonObject();
        if (c.viewer == null) return self;
        if (target.get("__typename").getAsString().equals("User")) self.addProperty("canFollow", target != c.viewer);
        for (Map.Entry<String, JsonElement> e : c.viewer.entrySet()) {
            if (!e.getKey().startsWith("follow") || !e.getValue().isJsonArray()) continue;
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                if (!refOf(item).equals(Store.ref(target))) continue;
                JsonObject follower = item.isJsonObject() ? item.getAsJsonObject().deepCopy() : new JsonObject();
                follower.remove("node");
                self.add("follower", follower);
            }
        }
        return self;
    }

    /**
     * A root field: the signed-in user, a search, the seed's root value, or the stored objects whose fields match its
     * arguments.
     */
    private JsonElement root(CompiledField f, Ctx c) {
        if (f.getName().equals("currentUser")) return c.viewer == null ? JsonNull.INSTANCE : new JsonPrimitive(Store.ref(c.viewer));
        for (String arg : f.getName().startsWith("search") ? argumentNames(f) : Collections.<String>emptyList()) {
            if (!arg.toLowerCase().contains("query")) continue;
            // a search whose root is itself the list (`searchSuggestions { edges … }`) holds the matches directly
            if (itemType(f) != null) return matches(itemType(f), String.valueOf(argument(f, arg, c)));
            JsonObject search = new JsonObject();
            search.addProperty("__search", String.valueOf(argument(f, arg, c)));
            return search;
        }
        if (f.getName().equals("isUsernameAvailable")) return new JsonPrimitive(store.find("login", String.valueOf(argument(f, "username", c)).toLowerCase()).isEmpty());
        // a batch by ids (`batchStoriesByID(input: [{id, …}]) { result { code story } }`): a result per id asked, holding
        // the stored object of that id, or the code NOT_EXIST where there is none
        if (f.getName().startsWith("batch") && argument(f, "input", c) instanceof List) {
            JsonArray results = new JsonArray();
            for (Object asked : (List<?>) argument(f, "input", c)) {
                JsonObject r = new JsonObject();
                for (CompiledField result : fields(f.getSelections())) {
                    for (CompiledField held : result.getName().equals("result") ? fields(result.getSelections()) : Collections.<CompiledField>emptyList()) {
                        if (held.getSelections().isEmpty()) continue;
                        String id = String.valueOf(((Map<?, ?>) asked).get("id"));
                        store.ofType(leaf(held.getType()).getName()).stream().filter(o -> o.get("id").getAsString().equals(id)).findFirst()
                                .ifPresentOrElse(o -> r.addProperty(held.getName(), Store.ref(o)), () -> r.addProperty("code", "NOT_EXIST"));
                    }
                }
                results.add(r);
            }
            JsonObject batch = new JsonObject();
            batch.add("result", results);
            return batch;
        }
        // a user may hold its own "Query" values (what that user alone sees there), which answer in place of the seed's
        JsonObject own = c.viewer != null && c.viewer.has("Query") ? c.viewer.getAsJsonObject("Query") : new JsonObject();
        if (own.has(f.getName())) return own.get(f.getName());
        if (store.root.has(f.getName())) return store.root.get(f.getName());
        String node = itemType(f);
        List<JsonObject> hits = store.ofType(node != null ? node : leaf(f.getType()).getName());
        boolean matched = false;
        for (String arg : argumentNames(f)) {
            Object v = argument(f, arg, c);
            List<?> wanted = v instanceof List ? (List<?>) v : Collections.singletonList(v);
            String key = v instanceof List && arg.endsWith("s") ? arg.substring(0, arg.length() - 1) : arg;
            if (v == null || v instanceof Map || hits.stream().noneMatch(o -> o.has(key))) continue;
            matched = true;
            List<JsonObject> kept = new ArrayList<>();
            for (Object w : wanted) {
                for (JsonObject o : hits) {
                    JsonElement have = o.get(key);
                    if (have != null && have.isJsonPrimitive() && have.getAsString().equalsIgnoreCase(String.valueOf(w))) kept.add(o);
                }
            }
            hits = kept;
        }
        // a field of the signed-in user's type given no arguments is that user (`user { ... }` as `currentUser`)
        if (node == null && c.viewer != null && leaf(f.getType()).getName().equals(c.viewer.get("__typename").getAsString())
                && argumentNames(f).isEmpty()) return new JsonPrimitive(Store.ref(c.viewer));
        if (node == null) return !matched || hits.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(Store.ref(hits.get(0)));
        JsonArray refs = new JsonArray();
        for (JsonObject o : hits) refs.add(Store.ref(o));
        return refs;
    }

    /**
     * Under a search's root field: a list field holds the stored objects of its item type whose login, name, display
     * name, title or text holds the query (any case); an object field searches on, and its score ranks it among the others:
     * those with hits first, each group in the order asked.
     */
    private JsonElement search(CompiledField f, JsonObject src, Ctx c) {
        String query = src.get("__search").getAsString();
        if (f.getSelections().isEmpty()) return f.getName().equals("score") ? src.get("__score") : null;
        String node = itemType(f);
        if (node == null) {
            JsonObject more = new JsonObject();
            more.addProperty("__search", query);
            int hits = 0;
            for (CompiledField sub : fields(f.getSelections())) {
                if (itemType(sub) != null) hits += matches(itemType(sub), query).size();
            }
            more.addProperty("__score", (hits > 0 ? 0 : 1000) + c.sections++);
            return more;
        }
        return matches(node, query);
    }

    private JsonArray matches(String node, String query) {
        JsonArray hits = new JsonArray();
        for (JsonObject o : store.ofType(node)) {
            for (String key : new String[] {"login", "name", "displayName", "title", "text"}) {
                JsonElement v = o.get(key);
                if (!query.isEmpty() && v != null && v.isJsonPrimitive() && v.getAsString().toLowerCase().contains(query.toLowerCase())) {
                    hits.add(Store.ref(o));
                    break;
                }
            }
        }
        return hits;
    }

    /** A stored list under a connection field: its edges (cursor = position), nodes and page, after `after`, `first` long. */
    private JsonObject connection(CompiledField f, JsonArray items, Ctx c) {
        Object after = argument(f, "after", c), first = argument(f, "first", c);
        int from = after == null ? 0 : Integer.parseInt(String.valueOf(after)) + 1;
        int to = first instanceof Number ? Math.min(items.size(), from + ((Number) first).intValue()) : items.size();
        JsonArray edges = new JsonArray(), nodes = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonElement item = items.get(i);
            JsonObject edge = item.isJsonObject() && item.getAsJsonObject().has("node") ? item.getAsJsonObject().deepCopy() : new JsonObject();
            if (!edge.has("node")) edge.add("node", item);
            edge.addProperty("cursor", String.valueOf(i));
            edges.add(edge);
            nodes.add(edge.get("node"));
        }
        JsonObject page = new JsonObject();
        page.addProperty("hasNextPage", to < items.size());
        page.addProperty("hasPreviousPage", from > 0);
        JsonObject out = new JsonObject();
        out.add("edges", edges);
        out.add("nodes", nodes);
        out.add("pageInfo", page);
        out.addProperty("totalCount", items.size());
        return out;
    }

    /** The type of a list field's items, or of a connection's nodes (edges { node } or nodes); null for other fields. */
    private static String itemType(CompiledField f) {
        CompiledType t = f.getType() instanceof CompiledNotNullType ? ((CompiledNotNullType) f.getType()).getOfType() : f.getType();
        if (t instanceof CompiledListType && !f.getSelections().isEmpty()) return leaf(t).getName();
        for (CompiledField sub : fields(f.getSelections())) {
            if (sub.getName().equals("nodes")) return leaf(sub.getType()).getName();
            if (sub.getName().equals("edges")) {
                for (CompiledField node : fields(sub.getSelections())) if (node.getName().equals("node")) return leaf(node.getType()).getName();
            }
        }
        return null;
    }

    private static List<CompiledField> fields(List<CompiledSelection> selections) {
        List<CompiledField> out = new ArrayList<>();
        for (CompiledSelection s : selections) {
            if (s instanceof CompiledField) out.add((CompiledField) s);
            else out.addAll(fields(((CompiledFragment) s).getSelections()));
        }
        return out;
    }

    private static CompiledNamedType leaf(CompiledType t) {
        while (!(t instanceof CompiledNamedType)) {
            t = t instanceof CompiledNotNullType ? ((CompiledNotNullType) t).getOfType() : ((CompiledListType) t).getOfType();
        }
        return (CompiledNamedType) t;
    }

    private static List<String> argumentNames(CompiledField f) {
        List<String> names = new ArrayList<>();
        f.getArguments().forEach(a -> names.add(a.getName()));
        return names;
    }

    private static Object argument(CompiledField f, String name, Ctx c) {
        return argumentNames(f).contains(name) ? f.resolveArgument(name, c.vars) : null;
    }

    static String refOf(JsonElement item) {
        return item.isJsonObject() ? item.getAsJsonObject().get("node").getAsString() : item.getAsString();
    }

    // ---- mutations ----

    private void mutate(String name, CompiledField root, Ctx c) throws Exception {
        c.payloads = new JsonObject();
        for (CompiledField f : fields(root.getSelections())) {
            Map<String, Object> input = new LinkedHashMap<>();
            for (String arg : argumentNames(f)) flatten(arg, argument(f, arg, c), input);
            JsonObject target = null;
            for (Map.Entry<String, Object> e : input.entrySet()) {
                if (target == null && (e.getValue() instanceof String || e.getValue() instanceof Number)) target = target(e.getKey(), e.getValue());
            }
            JsonObject made = target == null ? null : change(name, target, input, c.viewer);
            JsonObject answer = payload(f.getSelections(), target, input);
            if (made != null) made(made, f.getSelections(), answer);
            c.payloads.add(f.getResponseName(), answer);
            // A whisper goes out on the whispers topics of its recipient and its sender.
            JsonObject recipient = store.get("User:" + input.get("recipientUserID"));
            if (name.equals("SendWhisperMutation") && recipient != null && c.viewer != null) {
                Sockets.whisper(c.viewer, recipient, String.valueOf(input.get("message")));
            }
            // A ban, timeout or unban in a channel's chat room is applied by its chat, as the command typed there is.
            JsonObject room = store.get("User:" + input.get("channelID"));
            if (name.matches("(Unb|B)anUserFromChatRoomMutation") && room != null && c.viewer != null) {
                boolean timeout = input.containsKey("expiresIn");
                Sockets.moderate(c.viewer, room.get("login").getAsString(), (name.startsWith("Un") ? "/unban " : timeout ? "/timeout " : "/ban ")
                        + input.get("bannedUserLogin") + (timeout ? " " + input.get("expiresIn") : ""));
            }
            // A vote in a poll counts for its choice.
            if (name.equals("PollsVoteMutation") && target != null && c.viewer != null) vote(target, input, c.viewer);
        }
    }

    /**
     * A vote in the stored poll: the chosen choice's and the poll's vote totals count it, and the poll's voters list
     * the voter with the choice.
     */
    private static void vote(JsonObject poll, Map<String, Object> input, JsonObject viewer) {
        for (JsonElement choice : poll.has("choices") ? poll.getAsJsonArray("choices") : new JsonArray()) {
            if (!choice.getAsJsonObject().get("id").getAsString().equals(String.valueOf(input.get("choiceID")))) continue;
            for (JsonObject counted : new JsonObject[] {choice.getAsJsonObject(), poll}) {
                JsonObject votes = counted.has("votes") ? counted.getAsJsonObject("votes") : new JsonObject();
                votes.addProperty("total", (votes.has("total") ? votes.get("total").getAsInt() : 0) + 1);
                counted.add("votes", votes);
            }
            JsonObject voter = new JsonObject();
            voter.addProperty("user", Store.ref(viewer));
            voter.addProperty("choiceID", choice.getAsJsonObject().get("id").getAsString());
            if (!poll.has("voters")) poll.add("voters", new JsonArray());
            poll.getAsJsonArray("voters").add(voter);
        }
    }

    private static void flatten(String key, Object value, Map<String, Object> out) {
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) flatten(String.valueOf(e.getKey()), e.getValue(), out);
        } else if (value != null) {
            out.put(key, value);
        }
    }

    /** The stored object that an input value names by id (`gameID` prefers a Game, and so on), else by its own field of the input's name (a clip's slug). */
    private JsonObject target(String key, Object id) {
        List<JsonObject> hits = store.find("id", id);
        if (hits.isEmpty()) hits = store.find(key, id);
        for (JsonObject o : hits) if (key.toLowerCase().startsWith(o.get("__typename").getAsString().toLowerCase())) return o;
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** Changes the store as the mutation asks; returns the object it creates, if any. */
    private JsonObject change(String name, JsonObject target, Map<String, Object> input, JsonObject viewer) {
        String verb = name.split("(?=[A-Z])")[0].toLowerCase();
        boolean undo = verb.startsWith("un") || verb.equals("remove") || verb.equals("delete");
        String stem = verb.startsWith("un") ? verb.substring(2) : verb;
        String type = target.get("__typename").getAsString();
        String list = null;
        for (Map.Entry<String, JsonElement> e : viewer == null ? Collections.<Map.Entry<String, JsonElement>>emptySet() : viewer.entrySet()) {
            String key = e.getKey().toLowerCase();
            if (!e.getValue().isJsonArray() || !key.contains(stem)) continue;
            JsonArray items = e.getValue().getAsJsonArray();
            boolean ofType = items.size() > 0 ? refOf(items.get(0)).startsWith(type + ":") : key.contains(type.toLowerCase());
            if (ofType) list = e.getKey();
        }
        if (list != null) {
            JsonArray items = viewer.getAsJsonArray(list);
            for (int i = items.size() - 1; i >= 0; i--) if (refOf(items.get(i)).equals(Store.ref(target))) items.remove(i);
            if (!undo) items.add(item(items, target));
            return null;
        }
        String made = name.replaceFirst("^Create", "").replaceFirst("Mutation$", "");
        if (verb.equals("create") && !made.equals(type) && !made.isEmpty()) {
            // A new object of the type the name gives (createScheduleSegment on a schedule): the input's fields and a
            // link to the target, so the target's list of that type holds it.
            JsonObject o = new JsonObject();
            input.forEach((k, v) -> o.add(k, GSON.toJsonTree(v)));
            // a list of ids (a segment's categories) links the stored objects they name
            input.forEach((k, v) -> {
                if (!(v instanceof List)) return;
                JsonArray links = new JsonArray();
                for (Object id : (List<?>) v) {
                    List<JsonObject> hits = store.find("id", id);
                    if (hits.isEmpty()) return;
                    links.add(Store.ref(hits.get(0)));
                }
                o.add(k, links);
            });
            o.addProperty("__typename", made);
            o.addProperty("id", made.toLowerCase() + "-" + (store.ofType(made).size() + 1));
            o.addProperty(Character.toLowerCase(type.charAt(0)) + type.substring(1), Store.ref(target));
            store.put(o);
            return o;
        }
        for (Map.Entry<String, Object> e : input.entrySet()) {
            if (e.getKey().equals("id")) continue;
            if (target.has(e.getKey())) {
                target.add(e.getKey(), GSON.toJsonTree(e.getValue()));
                continue;
            }
            // A setting kept in one of the object's own nested objects (a user's raid settings, ...).
            for (Map.Entry<String, JsonElement> n : target.entrySet()) {
                if (n.getValue().isJsonObject() && n.getValue().getAsJsonObject().has(e.getKey())) {
                    n.getValue().getAsJsonObject().add(e.getKey(), GSON.toJsonTree(e.getValue()));
                }
            }
        }
        return null;
    }

    /**
     * A new item of a stored list: the link to the target, shaped like the list's stored items where they are edges
     * (their fields besides the node, e.g. a follow's notification settings), their times (fields ending in "At") now.
     */
    private static JsonElement item(JsonArray items, JsonObject target) {
        if (items.size() == 0 || !items.get(0).isJsonObject()) return new JsonPrimitive(Store.ref(target));
        JsonObject edge = items.get(0).getAsJsonObject().deepCopy();
        for (String key : new ArrayList<>(edge.keySet())) if (key.endsWith("At")) edge.addProperty(key, java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        edge.addProperty("node", Store.ref(target));
        return edge;
    }

    /**
     * A mutation's answer: the input's values, the target's own fields, the target where its type is asked for, no
     * errors; its success flag is whether the input named a stored object.
     */
    private static JsonObject payload(List<CompiledSelection> selections, JsonObject target, Map<String, Object> input) {
        JsonObject p = new JsonObject();
        input.forEach((k, v) -> p.add(k, GSON.toJsonTree(v)));
        for (CompiledField f : fields(selections)) {
            if (target != null && target.has(f.getName()) && !p.has(f.getName())) {
                p.add(f.getName(), target.get(f.getName()));
                continue;
            }
            if (f.getSelections().isEmpty()) {
                if (f.getName().matches("(is)?[sS]uccess(ful)?")) p.addProperty(f.getName(), target != null);
                continue;
            }
            if (target != null && leaf(f.getType()).getName().equals(target.get("__typename").getAsString())) p.addProperty(f.getName(), Store.ref(target));
            else if (f.getName().toLowerCase().contains("error")) p.add(f.getName(), JsonNull.INSTANCE);
            else p.add(f.getName(), payload(f.getSelections(), target, input));
        }
        return p;
    }

    /** Whether the object type is a member of the union of that name (a fragment on a union may list only the union). */
    private static boolean member(String typename, String union) {
        for (String pkg : PACKAGES) {
            try {
                Object type = field(Class.forName(pkg.replace('/', '.') + ".type." + union), "type");
                if (type instanceof UnionType) {
                    for (ObjectType m : ((UnionType) type).getMembers()) if (m.getName().equals(typename)) return true;
                }
            } catch (Exception | LinkageError e) {
                // no such type in this package
            }
        }
        return false;
    }

    /**
     * A new object that a mutation made answers the payload's field of its type. It gets the fields that the app's
     * queries find its type by (a clip's slug) where that field reads them, valued as its id, the other scalar fields
     * that it reads as yet unset (so a later mutation can set them, a clip's title), a link for each input id
     * that names a stored object (broadcasterID: broadcaster), and the embedded objects that the stored objects of its
     * type hold (a clip's assets and raw media), shaped like theirs.
     */
    private void made(JsonObject o, List<CompiledSelection> selections, JsonObject answer) throws Exception {
        String type = o.get("__typename").getAsString();
        for (CompiledField f : fields(selections)) {
            if (!leaf(f.getType()).getName().equals(type)) continue;
            answer.addProperty(f.getResponseName(), Store.ref(o));
            for (CompiledField key : fields(f.getSelections())) {
                if (!o.has(key.getName()) && keys(type).contains(key.getName())) o.add(key.getName(), o.get("id"));
                else if (!o.has(key.getName()) && key.getSelections().isEmpty()) o.add(key.getName(), JsonNull.INSTANCE);
            }
        }
        for (String k : new ArrayList<>(o.keySet())) {
            JsonObject linked = k.matches(".+I[dD]") && o.get(k).isJsonPrimitive() ? target(k, o.get(k).getAsString()) : null;
            if (linked != null) o.addProperty(k.substring(0, k.length() - 2), Store.ref(linked));
        }
        for (JsonObject other : store.ofType(type)) {
            for (Map.Entry<String, JsonElement> e : other.entrySet()) {
                JsonElement v = e.getValue();
                boolean embedded = v.isJsonObject() || v.isJsonArray() && v.getAsJsonArray().size() > 0 && v.getAsJsonArray().get(0).isJsonObject();
                if (!o.has(e.getKey()) && embedded) o.add(e.getKey(), v.deepCopy());
            }
        }
    }

    /** The fields that the app's queries find an object of the type by: the arguments of their root fields of that type. */
    private java.util.Set<String> keys(String type) throws Exception {
        java.util.Set<String> keys = new java.util.HashSet<>();
        for (Operation<?> op : operations().values()) {
            if (op instanceof Mutation) continue;
            for (CompiledField f : fields(op.rootField().getSelections())) if (leaf(f.getType()).getName().equals(type)) keys.addAll(argumentNames(f));
        }
        return keys;
    }
}
