/*
 * Reads feature flags, sync intervals, notification text and version info from Firebase Remote
 * Config. Each getter reads the shared FirebaseRemoteConfig singleton, so it sees the last
 * activated values, or the XML defaults once getRemoteConfig has registered them. Two numeric
 * getters substitute fallbacks when the remote value is below 2. isUpdateAvailable compares the
 * remote latest version with the version string written into this class.
 */
package com.qualadex.ttorents.utils.helper;

import static com.qualadex.ttorents.utils.Constants.CAN_SHOW_UPDATE_AVAILABLE_ALERT;
import static com.qualadex.ttorents.utils.Constants.CAN_UPDATE_RARE_MOVIE_TRUE_HD;
import static com.qualadex.ttorents.utils.Constants.CAN_USE_FIREBASE_CLOUD_STORAGE;
import static com.qualadex.ttorents.utils.Constants.FORCE_USE_CLOUD_STORAGE;
import static com.qualadex.ttorents.utils.Constants.IN_APP_NOTIFICATION_BODY_APP_UPDATE_AVAILABLE;
import static com.qualadex.ttorents.utils.Constants.IS_SEARCH_FEATURE_ALLOWED;
import static com.qualadex.ttorents.utils.Constants.IS_SMART_SEARCH_UPDATED_ALL_TORRENTS_AVAILABLE;
import static com.qualadex.ttorents.utils.Constants.LAST_APP_VERSION;
import static com.qualadex.ttorents.utils.Constants.NOTIFICATION_BODY_APP_SYNCED_WITH_REAL_TIME_DATABASE;
import static com.qualadex.ttorents.utils.Constants.NOTIFICATION_TITLE_APP_SYNCED_WITH_REAL_TIME_DATABASE;
import static com.qualadex.ttorents.utils.Constants.NUM_OF_MOVIES_SHOWS;
import static com.qualadex.ttorents.utils.Constants.SHOW_ALL_CHATROOM_MSGS;
import static com.qualadex.ttorents.utils.Constants.STORAGE_SYNC_INTERVAL_HOURS;
import static com.qualadex.ttorents.utils.Constants.SYNC_TIME_INTERVAL_HOURS;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.qualadex.ttorents.R;

public class FirebaseConfigHelper {

    /**
     * Fallback sync interval, used when the remote value is missing or below 2 hours.
     */
    private static final int REFRESHED_TIME_HOURS = 12;

    public static FirebaseRemoteConfig getRemoteConfig(){
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Registers the bundled XML defaults asynchronously; a getter called before that completes
        // may still see Remote Config's built-in defaults of 0, false or an empty string.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        return remoteConfig;
    }

    public static int getNumOfMoviesToFetchFromRealTimeDatabase(){
        // A missing key reads as 0, so any value under 2 counts as unset: the defaults are
        // registered again and 250 is returned for this call.
        int numOfMoviesShows = (int) FirebaseRemoteConfig.getInstance().getLong(NUM_OF_MOVIES_SHOWS);
        if (numOfMoviesShows < 2){
            getRemoteConfig();
            numOfMoviesShows = 250;
        }
        return numOfMoviesShows;
    }

    public static boolean canShowAllChatRoomMsgs(){
        return FirebaseRemoteConfig.getInstance().getBoolean(SHOW_ALL_CHATROOM_MSGS);
    }

    public static long getSyncTimeIntervalHours(){
        long syncTimeIntervalHours = FirebaseRemoteConfig.getInstance().getLong(SYNC_TIME_INTERVAL_HOURS);
        // Example: a remote value of 0 or 1 yields 12, and a value of 6 yields 6.
        if (syncTimeIntervalHours < 2){
            syncTimeIntervalHours = REFRESHED_TIME_HOURS;
        }
        return syncTimeIntervalHours;
    }

    public static boolean isFirebaseConfigFetchedValues() {
        // A fetch time of -1 is taken to mean no values have been fetched yet.
        return FirebaseRemoteConfig.getInstance().getInfo().getFetchTimeMillis() != -1;
    }

    public static boolean isUpdateAvailable(){
        String lastAppVersion = FirebaseRemoteConfig.getInstance().getString(LAST_APP_VERSION);
        // An empty string or the literal "error" gives false. Any other value that differs from
        // the built-in version, whether older or newer, counts as an update.
        if (lastAppVersion != null && !lastAppVersion.equals("") && !lastAppVersion.equals("error")) {
            String currentAppVersion = "1.1.20";
            return !currentAppVersion.equals(lastAppVersion);
        }
        return false;
    }

    // Notification content
    // title
    static String getNotificationTitleAfterAppSyncedWithFirebase() {
        return FirebaseRemoteConfig.getInstance().getString(NOTIFICATION_TITLE_APP_SYNCED_WITH_REAL_TIME_DATABASE);
    }

    // body
    static String getNotificationBodyAfterAppSyncedWithFirebase() {
        return FirebaseRemoteConfig.getInstance().getString(NOTIFICATION_BODY_APP_SYNCED_WITH_REAL_TIME_DATABASE);
    }

    // In app notification
    // body
    public static String getNewUpdateAvailableInAppNotificationBody() {
        return FirebaseRemoteConfig.getInstance().getString(IN_APP_NOTIFICATION_BODY_APP_UPDATE_AVAILABLE);
    }

    public static boolean isSearchFeatureAllowed() {
        return FirebaseRemoteConfig.getInstance().getBoolean(IS_SEARCH_FEATURE_ALLOWED);
    }

    public static boolean canUseFirebaseCloudStorage() {
        return FirebaseRemoteConfig.getInstance().getBoolean(CAN_USE_FIREBASE_CLOUD_STORAGE);
    }

    public static boolean canUpdateRareMovieTrueHD() {
        return FirebaseRemoteConfig.getInstance().getBoolean(CAN_UPDATE_RARE_MOVIE_TRUE_HD);
    }

    /**
     * Unlike getSyncTimeIntervalHours, there is no fallback here, so a remote value of 0 makes
     * every storage sync check in SyncTimeHelper pass.
     */
    public static long getStorageSyncTimeIntervalHours() {
        return FirebaseRemoteConfig.getInstance().getLong(STORAGE_SYNC_INTERVAL_HOURS);
    }

    public static boolean canShowUpdateAvailableAlert() {
        return FirebaseRemoteConfig.getInstance().getBoolean(CAN_SHOW_UPDATE_AVAILABLE_ALERT);
    }

    public static boolean shouldForceUseCloudStorage() {
        return FirebaseRemoteConfig.getInstance().getBoolean(FORCE_USE_CLOUD_STORAGE);
    }

    public static  boolean isUpdatedAllTorrentsAvailableForSmartSearch() {
        return FirebaseRemoteConfig.getInstance().getBoolean(IS_SMART_SEARCH_UPDATED_ALL_TORRENTS_AVAILABLE);
    }
}
