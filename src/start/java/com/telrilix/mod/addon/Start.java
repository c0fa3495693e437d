/*
 * Runs the app end to end inside a Robolectric JVM. main hands the single test method to
 * JUnitCore. run builds the launcher activity, then loops: it idles the main looper and builds
 * every activity that any screen built so far has asked to start. The loop ends once no new screen
 * has appeared for QUIET_MILLIS. The server returned by ConfigServer.start is stopped in finally,
 * whatever the outcome.
 */
package com.telrilix.mod.addon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the host's part under Robolectric. It serves stubs/configserver/www from the
 * config stand-in, launches SplashActivity as the launcher would, starts each screen that the app
 * asks for, waits until nothing more happens and prints each screen reached with its visible
 * texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Longer than the splash's 3 s wait before its interstitial.
     */
    private static final long QUIET_MILLIS = 5000;

    public static void main(String[] args) {
        // Set before JUnitCore builds the runner, so Robolectric reads it when it picks its
        // Android jars and instruments them itself rather than using preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        boolean ok = result.wasSuccessful();
        // Exit status 0 only when every test passed, so a calling script can tell failure from
        // success; the failure traces have already been printed above.
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        HttpServer server = ConfigServer.start(new File("stubs/configserver/www"));
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            List<Activity> screens = new ArrayList<>();
            screens.add(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());

            long lastChange = System.currentTimeMillis();
            // The window restarts each time a new screen is built, so the run ends only after 5000
            // ms pass with no new screen; e.g. a screen started at 3 s pushes the end to at least
            // 8 s.
            while (System.currentTimeMillis() - lastChange < QUIET_MILLIS) {
                // Runs posted tasks whose time has come, such as ad callbacks and delayed
                // handlers; these are what make a screen ask for the next activity.
                shadowOf(Looper.getMainLooper()).idle();
                // Iterates a copy because screens built below are added to the list during the
                // pass; the new ones are polled on the next turn.
                for (Activity screen : new ArrayList<>(screens)) {
                    // getNextStartedActivity removes the intent it returns, so each request builds
                    // a screen just once.
                    Intent next = shadowOf(screen).getNextStartedActivity();
                    // Intents with no component, such as a store link with only a market URI, are
                    // consumed here, but no screen is built for them.
                    if (next != null && next.getComponent() != null) {
                        Class<? extends Activity> type =
                                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                        screens.add(Robolectric.buildActivity(type, next).setup().get());
                        lastChange = System.currentTimeMillis();
                    }
                }
                // Gives threads outside the main looper time to post their results before the next
                // idle.
                Thread.sleep(100);
            }

            for (Activity screen : screens) {
                List<String> texts = new ArrayList<>();
                // Starts from the decor view, so texts are gathered from the whole window, depth
                // first in child order.
                collectTexts(screen.getWindow().getDecorView(), texts);
                System.out.println(screen.getClass().getSimpleName() + ": " + texts);
            }
        } finally {
            server.stop(0);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A TextView, Button included, counts only when it and all its ancestors are visible; an
        // unshown TextView adds nothing.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
