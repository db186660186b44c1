// Stand-in for the real Realtime Database SDK class, written for this app's calls. The tree is
// read from the JSON file named by the system property "ttorents.firebase.database"; without it
// the tree is empty.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
