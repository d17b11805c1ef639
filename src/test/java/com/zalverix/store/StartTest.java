/*
 * Checks where SplashActivity leads, with the stub server's config and the "config" shared
 * preferences choosing the route. If is_insurance_guide has not been set to false, the splash goes
 * to GuideActivity, whose skip leads home and stores the flag as false. With the flag false, the
 * splash shows a launch ad with a countdown and then home, or, when the ad is tapped, starts the
 * ad's target above home. startedAfterItsDelay polls until the splash has queued its next screen.
 */
package com.zalverix.store;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zalverix.store.activity.GuideActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.SplashActivity;
import com.zalverix.store.activity.v2.StoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start, SplashActivity to GuideActivity on a first run and to HomeActivity later. */
public class StartTest extends AppTest {

    /**
     * force_recommender is set in the server's statusConf before the splash starts. The app's
     * limit field must read 1 before the test waits for the guide.
     */
    @Test
    public void firstRunShowsTheGuideAndItsSkipLeadsHome() {
        synchronized (server.state()) {
            server.state().config.getAsJsonObject("statusConf").addProperty("force_recommender", 1);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> MyApplication.getInstance().limit == 1);

        startedAfterItsDelay(splash);
        GuideActivity guide = next(splash, GuideActivity.class);
        guide.findViewById(R.id.tv_skip).performClick();

        HomeActivity home = next(guide, HomeActivity.class);
        // Home must open with its main page tab marked active.
        assertTrue(home.findViewById(R.id.iv_main_page).isActivated());
        // The read defaults to true, so this passes only if the skip actually wrote false.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean("is_insurance_guide", true));
    }

    @Test
    public void laterRunShowsTheLaunchAdThenHome() {
        // commit() writes synchronously, so the flag is stored before the splash reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putBoolean("is_insurance_guide", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView countdown = splash.findViewById(R.id.tv_ad_time_tip);
        waitFor(() -> countdown.getText().length() > 0);
        // The countdown text is a single digit from 1 to 3 followed by "s".
        assertTrue(countdown.getText().toString().matches("[1-3]s"));

        startedAfterItsDelay(splash);
        next(splash, HomeActivity.class);
    }

    @Test
    public void tappingALaunchAdWithATypedTargetOpensHomeAndThatTarget() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putBoolean("is_insurance_guide", false).commit();
        // Takes the launch ad that has an empty jumpUrl and linkType 3; if several match, the last
        // one wins. Its linkContext is the merchantId the store screen must receive. If none
        // match, store stays null.
        String store = null;
        synchronized (server.state()) {
            for (State.Ad a : server.state().ads) {
                if ("launch".equals(a.place) && a.jumpUrl.isEmpty() && a.linkType == 3) {
                    store = a.linkContext;
                }
            }
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView countdown = splash.findViewById(R.id.tv_ad_time_tip);
        waitFor(() -> countdown.getText().length() > 0);
        // Taps the ad image while the countdown is still running.
        splash.findViewById(R.id.iv_start_load).performClick();

        // the last started first: the typed target over home
        Intent target = org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), target.getComponent().getClassName());
        // The target intent must carry the ad's linkContext as its merchantId extra.
        assertEquals(store, target.getStringExtra("merchantId"));
        assertEquals(HomeActivity.class.getName(), org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // After starting both screens, the splash finishes itself.
        assertTrue(splash.isFinishing());
    }

    /** The splash starts the next screen 3 s after the ad's reply, which may come after any fixed wait. */
    private static void startedAfterItsDelay(SplashActivity splash) {
        // Each poll first advances the main looper by 100 ms, so the delayed start can fall due.
        // peek leaves the intent in place for next() to take.
        waitFor(() -> {
            idleFor(100);
            return org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null;
        });
    }
}
