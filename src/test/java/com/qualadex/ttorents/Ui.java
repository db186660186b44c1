/*
 * Static helpers shared by the Robolectric tests. They build movie rows and insert them off the
 * main thread, reach screens through the home options menu, and read what lists, chat adapters and
 * themes show. They also read Firestore collections back as objects. Blocking database work goes
 * through bg, and work posted to the main thread runs when idle() drains the looper. The nested
 * Doc class is the plain target type for map-shaped Firestore documents.
 */
package com.qualadex.ttorents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.qualadex.ttorents.adapter.ViewPagerAdapter;
import com.qualadex.ttorents.orm.room.models.MagnetRoom;
import com.qualadex.ttorents.orm.room.repository.MagnetRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** What the tests share: magnet rows in, the home menu, views as shown, Firestore documents out. */
final class Ui {

    /**
     * The table name given to test rows and used as a table key in the sync tests' database JSON.
     */
    static final String TRENDING = "tamil-movies-25Dec";

    /** A 1x1 PNG image. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /**
     * Only static members, so it is never instantiated.
     */
    private Ui() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        // Runs every task queued on the main looper, including work posted by clicks and
        // listeners.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Room refuses the main thread, which is the test's: blocking calls run on a worker. */
    static <T> T bg(Callable<T> call) throws Exception {
        // Runs the call on a new thread and waits at most 10 seconds. A timeout throws
        // TimeoutException, and a failure inside the call comes back wrapped in
        // ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get(10, TimeUnit.SECONDS);
    }

    static MagnetRoom row(String name, String key, String table, long time) {
        MagnetRoom m = new MagnetRoom();
        m.setMovieName(name);
        m.setKey(key);
        m.setTableName(table);
        m.setTimeStamp(time);
        // The link comes from the name's hash, so rows with equal names get equal links.
        m.setMagnetLink("magnet:?xt=urn:btih:" + Math.abs(name.hashCode()));
        // An image path with nothing behind it.
        m.setImageUrl("/no/such/poster.jpg");
        return m;
    }

    static void insert(Application app, MagnetRoom... rows) throws Exception {
        bg(() -> {
            // A new repository for each call, run through bg so Room does not reject the main
            // thread.
            new MagnetRepository(app).insertAll(rows);
            return null;
        });
    }

    static List<String> names(List<MagnetRoom> rows) {
        List<String> names = new ArrayList<>();
        for (MagnetRoom m : rows) names.add(m.getMovieName());
        return names;
    }

    /** Picks an item of the home screen's options menu and returns the intent that it started. */
    static Intent fromHomeMenu(int itemId) {
        // A fresh home screen for each call. A menu item that starts no activity makes the method
        // return null.
        MainActivityWithViewPager home = Robolectric.buildActivity(MainActivityWithViewPager.class).setup().get();
        shadowOf(home).clickMenuItem(itemId);
        return shadowOf(home).getNextStartedActivity();
    }

    static <T extends View> T find(View root, Class<T> type) {
        // A depth-first search in pre-order that returns the first view of the type, starting with
        // the root itself, or null when none matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The colour the current theme gives textDisabledColorPrimary: tells dark from light. */
    static int themeColor(Context context) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, resourceId holds the colour resource that the theme points
        // to. Tests compare it with R.color ids.
        context.getTheme().resolveAttribute(R.attr.textDisabledColorPrimary, value, true);
        return value.resourceId;
    }

    /** The list of movie rows on one tab of the home screen. */
    static ListView homeTabList(ViewPager pager, int tab) {
        // Throws if the page fragment has no view yet.
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).requireView().findViewById(R.id.main_magnetListView);
    }

    /** The names shown by a list of movie rows. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int row = 0; row < list.getCount(); row++) {
            // Each position gets a fresh view from the adapter, with no convert view, so rows
            // scrolled off screen are read too.
            TextView name = list.getAdapter().getView(row, null, list).findViewById(R.id.movieName);
            names.add(name.getText().toString());
        }
        return names;
    }

    /** Each chat row as drawn by its adapter: "sent:text|time", "received:name:text|time", "alert:text". */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is created and bound for each position without laying out the list. Rows
            // are told apart by which body id they contain, with the alert id checked first.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View v = holder.itemView;
            if (v.findViewById(R.id.text_message_alert_body) != null) {
                rows.add("alert:" + text(v, R.id.text_message_alert_body));
            } else if (v.findViewById(R.id.sent_text_message_body) != null) {
                rows.add("sent:" + text(v, R.id.sent_text_message_body) + "|" + text(v, R.id.sent_text_message_time));
            } else {
                rows.add("received:" + text(v, R.id.text_message_name) + ":" + text(v, R.id.text_message_body)
                        + "|" + text(v, R.id.text_message_time));
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The documents of a Firestore collection as they stand now. */
    static <T> List<T> docs(String collection, Class<T> type) {
        List<T> docs = new ArrayList<>();
        // A one-element array, so the lambda can clear the flag. Only the first snapshot is
        // copied, so later changes do not add rows twice.
        boolean[] first = {true};
        FirebaseFirestore.getInstance().collection(collection).addSnapshotListener((snapshot, e) -> {
            if (first[0]) {
                first[0] = false;
                for (QueryDocumentSnapshot document : snapshot) {
                    docs.add(document.toObject(type));
                }
            }
        });
        // The listener's first snapshot is expected to arrive while the looper idles. If none
        // arrives, the list comes back empty.
        idle();
        return docs;
    }

    /** Fields of the app's map-shaped documents (search_history, exception). */
    public static class Doc {
        String searchWord;
        String status;
        String stackTrace;
        String appVersionName;

        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStackTrace(String stackTrace) {
            this.stackTrace = stackTrace;
        }

        public void setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
        }
    }
}
