/*
 * Exercises the home and text screens under Robolectric. SplashActivity.config is set from JSON
 * built by TestSupport to choose ad networks and their ids. The ad SDK classes answer by posting
 * to the main looper, so tests idle it before reading providerIndex or started intents. A loaded
 * interstitial is shown on a tap, and the navigation happens only after its close callback runs.
 * Networks and ids pair by position in comma lists, and an empty id gets no fill, which moves the
 * screen on to the next network.
 */
package com.telrilix.mod.addon;

import static com.telrilix.mod.addon.TestSupport.config;
import static com.telrilix.mod.addon.TestSupport.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        SplashActivity.config = null;
    }

    /**
     * Builds NextActivity the way the home buttons start it, with the screen's content chosen by
     * the option extra.
     */
    private static NextActivity textScreen(String option) {
        Intent intent = new Intent().putExtra("option", option);
        return Robolectric.buildActivity(NextActivity.class, intent).setup().get();
    }

    /**
     * Clicks a home button and checks that the next started intent targets NextActivity with the
     * given option; reading the intent removes it, so several calls can follow one another on the
     * same activity.
     */
    private static void assertOpensText(MainActivity home, int button, String option) {
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(option, intent.getStringExtra("option"));
    }

    @Test
    public void homeButtonsOpenTextScreenRateAndBack() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no config, each click navigates at once, with no ad in between.
        assertOpensText(home, R.id.buttonMap, "MAPA");
        assertOpensText(home, R.id.buttonHowTo, "HOWTO");
        assertOpensText(home, R.id.buttonInfo, "INFO");

        home.findViewById(R.id.buttonRate).performClick();
        assertEquals("market://details?id=com.telrilix.mod.addon",
                shadowOf(home).getNextStartedActivity().getDataString());

        // Back on home finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeShowsLoadedInterstitialOfNextNetworkBeforeNavigating() {
        // Networks "admob,startapp" pair with ids ",s-1": admob gets the empty id and fails,
        // startapp gets "s-1" and loads, so after idling providerIndex is 1.
        SplashActivity.config = config(json("", true, "", "", "admob,startapp", ",s-1"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.providerIndex);

        home.findViewById(R.id.buttonInfo).performClick();
        // The click shows the loaded interstitial instead of navigating; the intent appears only
        // after the posted close callback runs on the next idle.
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("INFO", shadowOf(home).getNextStartedActivity().getStringExtra("option"));
    }

    @Test
    public void unknownNetworkNameIsPassedOverForTheNextPair() {
        // "facebook " has a trailing space and is not matched, so the chain passes to index 1,
        // admob with id "a-1".
        SplashActivity.config = config(json("", true, "", "", "facebook ,admob", "f-1,a-1"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        NextActivity mapa = textScreen("MAPA");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.providerIndex);
        // The text screen runs the same chain on its own and stops at the same index.
        assertEquals(1, mapa.providerIndex);

        home.findViewById(R.id.buttonMap).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MAPA", shadowOf(home).getNextStartedActivity().getStringExtra("option"));
    }

    @Test
    public void failedInterstitialsWaitForTheUsersTap() {
        // Ids ",,x" give both networks an empty id (the "x" sits at index 2, which has no
        // network), so no interstitial ever loads.
        SplashActivity.config = config(json("", true, "", "", "admob,startapp", ",,x"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        NextActivity mapa = textScreen("MAPA");
        shadowOf(Looper.getMainLooper()).idle();
        // With every network failed, nothing navigates by itself; the screens wait for a tap, and
        // the taps below then navigate at once.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(mapa).getNextStartedActivity());

        assertOpensText(home, R.id.buttonHowTo, "HOWTO");
        mapa.findViewById(R.id.buttonGoToInstall).performClick();
        assertEquals(InstallActivity.class.getName(),
                shadowOf(mapa).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerChainsBringNextPairOnFailure() {
        // Banner networks "appnext,admob" with ids ",b-2": the Appnext banner gets an empty id and
        // reports an error once attached. The screen then adds an AdMob AdView with "b-2" after
        // it, so layout_banner ends up holding both views.
        SplashActivity.config = config(json("", true, "appnext,admob", ",b-2", "", ""));
        Activity[] screens = {
                Robolectric.buildActivity(MainActivity.class).setup().get(),
                textScreen("INFO"),
                Robolectric.buildActivity(InstallActivity.class).setup().get()};
        // One idle delivers the posted Appnext errors for all three screens, since each was built
        // and attached before it.
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity screen : screens) {
            ViewGroup banner = screen.findViewById(R.id.layout_banner);
            assertEquals(2, banner.getChildCount());
            assertTrue(banner.getChildAt(0) instanceof BannerView);
            assertTrue(banner.getChildAt(1) instanceof AdView);
        }
    }

    @Test
    public void textScreenShowsOptionTextAndMapaLeadsToInstall() {
        NextActivity howto = textScreen("HOWTO");
        assertEquals(howto.getText(R.string.tv_howto), ((TextView) howto.findViewById(R.id.tvText)).getText());
        // HOWTO hides the install button, while MAPA below shows it.
        assertEquals(View.GONE, howto.findViewById(R.id.buttonGoToInstall).getVisibility());
        NextActivity info = textScreen("INFO");
        assertEquals(info.getText(R.string.tv_info), ((TextView) info.findViewById(R.id.tvText)).getText());

        NextActivity mapa = textScreen("MAPA");
        assertEquals(mapa.getText(R.string.tv_mapa), ((TextView) mapa.findViewById(R.id.tvText)).getText());
        View install = mapa.findViewById(R.id.buttonGoToInstall);
        assertEquals(View.VISIBLE, install.getVisibility());
        install.performClick();
        assertEquals(InstallActivity.class.getName(),
                shadowOf(mapa).getNextStartedActivity().getComponent().getClassName());
    }
}
