// Stand-in for the real Realtime Database SDK class, written for this app's calls: given when the
// database file cannot be read.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
