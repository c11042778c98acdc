/*
 * Runs the launcher screen three times in one test against the local config server: with the
 * config served, with a path that has no config, and with the server stopped. launch() checks that
 * the launch intent names SplashActivity and builds it through setup. Each case then pumps the
 * main looper with TestSupport.idleUntil until the screen finishes or shows a toast.
 */
package com.garreza.camera.fatch.clean.up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ads.AdData;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_Option;
import com.melvetia.admanager.RetrofitClient;
import com.melvetia.admanager.Utils;
import com.melvetia.splashdata.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The launcher fetches the ad config from the server stand-in and opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> launch() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Checked by class name, so a manifest whose launcher is another activity fails here,
        // before the cast and build below.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Class<?> type = Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity((Class<Activity>) type, launcher).setup();
    }

    @Test
    public void splashFetchesConfigAndOpensMenuOrStaysWhenServerIsDown() throws Exception {
        TestSupport.startConfigServer();
        // A fresh AdData, so the splash time and interstitial id asserted below cannot be values
        // set before this launch.
        Utils.setAdData(new AdData());
        Activity splash = launch().get();
        assertEquals("Beauty Plus Camera",
                ((TextView) splash.findViewById(R.id.tvAppName)).getText().toString());

        TestSupport.idleUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_Option.class.getName(), next.getComponent().getClassName());
        assertEquals(500, (int) Utils.getAdData().getSplashTime());
        assertEquals("test-admob-interstitial", Utils.getAdData().getAdmobIntId());

        // An error status (no config under that path): no body, handled as a failed request.
        String url = System.getProperty("adserver.url");
        // The static field is emptied before and after the URL change, so no value held under one
        // base URL is reused by a launch under the other.
        ReflectionHelpers.setStaticField(RetrofitClient.class, "retrofit", null);
        System.setProperty("adserver.url", url + "missing/");
        Activity missing = launch().get();
        // This case shows a toast and stays open, so it waits for the toast instead of for
        // finishing.
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        System.setProperty("adserver.url", url);
        ReflectionHelpers.setStaticField(RetrofitClient.class, "retrofit", null);
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertFalse(missing.isFinishing());
        // Clears the toast, so the offline case below waits for its own toast instead of stopping
        // at once on this one.
        ShadowToast.reset();

        TestSupport.stopConfigServer();
        Activity offline = launch().get();
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertFalse(offline.isFinishing());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }
}
