// Stand-in for Google Mobile Ads: a native ad with plain placeholder texts.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public String getHeadline() {
        return "Test ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
