/*
 * What the Realtime Database replacement (see FirebaseDatabase) read at a path.
 */
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object data;

    DataSnapshot(Object data) {
        this.data = data;
    }

    public DataSnapshot child(String path) {
        Object node = data;
        for (String key : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (data instanceof Map) {
            for (Object child : ((Map<?, ?>) data).values()) children.add(new DataSnapshot(child));
        }
        return children;
    }

    /** Builds the class back through its empty constructor and the setters of the stored properties. */
    public <T> T getValue(Class<T> valueType) {
        if (data == null || valueType.isInstance(data)) return valueType.cast(data);
        if (!(data instanceof Map)) throw new IllegalArgumentException("Can't convert " + data + " to " + valueType.getName());
        try {
            T value = valueType.getConstructor().newInstance();
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (name.startsWith("set") && name.length() > 3 && method.getParameterCount() == 1) {
                    Object property = ((Map<?, ?>) data).get(propertyName(name));
                    // Skips any setter whose parameter type doesn't accept the stored object,
                    // including every primitive one, where Firebase converts numbers and also
                    // fills public fields.
                    if (property != null && method.getParameterTypes()[0].isInstance(property)) {
                        method.invoke(value, property);
                    }
                }
            }
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't build " + valueType.getName() + ": " + e);
        }
    }

    /** getFilm_id and setFilm_id both name the property film_id. */
    static String propertyName(String accessor) {
        return Character.toLowerCase(accessor.charAt(3)) + accessor.substring(4);
    }
}
