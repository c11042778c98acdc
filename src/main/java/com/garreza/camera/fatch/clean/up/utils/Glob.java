/*
 * Holds app-wide static values shared across the app: two folder names, an app name, a store page
 * string, two Bitmap slots that start null, and a share URI string.
 */
package com.garreza.camera.fatch.clean.up.utils;

import android.graphics.Bitmap;

public class Glob {

    public static String Edit_Folder_name = "Selfie Beauty Camera";
    public static String Edit_Folder_name1 = "Selfie Beauty Camera1";

    public static String app_link =
            "https://play.google.com/store/apps/details?id=com.garreza.camera.fatch.clean.up";

    public static String app_name = "Selfie Beauty Camera";

    public static Bitmap bitmap;
    public static Bitmap finalBitmap;

    public static String shareuri;
}
