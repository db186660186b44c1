/*
 * Shows a "Latest Torrents" screen with back navigation, whose pages and tab titles come entirely
 * from ViewPagerStateAdapter. The tab layout is linked after the adapter is set, so it builds one
 * tab per adapter page.
 */
package com.qualadex.ttorents;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qualadex.ttorents.adapter.ViewPagerStateAdapter;
import com.qualadex.ttorents.common.activities.BackButtonEnabledActivity;

public class MultipleOptionsForMoviesActivity extends BackButtonEnabledActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_options_for_movies);
        setBackButtonEnabledToolbar();
        setToolbarName("Latest Torrents");

        ViewPagerStateAdapter adapter = new ViewPagerStateAdapter(getSupportFragmentManager());

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
