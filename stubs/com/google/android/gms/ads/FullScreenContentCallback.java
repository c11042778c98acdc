// Stand-in for Google Mobile Ads: full-screen ad events.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    /** Reports shown, then dismissed, posted on the main looper (a stand-in full-screen ad). */
    public void showAndDismiss() {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(this::onAdShowedFullScreenContent);
        handler.post(this::onAdDismissedFullScreenContent);
    }
}
