/*
 * Searches torrent entries as the user types and lists them, showing a random sample before any
 * search. Each valid text change queues a repository query on a cached thread pool and posts the
 * result back to the UI thread. There, lastSearchNumber drops results from queries that were
 * overtaken by a newer query or by clearing the box. An empty box clears the list and shows a
 * disclaimer, while a search with no hits shows a not-found message and records the term with
 * FirestoreStaticHelper. Tapping a row records the opened name and passes the entry to
 * ShowSingleMovieActivity.
 */
package com.qualadex.ttorents;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.qualadex.ttorents.adapter.MoviesArrayAdapter;
import com.qualadex.ttorents.model.Magnet;
import com.qualadex.ttorents.orm.room.models.MagnetRoom;
import com.qualadex.ttorents.orm.room.repository.MagnetRepository;
import com.qualadex.ttorents.utils.ClassTransfer;
import com.qualadex.ttorents.utils.helper.SharedPreferencesHelper;
import com.qualadex.ttorents.utils.helper.TextHelper;
import com.qualadex.ttorents.utils.helper.ThreadPoolHelper;
import com.qualadex.ttorents.utils.helper.firestore.FirestoreStaticHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class SmartSearchActivity extends AppCompatActivity {

    private TextInputLayout textInputLayout;
    private ListView listView;
    private ArrayAdapter<MagnetRoom> magnetArrayAdapter;
    private LinearLayout disclaimerLayout;
    private List<MagnetRoom> moviesMagnetsByKey;
    /**
     * Counts the queries started and the clears of the box, on the UI thread; a query whose number
     * is no longer the last one is stale and its result is dropped.
     */
    private int lastSearchNumber;
    private ExecutorService myExecutor;
    private MagnetRepository magnetRepository;
    private MaterialTextView materialTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views pick up its styles.
        initTheme();
        setContentView(R.layout.activity_smart_search);
        initInstanceVariables();
        showSomeRandomTorrentsInStartup();
    }

    private void showSomeRandomTorrentsInStartup() {
        // Reads the counter without raising it, so the random list is shown only if no search or
        // clear has happened by the time it returns; for example, typing "abc" after the start
        // raises the counter from 0 to 1, and the late random result is then dropped.
        int searchNumber = lastSearchNumber;
        myExecutor.execute(() -> {
            List<MagnetRoom> magnets = magnetRepository.getRandomMagnetsForInitialSmartSearchScreen();
            runOnUiThread(() -> {
                if (searchNumber != lastSearchNumber) {
                    return;
                }
                moviesMagnetsByKey = magnets;
                magnetArrayAdapter.clear();
                magnetArrayAdapter.addAll(moviesMagnetsByKey);
                magnetArrayAdapter.notifyDataSetChanged();
            });
        });
    }


    private void initInstanceVariables() {
        magnetArrayAdapter = new MoviesArrayAdapter(this, new ArrayList<>());
        textInputLayout = findViewById(R.id.outlinedTextInputLayout);
        listView = findViewById(R.id.magnetListView);
        disclaimerLayout = findViewById(R.id.disclaimerLayout);
        materialTextView = findViewById(R.id.myMaterialTextView);
        listView.setAdapter(magnetArrayAdapter);
        // One repository is kept for the activity's life and is used from the pool threads.
        magnetRepository = new MagnetRepository(this.getApplication());
        myExecutor = ThreadPoolHelper.getCachedThreadPool();
        // Listeners are attached only after the adapter and views above exist, since both use
        // them.
        initTextChangedListener();
        setOnClickListToShowMovie();
    }

    private void initTextChangedListener() {
        TextInputEditText inputEditText = findViewById(R.id.searchText);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a box holding only spaces counts as empty and takes the
                // clearing branch.
                String search = s.toString().trim();
                getDataFromRoomAndUpdateUiAsync(search);
            }
        });
    }

    private void getDataFromRoomAndUpdateUiAsync(String search) {
        // Every edit clears the previous error, so the error stays only while the current text is
        // invalid.
        textInputLayout.setErrorEnabled(false);
        textInputLayout.setError(null);
        if (search != null && !TextUtils.isEmpty(search)) {
            // Invalid text shows an error and starts no lookup.
            if (TextHelper.isSearchQueryNotValid(search)) {
                textInputLayout.setError("Not a torrent name");
            }// end of if
            else {
                hideDisclaimer();
                // The pre-increment gives this query the newest number; typing "ab" then "abc"
                // gives 1 and 2, so if the "ab" result arrives last it sees 1 != 2 and is
                // discarded.
                int searchNumber = ++lastSearchNumber;
                myExecutor.execute(() -> {
                    List<MagnetRoom> magnets = magnetRepository.getAllMoviesMagnetsByLikeWords(search);
                    runOnUiThread(() -> {
                        // The check and every write of the counter happen on the UI thread, so the
                        // counter is compared where it is changed.
                        if (searchNumber != lastSearchNumber) {
                            return;
                        }
                        moviesMagnetsByKey = magnets;
                        magnetArrayAdapter.clear();
                        // A null or empty result leaves the list cleared, shows the not-found text
                        // and records the term with the label "Not Found".
                        if (moviesMagnetsByKey == null || moviesMagnetsByKey.isEmpty()) {
                            // found no result
                            magnetArrayAdapter.notifyDataSetChanged();
                            showTorrentNotFound();
                            FirestoreStaticHelper.saveSearchOpenedHistory(search, "Not Found");
                        }
                        else {
                            magnetArrayAdapter.addAll(moviesMagnetsByKey);
                            magnetArrayAdapter.notifyDataSetChanged();
                        }
                    });
                });// end of asynchronous task
            }
        }
        else {
            // Clearing also raises the counter, so a query still running cannot refill the list
            // after the box is emptied.
            lastSearchNumber++;
            magnetArrayAdapter.clear();
            magnetArrayAdapter.notifyDataSetChanged();
            showDisclaimer();
        }

    }

    private void initTheme() {
        if (SharedPreferencesHelper.isDarkModeEnabled(this))
            setTheme(R.style.MyMaterialDark);
        else {
            setTheme(R.style.MyMaterialLight);
        }
    }


    public void onClickBackButton(View view) {
        onBackPressed();
    }


    private void setOnClickListToShowMovie() {
        // Reads the row from the adapter, which holds the rows last added from moviesMagnetsByKey.
        listView.setOnItemClickListener((parent, view, position, id) -> openShowMovieActivity(magnetArrayAdapter.getItem(position)));
    }

    private void openShowMovieActivity(MagnetRoom magnetRoom) {
        Intent showSingleMovieIntent = new Intent(this, ShowSingleMovieActivity.class);
        Magnet magnet = ClassTransfer.magnetRoomToMagnet(magnetRoom);
        showSingleMovieIntent.putExtra("magnet", magnet);
        // Records the opened name with the label "Opened" before starting the detail screen.
        FirestoreStaticHelper.saveSearchOpenedHistory(magnetRoom.getMovieName(), "Opened");
        startActivity(showSingleMovieIntent);
    }

    private void showDisclaimer() {
        String message = getString(R.string.smart_search_disclaimer_text);
        disclaimerLayout.setVisibility(View.VISIBLE);
        // The disclaimer and the not-found text share one layout and text view; only the text and
        // its alignment differ, start here and centre for not-found.
        materialTextView.setGravity(Gravity.START);
        materialTextView.setText(message);
    }

    private void showTorrentNotFound() {
        String message = getString(R.string.smart_search_no_search_results_found_text);
        disclaimerLayout.setVisibility(View.VISIBLE);
        materialTextView.setGravity(Gravity.CENTER);
        materialTextView.setText(message);
    }

    private void hideDisclaimer() {
        disclaimerLayout.setVisibility(View.GONE);
    }
}
