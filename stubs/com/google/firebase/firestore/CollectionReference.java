// Stand-in for the real Firestore SDK class, written for this app's calls.
package com.google.firebase.firestore;

import java.security.SecureRandom;

public class CollectionReference extends Query {

    private static final String ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection, null, null, null);
    }

    /**
     * A new random id of 20 characters, made here without any write.
     */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return document(id.toString());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, collection, documentPath);
    }
}
