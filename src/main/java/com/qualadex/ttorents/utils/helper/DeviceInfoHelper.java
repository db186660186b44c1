package com.qualadex.ttorents.utils.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

public class DeviceInfoHelper {

    /**
     * One line describing this device for feedback and user documents, for example
     * "Device: Samsung SM-G960F, OS: Android 10, Screen: 1080x2220, App version: 1.1.20".
     */
    public static String getDeviceInfo(Context context) {
        String appVersionName;
        try {
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersionName = "";
        }
        return "Device: " + DeviceName.getDeviceName()
                + ", OS: Android " + Build.VERSION.RELEASE
                + ", Screen: " + getScreenResolution()
                + ", App version: " + appVersionName;
    }

    /**
     * Width x height of the whole display in pixels, for example "1080x1920".
     */
    public static String getScreenResolution() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
    }
}
