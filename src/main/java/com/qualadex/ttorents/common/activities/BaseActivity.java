/*
 * Subclasses get the main options menu for free; each of its three handled items opens its screen
 * as a new activity on top of this one.
 */
package com.qualadex.ttorents.common.activities;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.qualadex.ttorents.MultipleOptionsForMoviesActivity;
import com.qualadex.ttorents.R;
import com.qualadex.ttorents.SettingsActivity;
import com.qualadex.ttorents.SmartSearchActivity;

/**
 * Home screen base: its options menu is the way in to Smart search, Latest torrents and Settings.
 */
public class BaseActivity extends ThemeActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The ids checked in onOptionsItemSelected must exist in options_menu_main.
        getMenuInflater().inflate(R.menu.options_menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A matched id returns true to mark the tap handled; any other id, including ones a
        // subclass adds, falls to ThemeActivity's handling.
        int itemId = item.getItemId();
        if (itemId == R.id.action_smart_search) {
            startActivity(new Intent(this, SmartSearchActivity.class));
            return true;
        } else if (itemId == R.id.action_latest_torrents) {
            startActivity(new Intent(this, MultipleOptionsForMoviesActivity.class));
            return true;
        } else if (itemId == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
