/*
 * Acts as the launch screen. It writes preference defaults, enqueues the Firebase sync background
 * work with a maxCountValue of 1000, and then starts the main screen without finishing itself.
 */
package com.qualadex.ttorents;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.qualadex.ttorents.common.activities.ThemeActivity;
import com.qualadex.ttorents.service.SyncWithFirebaseJobIntentService;

public class MainLoadingActivity extends ThemeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With false, defaults are written only if they were never applied before, so earlier user
        // choices are kept.
        PreferenceManager.setDefaultValues(this, R.xml.root_preferences, false);

        startSyncWithFirebaseJobIntentService();

        Intent startMainActivity = new Intent(this, MainActivityWithViewPager.class);
        startActivity(startMainActivity);
    }

    private void startSyncWithFirebaseJobIntentService() {
        Intent startingApiCallForSync = new Intent(MainLoadingActivity.this, SyncWithFirebaseJobIntentService.class);
        // The service reads this extra; how it uses the value is up to the service.
        startingApiCallForSync.putExtra("maxCountValue", 1000);
        SyncWithFirebaseJobIntentService.enqueueWork(MainLoadingActivity.this, startingApiCallForSync);
    }
}
