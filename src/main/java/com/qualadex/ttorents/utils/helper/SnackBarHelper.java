/*
 * Shows short, long or generic error Snackbars on a given view and does nothing when the view is
 * null. The error variant uses a fixed message at long duration.
 */
package com.qualadex.ttorents.utils.helper;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarHelper {

    public static void showShort(View view, String text) {
        if (view != null){
            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
        }
    }

    public static void showLong(View view, String text) {
        if (view != null){
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
        }
    }

    public static void showErrorMessage(View view) {
        if (view != null){
            Snackbar.make(view, "Something bad happened, Please try again!", Snackbar.LENGTH_LONG).show();
        }
    }
}
