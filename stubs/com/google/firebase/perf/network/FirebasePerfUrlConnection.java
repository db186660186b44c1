// Stand-in for the real Performance Monitoring SDK class, written for this app's calls: nothing is
// recorded and the connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
