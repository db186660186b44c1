// Stand-in for the real Remote Config SDK interface, written for this app's calls.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {

    /**
     * -1 until the first fetch.
     */
    long getFetchTimeMillis();
}
