// Stand-in for the real Realtime Database SDK class, written for this app's calls.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }
}
