// Stand-in for Facebook Audience Network: an ad, and its load config (the builder folded in).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public interface Ad {

    class LoadConfig {
        AdListener listener;

        public LoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }

        /** A non-empty placement id loads (onLoaded runs first), an empty one fails; posted on the main looper. */
        void load(Ad ad, String placementId, Runnable onLoaded) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (placementId == null || placementId.isEmpty()) {
                    if (listener != null) listener.onError(ad, new AdError("No placement id"));
                    return;
                }
                onLoaded.run();
                if (listener != null) listener.onAdLoaded(ad);
            });
        }
    }
}
