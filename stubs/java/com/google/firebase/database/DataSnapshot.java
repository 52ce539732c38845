// Stand-in for Firebase Realtime Database's DataSnapshot: a node's value as Map/List/Long/Double/String/Boolean.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public DataSnapshot child(String path) {
        Object v = value;
        for (String part : path.split("/")) {
            // A List value yields null for any index path in this stub, whereas Firebase's
            // child("0") reaches an array element.
            v = v instanceof Map ? ((Map<?, ?>) v).get(part) : null;
        }
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), v);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
