/*
 * Process-wide ad state kept in static fields: the current AdData, three counters starting at 2,
 * and a timestamp that spaces ads apart.
 */
package com.melvetia.admanager;

import com.ads.AdData;

public class Utils {
    private static AdData adData = new AdData();
    private static int adIntCount = 2, adBannerCount = 2, adNativeCount = 2;

    private static boolean isFirst = true;
    private static final int milliSecond = 1000;
    private static Long timePrevious = 0L;

    public static AdData getAdData() {
        return adData;
    }

    public static void setAdData(AdData adData) {
        Utils.adData = adData;
    }

    public static int getAdIntCount() {
        return adIntCount;
    }

    /**
     * Despite the setter name, this adds one to the counter, e.g. 2 becomes 3; the banner and
     * native setters do the same.
     */
    public static void setAdIntCount() {
        Utils.adIntCount = adIntCount + 1;
    }

    public static int getAdBannerCount() {
        return adBannerCount;
    }

    public static void setAdBannerCount() {
        Utils.adBannerCount = adBannerCount + 1;
    }

    public static boolean isIsFirst() {
        return isFirst;
    }

    public static void setIsFirst(boolean isFirst) {
        Utils.isFirst = isFirst;
    }

    public static int getAdNativeCount() {
        return adNativeCount;
    }

    public static void setAdNativeCount() {
        Utils.adNativeCount = adNativeCount + 1;
    }

    /**
     * True once more than getAdTime seconds have passed since adShown: with adTime 30, an ad shown
     * at time t is eligible again only after t plus 30000 ms. Before any adShown, timePrevious is
     * 0, so the check passes.
     */
    public static boolean isAdEligibleToShow() {
        return (System.currentTimeMillis() - timePrevious) > (getAdData().getAdTime() * milliSecond);
    }

    public static void adShown() {
        timePrevious = System.currentTimeMillis();
    }


}
