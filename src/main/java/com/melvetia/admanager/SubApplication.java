/*
 * Application subclass whose onCreate starts the ad SDKs, builds one AppOpenManager and sets up
 * OneSignal push before any activity runs.
 */
package com.melvetia.admanager;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

public class SubApplication extends Application {
    private static AppOpenManager appOpenManager;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize( this, initializationStatus -> {} );
        AudienceNetworkAds.initialize( this );
        appOpenManager = new AppOpenManager(this);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
    }

    /**
     * Returns null if called before onCreate has run; this static is how the one instance is
     * shared.
     */
    public static AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }

}
