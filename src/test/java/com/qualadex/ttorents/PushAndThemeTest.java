/*
 * Exercises the Firebase messaging service and the theme preference under Robolectric. Each test
 * starts by calling Host.resetDatabase and then building a fresh service, so a token, notification
 * or Firestore document seen in one test comes from that test's own calls. Push messages are built
 * by hand as Bundles of notification keys and fed straight into onMessageReceived. Notifications
 * are then read back from the shadowed NotificationManager. Picture loading is checked two ways:
 * against a loopback HTTP server that serves a tiny PNG, and with no image URL at all.
 */
package com.qualadex.ttorents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.qualadex.ttorents.service.Host;
import com.qualadex.ttorents.service.MyFirebaseMessagingService;
import com.qualadex.ttorents.utils.helper.SharedPreferencesHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushAndThemeTest {

    private MyFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        Host.resetDatabase();
        // Built only after the reset, so the service starts against the state that the reset
        // leaves.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    // Job 13: token stored; data-only push ignored; a push with a picture is notified, opening the app.
    @Test
    public void push() throws Exception {
        service.onNewToken("token-13");
        assertEquals("token-13", SharedPreferencesHelper.getUserFCMToken(service));
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        // An empty Bundle has no gcm.n.* keys, so nothing may be posted. This also lets
        // onlyNotification later insist on exactly one notification.
        assertTrue(shadowOf(Ui.app().getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        // Port 0 makes the system choose a free port, and a backlog of 0 asks for the system
        // default. The URL below reads the chosen port back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/poster.png", exchange -> {
            // The declared length equals the body length, so the client gets a complete image.
            exchange.sendResponseHeaders(200, Ui.PNG.length);
            exchange.getResponseBody().write(Ui.PNG);
            exchange.close();
        });
        server.start();
        // The server is stopped before the notification is checked, so the picture must be fetched
        // within this call. The finally block stops the server even if the call throws.
        try {
            service.onMessageReceived(message("New torrents", "Fresh magnets",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/poster.png"));
        } finally {
            server.stop(0);
        }
        // Fails unless the earlier empty message posted nothing and this message posted exactly
        // one notification.
        Notification shown = onlyNotification();
        assertEquals("New torrents", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fresh magnets", shown.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
        // The content intent is a PendingIntent, and the shadow gives back the Intent wrapped
        // inside it.
        assertEquals(MainLoadingActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    // Job 14: ExceptionHelper: a picture that cannot load is reported to `exception`; the text is still posted.
    @Test
    public void failedPictureIsReported() {
        // A null image is stored under gcm.n.image, so the service has no URL to load.
        service.onMessageReceived(message("No picture", "Text only", null));
        Notification shown = onlyNotification();
        assertEquals("No picture", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNull(shown.extras.get(Notification.EXTRA_PICTURE));
        // The report must carry version 1.1.20 and a stack trace that names both
        // NullPointerException and getBitmapFromUrl.
        assertTrue(Ui.docs("exception", Ui.Doc.class).stream().anyMatch(d -> "1.1.20".equals(d.appVersionName)
                && d.stackTrace.contains("NullPointerException") && d.stackTrace.contains("getBitmapFromUrl")));
    }

    // Job 14: ThemeActivity screens and smart search follow the dark-theme preference.
    @Test
    public void themeFollowsPreference() {
        // With the preference unset, the attribute resolves to the light colour. commit() writes
        // synchronously, so the activity built next already reads dark_theme_key as true.
        assertEquals(R.color.textDisabledLight, Ui.themeColor(Robolectric.buildActivity(AboutUsActivity.class).setup().get()));
        PreferenceManager.getDefaultSharedPreferences(Ui.app()).edit().putBoolean("dark_theme_key", true).commit();
        assertEquals(R.color.textDisabledDark, Ui.themeColor(Robolectric.buildActivity(SmartSearchActivity.class).setup().get()));
    }

    /**
     * Uses the notification keys that RemoteMessage reads. Any argument may be null and is stored
     * as null.
     */
    private static RemoteMessage message(String title, String body, String image) {
        Bundle data = new Bundle();
        data.putString("gcm.n.title", title);
        data.putString("gcm.n.body", body);
        data.putString("gcm.n.image", image);
        return new RemoteMessage(data);
    }

    private static Notification onlyNotification() {
        // Fails unless exactly one notification was posted, and returns that notification.
        List<Notification> all = shadowOf(Ui.app().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }
}
