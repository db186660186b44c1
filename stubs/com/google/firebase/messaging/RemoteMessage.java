// Stand-in for the real Cloud Messaging SDK class, written for this app's calls. The notification
// payload is read from the bundle keys "gcm.n.title", "gcm.n.body" and "gcm.n.image".
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Null when the bundle has neither a title nor a body.
     */
    public Notification getNotification() {
        if (bundle.getString("gcm.n.title") == null && bundle.getString("gcm.n.body") == null) {
            return null;
        }
        return new Notification(bundle);
    }

    public static class Notification {

        private final String title;
        private final String body;
        private final String imageUrl;

        Notification(Bundle bundle) {
            title = bundle.getString("gcm.n.title");
            body = bundle.getString("gcm.n.body");
            imageUrl = bundle.getString("gcm.n.image");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        /**
         * Null when the message has no image.
         */
        public Uri getImageUrl() {
            return imageUrl == null ? null : Uri.parse(imageUrl);
        }
    }
}
