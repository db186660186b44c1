// Stand-in for the real Firestore SDK class, written for this app's calls: only the server
// timestamp marker, replaced by the write time when a document is written.
package com.google.firebase.firestore;

public final class FieldValue {

    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
