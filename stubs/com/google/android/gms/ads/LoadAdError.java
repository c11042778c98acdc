// Stand-in for Google Mobile Ads: a load error.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** Where a stand-in load reports its error. */
    public interface Receiver {
        void onAdFailedToLoad(LoadAdError error);
    }
}
