/*
 * Facebook Audience Network side of the ad routing: it loads and shows interstitials and fills
 * banner and native containers. On a Facebook error, and only when AdMob is enabled and isFirst is
 * true, the matching Google call is made with isFirst false, which marks it as a fallback. The
 * singleton keeps the current interstitial, the current native ad, the last activity and the
 * pending callback across calls. After an interstitial is dismissed, a new one is loaded adTime
 * seconds later.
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class AdManagerFacebook {
    private static AdManagerFacebook ourInstance;
    /**
     * The interstitial currently loaded or loading; it is cleared on dismiss so the next load
     * builds a new one.
     */
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    /**
     * The last activity given to loadInterstitialAd, which setDelay reuses for the reload.
     */
    private Activity activity;
    /**
     * Pending show callback; sendAdCallBack clears it after one call, so a stored callback fires
     * at most once.
     */
    private OnAdCallBack adCallBack;

    public static AdManagerFacebook getInstance() {
        if (ourInstance == null) {
            ourInstance = new AdManagerFacebook();
        }
        return ourInstance;
    }

    /**
     * Returns early while a loaded, valid ad exists; otherwise it replaces the field with a new
     * ad. The listener captures isFirst, which limits the Google fallback to first attempts.
     */
    public void loadInterstitialAd(Activity activity, boolean isFirst) {
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) return;
        this.activity = activity;
        interstitialAd = new InterstitialAd(activity,  Utils.getAdData().getFbIntId());
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Hides the loader started in showAd, records the show through Utils.adShown, and
                // advances the interstitial counter that AdManager uses for parity.
                AdDialog.getInstance().dismissLoader();
                Utils.adShown();
                Utils.setAdIntCount();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Cleared before the reload so the early-return check in loadInterstitialAd does
                // not keep the used ad.
                interstitialAd = null;
                sendAdCallBack();
                setDelay();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Falls back to loading a Google interstitial with isFirst false, but only when
                // AdMob is on and this was a first attempt.
                if(Utils.getAdData().getIsAdmob() && isFirst) AdManagerGoogle.getInstance().loadInterstitialAd(activity, false);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * With a valid ad, it shows the loader and then the ad. Otherwise, with AdMob on and isFirst
     * true, the Google manager tries with isFirst false; in every other case the callback fires at
     * once. For example, a call from AdManager with no Facebook ad ready and AdMob on goes to
     * Google, while a call from Google with false ends immediately.
     */
    public void showAd(Activity activity, OnAdCallBack adCallBack, boolean isFirst) {
        this.adCallBack = adCallBack;
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()){
            AdDialog.getInstance().showLoader(activity);
            // The interstitial is shown 1000 ms after the loader appears; onInterstitialDisplayed
            // then dismisses the loader.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                interstitialAd.show();
            }, 1000);
        }else {
            if(Utils.getAdData().getIsAdmob()){
                if(isFirst) {
                    AdManagerGoogle.getInstance().showAd(activity, adCallBack, false);
                }else{
                    sendAdCallBack();
                }
            }else{
                sendAdCallBack();
            }
        }
    }

    /**
     * Reloads with isFirst true after adTime * 1000 ms, so 10 gives 10000 ms, using the activity
     * saved by the last load.
     */
    private void setDelay() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loadInterstitialAd(activity, true);
        }, Utils.getAdData().getAdTime() * 1000);
    }

    private void sendAdCallBack() {
        if(adCallBack != null) {
            adCallBack.onAdDismiss();
            adCallBack = null;
        }
    }

    /**
     * Places a loader view and a new 50-high Facebook banner in fbBanner. On error, with AdMob on
     * and isFirst true, the container is emptied and Google loads with isFirst false. On success
     * the Google container is hidden and the banner counter advances.
     */
    public void loadBanner(Activity activity, FrameLayout adMobBanner, FrameLayout fbBanner, boolean isFirst) {
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_loader_ad, fbBanner, false);

        AdView banner = new AdView(activity,  Utils.getAdData().getFbBannerId(), AdSize.BANNER_HEIGHT_50);

        // A banner from an earlier load is destroyed, not only removed.
        for (int i = 0; i < fbBanner.getChildCount(); i++)
            if (fbBanner.getChildAt(i) instanceof AdView) ((AdView) fbBanner.getChildAt(i)).destroy();
        fbBanner.removeAllViews();
        fbBanner.addView(adView);
        fbBanner.addView(banner);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if(Utils.getAdData().getIsAdmob() && isFirst) {
                    fbBanner.removeAllViews();
                    AdManagerGoogle.getInstance().loadBanner(activity, adMobBanner, fbBanner, false);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Hides the Google container so only the Facebook banner is visible.
                adMobBanner.setVisibility(View.GONE);
                Utils.setAdBannerCount();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        banner.loadAd(banner.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Adds a loader view, then starts a new NativeAd that replaces the field. The error fallback
     * follows the same rule as the banner.
     */
    public void loadNative(Activity activity, FrameLayout adMobNative, NativeAdLayout fbNative, boolean isFirst) {
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_loader_ad, fbNative, false);
        fbNative.addView(adView);
        nativeAd = new NativeAd(activity,  Utils.getAdData().getFbNativeId());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if(Utils.getAdData().getIsAdmob() && isFirst){
                    fbNative.removeAllViews();
                    AdManagerGoogle.getInstance().loadNative(activity, adMobNative, fbNative, false);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The native counter advances before the staleness check below, even for a
                // response that is then ignored.
                Utils.setAdNativeCount();
                // A response from an earlier request that finishes after a newer loadNative no
                // longer matches the field, so it is not rendered.
                if (nativeAd == null || nativeAd != ad) return;
                inflateAd(activity, fbNative, nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Unbinds any earlier views from this ad, then inflates ad_fb_native in place of the
     * container's contents. It puts the AdOptionsView first in the choices container, fills the
     * text fields and registers the views for interaction.
     */
    private void inflateAd(Activity activity, NativeAdLayout fbNative, NativeAd nativeAd) {
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_fb_native, fbNative, false);
        // The ad replaces the loader and any earlier ad.
        fbNative.removeAllViews();
        fbNative.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, fbNative);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and call-to-action button are registered as clickable; the media and icon
        // views are passed separately.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
