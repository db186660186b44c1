/*
 * Checks how the sync job merges remote movie data into the local database, and the rules behind
 * its timing and counters. Three system properties point the Firebase layer at files in a
 * temporary folder. use() writes a JSON file and sets one of those properties, and config() and
 * the tests build remote-config, realtime-database and gzip storage content from it. syncAndList
 * enqueues the JobIntentService, runs the queued work through Host and returns the sorted names of
 * every stored row. The @After step puts back each property value saved in setUp and re-activates
 * remote config, so later tests do not inherit these files.
 */
package com.qualadex.ttorents;

import static com.qualadex.ttorents.Ui.TRENDING;
import static com.qualadex.ttorents.Ui.bg;
import static com.qualadex.ttorents.Ui.insert;
import static com.qualadex.ttorents.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.qualadex.ttorents.orm.room.models.AppConfig;
import com.qualadex.ttorents.orm.room.repository.MagnetRepository;
import com.qualadex.ttorents.service.Host;
import com.qualadex.ttorents.service.SyncWithFirebaseJobIntentService;
import com.qualadex.ttorents.utils.helper.AppOpenedLogHelper;
import com.qualadex.ttorents.utils.helper.FirebaseConfigHelper;
import com.qualadex.ttorents.utils.helper.SharedPreferencesHelper;
import com.qualadex.ttorents.utils.helper.SyncTimeHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.TreeSet;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SyncRulesTest {

    /**
     * Index 0 points at a realtime-database JSON file, index 1 at a remote-config JSON file, and
     * index 2 at a storage folder, as use() and the tests set them.
     */
    private static final String[] PROPERTIES = {"ttorents.firebase.database", "ttorents.firebase.remoteconfig", "ttorents.firebase.storage"};
    private static final long HOUR = 3_600_000L;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The values the properties had before the test, with null meaning unset, restored in
     * restore().
     */
    private final String[] saved = new String[PROPERTIES.length];
    private Application app;
    private MagnetRepository repo;

    @Before
    public void setUp() throws Exception {
        Host.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        repo = new MagnetRepository(app);
        // Each property is saved before any test changes it.
        for (int i = 0; i < PROPERTIES.length; i++) saved[i] = System.getProperty(PROPERTIES[i]);
    }

    @After
    public void restore() {
        for (int i = 0; i < PROPERTIES.length; i++) {
            // A property that was unset before is cleared rather than set to the string "null".
            if (saved[i] == null) System.clearProperty(PROPERTIES[i]);
            else System.setProperty(PROPERTIES[i], saved[i]);
        }
        // Re-activates remote config after the properties are restored, so values activated in
        // this test do not linger.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    private void use(int property, String name, String text) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // The property holds the path of the file just written, so the next sync or fetch reads
        // this text.
        System.setProperty(PROPERTIES[property], file.getPath());
    }

    private static String magnet(String id, String name, String key, long time) {
        // Builds one JSON member keyed by the id. For example, magnet("a", "New Film", "Fresh", 2)
        // gives "a":{"movieName":"New
        // Film","key":"Fresh","timeStamp":2,"magnetLink":"magnet:?xt=urn:btih:a"}.
        return "\"" + id + "\":{\"movieName\":\"" + name + "\",\"key\":\"" + key + "\",\"timeStamp\":" + time
                + ",\"magnetLink\":\"magnet:?xt=urn:btih:" + id + "\"}";
    }

    private void config(String storage, String rare) throws Exception {
        // The two arguments fill can_use_firebase_cloud_storage and can_update_rare_movie_true_hd.
        // The other keys stay fixed, with both sync intervals at 12 hours.
        use(1, "config.json", "{\"can_use_firebase_cloud_storage\":\"" + storage + "\",\"can_update_rare_movie_true_hd\":\""
                + rare + "\",\"force_use_cloud_storage\":\"false\",\"NUM_OF_MOVIES_SHOWS\":\"10\","
                + "\"SYNC_TIME_INTERVAL_HOURS\":\"12\",\"storage_sync_interval_hours\":\"12\","
                + "\"is_smart_search_updated_all_torrents_available\":\"false\"}");
        // The trending table holds New Film and a row named Old Film whose key is the delete
        // marker. A second table holds Rare Film.
        use(0, "database.json", "{\"" + TRENDING + "\":{" + magnet("a", "New Film", "Fresh", 2) + ","
                + magnet("b", "Old Film", "DELETE_MAGNET_IF_EXIT_CODE_EQUALS_KEY", 3) + "},"
                + "\"rare-movie-picks-in-true-hd-25Dec\":{" + magnet("c", "Rare Film", "Rare", 1) + "}}");
    }

    private void gz(File dir, String name, String json) throws Exception {
        // Closing the stream through try-with-resources writes the gzip trailer. The test below
        // edits that trailer, so it must be on disk.
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(new File(dir, name)))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private String syncAndList() throws Exception {
        SyncWithFirebaseJobIntentService.enqueueWork(app, new Intent(app, SyncWithFirebaseJobIntentService.class));
        Host.runQueuedSync(app);
        // The names go into a TreeSet, so the result is sorted and duplicates collapse. The query
        // runs through bg because Room refuses the main thread.
        return new TreeSet<>(Ui.names(bg(() -> repo.getAllMoviesMagnetsByLikeWords("")))).toString();
    }

    // Sync: a delete marker removes stored rows of its movie name and is never stored itself
    @Test
    public void deleteMarkerRemovesRowsByMovieName() throws Exception {
        config("false", "true");
        insert(app, row("Old Film", "Old", TRENDING, 1), row("Kept Film", "Kept", TRENDING, 1));
        // Old Film is removed by the marker, the marker itself is not stored, and Kept Film stays,
        // while New Film and Rare Film are added.
        assertEquals("[Kept Film, New Film, Rare Film]", syncAndList());
    }

    // Sync: under 2 rows is a first run (realtime DB + rare HD list); 2 rows use cloud storage; a smart-search
    // file failing its gzip check is not stored, and is fetched again on the next run
    @Test
    public void firstRunUsesRealtimeAndRareListThenStorage() throws Exception {
        // Rare updates are switched off here, yet Rare Film is expected below, because a single
        // stored row makes this a first run.
        config("true", "false");
        File bucket = tmp.newFolder("bucket");
        File folder = new File(bucket, "v1_1_20_and_later_magnets");
        assertTrue(folder.mkdir());
        gz(folder, "trending.json.gz", "[{\"movieName\":\"Storage Film\",\"key\":\"Stored\",\"timeStamp\":5,\"magnetLink\":\"magnet:?s\"}]");
        String search = "[{\"movieName\":\"Search Film\",\"key\":\"Found\",\"timeStamp\":4,\"magnetLink\":\"magnet:?f\"}]";
        gz(folder, "smart_search_all_magnets.json.gz", search);
        File searchFile = new File(folder, "smart_search_all_magnets.json.gz");
        byte[] bytes = Files.readAllBytes(searchFile.toPath());
        // length - 8 is the first of the four CRC32 bytes, which come before the four size bytes.
        // Flipping one bit there makes the checksum fail while the deflated data stays intact.
        bytes[bytes.length - 8] ^= 1; // the trailer's checksum
        Files.write(searchFile.toPath(), bytes);
        System.setProperty(PROPERTIES[2], bucket.getPath());
        insert(app, row("Kept Film", "Kept", TRENDING, 1));
        // The first run reads the realtime database and the rare list, so neither storage file
        // appears.
        assertEquals("[Kept Film, New Film, Rare Film]", syncAndList());
        // The valid file is written back before the second run, so that run can store Search Film.
        gz(folder, "smart_search_all_magnets.json.gz", search);

        bg(() -> {
            repo.nukeTable();
            return null;
        });
        // Two stored rows mean the next run is no longer a first run. Setting the last sync time
        // to 0 makes the storage interval due.
        insert(app, row("One", "k", TRENDING, 1), row("Two", "k", TRENDING, 1));
        SharedPreferencesHelper.saveLastSyncedTime(app, 0);
        // Storage now supplies Storage Film and the repaired Search Film. New Film and Rare Film
        // are absent, since this run does not read the realtime database.
        assertEquals("[One, Search Film, Storage Film, Two]", syncAndList());
    }

    // FirebaseConfigHelper floors (sync interval, movie count) and SyncTimeHelper's whole-hour, either-direction gaps
    @Test
    public void syncIntervalsAndFloors() throws Exception {
        // Values below the floors: an interval of 1 is read back as 12, and a movie count of 1 as
        // 250. The storage interval of 0 makes storage due right after a sync, while the realtime
        // database is not due until 12 hours later.
        use(1, "floors.json", "{\"SYNC_TIME_INTERVAL_HOURS\":\"1\",\"storage_sync_interval_hours\":\"0\",\"NUM_OF_MOVIES_SHOWS\":\"1\"}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        assertEquals(12, FirebaseConfigHelper.getSyncTimeIntervalHours());
        assertEquals(250, FirebaseConfigHelper.getNumOfMoviesToFetchFromRealTimeDatabase());
        SyncTimeHelper.saveLastSyncTime(app);
        assertTrue(SyncTimeHelper.isSyncedTimeIntervalSatisfiedFirebaseStorage(app));
        assertFalse(SyncTimeHelper.isSyncedTimeIntervalSatisfiedRealTimeDatabase(app));

        // Values above the floors are kept as given, for example a count of 2.
        use(1, "hours.json", "{\"SYNC_TIME_INTERVAL_HOURS\":\"2\",\"storage_sync_interval_hours\":\"5\",\"NUM_OF_MOVIES_SHOWS\":\"2\"}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        assertEquals(2, FirebaseConfigHelper.getNumOfMoviesToFetchFromRealTimeDatabase());
        long now = System.currentTimeMillis();
        // Last synced 2 h 1 min ago: the 2-hour realtime interval is met, but the 5-hour storage
        // interval is not. At 1 h 59 min ago, even realtime is not due.
        SharedPreferencesHelper.saveLastSyncedTime(app, now - 2 * HOUR - 60_000);
        assertTrue(SyncTimeHelper.isSyncedTimeIntervalSatisfiedRealTimeDatabase(app));
        assertFalse(SyncTimeHelper.isSyncedTimeIntervalSatisfiedFirebaseStorage(app));
        SharedPreferencesHelper.saveLastSyncedTime(app, now - 2 * HOUR + 60_000);
        assertFalse(SyncTimeHelper.isSyncedTimeIntervalSatisfiedRealTimeDatabase(app));
        // A time 5 h 1 min in the future still counts as due, because the gap is measured in
        // either direction.
        SharedPreferencesHelper.saveLastSyncedTime(app, now + 5 * HOUR + 60_000);
        assertTrue(SyncTimeHelper.isSyncedTimeIntervalSatisfiedFirebaseStorage(app));
    }

    // AppOpenedLogHelper: another open the same day counts up the day; on a new day, even the same day of another year, the day restarts at 1
    @Test
    public void appOpenCountersSameDayAndNewDay() {
        AppConfig config = AppOpenedLogHelper.getNewAppConfig("device");
        // On the same day, the day count goes from 3 to 4 and the total from 7 to 8. Moving the
        // last open 24 hours back resets the day count to 1, while the total reaches 9.
        config.setNumOfAppOpenedTimesInADay(3);
        config.setTotalAppOpenedTimesFromAppInstall(7);
        AppOpenedLogHelper.updateAppOpenedTime(config);
        assertEquals(4, config.getNumOfAppOpenedTimesInADay());
        assertEquals(8, config.getTotalAppOpenedTimesFromAppInstall());
        config.setLastAppOpenedTime(System.currentTimeMillis() - 24 * HOUR);
        AppOpenedLogHelper.updateAppOpenedTime(config);
        assertEquals(1, config.getNumOfAppOpenedTimesInADay());
        assertEquals(9, config.getTotalAppOpenedTimesFromAppInstall());
        assertTrue(System.currentTimeMillis() - config.getLastAppOpenedTime() < HOUR);
        config.setNumOfAppOpenedTimesInADay(5);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // Exactly one year back gives the same day of the month on another year, and the day count
        // must still restart.
        config.setLastAppOpenedTime(lastYear.getTimeInMillis());
        AppOpenedLogHelper.updateAppOpenedTime(config);
        assertEquals(1, config.getNumOfAppOpenedTimesInADay());
    }
}
