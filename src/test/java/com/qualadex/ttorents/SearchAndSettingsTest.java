/*
 * Drives the search, latest-torrents, settings, about and feedback screens under Robolectric.
 * Almost every screen is reached as the app reaches it, by clicking a home-menu item through
 * Ui.fromHomeMenu and building the activity from the intent that click started. Movie rows go into
 * the local database before a screen is built, and the lists are then read back through Ui.names.
 * Asynchronous results are waited for with Host.awaitMain or made visible with Ui.idle. Side
 * effects that land in Firestore (search history and feedback) are checked by reading collections
 * with Ui.docs.
 */
package com.qualadex.ttorents;

import static com.qualadex.ttorents.Ui.TRENDING;
import static com.qualadex.ttorents.Ui.docs;
import static com.qualadex.ttorents.Ui.idle;
import static com.qualadex.ttorents.Ui.insert;
import static com.qualadex.ttorents.Ui.names;
import static com.qualadex.ttorents.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.qualadex.ttorents.fragment.AllMovieFragment;
import com.qualadex.ttorents.model.Feedback;
import com.qualadex.ttorents.model.Magnet;
import com.qualadex.ttorents.service.Host;
import com.qualadex.ttorents.utils.Constants;
import com.qualadex.ttorents.utils.helper.SharedPreferencesHelper;
import com.qualadex.ttorents.utils.helper.ThreadPoolHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class SearchAndSettingsTest {

    /**
     * The Play Store link that the share item must put in EXTRA_TEXT.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.qualadex.ttorents";

    @Before
    public void setUp() throws Exception {
        // Database state is reset before every test, so rows inserted in one test do not show up
        // in another.
        Host.resetDatabase();
    }

    // Job 7: smart search from the home menu: random rows, errors, disclaimer, not found, open.
    @Test
    public void smartSearch() throws Exception {
        // Six rows with timestamps 1 to 6. The list is expected to start with five of them, so the
        // opening list is a subset of the rows.
        insert(Ui.app(), row("Nosferatu (1922)", "Silent Classics", TRENDING, 1),
                row("The General (1926)", "Silent Classics", TRENDING, 2), row("Metropolis (1927)", "Silent Era", TRENDING, 3),
                row("Detour (1945)", "Film Noir", TRENDING, 4), row("Charade (1963)", "Color Classics", TRENDING, 5),
                row("His Girl Friday (1940)", "Screwball", TRENDING, 6));
        SmartSearchActivity search = Robolectric.buildActivity(SmartSearchActivity.class,
                Ui.fromHomeMenu(R.id.action_smart_search)).setup().get();
        ListView list = search.findViewById(R.id.magnetListView);
        TextView box = search.findViewById(R.id.searchText);
        TextView note = search.findViewById(R.id.myMaterialTextView);
        View disclaimer = search.findViewById(R.id.disclaimerLayout);
        // Awaited rather than asserted at once, so rows that arrive after setup still count.
        Host.awaitMain(() -> list.getCount() == 5);

        // The '#' makes the query invalid, and the error shows on the TextInputLayout, not on the
        // EditText.
        box.setText("silent#");
        assertEquals("Not a torrent name", ((TextInputLayout) search.findViewById(R.id.outlinedTextInputLayout)).getError());
        // A query that is only blanks empties the list and brings back the disclaimer with its
        // standard text.
        box.setText("  ");
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, disclaimer.getVisibility());
        assertEquals(search.getString(R.string.smart_search_disclaimer_text), note.getText().toString());

        // The nanoTime suffix makes the query unique, so the "Not Found" history document matched
        // by has() can only come from this run.
        String nothing = "Nowhere " + System.nanoTime();
        box.setText(nothing);
        String notFound = search.getString(R.string.smart_search_no_search_results_found_text);
        Host.awaitMain(() -> note.getText().toString().equals(notFound));
        assertEquals(View.VISIBLE, disclaimer.getVisibility());
        assertTrue(has(nothing, "Not Found"));

        // "silent" appears only in the keys "Silent Classics" and "Silent Era", so 3 of the 6 rows
        // match. They are listed by descending timestamp: Metropolis (3), The General (2),
        // Nosferatu (1).
        box.setText("silent");
        Host.awaitMain(() -> list.getCount() == 3);
        assertEquals(View.GONE, disclaimer.getVisibility());
        assertEquals(Arrays.asList("Metropolis (1927)", "The General (1926)", "Nosferatu (1922)"), names(list));
        // Position 1 in that order is The General. Its parcel is checked below, together with an
        // "Opened" history entry.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(ShowSingleMovieActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("The General (1926)", details.<Magnet>getParcelableExtra("magnet").getMovieName());
        assertTrue(has("The General (1926)", "Opened"));

        // A query still running when the box is cleared leaves the list empty.
        box.setText("noir");
        box.setText("");
        // This cast assumes the helper's pool is a ThreadPoolExecutor; otherwise it throws
        // ClassCastException.
        ThreadPoolExecutor queries = (ThreadPoolExecutor) ThreadPoolHelper.getCachedThreadPool();
        Host.awaitMain(() -> queries.getCompletedTaskCount() == queries.getTaskCount());
        idle();
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, disclaimer.getVisibility());
        search.findViewById(R.id.smart_search_back_button).performClick();
        assertTrue(search.isFinishing());
    }

    // Job 8: latest torrents from the home menu, one tab per language code, each listing its own rows, one per key.
    @Test
    public void latestTorrentsTabs() throws Exception {
        // Both "Beta Hindi" rows share one key (timestamps 2 and 4), yet the Hindi tab must show
        // that key only once.
        insert(Ui.app(), row("Alpha (2020) Tamil Dubbed", "Alpha Dubbed", TRENDING, 1), row("Beta (2020) Hindi", "Beta Hindi", TRENDING, 2),
                row("Beta (2020) Hindi 1080p", "Beta Hindi", TRENDING, 4), row("Gamma (2020)", "Gamma Tamil", TRENDING, 3));
        MultipleOptionsForMoviesActivity latest = Robolectric.buildActivity(MultipleOptionsForMoviesActivity.class,
                Ui.fromHomeMenu(R.id.action_latest_torrents)).setup().get();
        TabLayout tabs = latest.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // One tab per language code, in a fixed order. ENGLISH and TELUGU have no rows here.
        assertEquals(Arrays.asList("TAMIL DUBBED", "ENGLISH", "HINDI", "TELUGU", "TAMIL"), titles);
        ViewPager pager = latest.findViewById(R.id.viewpager);
        // Indexed by tab, with null for a tab that must stay empty. The expected text is each
        // row's key, because names() reads the movieName view, which these lists fill with the
        // key.
        String[] shown = {"Alpha Dubbed", null, "Beta Hindi", null, "Gamma Tamil"};
        for (int tab = 0; tab < shown.length; tab++) {
            // Selecting the tab and idling lets its fragment attach before instantiateItem hands
            // it back.
            pager.setCurrentItem(tab);
            idle();
            AllMovieFragment page = (AllMovieFragment) pager.getAdapter().instantiateItem(pager, tab);
            ListView list = page.requireView().findViewById(R.id.main_magnetListView);
            if (shown[tab] != null) {
                // Only tabs that should have rows are awaited; empty ones are checked at once.
                Host.awaitMain(() -> list.getCount() > 0);
                assertEquals(Arrays.asList(shown[tab]), names(list));
            } else {
                assertEquals(0, list.getCount());
            }
        }
    }

    // Job 9: the dark theme switch recreates settings dark; back then relaunches home, dark too.
    @Test
    public void darkThemeSwitch() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                Ui.fromHomeMenu(R.id.action_settings)).setup();
        SettingsActivity before = settings.get();
        // After the click and idle, the controller returns a different activity instance, which
        // shows that settings was recreated.
        preference(before, "dark_theme_key").performClick();
        idle();
        assertTrue(SharedPreferencesHelper.isDarkModeEnabled(before));
        SettingsActivity after = settings.get();
        assertNotSame(before, after);
        assertEquals(R.color.textDisabledDark, Ui.themeColor(after));
        // Back must start the home screen with FLAG_ACTIVITY_CLEAR_TOP. The home screen built from
        // that intent must also resolve the dark colour.
        after.onBackPressed();
        Intent home = shadowOf(after).getNextStartedActivity();
        assertEquals(MainActivityWithViewPager.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(R.color.textDisabledDark,
                Ui.themeColor(Robolectric.buildActivity(MainActivityWithViewPager.class, home).setup().get()));
        assertTrue(after.isFinishing());
        // The static change flag must be false again once back has been handled.
        assertFalse(SettingsActivity.isChangeDetected);
    }

    // Job 9: share, rate, terms and about items start what they name.
    @Test
    public void settingsItems() {
        // Each fromSettings call builds a fresh settings screen. Share is wrapped in a chooser
        // whose EXTRA_INTENT is the ACTION_SEND.
        Intent share = fromSettings("share_app_key");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
        // Rate opens a market: URI, while terms open the privacy-policy web address.
        assertView("market://details?id=com.qualadex.ttorents", fromSettings("rate_app_key"));
        assertView(Constants.APP_PRIVACY_POLICY_WEB_SITE, fromSettings("terms_privacy__key"));
        assertEquals(AboutUsActivity.class.getName(), fromSettings("about_key").getComponent().getClassName());
    }

    // Job 10: about screen shows the version and the raw HTML as text.
    @Test
    public void aboutUs() {
        // Built from the intent that the About item started, not launched directly.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, fromSettings("about_key")).setup().get();
        assertEquals("Version 1.1.20", ((TextView) about.findViewById(R.id.about_us_version)).getText().toString());
        String text = ((TextView) about.findViewById(R.id.about_us_txtView)).getText().toString();
        assertFalse(text.trim().isEmpty());
        // A '<' in the shown text would mean HTML tags were printed literally. The text is passed
        // as the message, so a failure shows it.
        assertFalse(text, text.contains("<"));
    }

    // Job 11: feedback text goes to Firestore `feedback`; an empty one is refused with a toast.
    @Test
    public void sendFeedback() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                Ui.fromHomeMenu(R.id.action_settings)).setup();
        // The collection is counted first, so the refused submission can be checked to add no
        // document.
        int stored = docs("feedback", Feedback.class).size();
        // No text has been typed, so the positive button must only show the refusal toast.
        feedbackDialog(settings.get()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Please type a feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, docs("feedback", Feedback.class).size());

        // The unique text is padded with blanks. The match below uses the unpadded text, so the
        // stored feedback must be trimmed.
        String text = "Great lists " + System.nanoTime();
        AlertDialog dialog = feedbackDialog(settings.get());
        Ui.find(dialog.getWindow().getDecorView(), EditText.class).setText("  " + text + " ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Feedback sent - Thank You", ShadowToast.getTextOfLatestToast());
        assertTrue(docs("feedback", Feedback.class).stream().anyMatch(f -> text.equals(f.getFeedback())));
        // Once the feedback is sent, the dialog fragment must be gone from the fragment manager.
        assertNull(settings.get().getSupportFragmentManager().findFragmentByTag("send_feedback_fragment"));
    }

    /**
     * Clicking the preference shows a DialogFragment, and idling lets the fragment manager add it
     * before it is looked up by its tag.
     */
    private static AlertDialog feedbackDialog(SettingsActivity settings) {
        preference(settings, "send_feedback_key").performClick();
        idle();
        DialogFragment fragment = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("send_feedback_fragment");
        return (AlertDialog) fragment.requireDialog();
    }

    private static Preference preference(SettingsActivity settings, String key) {
        // The preferences live in the SettingsFragment hosted in R.id.settings. findPreference
        // returns null for an unknown key.
        return ((SettingsActivity.SettingsFragment) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings)).findPreference(key);
    }

    /**
     * Reaches settings through the home menu, clicks one preference and returns the next activity
     * that settings started.
     */
    private static Intent fromSettings(String key) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                Ui.fromHomeMenu(R.id.action_settings)).setup().get();
        preference(settings, key).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Compares parsed Uris, so both sides go through the same Uri.parse.
        assertEquals(Uri.parse(uri), intent.getData());
    }

    private static boolean has(String searchWord, String status) {
        // True when any search_history document pairs this exact word with this exact status.
        return docs("search_history", Ui.Doc.class).stream()
                .anyMatch(d -> searchWord.equals(d.searchWord) && status.equals(d.status));
    }
}
