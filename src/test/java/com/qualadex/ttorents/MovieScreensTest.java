/*
 * Covers the movie screens reached from home: the expanded list for one key and the queries its
 * fragment codes pick, the details screen with its poster, copy and open actions, and the zoom
 * screen's double-tap scaling. Rows are inserted with Ui.insert and Ui.row, and each screen is
 * built from the intent the previous one started, as the app would pass it. The expanded helper
 * waits until its list has rows, so the tests and shown always read a filled list.
 */
package com.qualadex.ttorents;

import static com.qualadex.ttorents.Ui.TRENDING;
import static com.qualadex.ttorents.Ui.insert;
import static com.qualadex.ttorents.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.qualadex.ttorents.custom.views.TouchImageView;
import com.qualadex.ttorents.model.Magnet;
import com.qualadex.ttorents.service.Host;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieScreensTest {

    /**
     * JUnit creates and deletes this folder for each test; the zoom test writes its poster file
     * here.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.resetDatabase();
        // The application context is used to build intents and insert rows.
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Waits for at least one row, so it fits only keys that have matching rows.
     */
    private ShowExpandedMoviesActivity expanded(Intent intent) throws Exception {
        ShowExpandedMoviesActivity screen = Robolectric.buildActivity(ShowExpandedMoviesActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.main_magnetListView);
        Host.awaitMain(() -> list.getCount() > 0);
        return screen;
    }

    /**
     * Passes the key and fragment code through the same extras the app uses, then returns the
     * shown names in order.
     */
    private List<String> shown(String key, String code) throws Exception {
        return Ui.names((ListView) expanded(new Intent(app, ShowExpandedMoviesActivity.class).putExtra("magnetGroupByKey", key)
                .putExtra("fragment_code_string_key", code)).findViewById(R.id.main_magnetListView));
    }

    // Job 4: a tap on a home tab row lists that key's movies, newest first, under its title; a tap opens their details
    @Test
    public void expandedMoviesListKeyAndOpenDetails() throws Exception {
        // Two rows share "midnight horror" and a third has another key, so the trending tab lists
        // two entries.
        insert(app, row("Carnival of Souls", "midnight horror", TRENDING, 1),
                row("Night of the Living Dead", "midnight horror", TRENDING, 3),
                row("Nosferatu", "silent classics", TRENDING, 2));
        MainActivityWithViewPager home = Robolectric.buildActivity(MainActivityWithViewPager.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewpager);
        ListView rows = Ui.homeTabList(pager, 0);
        Host.awaitMain(() -> rows.getCount() == 2);
        // The click position is found by name rather than assumed.
        shadowOf(rows).performItemClick(Ui.names(rows).indexOf("Midnight Horror"));
        ShowExpandedMoviesActivity screen = expanded(shadowOf(home).getNextStartedActivity());
        assertEquals("Midnight Horror", screen.getSupportActionBar().getTitle().toString());
        ListView list = screen.findViewById(R.id.main_magnetListView);
        // The row given 3 is listed before the row given 1.
        assertEquals(List.of("Night of the Living Dead", "Carnival of Souls"), Ui.names(list));
        // Tapping the first row must send that Magnet to the details screen as the parcelable
        // "magnet" extra.
        shadowOf(list).performItemClick(0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowSingleMovieActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Night of the Living Dead", ((Magnet) details.getParcelableExtra("magnet")).getMovieName());
    }

    // ShowExpandedMoviesActivity: each fragment code picks its key query; any other code lists the whole key
    @Test
    public void expandedCodesPickLanguageQueryForKey() throws Exception {
        // Six rows under K differ only in the language words of their names, and one under J
        // contains both "English" and "dubbed".
        insert(app, row("K Tamil", "K", TRENDING, 1), row("K English", "K", TRENDING, 2),
                row("K Hindi", "K", TRENDING, 3), row("K Telugu", "K", TRENDING, 4),
                row("K Tamil + Malayalam", "K", TRENDING, 5), row("K Dubbed", "K", TRENDING, 6),
                row("J Tamil + English dubbed", "J", TRENDING, 7));
        // The dubbed code matches both the "Dubbed" row and the mixed "Tamil + Malayalam" row,
        // given 6 and 5, while the J row is left out by key despite its name.
        assertEquals(List.of("K Dubbed", "K Tamil + Malayalam"), shown("K", "dubbed-movies-collections-06Feb"));
        assertEquals(List.of("K English"), shown("K", "english_audio_movie"));
        assertEquals(List.of("K Hindi"), shown("K", "hindi_audio_movie"));
        assertEquals(List.of("K Telugu"), shown("K", "telugu_audio_movie"));
        // The mixed Tamil row is not listed, so this query rules out names with more than one
        // language.
        assertEquals(List.of("K Tamil"), shown("K", "tamil_only_movie"));
        // A code with no query of its own lists the whole key: all six K rows and never the J row.
        assertEquals(6, shown("K", "rare-movie-picks-in-true-hd-25Dec").size());
    }

    // Job 5: details show title and source line, a poster that fails shows not-found and opens no zoom;
    // copy puts the magnet on the clipboard; open needs a torrent app
    @Test
    public void detailsCopyAndOpenMagnet() throws Exception {
        Magnet magnet = new Magnet();
        magnet.setMovieName("Detour (1945) Remastered 1080p");
        magnet.setMagnetLink("magnet:?xt=urn:btih:606b9985cc69141068ef55743da627138369d92a");
        // A path to a file that does not exist, so loading the poster fails.
        magnet.setImageUrl("/no/such/poster.jpg");
        // A source URL and time stamp are set so the source line is shown.
        magnet.setSourceUrl("https://example.org/films/detour");
        magnet.setTimeStamp(1703469600000L);
        Intent intent = new Intent(app, ShowSingleMovieActivity.class).putExtra("magnet", magnet);
        ShowSingleMovieActivity screen = Robolectric.buildActivity(ShowSingleMovieActivity.class, intent).setup().get();
        assertEquals(magnet.getMovieName(), ((TextView) screen.findViewById(R.id.show_movie_title)).getText().toString());
        TextView source = screen.findViewById(R.id.show_clickable_source_url);
        assertEquals(View.VISIBLE, source.getVisibility());
        // Only the fixed wording is checked, so the date format and locale do not matter.
        assertTrue(source.getText().toString().contains("crawled from here on "));
        ImageView poster = screen.findViewById(R.id.show_movie_image);
        Host.awaitMain(() -> poster.getDrawable() != null);
        // The not-found icon is matched by intrinsic height, since the loaded drawable is a
        // different object from the one ContextCompat returns.
        assertEquals(ContextCompat.getDrawable(app, R.drawable.img_not_found_icon).getIntrinsicHeight(), poster.getDrawable().getIntrinsicHeight());
        poster.performClick();
        // A poster that failed to load opens no zoom screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.copy_magnet_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(magnet.getMagnetLink(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.open_magnet_button).performClick();
        // With no app for the magnet URI, the button shows a toast instead of starting anything.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Torrent Downloader app not found"));
        // Registers an app in the package manager shadow for the same ACTION_VIEW intent, so the
        // second tap has something to start.
        ResolveInfo torrentApp = new ResolveInfo();
        torrentApp.activityInfo = new ActivityInfo();
        torrentApp.activityInfo.packageName = "org.example.torrent";
        torrentApp.activityInfo.name = "org.example.torrent.Open";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(magnet.getMagnetLink())), torrentApp);
        screen.findViewById(R.id.open_magnet_button).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(magnet.getMagnetLink(), open.getDataString());
    }

    // Job 6: a tap on a loaded details poster shows it zoomable; double tap zooms it 2x, a second one fits it again
    @Test
    public void zoomDoubleTapZoomsAndFits() throws Exception {
        File file = tmp.newFile("poster.png");
        // The bytes of Ui.PNG go into a real file so the poster loads from a local path.
        Files.write(file.toPath(), Ui.PNG);
        Magnet magnet = new Magnet();
        magnet.setImageUrl(file.getPath());
        ShowSingleMovieActivity details = Robolectric.buildActivity(ShowSingleMovieActivity.class,
                new Intent(app, ShowSingleMovieActivity.class).putExtra("magnet", magnet)).setup().get();
        ImageView poster = details.findViewById(R.id.show_movie_image);
        Host.awaitMain(() -> poster.getDrawable() != null);
        poster.performClick();
        Intent zoom = shadowOf(details).getNextStartedActivity();
        // The poster path is passed on as "image_url".
        assertEquals(file.getPath(), zoom.getStringExtra("image_url"));
        ZoomInAndOutImageActivity screen = Robolectric.buildActivity(ZoomInAndOutImageActivity.class, zoom).setup().get();
        TouchImageView image = screen.findViewById(R.id.zoomInAndOut);
        // Waits for a measured width as well, since the fitted scale depends on the view's size.
        Host.awaitMain(() -> image.getDrawable() != null && image.getWidth() > 0);
        // The fitted scale is the baseline: the first double tap must double it and the second
        // must bring it back, within 0.001.
        float fitted = scale(image);
        doubleTap(image, 40, 60);
        assertEquals(2 * fitted, scale(image), 0.001f);
        doubleTap(image, 40, 60);
        assertEquals(fitted, scale(image), 0.001f);
    }

    private static float scale(TouchImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // MSCALE_X is the x scale entry of the 3x3 matrix, for example 0.5 when a 2000-pixel-wide
        // image is fitted into 1000 pixels.
        return values[Matrix.MSCALE_X];
    }

    private static void doubleTap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        // Down, up, down, up at 0, 50, 150 and 200 ms: the 100 ms from the first up to the second
        // down is inside GestureDetector's double-tap window, 300 ms by default.
        long[] times = {0, 50, 150, 200};
        for (int i = 0; i < 4; i++) {
            // The first two events share down time t and the last two share t + 150, so each tap's
            // events carry the time of its own ACTION_DOWN.
            view.dispatchTouchEvent(MotionEvent.obtain(t + (i < 2 ? 0 : 150), t + times[i], actions[i], x, y, 0));
        }
    }
}
