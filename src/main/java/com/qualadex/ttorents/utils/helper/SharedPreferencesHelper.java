/*
 * Wraps Android SharedPreferences for app state, pairing each save with a getter that supplies a
 * default. Values live in three named private files, LAST_SYNCED_WITH_FIREBASE, USER_PROPERTIES
 * and APP_CONFIG, plus the default preference file, which is read only for the dark-mode switch.
 * Every write uses apply, which updates memory at once and writes to disk in the background, so a
 * read right after a save in the same process already sees the new value.
 */
package com.qualadex.ttorents.utils.helper;

import static com.qualadex.ttorents.utils.Constants.ALL_TORRENTS_UPDATED_FOR_SMART_SEARCH;
import static com.qualadex.ttorents.utils.Constants.ANDROID_ID;
import static com.qualadex.ttorents.utils.Constants.APP_CONFIG;
import static com.qualadex.ttorents.utils.Constants.APP_FCM_TOKEN;
import static com.qualadex.ttorents.utils.Constants.APP_LOG_ACCOUNT_CREATED_IN_FIRESTORE;
import static com.qualadex.ttorents.utils.Constants.APP_THEME;
import static com.qualadex.ttorents.utils.Constants.DARK_THEME_SWITCH_PREFERENCE_KEY;
import static com.qualadex.ttorents.utils.Constants.LAST_SYNCED_WITH_FIREBASE;
import static com.qualadex.ttorents.utils.Constants.LIGHT_THEME;
import static com.qualadex.ttorents.utils.Constants.SYNCED_TIME;
import static com.qualadex.ttorents.utils.Constants.USER_ID;
import static com.qualadex.ttorents.utils.Constants.USER_ID_NULL;
import static com.qualadex.ttorents.utils.Constants.USER_NICK_NAME;
import static com.qualadex.ttorents.utils.Constants.USER_PROPERTIES;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class SharedPreferencesHelper {

    public static void saveLastSyncedTime(Context context, long time) {
        // Kept in its own file; both sync checks in SyncTimeHelper, for storage and for the
        // real-time database, read this one timestamp.
        SharedPreferences prefs = context.getSharedPreferences(LAST_SYNCED_WITH_FIREBASE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(SYNCED_TIME, time);
        editor.apply();
    }

    public static long getLastSyncedTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(LAST_SYNCED_WITH_FIREBASE, Context.MODE_PRIVATE);
        // Returns 0 when nothing was saved, so the first elapsed-time check measures from the
        // epoch and allows a sync.
        return prefs.getLong(SYNCED_TIME, 0);
    }

    public static void saveUserId(Context context, String userId) {
        // The id and the nickname share the USER_PROPERTIES file.
        SharedPreferences prefs = context.getSharedPreferences(USER_PROPERTIES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(USER_ID, userId);
        editor.apply();
    }

    public static String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(USER_PROPERTIES, Context.MODE_PRIVATE);
        // USER_ID_NULL is returned when no id has been saved.
        return prefs.getString(USER_ID, USER_ID_NULL);
    }

    public static void saveUserNickName(Context context, String nickName) {
        SharedPreferences prefs = context.getSharedPreferences(USER_PROPERTIES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(USER_NICK_NAME, nickName);
        editor.apply();
    }

    public static String getUserNickName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(USER_PROPERTIES, Context.MODE_PRIVATE);
        // Defaults to the same USER_ID_NULL string as getUserId.
        return prefs.getString(USER_NICK_NAME, USER_ID_NULL);
    }

    public static void saveAppTheme(Context context, String theme) {
        SharedPreferences prefs = context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(APP_THEME, theme);
        editor.apply();
    }

    public static String getAppTheme(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
        // Separate from isDarkModeEnabled, which reads a different file and key; nothing here
        // keeps the two in step.
        return prefs.getString(APP_THEME, LIGHT_THEME);
    }

    public static boolean isDarkModeEnabled(Context context){
        // Reads the default preference file rather than APP_CONFIG; returns false if the switch
        // was never set.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(DARK_THEME_SWITCH_PREFERENCE_KEY, false);
    }

    public static void saveAndroidId(Context context, String androidId) {
        // Stored in APP_CONFIG alongside the theme, FCM token and flags, so clearing that file
        // also drops the id, and AndroidIdHelper then resolves a new one.
        SharedPreferences prefs = context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ANDROID_ID, androidId);
        editor.apply();
    }

    public static String getAndroidId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
        // Returns null when nothing was saved, which AndroidIdHelper treats as the signal to
        // resolve and store an id.
        return prefs.getString(ANDROID_ID, null);
    }

    public static void saveAppLogAccountCreatedInFirestore(Context context, boolean isCreated) {
        SharedPreferences prefs = context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(APP_LOG_ACCOUNT_CREATED_IN_FIRESTORE, isCreated);
        editor.apply();
    }

    public static boolean isAppLogAccountCreatedInFirestore(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
        // Stays false until saveAppLogAccountCreatedInFirestore has stored true.
        return prefs.getBoolean(APP_LOG_ACCOUNT_CREATED_IN_FIRESTORE, false);
    }

    public static void saveUserFCMToken(Context context, String token) {
        SharedPreferences prefs = context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(APP_FCM_TOKEN, token);
        editor.apply();
    }

    public static String getUserFCMToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
        // Returns the literal "no_token" rather than null when unset, so callers must compare
        // against that string.
        return prefs.getString(APP_FCM_TOKEN, "no_token");
    }

    public static boolean isFetchedSmartSearchAllTorrents(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
        // Stays false until saveFetchedSmartSearchAllTorrents has stored true for this install.
        return prefs.getBoolean(ALL_TORRENTS_UPDATED_FOR_SMART_SEARCH, false);
    }

    public static void saveFetchedSmartSearchAllTorrents(Context context, boolean isUpdated) {
        SharedPreferences prefs = context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(ALL_TORRENTS_UPDATED_FOR_SMART_SEARCH, isUpdated);
        editor.apply();
    }


}
