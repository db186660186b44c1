// Stand-in for the real Firestore SDK interface, written for this app's calls.
package com.google.firebase.firestore;

public interface ListenerRegistration {

    void remove();
}
