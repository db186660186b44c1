package com.qualadex.ttorents.utils.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.qualadex.ttorents.utils.Constants;

/**
 * Opens other apps: the store page of this app, a share chooser, and web pages in the browser.
 */
public class OpenThirdPartyAppsHelper {

    private static final String PLAY_STORE_APP_DETAILS_URI = "market://details?id=";
    private static final String PLAY_STORE_WEB_APP_DETAILS_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Opens this app's page in the store app, or on the store's web page when no store app is
     * installed.
     */
    public static void openAppRating(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_APP_DETAILS_URI + packageName)));
        } catch (ActivityNotFoundException e) {
            openLinkInWebBrowser(activity, PLAY_STORE_WEB_APP_DETAILS_URL + packageName);
        }
    }

    /**
     * Shares the store link of this app as plain text through the app the user picks.
     */
    public static void shareAppViaMessaging(Activity activity) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, PLAY_STORE_WEB_APP_DETAILS_URL + activity.getPackageName());
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    public static void openTermsAndConditionsWebPage(Activity activity) {
        openLinkInWebBrowser(activity, Constants.APP_PRIVACY_POLICY_WEB_SITE);
    }

    public static void openLinkInWebBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
