/*
 * Part of the backend stand-in (not the real backend): its in-memory store. Named collections of
 * JSON objects, seeded from a JSON file whose top-level keys are the collections' names.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.function.Predicate;

public final class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private int nextId = 1000;

    public static Store seeded(Path seed) throws IOException {
        Store s = new Store();
        JsonObject root = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                s.add(e.getKey(), item.getAsJsonObject());
            }
        }
        return s;
    }

    /** The collection's objects, in the order they were added (a live list). */
    public synchronized List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(collection)) if (test.test(o)) out.add(o);
        return out;
    }

    /** The first object whose field equals the value (compared as strings), or null. */
    public synchronized JsonObject find(String collection, String field, String value) {
        for (JsonObject o : all(collection)) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** Stores an object; one without an "id" gets the next free one. */
    public synchronized JsonObject add(String collection, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId++);
        all(collection).add(o);
        return o;
    }

    public synchronized boolean remove(String collection, String field, String value) {
        return all(collection).removeIf(o -> o.has(field) && o.get(field).getAsString().equals(value));
    }

    /** The objects as a JSON array. */
    public static JsonArray array(List<JsonObject> objects) {
        JsonArray a = new JsonArray();
        objects.forEach(a::add);
        return a;
    }
}
