// Stand-in for Facebook Audience Network: an interstitial; show() reports displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private LoadConfig config;
    private boolean loaded, shown;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        this.config = config;
        config.load(this, placementId, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return shown;
    }

    /**
     * Posts displayed, then dismissed, with nothing on screen; Audience Network dismisses only
     * when the user closes the ad.
     */
    public boolean show() {
        if (!loaded || shown) return false;
        shown = true;
        InterstitialAdListener listener = (InterstitialAdListener) config.listener;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onInterstitialDisplayed(this));
        handler.post(() -> listener.onInterstitialDismissed(this));
        return true;
    }
}
