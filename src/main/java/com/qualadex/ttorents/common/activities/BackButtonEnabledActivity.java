package com.qualadex.ttorents.common.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.qualadex.ttorents.R;

/**
 * Screens with a toolbar whose up arrow goes back. Subclasses call setBackButtonEnabledToolbar()
 * after setContentView, with a layout holding a Toolbar whose id is toolbar.
 */
public class BackButtonEnabledActivity extends ThemeActivity {

    protected void setBackButtonEnabledToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Call only after setBackButtonEnabledToolbar, since the title goes to the support action
     * bar.
     */
    protected void setToolbarName(String name) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(name);
        }
    }

    /**
     * The up arrow acts as the back button, so subclasses' onBackPressed overrides run for it too.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
