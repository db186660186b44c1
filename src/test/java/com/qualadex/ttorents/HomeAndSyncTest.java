/*
 * Checks the launch path and the home screen. The loading activity writes preference defaults,
 * schedules one sync job and starts home. The sync stores magnets in Room, clears the syncing flag
 * of its AppConfig row and writes an app_login_log document. The home screen shows its tabs,
 * update banner, updating layout and toolbar menu. Room reads and writes go through Ui.bg, screen
 * state is awaited with Host.awaitMain, and every test starts from Host.resetDatabase.
 */
package com.qualadex.ttorents;

import static com.qualadex.ttorents.Ui.TRENDING;
import static com.qualadex.ttorents.Ui.bg;
import static com.qualadex.ttorents.Ui.insert;
import static com.qualadex.ttorents.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.qualadex.ttorents.orm.room.models.AppConfig;
import com.qualadex.ttorents.orm.room.repository.AppConfigRepository;
import com.qualadex.ttorents.orm.room.repository.MagnetRepository;
import com.qualadex.ttorents.service.Host;
import com.qualadex.ttorents.service.SyncWithFirebaseJobIntentService;
import com.qualadex.ttorents.utils.helper.AndroidIdHelper;
import com.qualadex.ttorents.utils.helper.AppOpenedLogHelper;
import com.qualadex.ttorents.utils.helper.FirebaseConfigHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeAndSyncTest {

    /** The fields of an app_login_log document this test reads back. */
    public static class LoginLog {
        /**
         * Firestore's toObject fills these through the setters below, matched by property name.
         */
        public String androidId;
        public Long total;

        public void setAndroidId(String v) { androidId = v; }

        /**
         * The setter's name does the mapping: it takes the document field _totalAppOpenedTimes and
         * keeps it in total.
         */
        public void set_totalAppOpenedTimes(Long v) { total = v; }
    }

    @Before
    public void setUp() throws Exception {
        // Resets the database so magnet counts and the sync flag of one test are not carried into
        // the next.
        Host.resetDatabase();
    }

    // Job 1: the launcher writes preference defaults, queues the sync and opens the home screen
    @Test
    public void launchQueuesSyncAndOpensHome() {
        MainLoadingActivity loading = Robolectric.buildActivity(MainLoadingActivity.class).setup().get();
        // setup has already run onCreate, which must have written the preference defaults,
        // dark_theme_key among them.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(loading).contains("dark_theme_key"));
        List<String> jobs = new ArrayList<>();
        for (JobInfo job : loading.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            jobs.add(job.getService().getClassName());
        }
        // Exactly one pending job, and it is the sync service, so launching schedules the sync
        // once and nothing else.
        assertEquals(List.of(SyncWithFirebaseJobIntentService.class.getName()), jobs);
        assertEquals(MainActivityWithViewPager.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 2: the queued sync stores the newest magnets of both nodes, clears its flag and logs the open
    @Test
    public void syncStoresMagnetsAndLogsAppOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The work is queued by hand here and then run through Host with the application context.
        SyncWithFirebaseJobIntentService.enqueueWork(app, new Intent(app, SyncWithFirebaseJobIntentService.class));
        Host.runQueuedSync(app);
        MagnetRepository magnets = new MagnetRepository(app);
        // The count and the one title under "Silent Classics" come from the data present after the
        // reset, so both change if that data does.
        assertEquals(10, (int) bg(magnets::getRowCount));
        assertEquals(List.of("The General (1926) 1080p"),
                Ui.names(bg(() -> magnets.getAllMoviesMagnetsByKey("Silent Classics"))));
        // The AppConfig row is keyed by the Android id, and its syncing flag must be false again
        // once the sync ends.
        String id = AndroidIdHelper.getMyAndroidId(app);
        AppConfig config = bg(() -> new AppConfigRepository(app).getAppConfig(id));
        assertFalse(config.isAppSyncingWithFirebase());
        List<LoginLog> logs = new ArrayList<>();
        // The listener's callback can come after this call returns, so the test waits until at
        // least one document has arrived.
        FirebaseFirestore.getInstance().collection("app_login_log").addSnapshotListener((snapshot, e) ->
                snapshot.forEach(d -> logs.add(d.toObject(LoginLog.class))));
        Host.awaitMain(() -> !logs.isEmpty());
        // The log's total must equal the open count kept in the local config, tying the store
        // record to this install.
        assertTrue(logs.stream().anyMatch(l -> id.equals(l.androidId)
                && l.total == config.getTotalAppOpenedTimesFromAppInstall()));
    }

    // Job 3: home tabs, update banner, updating layout while the sync flag is set, then keys; menu opens 3 screens
    @Test
    public void homeShowsTabsUpdatingLayoutAndMenuScreens() throws Exception {
        // The config is activated before home is built, and the banner checks below depend on its
        // values.
        FirebaseConfigHelper.getRemoteConfig().fetchAndActivate();
        MainActivityWithViewPager home = Robolectric.buildActivity(MainActivityWithViewPager.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals("TRENDING", pager.getAdapter().getPageTitle(0));
        assertEquals("HD UNTOUCHED", pager.getAdapter().getPageTitle(1));
        TextView banner = home.findViewById(R.id.show_update_available);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("A new version of the app is available.", banner.getText().toString());

        Application app = home.getApplication();
        String id = AndroidIdHelper.getMyAndroidId(home);
        AppConfigRepository configs = new AppConfigRepository(app);
        // A config row is inserted and marked as syncing; the lambda returns null only because bg
        // needs a value.
        bg(() -> {
            configs.insertAll(AppOpenedLogHelper.getNewAppConfig(id));
            configs.setSyncStarted(id, true);
            return null;
        });
        View updating = home.findViewById(R.id.updatingNewTorrentsLinearLayout);
        // The layout must appear from the flag change alone, so home follows the config row while
        // it is open.
        Host.awaitMain(() -> updating.getVisibility() == View.VISIBLE);
        // Both rows go in while the flag is still set.
        insert(app, row("Plan 9", "midnight horror", TRENDING, 2), row("Nosferatu", "silent classics", TRENDING, 1));
        bg(() -> {
            configs.setSyncStarted(id, false);
            return null;
        });
        // Clearing the flag must hide the layout again.
        Host.awaitMain(() -> updating.getVisibility() == View.GONE);
        ListView list = Ui.homeTabList(pager, 0);
        // One entry per key, two here.
        Host.awaitMain(() -> list.getCount() == 2);
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.movieName);
        // "midnight horror", given 2 rather than 1 as the row's last argument, comes first and is
        // shown with each word capitalized.
        assertEquals("Midnight Horror", first.getText().toString());

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The three arrays are index-aligned: each menu item must start the screen at the same
        // index.
        int[] items = {R.id.action_smart_search, R.id.action_latest_torrents, R.id.action_settings};
        Class<?>[] screens = {SmartSearchActivity.class, MultipleOptionsForMoviesActivity.class, SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction returns true only when the menu handled the item.
            assertTrue(toolbar.getMenu().performIdentifierAction(items[i], 0));
            // getNextStartedActivity takes each intent off the queue, so the next pass reads a
            // fresh one.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
