/*
 * Keeps app-open counters on an AppConfig and forwards them, along with a device log record, to
 * Firestore through FirestoreStaticHelper. updateAppOpenedTime changes the passed config in place
 * but does not store it, and getNewAppConfig builds the starting state for a first open.
 * initLogAccountInFirebaseIfNotExist looks up the device name asynchronously, then builds the log
 * from the cached id, OS release, screen resolution and nickname, and sends it.
 */
package com.qualadex.ttorents.utils.helper;

import android.content.Context;
import android.os.Build;

import com.qualadex.ttorents.model.AppOpenedLog;
import com.qualadex.ttorents.orm.room.models.AppConfig;
import com.qualadex.ttorents.utils.helper.firestore.FirestoreStaticHelper;

public class AppOpenedLogHelper {

    public static String  androidId;

    //for log user config state
    public static void initLogAccountInFirebaseIfNotExist(final Context context) {
        DeviceName.with(context).request(new DeviceName.Callback() {
            @Override public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                // The log is built inside the callback so it carries the resolved device name;
                // nothing is written to Firestore until the lookup finishes.
                AppOpenedLog log = getLog(context);
                log.setDeviceName(info.getName());
                FirestoreStaticHelper.initLogAccountFirebase(log);
            }
        });
    }

    public static void updateAppOpenedTime(AppConfig appConfig) {
        // If the last open was on the same calendar day, the daily counter goes up by one; any
        // other day resets it to 1. Example: after 3 opens today, the next open makes it 4.
        if (DateHelper.isSameDate(appConfig.getLastAppOpenedTime())){
            appConfig.setNumOfAppOpenedTimesInADay(appConfig.getNumOfAppOpenedTimesInADay()+1L);
        }else {
            appConfig.setNumOfAppOpenedTimesInADay(1L);
        }
        // The total grows on every call, and the timestamp is set last so that the same-day check
        // above compares against the previous open.
        appConfig.setTotalAppOpenedTimesFromAppInstall(appConfig.getTotalAppOpenedTimesFromAppInstall() + 1L);
        appConfig.setLastAppOpenedTime(System.currentTimeMillis());
    }

    public static void sendToFirebase(AppConfig appConfig, boolean isDarkModeEnabled) {
        FirestoreStaticHelper.updateAppOpenedTime(appConfig, isDarkModeEnabled);
    }

    /**
     * Both counters start at 1 because creating the config itself counts as the first open.
     */
    public static AppConfig getNewAppConfig(String userAndroidId){
        AppConfig appConfig = new AppConfig();
        appConfig.setUserAndroidId(userAndroidId);
        appConfig.setTotalAppOpenedTimesFromAppInstall(1L);
        appConfig.setLastAppOpenedTime(System.currentTimeMillis());
        appConfig.setNumOfAppOpenedTimesInADay(1L);
        return appConfig;
    }


    private static AppOpenedLog getLog(Context context) {
        AppOpenedLog log = new AppOpenedLog();
        log.setAndroidId(AndroidIdHelper.getMyAndroidId(context));
        log.setAppVersionName("1.1.20");
        log.setOsVersion("Android "+ Build.VERSION.RELEASE);
        log.setScreenResolution(DeviceInfoHelper.getScreenResolution());
        log.setNickName(SharedPreferencesHelper.getUserNickName(context));
        return log;
    }

}
