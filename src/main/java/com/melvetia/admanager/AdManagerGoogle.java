/*
 * Loads and shows AdMob interstitials, banners and native ads, and hands a failed or missing ad to
 * the Facebook manager with isFirst set to false. The singleton holds one loaded interstitial, the
 * activity used for reloading, and the caller's release callback. showAd presents the interstitial
 * behind a one-second loading dialog. Dismissing the ad releases the caller and schedules the next
 * load after the configured ad time. Shown interstitials, loaded banners and loaded natives each
 * raise their own counter in Utils.
 */
package com.melvetia.admanager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.camera.fatch.clean.up.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * AdMob loader, the counterpart of AdManagerFacebook. It keeps one interstitial and the last show
 * callback as shared state.
 */
public class AdManagerGoogle {
    private static AdManagerGoogle ourInstance;
    private InterstitialAd interstitialAd;
    /**
     * Kept so that the delayed reload in setDelay has an activity to load with.
     */
    private Activity activity;
    /**
     * Released once by sendAdCallBack; each new showAd call replaces it.
     */
    private OnAdCallBack adCallBack;

    public static AdManagerGoogle getInstance() {
        if (ourInstance == null) {
            ourInstance = new AdManagerGoogle();
        }
        return ourInstance;
    }

    public void loadInterstitialAd(Activity activity, boolean isFirst) {
        // Keeps a loaded interstitial instead of replacing it.
        if (interstitialAd != null) return;
        this.activity = activity;
        // The result arrives asynchronously; until onAdLoaded runs, showAd sees no ad and takes
        // its fallback branch.
        InterstitialAd.load(activity, Utils.getAdData().getAdmobIntId(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The ad now covers the loader. Recording the shown time starts the
                        // cool-down that Utils checks, and the interstitial count goes up by one.
                        AdDialog.getInstance().dismissLoader();
                        Utils.adShown();
                        Utils.setAdIntCount();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared before the reload, because loadInterstitialAd returns early
                        // while an ad is held.
                        interstitialAd = null;
                        sendAdCallBack();
                        setDelay();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Falls back to Facebook only on the first attempt.
                if(Utils.getAdData().getIsFb() && isFirst) AdManagerFacebook.getInstance().loadInterstitialAd(activity, false);
            }
        });
    }

    public void showAd(Activity activity, OnAdCallBack adCallBack, boolean isFirst) {
        // Stored first so that every branch below, and the later dismissal, release the same
        // caller.
        this.adCallBack = adCallBack;
        if (interstitialAd != null) {
            AdDialog.getInstance().showLoader(activity);
            // The loader stays for 1000 ms before the ad appears; onAdShowedFullScreenContent then
            // closes it.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                interstitialAd.show(activity);
            }, 1000);
        } else {
            // No ad is ready: try Facebook once when isFirst is true, otherwise release the caller.
            if(Utils.getAdData().getIsFb()){
                if(isFirst) {
                    AdManagerFacebook.getInstance().showAd(activity, adCallBack, false);
                }else{
                    sendAdCallBack();
                }
            }else{
                sendAdCallBack();
            }
        }
    }

    /**
     * Reloads after adTime seconds; for example, adTime 10 waits 10 000 ms. It passes true so that
     * a failed reload can still fall back to Facebook.
     */
    private void setDelay() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loadInterstitialAd(activity, true);
        }, Utils.getAdData().getAdTime() * 1000);
    }

    private void sendAdCallBack() {
        // Nulled after use, so the caller is released only once even when several paths reach
        // here.
        if(adCallBack != null) {
            adCallBack.onAdDismiss();
            adCallBack = null;
        }
    }

    public void loadBanner(Activity activity, FrameLayout adMobBanner, FrameLayout fbBanner, boolean isFirst) {
        // The loader layout goes into the container first, and the banner is added after it.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_loader_ad, adMobBanner, false);

        AdView banner = new AdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(Utils.getAdData().getAdmobBannerId());

        // A banner from an earlier load is destroyed, not only removed.
        for (int i = 0; i < adMobBanner.getChildCount(); i++)
            if (adMobBanner.getChildAt(i) instanceof AdView) ((AdView) adMobBanner.getChildAt(i)).destroy();
        adMobBanner.removeAllViews();
        adMobBanner.addView(adView);
        adMobBanner.addView(banner);

        banner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On the first attempt only, a failure empties the AdMob container and asks
                // Facebook to fill the banner instead.
                if(Utils.getAdData().getIsFb() && isFirst) {
                    adMobBanner.removeAllViews();
                    AdManagerFacebook.getInstance().loadBanner(activity, adMobBanner, fbBanner, false);
                }
            }

            @Override
            public void onAdLoaded() {
                // A loaded AdMob banner hides the Facebook container, so only one banner area
                // shows.
                fbBanner.setVisibility(View.GONE);
                Utils.setAdBannerCount();
            }
        });
        banner.loadAd(new AdRequest.Builder().build());
    }

    public void loadNative(Activity activity, FrameLayout adMobNative, NativeAdLayout fbNative, boolean isFirst) {
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_loader_ad, adMobNative, false);
        // The loader shows until inflateAd replaces it with the ad row.
        adMobNative.addView(adView);
        AdLoader adLoader = new AdLoader.Builder(activity, Utils.getAdData().getAdmobNativeId())
                .forNativeAd(nativeAd -> {
                    Utils.setAdNativeCount();
                    inflateAd(activity, adMobNative, nativeAd);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if(Utils.getAdData().getIsFb() && isFirst){
                            adMobNative.removeAllViews();
                            AdManagerFacebook.getInstance().loadNative(activity, adMobNative, fbNative, false);
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * There is no failure listener here: with no ad, the loader view stays and no Facebook
     * fallback runs. The native count is not raised either.
     */
    public void showSmallNativeAd(Activity activity, FrameLayout adMobSmallNative) {
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_loader_ad, adMobSmallNative, false);
        adMobSmallNative.addView(adView);
        AdLoader adLoader = new AdLoader.Builder(activity, Utils.getAdData().getAdmobSmallNativeId())
                .forNativeAd(nativeAd -> inflateAd(activity, adMobSmallNative, nativeAd))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Replaces the loader with a plain row: headline and call to action.
     */
    private void inflateAd(Activity activity, FrameLayout container, NativeAd nativeAd) {
        LinearLayout adView = new LinearLayout(activity);
        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        // Width 0 with weight 1 gives the headline all the width the button leaves.
        adView.addView(headline, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button callToAction = new Button(activity);
        callToAction.setText(nativeAd.getCallToAction());
        adView.addView(callToAction);
        // Removing all views drops the loader layout that the caller added.
        container.removeAllViews();
        container.addView(adView);
    }
}
