package com.qualadex.ttorents.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Uses three named files: "last_synced", "user" and "app_config". Writes use apply, so the value
 * is visible in memory at once and written to disk later.
 */
public class SharedPreferencesHelper {

    public static void saveLastSyncedTime(Context context, long time) {
        String prefName = "last_synced";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("synced_time", time);
        editor.apply();
    }

    /**
     * Returns 0 when nothing has been saved, so the first sync check sees a gap of many hours.
     */
    public static long getLastSyncedTime(Context context) {
        String prefName = "last_synced";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return prefs.getLong("synced_time", 0);
    }

    public static void saveUserId(Context context, String userId) {
        String prefName = "user";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_id", userId);
        editor.apply();
    }

    public static String getUserId(Context context) {
        String prefName = "user";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // "no-user-id" is returned when no id has been saved.
        return prefs.getString("user_id", "no-user-id");
    }

    public static void saveUserNickName(Context context, String nickName) {
        String prefName = "user";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_nick_name", nickName);
        editor.apply();
    }

    public static String getUserNickName(Context context) {
        String prefName = "user";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Defaults to the same "no-user-id" string as getUserId.
        return prefs.getString("user_nick_name", "no-user-id");
    }

    public static void saveAppTheme(Context context, String theme) {
        String prefName = "app_config";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("app_theme", theme);
        editor.apply();
    }

    public static String getAppTheme(Context context) {
        String prefName = "app_config";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return prefs.getString("app_theme", "light_theme");
    }

    public static boolean isDarkModeEnabled(Context context){
        // Reads the default preferences file, not "app_config", so this is separate from
        // getAppTheme.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("dark_theme_key", false);
    }

    public static void saveAndroidId(Context context, String androidId) {
        String prefName = "app_config";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("android_id", androidId);
        editor.apply();
    }

    public static String getAndroidId(Context context) {
        String prefName = "app_config";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // The null default lets AndroidIdHelper detect that no id has been stored yet.
        return prefs.getString("android_id", null);
    }

    public static void saveAppLogAccountCreatedInFirestore(Context context, boolean isCreated) {
        String prefName = "app_config";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("app_log_account_created_in_firestore", isCreated);
        editor.apply();
    }

    public static boolean isAppLogAccountCreatedInFirestore(Context context) {
        String prefName = "app_config";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // False until saveAppLogAccountCreatedInFirestore stores true.
        return prefs.getBoolean("app_log_account_created_in_firestore", false);
    }

    public static void saveUserFCMToken(Context context, String token) {
        String prefName = "app_config";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("app_fcm_token", token);
        editor.apply();
    }

    public static String getUserFCMToken(Context context) {
        String prefName = "app_config";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // "no_token" is returned when no token has been saved.
        return prefs.getString("app_fcm_token", "no_token");
    }

    public static boolean isFetchedSmartSearchAllTorrents(Context context) {
        String prefName = "app_config";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // False until saveFetchedSmartSearchAllTorrents stores true.
        return prefs.getBoolean("all_torrents_updated_for_smart_search", false);
    }

    public static void saveFetchedSmartSearchAllTorrents(Context context, boolean isUpdated) {
        String prefName = "app_config";
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("all_torrents_updated_for_smart_search", isUpdated);
        editor.apply();
    }


}
