/*
 * Decides whether enough hours have passed since the last saved sync to sync again, checking
 * against the Remote Config interval for Cloud Storage or for the real-time database, and records
 * new sync times. Both checks read the single timestamp that saveLastSyncTime writes.
 */
package com.qualadex.ttorents.utils.helper;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class SyncTimeHelper {
    public static boolean isSyncedTimeIntervalSatisfiedFirebaseStorage(Context context) {
        long lastSyncedTime = SharedPreferencesHelper.getLastSyncedTime(context);
        long currentTime = System.currentTimeMillis();
        // abs makes a clock set backwards count as elapsed time too, and toHours truncates, so 11
        // hours 59 minutes counts as 11.
        long diff = Math.abs(currentTime - lastSyncedTime);
        long hoursDiff = TimeUnit.MILLISECONDS.toHours(diff);
        return (hoursDiff >= FirebaseConfigHelper.getStorageSyncTimeIntervalHours());
    }

    public static boolean isSyncedTimeIntervalSatisfiedRealTimeDatabase(Context context) {
        long lastSyncedTime = SharedPreferencesHelper.getLastSyncedTime(context);
        long currentTime = System.currentTimeMillis();
        long diff = Math.abs(currentTime - lastSyncedTime);
        long hoursDiff = TimeUnit.MILLISECONDS.toHours(diff);
        return (hoursDiff >= FirebaseConfigHelper.getSyncTimeIntervalHours());
    }

    public static void saveLastSyncTime(Context context) {
        SharedPreferencesHelper.saveLastSyncedTime(context, System.currentTimeMillis());
    }
}
