/*
 * Routes ad requests between the Google and Facebook managers according to the AdData flags that
 * Utils holds. Interstitials are preloaded on each enabled network, while banner, native and
 * interstitial display alternate between networks by the parity of the matching Utils counter
 * compared with priority. getAdData must run first: it fetches the config over Retrofit, stores it
 * in Utils and sets hasAdData. checkAds then waits the splash time and runs the app-open step
 * before signalling OnAdData.
 */
package com.melvetia.admanager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ads.AdData;
import com.facebook.ads.NativeAdLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdManager {
    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static AdManager ourInstance;
    /**
     * Becomes true only after a non-null config body has been stored; checkAds does nothing while
     * it is false.
     */
    private boolean hasAdData = false;

    public static AdManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new AdManager();
        }
        return ourInstance;
    }

    /**
     * Preloads with isFirst true on each enabled network so either can serve the next show; with
     * both flags false nothing is loaded.
     */
    public void loadInterstitialAd(Activity activity) {
        if (Utils.getAdData().getIsAdmob() && Utils.getAdData().getIsFb()) {
            AdManagerGoogle.getInstance().loadInterstitialAd(activity, true);
            AdManagerFacebook.getInstance().loadInterstitialAd(activity, true);
        } else if (Utils.getAdData().getIsAdmob() && !Utils.getAdData().getIsFb()) {
            AdManagerGoogle.getInstance().loadInterstitialAd(activity, true);
        } else if (!Utils.getAdData().getIsAdmob() && Utils.getAdData().getIsFb()) {
            AdManagerFacebook.getInstance().loadInterstitialAd(activity, true);
        }
    }

    /**
     * When Utils.isAdEligibleToShow is false or both networks are off, onAdDismiss runs at once so
     * the caller can continue without an ad.
     */
    public void showInterstitialAd(Activity activity, OnAdCallBack adCallBack) {
        if(Utils.isAdEligibleToShow()) {
            if (Utils.getAdData().getIsAdmob() && Utils.getAdData().getIsFb()) {
                // Example with priority 0: count 4 gives 4 % 2 = 0, so Google shows; count 5 gives
                // 1, so Facebook shows.
                if (Utils.getAdIntCount() % 2 == Utils.getAdData().getPriority()) {
                    AdManagerGoogle.getInstance().showAd(activity, adCallBack, true);
                } else {
                    AdManagerFacebook.getInstance().showAd(activity, adCallBack, true);
                }
            } else if (Utils.getAdData().getIsAdmob() && !Utils.getAdData().getIsFb()) {
                AdManagerGoogle.getInstance().showAd(activity, adCallBack, true);
            } else if (!Utils.getAdData().getIsAdmob() && Utils.getAdData().getIsFb()) {
                AdManagerFacebook.getInstance().showAd(activity, adCallBack, true);
            } else if (!Utils.getAdData().getIsAdmob() && !Utils.getAdData().getIsFb()) {
                adCallBack.onAdDismiss();
            }
        }else{
            adCallBack.onAdDismiss();
        }
    }

    /**
     * Same parity rule, using the banner counter. Both managers take adMobBanner before fbBanner,
     * whichever network is chosen.
     */
    public void loadBannerAd(Activity activity, FrameLayout fbBanner, FrameLayout adMobBanner) {
        if (Utils.getAdData().getIsAdmob() && Utils.getAdData().getIsFb()) {
            if (Utils.getAdBannerCount() % 2 == Utils.getAdData().getPriority()) {
                AdManagerGoogle.getInstance().loadBanner(activity, adMobBanner, fbBanner, true);
            } else {
                AdManagerFacebook.getInstance().loadBanner(activity, adMobBanner, fbBanner, true);
            }
        } else if (Utils.getAdData().getIsAdmob() && !Utils.getAdData().getIsFb()) {
            AdManagerGoogle.getInstance().loadBanner(activity, adMobBanner, fbBanner, true);
        } else if (!Utils.getAdData().getIsAdmob() && Utils.getAdData().getIsFb()) {
            AdManagerFacebook.getInstance().loadBanner(activity, adMobBanner, fbBanner, true);
        }
    }

    /**
     * Same parity rule, using the native counter; with both networks off neither container
     * receives an ad.
     */
    public void loadNativeAd(Activity activity, FrameLayout adMobNative, NativeAdLayout fbNative) {
        if (Utils.getAdData().getIsAdmob() && Utils.getAdData().getIsFb()) {
            if (Utils.getAdNativeCount() % 2 == Utils.getAdData().getPriority()) {
                AdManagerGoogle.getInstance().loadNative(activity, adMobNative, fbNative, true);
            } else {
                AdManagerFacebook.getInstance().loadNative(activity, adMobNative, fbNative, true);
            }
        } else if (Utils.getAdData().getIsAdmob() && !Utils.getAdData().getIsFb()) {
            AdManagerGoogle.getInstance().loadNative(activity, adMobNative, fbNative, true);
        } else if (!Utils.getAdData().getIsAdmob() && Utils.getAdData().getIsFb()) {
            AdManagerFacebook.getInstance().loadNative(activity, adMobNative, fbNative, true);
        }
    }

    /**
     * Shows the view only when the config enables it, and otherwise removes it from layout with
     * GONE.
     */
    public void setQEnabled(View view){
        if(Utils.getAdData().getQEnabled()){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    public void openUrl(Context context){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getAdData().getQLink()));
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start the browser.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.setPackage("com.android.chrome");
        try {
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            browserIntent.setPackage(null);
            context.startActivity(browserIntent);
        }
    }

    /**
     * The file key is the package name with dots replaced by underscores, so "com.example.app"
     * becomes "com_example_app", and RetrofitInterface appends ".json". On failure only a toast is
     * shown and onAdData is not invoked.
     */
    public void getAdData(Context context, OnAdData onAdData){
        RetrofitClient.getClient().create(RetrofitInterface.class)
                .getAdDataCall(context.getPackageName().replace(".","_"))
                .enqueue(new Callback<AdData>() {
                    @Override
                    public void onResponse(Call<AdData> call, Response<AdData> response) {
                        // An error status or an empty body is handled as a failed request.
                        if (response.body() == null) {
                            onFailure(call, null);
                            return;
                        }
                        Utils.setAdData(response.body());
                        // Set before checkAds, which returns without scheduling anything while the
                        // flag is false.
                        hasAdData = true;
                        checkAds(onAdData);
                    }

                    @Override
                    public void onFailure(Call<AdData> call, Throwable t) {
                        Toast.makeText(context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Waits splashTime ms on the main looper. With AdMob on, it asks SubApplication's app-open
     * manager to show an ad and calls onDismiss from that manager's callback; otherwise it calls
     * onDismiss directly. A null onAdData is tolerated on both paths.
     */
    private void checkAds(OnAdData onAdData) {
        if (hasAdData) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (Utils.getAdData().getIsAdmob()) {
                    SubApplication.getAppOpenManager().showAdIfAvailable(() -> {
                        if(onAdData != null) onAdData.onDismiss();
                    });
                } else {
                    if(onAdData != null) onAdData.onDismiss();
                }
            }, Utils.getAdData().getSplashTime());
        }
    }
    /**
     * Only the Google manager supplies small natives, so nothing is shown when AdMob is off.
     */
    public void showSmallNativeAd(Activity activity, FrameLayout adMobSmallNative) {
        if(Utils.getAdData().getIsAdmob()) {
            AdManagerGoogle.getInstance().showSmallNativeAd(activity, adMobSmallNative);
        }
    }
}
