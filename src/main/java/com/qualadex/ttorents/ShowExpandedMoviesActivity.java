/*
 * Shows the movies of one group key in a list, fetched from the Room-backed repository with a
 * query chosen by the code of the screen that opened this one. onCreate reads the key and that
 * screen code from the launching intent, then builds the executor, adapter and list. It then
 * queues the query on a cached thread pool. The result is stored in moviesMagnetsByKey and copied
 * into the adapter on the UI thread. A tap on a row looks up that same stored list by position,
 * converts the row to a Magnet and hands it to ShowSingleMovieActivity.
 */
package com.qualadex.ttorents;

import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_DUBBED_MOVIE;
import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_ENGLISH_AUDIO_MOVIE;
import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_HINDI_AUDIO_MOVIE;
import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_KEY_STRING_ARGUMENT;
import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_TAMIL_ONLY_MOVIES;
import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_TELUGU_AUDIO_MOVIE;
import static com.qualadex.ttorents.utils.Constants.MAGNET_GROUP_BY_KEY;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qualadex.ttorents.adapter.MoviesArrayAdapter;
import com.qualadex.ttorents.common.activities.BackButtonEnabledActivity;
import com.qualadex.ttorents.model.Magnet;
import com.qualadex.ttorents.orm.room.models.MagnetRoom;
import com.qualadex.ttorents.orm.room.repository.MagnetRepository;
import com.qualadex.ttorents.utils.ClassTransfer;
import com.qualadex.ttorents.utils.helper.TextHelper;
import com.qualadex.ttorents.utils.helper.ThreadPoolHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ShowExpandedMoviesActivity extends BackButtonEnabledActivity {
    private ListView listView;
    private ArrayAdapter<MagnetRoom> magnetArrayAdapter;
    private ExecutorService myExecutor;
    private String key;
    private String parentFragmentCode;
    /**
     * Written by updateUi on the pool thread and read by the row click listener; it stays null
     * until the first query returns.
     */
    private List<MagnetRoom> moviesMagnetsByKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expanded_movies);
        setBackButtonEnabledToolbar();
        // The key names the group; when present it is title-cased and used as the toolbar title.
        key = getIntent().getStringExtra(MAGNET_GROUP_BY_KEY);
        parentFragmentCode = getIntent() != null ? getIntent().getStringExtra(FRAGMENT_CODE_KEY_STRING_ARGUMENT) : null;
        if (key != null)
            setToolbarName(TextHelper.toTitleCase(key));
        // Must run before the next two calls, because it creates the executor, the adapter and the
        // list view that they use.
        initInstances();
        getDataFromRoomAndUpdateUiAsync();
        setOnClickListToShowMovie();
    }

    private void getDataFromRoomAndUpdateUiAsync() {
        // Runs the repository query on a pool thread so onCreate returns without waiting for the
        // database.
        myExecutor.execute(this::updateUi);
    }

    private void updateUi() {
        moviesMagnetsByKey = getMoviesMagnetsByKeyBasedOnFragmentCode();

        // Adapter changes are posted back to the UI thread; clear followed by addAll replaces the
        // shown rows instead of appending to them.
        runOnUiThread(() -> {
            magnetArrayAdapter.clear();
            magnetArrayAdapter.addAll(moviesMagnetsByKey);
            magnetArrayAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Picks the query by the parent screen code. Any code not listed falls through to the query
     * across all movies.
     */
    private List<MagnetRoom> getMoviesMagnetsByKeyBasedOnFragmentCode() {
        // A fresh repository is built on each call from the application context.
        MagnetRepository magnetRepository = new MagnetRepository(getApplication());
        switch (parentFragmentCode) {
            case FRAGMENT_CODE_DUBBED_MOVIE:
                return magnetRepository.getAllTamilDubbedMoviesMagnetsByKey(key);
            case FRAGMENT_CODE_ENGLISH_AUDIO_MOVIE:
                return magnetRepository.getAllEnglishMoviesMagnetsByKey(key);
            case FRAGMENT_CODE_HINDI_AUDIO_MOVIE:
                return magnetRepository.getAllHindiMoviesMagnetsByKey(key);
            case FRAGMENT_CODE_TELUGU_AUDIO_MOVIE:
                return magnetRepository.getAllTeluguMoviesMagnetsByKey(key);
            case FRAGMENT_CODE_TAMIL_ONLY_MOVIES:
                return magnetRepository.getAllTamilOnlyMoviesMagnetsByKey(key);
            default:
                return magnetRepository.getAllMoviesMagnetsByKey(key);
        }// end of switch
    }


    private void initInstances() {
        myExecutor = ThreadPoolHelper.getCachedThreadPool();
        magnetArrayAdapter = new MoviesArrayAdapter(this, new ArrayList<>());
        listView = findViewById(R.id.main_magnetListView);
        listView.setAdapter(magnetArrayAdapter);
    }


    private void setOnClickListToShowMovie() {
        // The position indexes moviesMagnetsByKey, the same list last copied into the adapter, so
        // a tapped row maps to its entry.
        listView.setOnItemClickListener((parent, view, position, id) -> openShowMovieActivity(moviesMagnetsByKey.get(position)));
    }

    private void openShowMovieActivity(MagnetRoom magnetRoom) {
        Intent showSingleMovieIntent = new Intent(this, ShowSingleMovieActivity.class);
        // Converts the Room row into the Magnet model sent under the key "magnet", which
        // ShowSingleMovieActivity reads back as a Parcelable.
        Magnet magnet = ClassTransfer.magnetRoomToMagnet(magnetRoom);
        showSingleMovieIntent.putExtra("magnet", magnet);
        startActivity(showSingleMovieIntent);
    }
}
