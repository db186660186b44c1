/*
 * Static logging writes to Firestore: per-device app-open statistics, a nickname on that record,
 * feedback, exception stack traces and search history. The app-open record is keyed by Android id
 * and written with merge. As a result updateAppOpenedTime and initLogAccountFirebase add or
 * overwrite fields on one document instead of replacing it. Exception and search entries each get
 * a new document named by a prefix plus the current epoch milliseconds.
 */
package com.qualadex.ttorents.utils.helper.firestore;

import static com.qualadex.ttorents.utils.Constants.APP_FEEDBACK;
import static com.qualadex.ttorents.utils.Constants.APP_LOGIN_LOG_COLLECTION_REF;
import static com.qualadex.ttorents.utils.Constants.EXCEPTION_LOG_COLLECTION_REF;
import static com.qualadex.ttorents.utils.Constants.SEARCH_HISTORY_COLLECTION_REF;

import android.content.Context;
import android.os.Build;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.qualadex.ttorents.model.AppOpenedLog;
import com.qualadex.ttorents.model.Feedback;
import com.qualadex.ttorents.orm.room.models.AppConfig;
import com.qualadex.ttorents.utils.helper.AndroidIdHelper;
import com.qualadex.ttorents.utils.helper.DateHelper;
import com.qualadex.ttorents.utils.helper.DeviceName;
import com.qualadex.ttorents.utils.helper.ExceptionHelper;
import com.qualadex.ttorents.utils.helper.IdGenerateHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class FirestoreStaticHelper {

    private FirestoreStaticHelper() {
        // do Nothing
    }

    /**
     * Only this method and initLogAccountFirebase catch exceptions and forward them to
     * ExceptionHelper; the other methods let them propagate.
     */
    public static void updateAppOpenedTime(AppConfig appConfig, boolean isDarkModeEnabled) {
        try {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            DocumentReference reference = db.collection(APP_LOGIN_LOG_COLLECTION_REF).document(appConfig.getUserAndroidId());
            Map<String, Object> data = new HashMap<>();
            data.put("osVersion", "Android " + Build.VERSION.RELEASE);
            // The field name is a date string built from the last open time, so each distinct date
            // becomes its own counter field. Merge keeps the fields written on earlier days.
            data.put(DateHelper.getDateMonthYearForLogSavingFirebase(appConfig.getLastAppOpenedTime()), appConfig.getNumOfAppOpenedTimesInADay());
            data.put("_totalAppOpenedTimes", appConfig.getTotalAppOpenedTimesFromAppInstall());
            // Wrapped from epoch milliseconds into a Firestore Timestamp so it is stored as a date
            // value rather than a number.
            Timestamp timestamp = new Timestamp(new Date(appConfig.getLastAppOpenedTime()));
            data.put("_lastAppOpenedOn", timestamp);
            data.put("appVersionName", "1.1.20");
            data.put("isDarkModeEnabled", isDarkModeEnabled);
            reference.set(data, SetOptions.merge());
        } catch (Exception e) {
            ExceptionHelper.sendExceptionToFirestore(e);
        }
    }

    public static void initLogAccountFirebase(AppOpenedLog appOpenedLog) {
        try {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            DocumentReference reference = db.collection(APP_LOGIN_LOG_COLLECTION_REF).document(appOpenedLog.getAndroidId());
            reference.set(appOpenedLog, SetOptions.merge());
        } catch (Exception e) {
            ExceptionHelper.sendExceptionToFirestore(e);
        }
    }

    /**
     * Unlike set with merge, update fails when the document does not exist yet, so one of the two
     * methods above must have created it. That failure appears only in the returned task, which is
     * ignored.
     */
    public static void updateNickNameInLogData(String android_id, String nickName) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference reference = db.collection(APP_LOGIN_LOG_COLLECTION_REF).document(android_id);
        Map<String, Object> update = new HashMap<>();
        update.put("nickName", nickName);
        reference.update(update);
    }

    public static void sendFeedback(Context context, Feedback feedback) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The document id comes from IdGenerateHelper, given the device's Android id and the
        // argument 5.
        DocumentReference reference = db.collection(APP_FEEDBACK)
                .document(IdGenerateHelper.getRandomIdAttachToBaseId(
                        AndroidIdHelper.getMyAndroidId(context),
                        5));
        reference.set(feedback);
    }

    public static void sendException(String stackTrace) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Two calls in the same millisecond map to the same document, and the later set replaces
        // the earlier one.
        DocumentReference reference = db.collection(EXCEPTION_LOG_COLLECTION_REF)
                .document("e_"+(System.currentTimeMillis()));
        Map<String, Object> data = new HashMap<>();
        data.put("stackTrace", stackTrace);
        // The server fills in serverTimestamp when it writes, unlike the client clock used in the
        // document id.
        data.put("timeStamp", FieldValue.serverTimestamp());
        data.put("appVersionName", "1.1.20");
        data.put("deviceName", DeviceName.getDeviceName());
        reference.set(data);
    }

    public static void saveSearchOpenedHistory(String query, String magnetStatus) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Uses the same millisecond naming as sendException but an "s_" prefix, in a separate
        // collection.
        DocumentReference reference = db.collection(SEARCH_HISTORY_COLLECTION_REF)
                .document("s_"+(System.currentTimeMillis()));
        Map<String, Object> data = new HashMap<>();
        data.put("osVersion", "Android " + Build.VERSION.RELEASE);
        data.put("timeStamp", FieldValue.serverTimestamp());
        data.put("searchWord", query);
        data.put("appVersionName", "1.1.20");
        data.put("deviceName", DeviceName.getDeviceName());
        // The caller's magnet status is stored as given, next to the query it belongs to.
        data.put("status", magnetStatus);
        reference.set(data);
    }
}
