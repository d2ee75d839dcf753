/*
 * A path in the in-memory tree of the Realtime Database replacement (see FirebaseDatabase).
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // Keys are not checked here, where Firebase rejects keys containing '.', '#', '$', '[' or
        // ']'.
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) childPath.add(key);
        }
        return new DatabaseReference(database, childPath);
    }

    /** Stores the value at this path, an object by its bean properties; null removes the node. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        // Returns nothing and applies at once, where Firebase returns a Task that completes when
        // the write is accepted.
        if (path.isEmpty()) {
            database.root.clear();
            if (value != null) database.root.putAll((Map<String, Object>) toData(value));
            return;
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = database.root;
        for (String key : path.subList(0, path.size() - 1)) {
            parents.add(node);
            Object next = node.get(key);
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new LinkedHashMap<String, Object>();
                node.put(key, next);
            }
            node = (Map<String, Object>) next;
        }
        Object data = value == null ? null : toData(value);
        if (data == null) {
            node.remove(path.get(path.size() - 1));
            // A node left without children is gone too.
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(path.get(i));
                node = parents.get(i);
            }
        } else {
            node.put(path.get(path.size() - 1), data);
        }
    }

    /** Answers once, on the main thread, with what is stored at this path then. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onDataChange(new DataSnapshot(toData(read()))));
    }

    @SuppressWarnings("unchecked")
    private Object read() {
        Object node = database.root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    /** Plain values stay, maps are copied and other objects become maps of their getters. */
    @SuppressWarnings("unchecked")
    private static Object toData(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                Object child = toData(entry.getValue());
                if (child != null) data.put(entry.getKey(), child);
            }
        } else {
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                // Only get-prefixed getters are read, with no public fields and no is-prefixed
                // boolean getters, all of which Firebase serializes.
                if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")
                        && method.getParameterCount() == 0 && !Modifier.isStatic(method.getModifiers())) {
                    try {
                        Object child = toData(method.invoke(value));
                        if (child != null) data.put(DataSnapshot.propertyName(name), child);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException("Can't read " + name, e);
                    }
                }
            }
        }
        return data.isEmpty() ? null : data;
    }
}
