// Stand-in for the real Firestore SDK class, written for this app's calls. Every write is applied
// at once and returns a completed Task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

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
        synchronized (firestore) {
            firestore.put(collection, id, DocumentMapper.toData(data, firestore.writeTime()));
        }
        return Tasks.forResult(null);
    }

    /**
     * SetOptions only has merge(): fields in data replace the stored ones, and every other stored
     * field is kept.
     */
    public Task<Void> set(Object data, SetOptions options) {
        synchronized (firestore) {
            Map<String, Object> stored = firestore.get(collection, id);
            Map<String, Object> merged = stored == null ? new LinkedHashMap<>() : new LinkedHashMap<>(stored);
            merged.putAll(DocumentMapper.toData(data, firestore.writeTime()));
            firestore.put(collection, id, merged);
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
            updated.putAll(DocumentMapper.toData(data, firestore.writeTime()));
            firestore.put(collection, id, updated);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.put(collection, id, null);
        return Tasks.forResult(null);
    }
}
