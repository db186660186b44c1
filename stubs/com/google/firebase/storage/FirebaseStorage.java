// Stand-in for the real Cloud Storage SDK class, written for this app's calls. The bucket is a
// local folder named by the system property "ttorents.firebase.storage".
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
