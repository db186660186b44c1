package com.qualadex.ttorents.utils.helper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.qualadex.ttorents.R;

public class FirebaseConfigHelper {

    /**
     * Fallback sync interval used when the remote value is below 2 hours.
     */
    private static final int REFRESHED_TIME_HOURS = 12;

    /**
     * The bundled XML defaults are set asynchronously, so the returned instance may not have them
     * applied yet.
     */
    public static FirebaseRemoteConfig getRemoteConfig(){
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        return remoteConfig;
    }

    public static int getNumOfMoviesToFetchFromRealTimeDatabase(){
        // Values under 2 are replaced by 250, including the 0 an unset key returns. Setting the
        // defaults is also requested again.
        int NUM_OF_MOVIES_SHOWS = (int) FirebaseRemoteConfig.getInstance().getLong("NUM_OF_MOVIES_SHOWS");
        if (NUM_OF_MOVIES_SHOWS < 2){
            getRemoteConfig();
            NUM_OF_MOVIES_SHOWS = 250;
        }
        return NUM_OF_MOVIES_SHOWS;
    }

    public static boolean canShowAllChatRoomMsgs(){
        return FirebaseRemoteConfig.getInstance().getBoolean("SHOW_ALL_CHATROOM_MSGS");
    }

    public static long getSyncTimeIntervalHours(){
        // Same floor: anything below 2 hours, such as an unset key's 0, becomes 12.
        long SYNC_TIME_INTERVAL_HOURS = FirebaseRemoteConfig.getInstance().getLong("SYNC_TIME_INTERVAL_HOURS");
        if (SYNC_TIME_INTERVAL_HOURS < 2){
            SYNC_TIME_INTERVAL_HOURS = REFRESHED_TIME_HOURS;
        }
        return SYNC_TIME_INTERVAL_HOURS;
    }

    public static boolean isFirebaseConfigFetchedValues() {
        // A fetch time of -1 means no fetch has been recorded yet.
        return FirebaseRemoteConfig.getInstance().getInfo().getFetchTimeMillis() != -1;
    }

    public static boolean isUpdateAvailable(){
        String LAST_APP_VERSION = FirebaseRemoteConfig.getInstance().getString("LAST_APP_VERSION");
        // An empty or "error" value counts as no remote version, so no update is reported.
        if (LAST_APP_VERSION != null && !LAST_APP_VERSION.equals("") && !LAST_APP_VERSION.equals("error")) {
            String CURRENT_APP_VERSION = "1.1.20";
            // Any difference counts as an update, even an older remote version, because the
            // strings are compared and never parsed.
            return !CURRENT_APP_VERSION.equals(LAST_APP_VERSION);
        }
        return false;
    }

    // Notification content
    // title
    static String getNotificationTitleAfterAppSyncedWithFirebase() {
        return FirebaseRemoteConfig.getInstance().getString("notification_title_app_synced_with_real_time_database");
    }

    // body
    static String getNotificationBodyAfterAppSyncedWithFirebase() {
        return FirebaseRemoteConfig.getInstance().getString("notification_body_app_synced_with_real_time_database");
    }

    // In app notification
    // body
    public static String getNewUpdateAvailableInAppNotificationBody() {
        return FirebaseRemoteConfig.getInstance().getString("in_app_notification_body_app_update_available");
    }

    public static boolean isSearchFeatureAllowed() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_search_feature_allowed");
    }

    public static boolean canUseFirebaseCloudStorage() {
        return FirebaseRemoteConfig.getInstance().getBoolean("can_use_firebase_cloud_storage");
    }

    public static boolean canUpdateRareMovieTrueHD() {
        return FirebaseRemoteConfig.getInstance().getBoolean("can_update_rare_movie_true_hd");
    }

    public static long getStorageSyncTimeIntervalHours() {
        // This has no floor, so an unset key gives 0 and the storage sync check in SyncTimeHelper
        // always passes.
        return FirebaseRemoteConfig.getInstance().getLong("storage_sync_interval_hours");
    }

    public static boolean canShowUpdateAvailableAlert() {
        return FirebaseRemoteConfig.getInstance().getBoolean("can_show_update_available_alert");
    }

    public static boolean shouldForceUseCloudStorage() {
        return FirebaseRemoteConfig.getInstance().getBoolean("force_use_cloud_storage");
    }

    public static  boolean isUpdatedAllTorrentsAvailableForSmartSearch() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_smart_search_updated_all_torrents_available");
    }
}
