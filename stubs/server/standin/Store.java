/*
 * Part of the stand-in API server (stubs/server), which the tests and the README's start run in
 * place of the app's two JSON APIs.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The stand-in's data: the shipped data set (standin/data/*.json) and, in memory for the run,
 * what the app posts.
 */
public class Store {

    final ObjectNode data;
    /** Held while a request changes the data; a reader that must see whole changes takes it too. */
    private final ReentrantLock lock = new ReentrantLock();
    long nextId = 1000;

    /** The data set, one file per area; their top-level keys are merged. */
    static final String[] FILES = {"home", "catalog", "community", "content", "accounts", "misc"};

    Store() throws IOException {
        data = ApiServer.JSON.createObjectNode();
        for (String name : FILES) {
            try (InputStream in = Store.class.getResourceAsStream("data/" + name + ".json")) {
                if (in != null) {
                    data.setAll((ObjectNode) ApiServer.JSON.readTree(in));
                }
            }
        }
    }

    public ReentrantLock lock() {
        return lock;
    }

    public ObjectNode data() {
        return data;
    }

    long newId() {
        return ++nextId;
    }

    ArrayNode array(String name) {
        JsonNode n = data.get(name);
        if (n == null) {
            n = data.putArray(name);
        }
        return (ArrayNode) n;
    }

    ObjectNode object(String name) {
        JsonNode n = data.get(name);
        if (n == null) {
            n = data.putObject(name);
        }
        return (ObjectNode) n;
    }

    /** The first element of the named array whose field equals the value, or null. */
    ObjectNode find(String array, String field, String value) {
        for (JsonNode n : array(array)) {
            if (n.has(field) && n.get(field).asText().equals(value)) {
                return (ObjectNode) n;
            }
        }
        return null;
    }

    List<ObjectNode> filter(String array, String field, String value) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode n : array(array)) {
            if (n.has(field) && n.get(field).asText().equals(value)) {
                out.add((ObjectNode) n);
            }
        }
        return out;
    }

    /** Items startRow .. startRow+limit of the list; a start past the end gives an empty page. */
    static <T> List<T> page(List<T> all, int startRow, int limit) {
        int from = Math.max(0, Math.min(startRow, all.size()));
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }
}
