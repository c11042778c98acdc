/*
 * Robolectric tests drive AdManager's public interstitial, banner, native, q-view and URL calls
 * against both network managers, then check the cool-down timing and the AdData JSON defaults.
 * setUp resets both network singletons and installs a fresh config for each test. Network choice
 * is checked by parity: a counter's parity compared with the config's priority tells which network
 * goes first.
 */
package com.garreza.camera.fatch.clean.up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.AdData;
import com.facebook.ads.NativeAdLayout;
import com.google.gson.Gson;
import com.melvetia.admanager.AdManager;
import com.melvetia.admanager.AdManagerFacebook;
import com.melvetia.admanager.AdManagerGoogle;
import com.melvetia.admanager.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** AdManager's public calls on the ad stand-ins, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final AdManager ads = AdManager.getInstance();
    private AdData data;
    private Activity host;
    private int released;

    @Before
    public void setUp() throws Exception {
        // Nulling ourInstance makes the next getInstance build a manager with no loaded ad and no
        // pending callback.
        ReflectionHelpers.setStaticField(AdManagerGoogle.class, "ourInstance", null);
        ReflectionHelpers.setStaticField(AdManagerFacebook.class, "ourInstance", null);
        // Gson's lenient reader accepts unquoted values. Keys left out keep AdData's defaults, and
        // adTime 0 means no cool-down.
        data = new Gson().fromJson("{admobIntId:g, fbIntId:f, admobBannerId:g, fbBannerId:f,"
                + " admobNativeId:g, fbNativeId:f, admobSmallNativeId:g, adTime:0}", AdData.class);
        Utils.setAdData(data);
        Thread.sleep(2); // adTime 0: any earlier ad is out of its cool-down
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void interstitialsAlternateSkipInCoolDownAndAlwaysRelease() throws Exception {
        ads.loadInterstitialAd(host);
        shadowOf(Looper.getMainLooper()).idle();
        int count = Utils.getAdIntCount();
        // For example, count 4 with priority 0 gives 4 % 2 == 0, so Google goes first.
        boolean googleFirst = count % 2 == data.getPriority();
        show();
        // Raised after the show, so the reload scheduled on dismissal waits 10 s and the shown
        // network stays empty for the checks below.
        data.setAdTime(10);
        TestSupport.idleUntil(() -> released == 1);
        assertEquals(count + 1, Utils.getAdIntCount());
        assertEquals(googleFirst, !ready(AdManagerGoogle.getInstance()));
        assertEquals(googleFirst, ready(AdManagerFacebook.getInstance()));

        // Inside the 10 s cool-down this show releases the caller at once without showing an ad,
        // so the count stays the same.
        show();
        assertEquals(2, released);
        assertEquals(count + 1, Utils.getAdIntCount());

        // Eleven seconds let the shown network's reload fire. adTime 0 then lets the next show
        // pass, and the count's new parity picks the other network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        data.setAdTime(0);
        show();
        data.setAdTime(10);
        TestSupport.idleUntil(() -> released == 3);
        assertEquals(count + 2, Utils.getAdIntCount());
        assertEquals(googleFirst, ready(AdManagerGoogle.getInstance()));
        assertEquals(googleFirst, !ready(AdManagerFacebook.getInstance()));

        // With both networks switched off, a show must still release the caller.
        data.setIsAdmob(false);
        data.setIsFb(false);
        data.setAdTime(0);
        show();
        assertEquals(4, released);
    }

    @Test
    public void bannersAndNativesFillTheirContainersQViewAndUrlFollowTheConfig() {
        int banners = Utils.getAdBannerCount(), natives = Utils.getAdNativeCount();
        for (int i = 0; i < 2; i++) {
            // Each loaded banner raises the banner count, so the second round flips parity and
            // checks the other network; natives follow their own count.
            boolean google = (banners + i) % 2 == data.getPriority();
            boolean googleNative = (natives + i) % 2 == data.getPriority();
            FrameLayout fbBanner = new FrameLayout(host), adMobBanner = new FrameLayout(host);
            FrameLayout adMobNative = new FrameLayout(host);
            NativeAdLayout fbNative = new NativeAdLayout(host);
            ads.loadBannerAd(host, fbBanner, adMobBanner);
            ads.loadNativeAd(host, adMobNative, fbNative);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(texts(google ? adMobBanner : fbBanner).contains("Ad"));
            assertEquals(View.GONE, (google ? fbBanner : adMobBanner).getVisibility());
            assertTrue(texts(googleNative ? adMobNative : fbNative)
                    .contains(googleNative ? "Test ad" : "Test advertiser"));
        }
        FrameLayout small = new FrameLayout(host);
        ads.showSmallNativeAd(host, small);
        shadowOf(Looper.getMainLooper()).idle();
        // The small native must show only the headline and the call-to-action label, which means
        // its loader is gone.
        assertEquals(List.of("Test ad", "Open"), texts(small));

        View q = new View(host);
        ads.setQEnabled(q);
        // The default config keeps the q view hidden.
        assertEquals(View.GONE, q.getVisibility());
        data.setQEnabled(true);
        ads.setQEnabled(q);
        assertEquals(View.VISIBLE, q.getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        data.setQLink("https://example.com/q");
        ads.openUrl(app);
        // Without activity checks the first start is recorded as it is, aimed at a fixed browser
        // package.
        Intent chrome = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chrome.getAction());
        assertEquals("https://example.com/q", chrome.getDataString());
        assertEquals("com.android.chrome", chrome.getPackage());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/q")), browser);
        // With activities checked and only the registered browser resolving the URL, openUrl is
        // expected to start an intent with no package.
        shadowOf(app).checkActivities(true);
        ads.openUrl(app);
        assertNull(shadowOf(app).getNextStartedActivity().getPackage());
    }

    @Test
    public void coolDownCountsAdTimeInSecondsSinceTheLastShownAd() throws Exception {
        // adTime 1 means one second after adShown: 100 ms in, showing is still blocked; 1100 ms
        // in, it is allowed.
        data.setAdTime(1);
        Utils.adShown();
        Thread.sleep(100);
        assertFalse(Utils.isAdEligibleToShow());
        Thread.sleep(1000);
        assertTrue(Utils.isAdEligibleToShow());
    }

    @Test
    public void missedAdsFallBackOnceToTheOtherNetwork() throws Exception {
        // Empty ids make both loads fail, so the show releases the caller at once and the count
        // does not change.
        ids("", "");
        ads.loadInterstitialAd(host);
        shadowOf(Looper.getMainLooper()).idle();
        int count = Utils.getAdIntCount();
        show();
        assertEquals(1, released);
        assertEquals(count, Utils.getAdIntCount());

        ids("g", "");
        ads.loadInterstitialAd(host);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 1; i <= 2; i++) {
            boolean googleShows = i == 1;
            // Setting priority against the count's parity makes Facebook the first choice on i 1.
            // For example, count 3 gives (3 + 1) % 2 = 0 against 3 % 2 = 1. Only Google is loaded,
            // so it shows as the fallback. On i 2 the count has risen by one, so Google leads, but
            // only Facebook is loaded.
            data.setPriority((Utils.getAdIntCount() + i) % 2);
            show();
            // Changing the ids after the show makes the shown network's reload fail and fall back,
            // so the other network ends up loaded.
            ids(googleShows ? "" : "g", googleShows ? "f" : "");
            int n = i + 1;
            TestSupport.idleUntil(() -> released == n);
            assertEquals(count + i, Utils.getAdIntCount());
            assertEquals(!googleShows, ready(AdManagerGoogle.getInstance()));
            assertEquals(googleShows, ready(AdManagerFacebook.getInstance()));
        }

        data.setAdmobBannerId("");
        // Google leads for this banner; its empty id fails, the AdMob container is emptied, and
        // Facebook fills its own container.
        data.setPriority(Utils.getAdBannerCount() % 2);
        FrameLayout fbBanner = new FrameLayout(host), adMobBanner = new FrameLayout(host);
        ads.loadBannerAd(host, fbBanner, adMobBanner);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adMobBanner.getChildCount());
        assertTrue(texts(fbBanner).contains("Ad"));
    }

    @Test
    public void adDataKeepsDefaultsForMissingKeysButTakesExplicitNulls() {
        // Missing keys keep the field defaults, explicit nulls replace them, and adTime, which is
        // not given, stays at 10.
        AdData missing = new Gson().fromJson("{}", AdData.class);
        AdData nulls = new Gson().fromJson("{splashTime:null, isAdmob:null, qLink:null}", AdData.class);
        assertEquals(2500, (int) missing.getSplashTime());
        assertTrue(missing.getIsAdmob());
        assertEquals("", missing.getQLink());
        assertNull(nulls.getSplashTime());
        assertNull(nulls.getIsAdmob());
        assertNull(nulls.getQLink());
        assertEquals(10, (int) nulls.getAdTime());
    }

    private void ids(String admob, String fb) {
        data.setAdmobIntId(admob);
        data.setFbIntId(fb);
    }

    private void show() {
        // Each release of the caller adds one to released.
        ads.showInterstitialAd(host, () -> released++);
    }

    private static boolean ready(Object network) {
        Object ad = ReflectionHelpers.getField(network, "interstitialAd");
        // A Facebook interstitial object can exist before it has loaded, so its readiness is
        // isAdLoaded; for AdMob, any held ad counts as ready.
        return ad instanceof com.facebook.ads.InterstitialAd ? ((com.facebook.ads.InterstitialAd) ad).isAdLoaded() : ad != null;
    }

    /**
     * Collects text depth first; a Button is a TextView, so call-to-action labels are included.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
