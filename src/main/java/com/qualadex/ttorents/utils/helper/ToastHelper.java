/*
 * Thin wrappers that show an Android Toast, either short or long, or with a fixed generic error
 * text.
 */
package com.qualadex.ttorents.utils.helper;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    

    /**
     * Takes any CharSequence, so styled text works here, while showLong accepts only a String.
     */
    public static void showShort(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
    public static void showErrorMessage(Context context) {
        Toast.makeText(context, "Something bad happened, Please try again!", Toast.LENGTH_SHORT).show();
    }


}
