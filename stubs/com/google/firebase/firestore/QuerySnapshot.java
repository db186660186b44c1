// Stand-in for the real Firestore SDK class, written for this app's calls: the matching documents
// in query order and the changes since the listener's previous event.
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(List<QueryDocumentSnapshot> documents, List<DocumentChange> changes) {
        this.documents = documents;
        this.changes = changes;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
