// Stand-in for the real Firestore SDK class, written for this app's calls: one in-process document
// store shared by every getInstance() caller. Snapshot listeners get their events on the main
// thread, as with the real SDK.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /**
     * Documents by collection, then by id. A stored field map is never changed afterwards, so
     * snapshots can share it.
     */
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private long lastWriteNanos;

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * The server's time for a write: its clock, but always later than the previous write's, so
     * that server timestamps keep the order of the writes.
     */
    synchronized Timestamp writeTime() {
        lastWriteNanos = Math.max(System.currentTimeMillis() * 1_000_000L, lastWriteNanos + 1);
        return new Timestamp(lastWriteNanos / 1_000_000_000L, (int) (lastWriteNanos % 1_000_000_000L));
    }

    synchronized Map<String, Object> get(String collection, String id) {
        return documents(collection).get(id);
    }

    /**
     * Stores the fields of one document, or deletes it when data is null, and tells every listener
     * of that collection what changed for its query.
     */
    synchronized void put(String collection, String id, Map<String, Object> data) {
        if (data == null) {
            documents(collection).remove(id);
        } else {
            documents(collection).put(id, data);
        }
        for (Registration registration : registrations) {
            if (registration.query.collection.equals(collection)) {
                registration.onWrite(id, data);
            }
        }
    }

    /**
     * The first event lists every matching document as ADDED, even when there is none. Once
     * removed, the listener gets no further writes.
     */
    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(query, listener);
        registrations.add(registration);
        for (Map.Entry<String, Map<String, Object>> entry : documents(query.collection).entrySet()) {
            if (query.matches(entry.getValue())) {
                registration.documents.put(entry.getKey(), entry.getValue());
            }
        }
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot document : query.sort(registration.documents)) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
        }
        registration.deliver(changes);
        return () -> {
            synchronized (this) {
                registrations.remove(registration);
            }
        };
    }

    private Map<String, Map<String, Object>> documents(String collection) {
        Map<String, Map<String, Object>> documents = collections.get(collection);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(collection, documents);
        }
        return documents;
    }

    private static class Registration {

        final Query query;
        final EventListener<QuerySnapshot> listener;
        /**
         * The matching documents as of the last event sent to this listener.
         */
        final Map<String, Map<String, Object>> documents = new HashMap<>();

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void onWrite(String id, Map<String, Object> data) {
            Map<String, Object> old = documents.get(id);
            DocumentChange.Type type;
            if (data != null && query.matches(data)) {
                if (data.equals(old)) {
                    return;
                }
                type = old == null ? DocumentChange.Type.ADDED : DocumentChange.Type.MODIFIED;
                documents.put(id, data);
            } else {
                if (old == null) {
                    return;
                }
                type = DocumentChange.Type.REMOVED;
                documents.remove(id);
                data = old;
            }
            deliver(Collections.singletonList(
                    new DocumentChange(type, new QueryDocumentSnapshot(id, data))));
        }

        void deliver(List<DocumentChange> changes) {
            QuerySnapshot snapshot = new QuerySnapshot(query.sort(documents), changes);
            new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(snapshot, null));
        }
    }
}
