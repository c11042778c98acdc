// Stand-in for Google Mobile Ads: an ad request; loads succeed for a non-empty unit id.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Posts onLoaded for a non-empty unit id, else onFailed with a LoadAdError, on the main looper. */
    public void load(String adUnitId, Runnable onLoaded, LoadAdError.Receiver onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) onFailed.onAdFailedToLoad(new LoadAdError("No ad unit id"));
            else onLoaded.run();
        });
    }
}
