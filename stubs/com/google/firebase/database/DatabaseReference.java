// Stand-in for the real Realtime Database SDK class, written for this app's calls.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path, null, 0);
    }
}
