/*
 * Signals that the splash delay and the optional app-open ad step in AdManager.checkAds have
 * finished.
 */
package com.melvetia.admanager;

public interface OnAdData{
    void onDismiss();
}
