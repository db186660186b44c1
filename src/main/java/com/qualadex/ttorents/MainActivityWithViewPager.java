/*
 * Hosts the main two-tab movie screen and the chat entry button. onCreate builds the tabs, then
 * observes a sync flag from the Room-backed config repository. A true value shows a loading
 * overlay, and a later false value hides it, re-attaches the pager adapter and shows the chat
 * button if it is not shown yet. The button appears at once when remote config values are already
 * fetched, and otherwise after the first completed sync. An update banner is driven by remote
 * config.
 */
package com.qualadex.ttorents;

import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_RARE_MOVIE_TRUE_HD;
import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_REGULAR_MOVIE;
import static com.qualadex.ttorents.utils.Constants.USER_ID_NULL;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.qualadex.ttorents.adapter.ViewPagerAdapter;
import com.qualadex.ttorents.common.activities.BaseActivity;
import com.qualadex.ttorents.fragment.AllMovieFragment;
import com.qualadex.ttorents.orm.room.repository.AppConfigRepository;
import com.qualadex.ttorents.utils.helper.AndroidIdHelper;
import com.qualadex.ttorents.utils.helper.FirebaseConfigHelper;
import com.qualadex.ttorents.utils.helper.OpenThirdPartyAppsHelper;
import com.qualadex.ttorents.utils.helper.SharedPreferencesHelper;
import com.qualadex.ttorents.utils.helper.ShowDialogHelper;

public class MainActivityWithViewPager extends BaseActivity {

    /**
     * Set when a sync start is seen, so that a false value counts as completion only after a true
     * one in this activity instance. A false observed on its own changes nothing.
     */
    private boolean isSyncHappenedForThisSession;
    /**
     * Stops the chat button from being set up a second time when onCreate has already shown it.
     */
    private boolean isFabInitiated;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_with_viewpager);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        setSupportActionBar(toolbar);
        initInstances();
        setupViewPager();
        observeSyncStartAndComplete();
        checkForUpdatesAndRemind();
        // When remote config values are not fetched yet, the chat button waits for the
        // sync-completion branch of the observer.
        if (FirebaseConfigHelper.isFirebaseConfigFetchedValues()) {
            initFabButton();
        }
    }

    private void initInstances() {
        viewPager = findViewById(R.id.viewpager);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
    }

    private void observeSyncStartAndComplete() {
        LinearLayout loadingScreenLinearLayout = findViewById(R.id.updatingNewTorrentsLinearLayout);
        AppConfigRepository appConfigRepository = new AppConfigRepository(getApplication());
        appConfigRepository.getSyncBool(AndroidIdHelper.getMyAndroidId(this)).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean toShowLoadingScreenOptional) {
                // A null value, meaning nothing is stored yet, is ignored.
                if (toShowLoadingScreenOptional != null) {
                    if (toShowLoadingScreenOptional) {
                        isSyncHappenedForThisSession = true;
                        loadingScreenLinearLayout.setVisibility(View.VISIBLE);
                    } else if (isSyncHappenedForThisSession) {
                        loadingScreenLinearLayout.setVisibility(View.GONE);
                        // The same adapter is attached again once sync finishes, so the pager
                        // redoes its page setup.
                        viewPager.setAdapter(adapter);
                        if (!isFabInitiated) {
                            initFabOnUiThread();
                        }
                        // Cleared so that the next completion again needs a fresh start signal
                        // first.
                        isSyncHappenedForThisSession = false;
                    }
                }
            }
        });
    }

    private void initFabOnUiThread() {
        // runOnUiThread runs the block at once when the caller is already on the main thread, and
        // posts it otherwise.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initFabButton();
            }
        });
    }

    private void initFabButton() {
        // Set before the button is shown, so the observer will not call this again.
        isFabInitiated = true;
        FloatingActionButton fab = findViewById(R.id.floating_action_button);
        fab.show();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value USER_ID_NULL means no nickname was chosen yet; the dialog asks for one
                // before opening the chat.
                if (SharedPreferencesHelper.getUserId(MainActivityWithViewPager.this).equals(USER_ID_NULL)) {
                    ShowDialogHelper.getAndSetUserNickNameAndOpenChatActivity(MainActivityWithViewPager.this);
                } else {
                    // Click handlers already run on the main thread, so the chat screen starts at
                    // once.
                    MainActivityWithViewPager.this.runOnUiThread(() -> {
                        Intent open_chat_activity = new Intent(MainActivityWithViewPager.this, ChatActivity.class);
                        startActivity(open_chat_activity);
                    });
                }
            }
        });
    }

    private void checkForUpdatesAndRemind() {
        // When config disallows the banner, it is left at the visibility set in the layout.
        if (FirebaseConfigHelper.canShowUpdateAvailableAlert()) {
            TextView showUpdateAvailable = findViewById(R.id.show_update_available);
            if (FirebaseConfigHelper.isUpdateAvailable()) {
                String updateNotification = FirebaseConfigHelper.getNewUpdateAvailableInAppNotificationBody();
                showUpdateAvailable.setText(updateNotification);
                showUpdateAvailable.setVisibility(View.VISIBLE);
                showUpdateAvailable.setOnClickListener(view -> OpenThirdPartyAppsHelper.openAppRating(this));
            } else {
                showUpdateAvailable.setVisibility(View.GONE);
            }
        }
    }

    private void setupViewPager() {
        TabLayout tabLayout = findViewById(R.id.tablayout);
        // The tab layout is linked before the adapter is set; it follows adapter changes, so tabs
        // are built once setAdapter runs.
        tabLayout.setupWithViewPager(viewPager);
        AllMovieFragment hdUntouchedFragment = AllMovieFragment.newInstance(FRAGMENT_CODE_RARE_MOVIE_TRUE_HD);
        AllMovieFragment trendingFragment = AllMovieFragment.newInstance(FRAGMENT_CODE_REGULAR_MOVIE);
        // Tabs follow the order of addition: TRENDING first, HD UNTOUCHED second.
        adapter.addFragment(trendingFragment, "TRENDING");
        adapter.addFragment(hdUntouchedFragment, "HD UNTOUCHED");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this screen.
        moveTaskToBack(true);
    }
}
