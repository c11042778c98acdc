/*
 * Static factories that each load one bundled font from the assets under font/ and return a new
 * Typeface. Any Context works, since it is only used to reach the AssetManager. Nothing here
 * caches the result, so every call goes through createFromAsset again.
 */
package com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New;

import android.content.Context;
import android.graphics.Typeface;

public class FontFace {
    /**
     * Asset paths are case-sensitive, so the mixed .TTF and .ttf extensions across these methods
     * must stay exactly as written. A path that does not resolve makes createFromAsset throw a
     * RuntimeException instead of returning null.
     */
    public static Typeface f1(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f1.TTF");
    }

    public static Typeface f2(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f2.TTF");
    }

    public static Typeface f3(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f3.ttf");
    }

    public static Typeface f4(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f4.ttf");
    }

    public static Typeface f5(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f5.ttf");
    }

    public static Typeface f6(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f6.TTF");
    }

    public static Typeface f7(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f7.TTF");
    }

    public static Typeface f8(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f8.TTF");
    }

    public static Typeface f9(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f9.TTF");
    }

    /**
     * From f10 on the numbers have two digits, e.g. f10 loads font/f10.TTF; in every method the
     * method number and the file number match, so a new font means one more method with its own
     * path.
     */
    public static Typeface f10(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f10.TTF");
    }

    public static Typeface f11(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f11.ttf");
    }

    public static Typeface f12(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f12.TTF");
    }

    public static Typeface f13(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f13.ttf");
    }

    public static Typeface f14(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f14.TTF");
    }

    public static Typeface f15(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f15.TTF");
    }

    public static Typeface f16(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f16.ttf");
    }

    public static Typeface f17(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f17.TTF");
    }

    public static Typeface f18(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f18.TTF");
    }
}
