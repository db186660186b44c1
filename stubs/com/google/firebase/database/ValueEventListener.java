// Stand-in for the real Realtime Database SDK interface, written for this app's calls.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
