package com.qualadex.ttorents.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.qualadex.ttorents.fragment.AllMovieFragment;
import com.qualadex.ttorents.utils.Constants;

/**
 * One AllMovieFragment per language code. The codes and titles share positions, so each tab shows
 * the list of its own code.
 */
public class ViewPagerStateAdapter extends FragmentStatePagerAdapter {

    private static final String[] FRAGMENT_CODES = {
            Constants.FRAGMENT_CODE_DUBBED_MOVIE,
            Constants.FRAGMENT_CODE_ENGLISH_AUDIO_MOVIE,
            Constants.FRAGMENT_CODE_HINDI_AUDIO_MOVIE,
            Constants.FRAGMENT_CODE_TELUGU_AUDIO_MOVIE,
            Constants.FRAGMENT_CODE_TAMIL_ONLY_MOVIES
    };

    private static final String[] TITLES = {"TAMIL DUBBED", "ENGLISH", "HINDI", "TELUGU", "TAMIL"};

    public ViewPagerStateAdapter(FragmentManager fragmentManager) {
        // Only the page on screen is resumed; pages far from it are destroyed and their state kept.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return AllMovieFragment.newInstance(FRAGMENT_CODES[position]);
    }

    @Override
    public int getCount() {
        return FRAGMENT_CODES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
