/*
 * Lists the movies for one source, named by a fragment code passed in the arguments, and opens a
 * detail screen when a row is tapped. Once the view exists it sets up the list and adapter, shows
 * a wait panel, then gets a MagnetViewModel built with that code and observes its magnet list.
 * Each update replaces the adapter contents and keeps the same list in magnetRoomsMain, which the
 * click handler indexes by row position. The wait panel is hidden once a non-empty list arrives.
 */
package com.qualadex.ttorents.fragment;

import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_KEY_STRING_ARGUMENT;
import static com.qualadex.ttorents.utils.Constants.MAGNET_GROUP_BY_KEY;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.qualadex.ttorents.R;
import com.qualadex.ttorents.ShowExpandedMoviesActivity;
import com.qualadex.ttorents.adapter.MoviesArrayAdapter;
import com.qualadex.ttorents.orm.room.models.MagnetRoom;
import com.qualadex.ttorents.viewmodel.MagnetViewModel;
import com.qualadex.ttorents.viewmodel.MyViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class AllMovieFragment extends Fragment {

    /**
     * Stays null if no arguments were set, and is passed on as is to the view model factory and to
     * the next screen.
     */
    private String fragmentCode;

    private LinearLayout pleaseWaitLayout;
    private MoviesArrayAdapter moviesArrayAdapter;
    /**
     * Latest list from the view model; tap positions map to it because the adapter is filled from
     * this same list in the same order.
     */
    private List<MagnetRoom> magnetRoomsMain;
    private ListView listView;

    public AllMovieFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the code in the arguments bundle, which the framework keeps when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static AllMovieFragment newInstance(String fragmentCode) {
        AllMovieFragment fragment = new AllMovieFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_CODE_KEY_STRING_ARGUMENT, fragmentCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentCode = getArguments().getString(FRAGMENT_CODE_KEY_STRING_ARGUMENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_all_movies, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initInstances finds the wait panel that showPleaseWait uses and builds
        // the adapter that the observer in createViewModel fills.
        initInstances();
        showPleaseWait();
        createViewModel();
    }

    private void initInstances() {
        // Called from onViewCreated, so getView() returns the view that onCreateView just
        // inflated.
        pleaseWaitLayout = getView().findViewById(R.id.main_please_wait);
        listView = getView().findViewById(R.id.main_magnetListView);
        moviesArrayAdapter = new MoviesArrayAdapter(getActivity(), new ArrayList<>());
        // Row titles on this screen show the title-cased key instead of the movie name.
        moviesArrayAdapter.showMovieKeyAsMovieNameForMainView();
        listView.setAdapter(moviesArrayAdapter);
        setOnClickListToShowMovie();
    }

    private void createViewModel() {
        // Scoped to this fragment, so the same view model returns after a configuration change;
        // the factory receives the application and the fragment code.
        MagnetViewModel magnetViewModel
                = ViewModelProviders
                .of(this, new MyViewModelFactory(getActivity().getApplication(), fragmentCode))
                .get(MagnetViewModel.class);

        // Tied to the view lifecycle, so the observer stops when the view is destroyed and a
        // recreated view adds a fresh one without duplicates.
        magnetViewModel.getAllMagnets().observe(getViewLifecycleOwner(), new Observer<List<MagnetRoom>>() {
            @Override
            public void onChanged(List<MagnetRoom> magnetRooms) {
                // An empty list leaves the wait panel showing; within this view it is never shown
                // again once hidden.
                if (!magnetRooms.isEmpty()) {
                    hidePleaseWait();
                }

                magnetRoomsMain = magnetRooms;
                // Clear then addAll replaces the rows with the new list; the ListView is notified
                // of each change by default.
                moviesArrayAdapter.clear();
                moviesArrayAdapter.addAll(magnetRooms);
            }
        });
    }

    private void setOnClickListToShowMovie() {
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            // The ListView position equals the index in magnetRoomsMain, since the adapter holds
            // the same elements in the same order.
            MagnetRoom magnetRoom = magnetRoomsMain.get(position);
            openShowMovieActivity(magnetRoom);
        });
    }

    private void openShowMovieActivity(MagnetRoom magnetRoom) {
        Intent intent = new Intent(getActivity(), ShowExpandedMoviesActivity.class);
        // The next screen gets the movie key under MAGNET_GROUP_BY_KEY, plus the same fragment code
        // so it reads from the same source.
        intent.putExtra(MAGNET_GROUP_BY_KEY, magnetRoom.getKey());
        // The next screen gets the same fragment code, so it is built for the same source.
        intent.putExtra(FRAGMENT_CODE_KEY_STRING_ARGUMENT, fragmentCode);
        startActivity(intent);
    }

    private void hidePleaseWait() {
        pleaseWaitLayout.setVisibility(View.GONE);
    }

    private void showPleaseWait() {
        pleaseWaitLayout.setVisibility(View.VISIBLE);
    }
}
