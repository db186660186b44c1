package com.qualadex.ttorents;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qualadex.ttorents.service.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host, Robolectric: the launcher activity, the home screen it starts, the
 * sync it queued run from the Firebase stand-ins' sample data, then what the home tabs list.
 * Not a test (its name keeps it out of the test run): README says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainLoadingActivity loading = Robolectric.buildActivity(MainLoadingActivity.class).setup().get();
        Intent home = shadowOf(loading).getNextStartedActivity();
        MainActivityWithViewPager main = Robolectric.buildActivity(MainActivityWithViewPager.class, home).setup().get();
        Host.runQueuedSync(main);
        ViewPager pager = main.findViewById(R.id.viewpager);
        Host.awaitMain(() -> Ui.homeTabList(pager, 0).getCount() > 0);
        PagerAdapter adapter = pager.getAdapter();
        for (int tab = 0; tab < adapter.getCount(); tab++) {
            System.out.println("[" + adapter.getPageTitle(tab) + "]");
            for (String name : Ui.names(Ui.homeTabList(pager, tab))) {
                System.out.println("  " + name);
            }
        }
    }
}
