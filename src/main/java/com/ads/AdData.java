/*
 * Plain Gson-mapped holder for the remote ad configuration that AdManager downloads and stores in
 * Utils. Each field carries @Expose and @SerializedName, so the JSON keys match the field names
 * exactly. Because the class keeps its implicit no-argument constructor, a key missing from the
 * JSON leaves the initializer value in place. An explicit JSON null still overwrites it, and
 * callers unbox the Integer and Boolean getters directly, so those values must not be null.
 */
package com.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdData {
    /**
     * Delay in milliseconds that AdManager.checkAds waits before the app-open step; the default
     * 2500 gives a 2.5 second splash.
     */
    @Expose
    @SerializedName("splashTime")
    private Integer splashTime = 2500;
    /**
     * Used only when both networks are enabled: a counter % 2 equal to this value picks Google,
     * otherwise Facebook. With 0, counts 0, 2, 4 go to Google and 1, 3, 5 to Facebook. A value
     * other than 0 or 1 never equals a non-negative count % 2, so Facebook is picked each time.
     */
    @Expose
    @SerializedName("priority")
    private Integer priority = 0;
    /**
     * Google network switch; together with isFb it decides which managers load and show, and with
     * both false nothing is loaded.
     */
    @Expose
    @SerializedName("isAdmob")
    private Boolean isAdmob = true;
    @Expose
    @SerializedName("isFb")
    private Boolean isFb = true;
    /**
     * Seconds before AdManagerFacebook reloads an interstitial after one is dismissed; setDelay
     * multiplies by 1000, so the default 10 becomes 10000 ms.
     */
    @Expose
    @SerializedName("adTime")
    private Integer adTime = 10;
    /**
     * Ad unit ids default to the empty string until the downloaded JSON supplies them.
     */
    @Expose
    @SerializedName("admobAppId")
    private String admobAppId = "";
    @Expose
    @SerializedName("admobAppOpenId")
    private String admobAppOpenId = "";
    @Expose
    @SerializedName("admobBannerId")
    private String admobBannerId = "";
    @Expose
    @SerializedName("admobIntId")
    private String admobIntId = "";
    @Expose
    @SerializedName("admobNativeId")
    private String admobNativeId = "";
    /**
     * Passed to the Facebook AdView constructor in AdManagerFacebook.loadBanner.
     */
    @Expose
    @SerializedName("fbBannerId")
    private String fbBannerId = "";
    @Expose
    @SerializedName("fbIntId")
    private String fbIntId = "";
    @Expose
    @SerializedName("fbNativeId")
    private String fbNativeId = "";
    /**
     * Address that AdManager.openUrl hands to Uri.parse and opens in a browser.
     */
    @Expose
    @SerializedName("qLink")
    private String qLink = "";
    /**
     * Drives AdManager.setQEnabled; the default false leaves the target view GONE.
     */
    @Expose
    @SerializedName("qEnabled")
    private Boolean qEnabled = false;
    @Expose
    @SerializedName("admobSmallNativeId")
    private String admobSmallNativeId = "";

    public Integer getSplashTime() {
        return splashTime;
    }

    public void setSplashTime(Integer splashTime) {
        this.splashTime = splashTime;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    /**
     * Returns the boxed value as stored; AdManager unboxes it directly in its conditions.
     */
    public Boolean getIsAdmob() {
        return isAdmob;
    }

    public void setIsAdmob(Boolean isAdmob) {
        this.isAdmob = isAdmob;
    }

    public Boolean getIsFb() {
        return isFb;
    }

    public void setIsFb(Boolean isFb) {
        this.isFb = isFb;
    }

    public Integer getAdTime() {
        return adTime;
    }

    public void setAdTime(Integer adTime) {
        this.adTime = adTime;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public String getAdmobAppOpenId() {
        return admobAppOpenId;
    }

    public void setAdmobAppOpenId(String admobAppOpenId) {
        this.admobAppOpenId = admobAppOpenId;
    }

    public String getAdmobBannerId() {
        return admobBannerId;
    }

    public void setAdmobBannerId(String admobBannerId) {
        this.admobBannerId = admobBannerId;
    }

    public String getAdmobIntId() {
        return admobIntId;
    }

    public void setAdmobIntId(String admobIntId) {
        this.admobIntId = admobIntId;
    }

    public String getAdmobNativeId() {
        return admobNativeId;
    }

    public void setAdmobNativeId(String admobNativeId) {
        this.admobNativeId = admobNativeId;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerId = fbBannerId;
    }

    public String getFbIntId() {
        return fbIntId;
    }

    public void setFbIntId(String fbIntId) {
        this.fbIntId = fbIntId;
    }

    public String getFbNativeId() {
        return fbNativeId;
    }

    public void setFbNativeId(String fbNativeId) {
        this.fbNativeId = fbNativeId;
    }

    public String getQLink() {
        return qLink;
    }

    public void setQLink(String qLink) {
        this.qLink = qLink;
    }

    public Boolean getQEnabled() {
        return qEnabled;
    }

    public void setQEnabled(Boolean qEnabled) {
        this.qEnabled = qEnabled;
    }

    public String getAdmobSmallNativeId() {
        return admobSmallNativeId;
    }

    public void setAdmobSmallNativeId(String admobSmallNativeId) {
        this.admobSmallNativeId = admobSmallNativeId;
    }
}
