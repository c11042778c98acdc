/*
 * Signals that an interstitial flow has finished, whether an ad was shown, skipped or unavailable.
 */
package com.melvetia.admanager;

public interface OnAdCallBack {
    void onAdDismiss();
}
