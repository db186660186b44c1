// Stand-in for the real Firestore SDK class, written for this app's calls. Every write is applied
// at once and returns a completed Task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Task<Void> set(Object data) {
        firestore.put(collection, id, DocumentMapper.toData(data, Timestamp.now()));
        return Tasks.forResult(null);
    }

    /**
     * SetOptions only has merge(): fields in data replace the stored ones, nested maps are merged,
     * and every other stored field is kept.
     */
    public Task<Void> set(Object data, SetOptions options) {
        synchronized (firestore) {
            Map<String, Object> stored = firestore.get(collection, id);
            Map<String, Object> fields = DocumentMapper.toData(data, Timestamp.now());
            firestore.put(collection, id, stored == null ? fields : merge(stored, fields));
        }
        return Tasks.forResult(null);
    }

    /**
     * Fails with NOT_FOUND when the document does not exist.
     */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> stored = firestore.get(collection, id);
            if (stored == null) {
                return Tasks.forException(new FirebaseFirestoreException(
                        "NOT_FOUND: No document to update: " + collection + "/" + id));
            }
            Map<String, Object> updated = new LinkedHashMap<>(stored);
            updated.putAll(DocumentMapper.toData(data, Timestamp.now()));
            firestore.put(collection, id, updated);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.put(collection, id, null);
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> stored, Map<String, Object> fields) {
        Map<String, Object> merged = new LinkedHashMap<>(stored);
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object old = merged.get(entry.getKey());
            if (old instanceof Map && entry.getValue() instanceof Map) {
                merged.put(entry.getKey(), merge((Map<String, Object>) old,
                        (Map<String, Object>) entry.getValue()));
            } else {
                merged.put(entry.getKey(), entry.getValue());
            }
        }
        return merged;
    }
}
