/*
 * Posts local notifications that open MainLoadingActivity when tapped. The content-sync
 * notification is text-only with low importance; the other has a downloaded large picture, the
 * default sound and default importance. Both paths share the same intent and pending-intent setup
 * and create their channel on API 26 and later before notifying. notifyUserContentsUpdated takes
 * its title and body from Remote Config and uses the text-only path.
 */
package com.qualadex.ttorents.utils.helper;

import static com.qualadex.ttorents.utils.Constants.NOTIFICATION_CHANNEL_ID_CONTENTS_UPDATED;
import static com.qualadex.ttorents.utils.Constants.NOTIFICATION_CHANNEL_NAME_CONTENTS_UPDATED;
import static com.qualadex.ttorents.utils.Constants.NOTIFICATION_CHANNEL_NAME_NEW_TORRENTS;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.qualadex.ttorents.MainLoadingActivity;
import com.qualadex.ttorents.R;
import com.qualadex.ttorents.model.NotificationDto;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationHelper {


    public static void showContentsUpdatedNotificationWithOutPicture(Context context, NotificationDto notificationDto) {
        Intent intent = getIntent(context);
        PendingIntent pendingIntent = getPendingIntent(context, intent);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID_CONTENTS_UPDATED)
                .setSmallIcon(R.drawable.notification_ic_movie_filter_black_24dp)
                .setContentTitle(notificationDto.getTitle())
                .setContentText(notificationDto.getBody())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = getNotificationManagerWithLowImportance(context, NOTIFICATION_CHANNEL_ID_CONTENTS_UPDATED, NOTIFICATION_CHANNEL_NAME_CONTENTS_UPDATED);
        // Id 0 is also used by showNotificationWithPicture, so either notification replaces the
        // other.
        notificationManager.notify(0, builder.build());
    }

    /**
     * The image download runs on the calling thread. On the main thread, Android rejects the
     * network call, and getBitmapFromUrl then returns null.
     */
    public static void showNotificationWithPicture(Context context, NotificationDto notificationDto){
        Intent intent = getIntent(context);
        PendingIntent pendingIntent = getPendingIntent(context, intent);
        // A failed download yields null here, and that null is passed to setLargeIcon and
        // bigPicture as it is.
        Bitmap icon = getBitmapFromUrl(notificationDto.getImageUri());
        // Uses the app's default channel id from resources rather than the content-updates
        // constant, paired with the new-torrents channel name.
        String CHANNEL_ID = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_ic_movie_filter_black_24dp)
                .setLargeIcon(icon)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(icon))
                .setContentTitle(notificationDto.getTitle())
                .setContentText(notificationDto.getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = getNotificationManager(context, CHANNEL_ID, NOTIFICATION_CHANNEL_NAME_NEW_TORRENTS);
        notificationManager.notify(0, builder.build());
    }

    private static Bitmap getBitmapFromUrl(Uri imageUrl){
        try {
            URL url = new URL(imageUrl.toString());
            // The connection is wrapped by Firebase Performance so the request is recorded as a
            // network trace. A non-HTTP URL fails the cast, and the catch below turns that into
            // null.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            connection.connect();
            // Try-with-resources closes the stream first, then finally disconnects, even if
            // decoding throws. BitmapFactory returns null for data it cannot decode, and that null
            // is returned unchanged.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }

        } catch(Exception e) {
            // Any failure, such as a null imageUrl, a malformed URL or a network error, is
            // reported to Firestore and becomes a null bitmap.
            ExceptionHelper.sendExceptionToFirestore(e);
            return null;
        }
    }

    private static PendingIntent getPendingIntent(Context context, Intent intent) {
        // Request code 0 with FLAG_ONE_SHOT, so the pending intent can be sent only once.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    private static Intent getIntent(Context context) {
        Intent intent = new Intent(context, MainLoadingActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainLoadingActivity in the task, so
        // the user lands on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * After the first creation, calling createNotificationChannel again with the same id keeps the
     * importance that was set the first time.
     */
    private static NotificationManager getNotificationManager(Context context, String CHANNEL_ID, String channelName) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        return notificationManager;
    }

    /**
     * Same steps as getNotificationManager, but with IMPORTANCE_LOW, which posts without sound.
     */
    private static NotificationManager getNotificationManagerWithLowImportance(Context context, String CHANNEL_ID, String channelName) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        return notificationManager;
    }

    //clear all notifications
    public static void clearAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) notificationManager.cancelAll();
    }

    public static void notifyUserContentsUpdated(Context context) {
        // Reads the current Remote Config text on each call, so it follows the last activated
        // values.
        String title = FirebaseConfigHelper.getNotificationTitleAfterAppSyncedWithFirebase();
        String body = FirebaseConfigHelper.getNotificationBodyAfterAppSyncedWithFirebase();
        String torrentHash = "updating-contents";
        NotificationDto notificationDto = new NotificationDto(body, title, torrentHash);
        NotificationHelper.showContentsUpdatedNotificationWithOutPicture(context, notificationDto);
    }

    /**
     * Logs the Firebase instance-id token at error level once the async lookup succeeds; the
     * listener is tied to the activity and removed when the activity stops.
     */
    public static void printNotificationToken(AppCompatActivity activity) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(activity, instanceIdResult -> {
                    String newToken = instanceIdResult.getToken();
                    System.out.println(">>>>>>>>><<<<<<<<<<>>>>>>>>>>>>>");
                    Log.e("newToken: ",newToken);
                });
    }
}
