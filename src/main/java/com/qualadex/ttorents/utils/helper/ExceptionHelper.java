/*
 * Converts an exception to its full stack-trace text with Android's Log utility and hands that
 * string to FirestoreStaticHelper for upload.
 */
package com.qualadex.ttorents.utils.helper;

import android.util.Log;

import com.qualadex.ttorents.utils.helper.firestore.FirestoreStaticHelper;

public class ExceptionHelper {

    public static void sendExceptionToFirestore(Exception ex) {
        String stackTrace = Log.getStackTraceString(ex);
        FirestoreStaticHelper.sendException(stackTrace);
    }
}
