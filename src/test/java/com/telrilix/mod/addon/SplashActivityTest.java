/*
 * Drives SplashActivity against a local ConfigServer that serves a temporary folder holding the
 * page as config.txt and a copied logo.png. The splash takes the JSON found between two #JSON#
 * markers and stores it in the static SplashActivity.config. Depending on appPackage and
 * activeAds, it then shows a promotion card, tries interstitial networks in order, or opens
 * MainActivity. Because the fetch and the ads finish after setup returns, each check waits through
 * TestSupport.nextStarted or waitUntil. tearDown stops whichever server the test started.
 */
package com.telrilix.mod.addon;

import static com.telrilix.mod.addon.TestSupport.json;
import static com.telrilix.mod.addon.TestSupport.nextStarted;
import static com.telrilix.mod.addon.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.telrilix.mod.addon.model.BlogEntity;

import configserver.ConfigServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set only by launch; it stays null in the test that runs with no server, which tearDown
     * allows for.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        SplashActivity.config = null;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Serves the page as the config on the stand-in, then starts the splash.
     */
    private SplashActivity launch(String page) throws Exception {
        // Each test serves its own folder, so pages don't carry over between tests; logo.png is
        // copied because every page's JSON points its logo at /logo.png on the server.
        File root = folder.getRoot();
        Files.write(new File(root, "config.txt").toPath(), page.getBytes(StandardCharsets.UTF_8));
        Files.copy(Paths.get("stubs/configserver/www/logo.png"), new File(root, "logo.png").toPath());
        server = ConfigServer.start(root);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Polls for the started intent rather than checking once, since the splash navigates only
     * after its fetch and any ad delay; the splash must also be finishing.
     */
    private static void assertOpensHome(SplashActivity splash) throws Exception {
        Intent intent = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * The width of the image's bitmap: 64 for the promotion logo, 32 for the background.
     */
    private static int shownWidth(ImageView image) {
        // Gives -1 while the image holds no bitmap, so waitUntil keeps polling until the expected
        // width shows up.
        return image.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : -1;
    }

    @Test
    public void opensHomeWithNoConfigServer() throws Exception {
        // No server has been started, so the fetch fails; the splash still opens home and leaves
        // config null.
        assertOpensHome(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertNull(SplashActivity.config);
    }

    @Test
    public void fetchesConfigAndWithAdsOffOpensHome() throws Exception {
        // Text outside the markers is ignored; only the part between the two #JSON# markers is
        // parsed.
        assertOpensHome(launch("Config #JSON#" + json("", false, "admob", "b-1", "facebook", "i-1") + "#JSON#"));

        BlogEntity config = SplashActivity.config;
        assertEquals("http://127.0.0.1:8089/logo.png", config.getAppLogoUrl());
        assertEquals("", config.getAppPackage());
        assertEquals("admob", config.getBannersNetwork());
        assertEquals("b-1", config.getBannersIds());
        assertEquals("facebook", config.getInterstitialsNetwork());
        assertEquals("i-1", config.getInterstitialsIds());
        assertFalse(config.isActiveAds());
    }

    @Test
    public void pageWithoutMarkerOpensHome() throws Exception {
        // JSON without the markers is not parsed at all, so config stays null even though the page
        // is valid JSON.
        assertOpensHome(launch(json("", false, "", "", "", "")));
        assertNull(SplashActivity.config);
    }

    @Test
    public void promotionShowsCardUntilClosed() throws Exception {
        SplashActivity splash = launch("#JSON#" + json("com.example.promo", false, "", "", "", "") + "#JSON#");
        ImageView image = splash.findViewById(R.id.imageCross);
        // The logo arrives after setup returns, so the card is awaited by its 64-pixel width.
        waitUntil(() -> shownWidth(image) == 64);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.frameCrossPromotion).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.frameClose).getVisibility());
        assertEquals(View.GONE, splash.loadingLayout.getVisibility());

        splash.findViewById(R.id.buttonCross).performClick();
        // The card's button opens the store page of the promoted package, not this app's.
        assertEquals("market://details?id=com.example.promo",
                shadowOf(splash).getNextStartedActivity().getDataString());

        // Closing the card brings back the loading layout and lets the splash go on to home.
        splash.findViewById(R.id.closeCrossPromotion).performClick();
        assertEquals(View.GONE, splash.findViewById(R.id.frameCrossPromotion).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.frameClose).getVisibility());
        assertEquals(View.VISIBLE, splash.loadingLayout.getVisibility());
        assertOpensHome(splash);
        // The 32-pixel background is awaited after the home intent, since it may be set later.
        waitUntil(() -> shownWidth(image) == 32);
    }

    @Test
    public void loadedInterstitialIsShownAfterThreeSecondsAndItsCloseOpensHome() throws Exception {
        long start = System.currentTimeMillis();
        SplashActivity splash = launch("#JSON#" + json("", true, "", "", "admob", "i-1") + "#JSON#");
        assertOpensHome(splash);
        // The splash waits at least 3000 ms before showing the interstitial, so home can't open
        // sooner; admob with id "i-1" loads at the first try, so networkIndex stays 0.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(0, splash.networkIndex);
    }

    @Test
    public void failingNetworkPassesToNext() throws Exception {
        // admob gets the empty id and fails, facebook gets "f-1" and loads, so the splash stops at
        // index 1.
        SplashActivity splash = launch("#JSON#" + json("", true, "", "", "admob,facebook", ",f-1") + "#JSON#");
        assertOpensHome(splash);
        assertEquals(1, splash.networkIndex);
    }

    @Test
    public void allNetworksFailingOpensHome() throws Exception {
        // Both ids are empty, so both networks fail; networkIndex ends at 2, one past the last
        // network, and home opens anyway.
        SplashActivity splash = launch("#JSON#" + json("", true, "", "", "appnext,startapp", ",,x") + "#JSON#");
        assertOpensHome(splash);
        assertEquals(2, splash.networkIndex);
    }

    @Test
    public void adsOnWithoutInterstitialsOpensHome() throws Exception {
        // With ads on but an empty interstitial list, the splash still reaches home.
        assertOpensHome(launch("#JSON#" + json("", true, "admob", "b-1", "", "") + "#JSON#"));
    }
}
