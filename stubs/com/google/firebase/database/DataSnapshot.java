// Stand-in for the real Realtime Database SDK class, written for this app's calls.
package com.google.firebase.database;

import com.fasterxml.jackson.jr.ob.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * In the order of the query that gave this snapshot; none unless the value is an object.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    /**
     * Beans are filled through their setters; unknown fields are skipped.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        try {
            return JSON.std.beanFrom(valueType, JSON.std.asString(value));
        } catch (IOException e) {
            throw new DatabaseException(e.getMessage());
        }
    }
}
