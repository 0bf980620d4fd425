// Stand-in for the Firebase servers behind the Realtime Database and Cloud Firestore: one local store with the
// database tree and the Firestore collections. It is seeded from the JSON file that the system property
// "stanfordid.seed" names (none: empty store): {"database": {tree}, "firestore": {"<collection>": {"<id>": {fields}}}},
// where a Firestore reference is written {"__ref": "<collection>/<id>"} and a time relative to the load
// {"__secondsAgo": n} (unix seconds: now - n). JSON integers become Long, other numbers Double. After every change
// each watch is read again, and a changed value goes to its listener on the main looper.
package standin;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.firestore.DocumentReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

@SuppressWarnings("unchecked")
public final class Store {
    private static Store instance;
    private final Map<String, Object> tree = new HashMap<>();
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Watch> watches = new ArrayList<>();

    public static synchronized Store get() {
        if (instance == null) instance = new Store(System.getProperty("stanfordid.seed"));
        return instance;
    }

    /** Drops the store; the next get() seeds a new one from the setting (a test bringing its own data). */
    public static synchronized void reset() {
        instance = null;
    }

    private Store(String seedPath) {
        if (seedPath == null) return;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath))) {
            Map<String, Object> seed = (Map<String, Object>) fromJson(JsonParser.parseReader(reader), false);
            if (seed.get("database") != null) tree.putAll((Map<String, Object>) seed.get("database"));
            Map<String, Object> firestore = (Map<String, Object>) seed.getOrDefault("firestore", Collections.emptyMap());
            firestore.forEach((name, docs) -> ((Map<String, Object>) docs).forEach((id, fields) ->
                    collections.computeIfAbsent(name, n -> new TreeMap<>()).put(id, (Map<String, Object>) fields)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** JSON as the Firebase clients hand it over: HashMap, ArrayList, String, Boolean, Double, and integers as Long
     *  (as Integer where they fit, if integers). */
    public static Object fromJson(JsonElement json, boolean integers) {
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.size() == 1 && object.has("__ref")) return new DocumentReference(object.get("__ref").getAsString());
            if (object.size() == 1 && object.has("__secondsAgo")) {
                return System.currentTimeMillis() / 1000 - object.get("__secondsAgo").getAsLong();
            }
            Map<String, Object> map = new HashMap<>();
            object.entrySet().forEach(e -> map.put(e.getKey(), fromJson(e.getValue(), integers)));
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            json.getAsJsonArray().forEach(e -> list.add(fromJson(e, integers)));
            return list;
        }
        if (json.isJsonNull()) return null;
        JsonPrimitive value = json.getAsJsonPrimitive();
        if (value.isBoolean()) return value.getAsBoolean();
        if (value.isString()) return value.getAsString();
        if (!value.getAsString().matches("-?\\d+")) return value.getAsDouble();
        long number = value.getAsLong();
        if (integers && number == (int) number) return (int) number;
        return number;
    }

    // ---- Realtime Database: paths are keys joined by "/", "" is the root.

    public synchronized Object read(String path) {
        Object node = tree;
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        return copy(node, true);
    }

    public synchronized void write(String path, Object value) {
        update(Collections.singletonMap(path, value));
    }

    /** Writes each path's value (null deletes) and then tells the watches once. */
    public synchronized void update(Map<String, Object> values) {
        values.forEach((path, value) -> {
            String[] keys = path.split("/");
            Map<String, Object> node = tree;
            for (int i = 0; i < keys.length - 1; i++) {
                if (!(node.get(keys[i]) instanceof Map)) node.put(keys[i], new HashMap<String, Object>());
                node = (Map<String, Object>) node.get(keys[i]);
            }
            Object stored = copy(value, true);
            if (stored == null) node.remove(keys[keys.length - 1]);
            else node.put(keys[keys.length - 1], stored);
        });
        changed();
    }

    // ---- Firestore: a document path is "<collection path>/<id>".

    /** The collection's documents by id, in id order. */
    public synchronized Map<String, Map<String, Object>> documents(String collection) {
        Map<String, Map<String, Object>> docs = new TreeMap<>();
        collections.getOrDefault(collection, new TreeMap<>())
                .forEach((id, fields) -> docs.put(id, (Map<String, Object>) copy(fields, false)));
        return docs;
    }

    public synchronized Map<String, Object> document(String path) {
        int slash = path.lastIndexOf('/');
        return documents(path.substring(0, slash)).get(path.substring(slash + 1));
    }

    /** Creates, replaces or (fields null) deletes a document. */
    public synchronized void setDocument(String path, Map<String, Object> fields) {
        int slash = path.lastIndexOf('/');
        TreeMap<String, Map<String, Object>> docs = collections.computeIfAbsent(path.substring(0, slash), n -> new TreeMap<>());
        if (fields == null) docs.remove(path.substring(slash + 1));
        else docs.put(path.substring(slash + 1), (Map<String, Object>) copy(fields, false));
        changed();
    }

    // ---- Listeners

    /** Hands read's value to listener on the main looper now and after every change that alters it, until unwatch(key). */
    public synchronized void watch(Object key, Supplier<Object> read, Consumer<Object> listener) {
        Watch watch = new Watch(key, read, listener);
        watches.add(watch);
        watch.last = read.get();
        watch.post();
    }

    public synchronized void unwatch(Object key) {
        for (Watch watch : watches) if (watch.key == key) watch.active = false;
        watches.removeIf(w -> !w.active);
    }

    private void changed() {
        for (Watch watch : new ArrayList<>(watches)) {
            Object value = watch.read.get();
            if (!Objects.equals(value, watch.last)) {
                watch.last = value;
                watch.post();
            }
        }
    }

    /** A deep copy; in the database (as there) Integer becomes Long, a whole Double Long, and null or empty nodes vanish. */
    private static Object copy(Object value, boolean database) {
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> {
                Object child = copy(v, database);
                if (child != null || !database) map.put(String.valueOf(k), child);
            });
            return database && map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            ((List<?>) value).forEach(v -> list.add(copy(v, database)));
            return database && list.isEmpty() ? null : list;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) value = ((Float) value).doubleValue();
        if (database && value instanceof Double && (Double) value == Math.rint((Double) value) && !((Double) value).isInfinite()) {
            return ((Double) value).longValue();
        }
        return value;
    }

    private static final class Watch {
        final Object key;
        final Supplier<Object> read;
        final Consumer<Object> listener;
        Object last;
        volatile boolean active = true;

        Watch(Object key, Supplier<Object> read, Consumer<Object> listener) {
            this.key = key;
            this.read = read;
            this.listener = listener;
        }

        // The listener gets a fresh read, so what the app does with it cannot touch last.
        void post() {
            Object value = read.get();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) listener.accept(value);
            });
        }
    }
}
