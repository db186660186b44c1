/*
 * Hosts the settings preference screen. Flipping the dark theme switch sets the static
 * isChangeDetected flag and recreates the activity so the new theme applies. On back, a set flag
 * is cleared and the main screen is relaunched above a cleared stack, so it is rebuilt with the
 * theme. Other preference clicks are routed by key to share, rate, terms, about and feedback
 * actions.
 */
package com.qualadex.ttorents;

import static com.qualadex.ttorents.utils.Constants.DARK_THEME_SWITCH_PREFERENCE_KEY;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.qualadex.ttorents.common.activities.BackButtonEnabledActivity;
import com.qualadex.ttorents.fragment.dialog.SendFeedbackFragment;
import com.qualadex.ttorents.utils.helper.OpenThirdPartyAppsHelper;

public class SettingsActivity extends BackButtonEnabledActivity {

    /**
     * Static so the flag survives the recreate() triggered by the theme switch, which would
     * discard an instance field.
     */
    public static boolean isChangeDetected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        setBackButtonEnabledToolbar();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings, new SettingsFragment())
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (isChangeDetected) {
            isChangeDetected = false;
            Intent openMainActivity = new Intent(getApplicationContext(), MainActivityWithViewPager.class);
            // With CLEAR_TOP and no single-top flag, an existing main-screen instance in the task
            // is finished and started again, so it picks up the theme. super.onBackPressed still
            // runs afterwards.
            openMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(openMainActivity);
        }
        super.onBackPressed();
    }

    public static class SettingsFragment extends PreferenceFragmentCompat implements PreferenceManager.OnPreferenceTreeClickListener {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            SwitchPreferenceCompat dark_theme = findPreference(DARK_THEME_SWITCH_PREFERENCE_KEY);
            if (dark_theme != null) {
                dark_theme.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // Set before recreating, so the rebuilt activity's back press still knows
                        // a change happened.
                        isChangeDetected = true;
                        if (getActivity() != null) {
                            getActivity().recreate();
                        }
                        // Returning true accepts the change, so the switch stores its new value.
                        return true;
                    }
                });
            }
        }

        @Override
        public boolean onPreferenceTreeClick(Preference preference) {
            String preference_key = preference.getKey();
            if (getActivity() != null) {
                switch (preference_key) {
                    case "share_app_key":
                        OpenThirdPartyAppsHelper.shareAppViaMessaging(getActivity());
                        return true;
                    case "rate_app_key":
                        OpenThirdPartyAppsHelper.openAppRating(getActivity());
                        return true;
                    case "terms_privacy__key":
                        OpenThirdPartyAppsHelper.openTermsAndConditionsWebPage(getActivity());
                        return true;
                    case "about_key":
                        openAboutActivity();
                        return true;
                    case "send_feedback_key":
                        new SendFeedbackFragment().show(getActivity().getSupportFragmentManager(), "send_feedback_fragment");
                        return true;
                }
            }
            return super.onPreferenceTreeClick(preference);
        }

        private void openAboutActivity() {
            Intent aboutPage = new Intent(getActivity(), AboutUsActivity.class);
            startActivity(aboutPage);
        }
    }
}
