/*
 * Shows an AdMob app-open ad each time the process comes to the foreground, and tracks the current
 * activity through activity lifecycle callbacks. Each show attempt either displays the held ad or
 * calls fetchAd so that an ad is loaded for a later start. The caller's callback runs right away
 * when nothing is shown, or after the ad is dismissed.
 */
package com.melvetia.admanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an AdMob app-open ad whenever the app comes to the foreground and one is loaded.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final Application myApplication;
    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    private boolean isShowingAd = false;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // Process ON_START fires when the app as a whole enters the foreground, not on every
        // activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable(() -> {});
    }

    public void showAdIfAvailable(OnAdCallBack callback) {
        // Showing needs a loaded ad, no ad already on screen, and a live activity to show it on.
        if (!isShowingAd && appOpenAd != null && currentActivity != null) {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                    // Runs after fetchAd has started, so the caller continues while the next ad
                    // loads.
                    callback.onAdDismiss();
                }
            });
            appOpenAd.show(currentActivity);
        } else {
            // fetchAd does nothing while an ad is held, so the first foreground only starts a load
            // and a later one can show it.
            fetchAd();
            callback.onAdDismiss();
        }
    }

    private void fetchAd() {
        if (appOpenAd != null) return;
        AppOpenAd.load(myApplication, Utils.getAdData().getAdmobAppOpenId(), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // A failed load leaves the field null, so the next show attempt loads
                        // again.
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Comparing first means that destroying an older activity after a newer one has started
        // keeps the newer one.
        if (currentActivity == activity) currentActivity = null;
    }
}
