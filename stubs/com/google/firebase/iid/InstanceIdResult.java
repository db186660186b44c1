// Stand-in for the real Instance ID SDK interface, written for this app's calls.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
