/*
 * Base activity that picks the dark or light app theme from the stored preference when it is
 * created, and keeps the choice in a field.
 */
package com.qualadex.ttorents.common.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qualadex.ttorents.R;
import com.qualadex.ttorents.utils.helper.SharedPreferencesHelper;

public class ThemeActivity extends AppCompatActivity {

    boolean isCurrentAppDarkModeEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The single = stores the preference in the field and tests it in one step; the field can
        // be read from this package afterwards.
        if (isCurrentAppDarkModeEnabled = SharedPreferencesHelper.isDarkModeEnabled(this)) {
            setTheme(R.style.DarkAppTheme);
        } else {
            setTheme(R.style.LightAppTheme);
        }
    }
}
