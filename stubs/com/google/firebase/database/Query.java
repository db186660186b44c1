// Stand-in for the real Realtime Database SDK class, written for this app's calls. The file is
// read on each query, and the listener is called on the caller's thread before
// addListenerForSingleValueEvent returns.
package com.google.firebase.database;

import com.fasterxml.jackson.jr.ob.JSON;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    private final String path;
    private final String orderChild;
    private final int limitLast;

    Query(String path, String orderChild, int limitLast) {
        this.path = path;
        this.orderChild = orderChild;
        this.limitLast = limitLast;
    }

    public Query orderByChild(String path) {
        return new Query(this.path, path, limitLast);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        return new Query(path, orderChild, limit);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        try {
            value = select(readNode());
        } catch (IOException e) {
            listener.onCancelled(new DatabaseError(e.getMessage()));
            return;
        }
        listener.onDataChange(new DataSnapshot(value));
    }

    private Object readNode() throws IOException {
        String file = System.getProperty("ttorents.firebase.database");
        if (file == null) {
            return null;
        }
        Object node = JSON.std.anyFrom(new File(file));
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
            }
        }
        return node;
    }

    /**
     * Children sorted by orderChild (then by key), of which the last limitLast are kept in
     * ascending order.
     */
    private Object select(Object node) {
        if (!(node instanceof Map) || (orderChild == null && limitLast == 0)) {
            return node;
        }
        List<Map.Entry<?, ?>> children = new ArrayList<>(((Map<?, ?>) node).entrySet());
        if (orderChild != null) {
            Collections.sort(children, (a, b) -> {
                int comparison = compareChildValues(childValue(a.getValue()), childValue(b.getValue()));
                return comparison != 0 ? comparison : a.getKey().toString().compareTo(b.getKey().toString());
            });
        }
        if (limitLast > 0 && children.size() > limitLast) {
            children = children.subList(children.size() - limitLast, children.size());
        }
        Map<Object, Object> selected = new LinkedHashMap<>();
        for (Map.Entry<?, ?> child : children) {
            selected.put(child.getKey(), child.getValue());
        }
        return selected;
    }

    private Object childValue(Object child) {
        return child instanceof Map ? ((Map<?, ?>) child).get(orderChild) : null;
    }

    /**
     * Children without a numeric value first, then by number: the app orders by a numeric child.
     */
    private static int compareChildValues(Object a, Object b) {
        if (!(a instanceof Number) || !(b instanceof Number)) {
            return Boolean.compare(a instanceof Number, b instanceof Number);
        }
        return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }
}
