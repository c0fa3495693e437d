/*
 * Shared helpers for the Robolectric tests. json builds a config page body by string
 * concatenation, and config parses such a body with Gson into BlogEntity. waitUntil and
 * nextStarted poll the main looper for results that arrive later.
 */
package com.telrilix.mod.addon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.telrilix.mod.addon.model.BlogEntity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

final class TestSupport {

    private TestSupport() {
    }

    /**
     * A config page's JSON, the promotion logo named by its address on the config stand-in.
     */
    static String json(String appPackage, boolean activeAds, String bannersNetwork, String bannersIds,
                       String interstitialsNetwork, String interstitialsIds) {
        // Values are joined without escaping, so callers pass text with no quotes or backslashes;
        // activeAds goes in unquoted as a JSON boolean.
        return "{\"appLogoUrl\":\"http://127.0.0.1:8089/logo.png\",\"appPackage\":\"" + appPackage
                + "\",\"activeAds\":" + activeAds
                + ",\"bannersNetwork\":\"" + bannersNetwork + "\",\"bannersIds\":\"" + bannersIds
                + "\",\"interstitialsNetwork\":\"" + interstitialsNetwork
                + "\",\"interstitialsIds\":\"" + interstitialsIds + "\"}";
    }

    static BlogEntity config(String json) {
        return new Gson().fromJson(json, BlogEntity.class);
    }

    /**
     * Runs the main looper, leaving time for background threads, until done holds.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds, each advancing the looper clock by 50 ms and sleeping 50 ms, so the wait
        // fails after about 10 s of each.
        for (int i = 0; i < 200; i++) {
            // idleFor advances the paused looper's clock, so delayed posts such as the splash's 3
            // s wait come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes that intent, so a second call would return another intent or null.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
