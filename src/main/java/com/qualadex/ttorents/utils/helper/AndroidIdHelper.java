/*
 * Returns a per-install device id: the value cached in preferences if it is non-empty, otherwise
 * the platform ANDROID_ID, or a random UUID when that is null, which is then cached for later
 * calls.
 */
package com.qualadex.ttorents.utils.helper;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class AndroidIdHelper {
    public static String getMyAndroidId(Context context){
        String android_id = SharedPreferencesHelper.getAndroidId(context);
        if (android_id == null || android_id.equals("")) {
            android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if( android_id == null )
                android_id = UUID.randomUUID().toString();
            SharedPreferencesHelper.saveAndroidId(context, android_id);
        }
        return android_id;
    }
}
