package com.zalverix.store;

import android.app.Activity;
import android.content.Intent;

import com.zalverix.store.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for a manual run (README): points the app at -Dstore.host, launches
 * SplashActivity, lets it run, follows the screens it opens and prints each with its texts.
 * Not part of the test suite; run it with -Dtest=StartRunner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartRunner {

    @BeforeClass
    public static void host() {
        HostApp.host = System.getProperty("store.host", "http://127.0.0.1:8090/store");
    }

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 10; i++) {
            for (int t = 0; t < 50; t++) {
                Thread.sleep(20);
                AppTest.idleFor(100);
            }
            System.out.println("== " + screen.getClass().getSimpleName() + ": "
                    + AppTest.texts(screen.getWindow().getDecorView()));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}
