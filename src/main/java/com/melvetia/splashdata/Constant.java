/*
 * Public, non-final static strings for the app name, store link and privacy link.
 */
package com.melvetia.splashdata;

public class Constant {
    public static String app_name = "Beauty Plus Camera";
    public static String app_link = "https://play.google.com/store/apps/details?id=com.garreza.camera.fatch.clean.up";
    public static String privacy_link = "https://privacy-policy.example/home";
}
