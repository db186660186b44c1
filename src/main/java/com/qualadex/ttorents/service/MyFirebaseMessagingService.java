/*
 * Receives Firebase Cloud Messaging callbacks for the app. A refreshed device token is stored in
 * shared preferences, and each incoming message that carries a notification payload is wrapped in
 * a NotificationDto and shown with a picture.
 */
package com.qualadex.ttorents.service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.qualadex.ttorents.model.NotificationDto;
import com.qualadex.ttorents.utils.helper.NotificationHelper;
import com.qualadex.ttorents.utils.helper.SharedPreferencesHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The newest token overwrites the stored one, so later reads of the saved token get this
        // value.
        SharedPreferencesHelper.saveUserFCMToken(this, token);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        try {

            // Messages with only a data payload return null here and show nothing.
            if (remoteMessage.getNotification() != null) {
                NotificationDto notificationDto = new NotificationDto(remoteMessage.getNotification());
                NotificationHelper.showNotificationWithPicture(this, notificationDto);
            }

        } catch (NullPointerException e) {
            // Any failure while building or showing the notification is logged and dropped, so the
            // callback never throws.
            Log.e("onMessageReceived", "onMessageReceived: NullPointerException: " + e.getMessage());
        } catch (Exception e) {
            Log.e("onMessageReceived", "onMessageReceived: Exception: " + e.getMessage());
        }

    }

}
