// Stand-in for the real Firestore SDK class, written for this app's calls.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot {

    final String id;
    final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    /**
     * Through the no-arg constructor and the setters; Timestamps go into Date setters.
     */
    public <T> T toObject(Class<T> valueType) {
        return DocumentMapper.toObject(data, valueType);
    }
}
