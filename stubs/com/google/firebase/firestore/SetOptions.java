// Stand-in for the real Firestore SDK class, written for this app's calls: only merge().
package com.google.firebase.firestore;

public final class SetOptions {

    private SetOptions() {
    }

    public static SetOptions merge() {
        return new SetOptions();
    }
}
