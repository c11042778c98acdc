/*
 * Drives Act_Option under Robolectric with ad data that has unit ids set and an ad time of 0,
 * clicking menu entries by their exact visible text. The first tap asks for the storage and camera
 * permissions; each of two denials shows a dialog, where Later only closes it and Done opens the
 * app's details settings page. After the permissions are granted, the test waits for the ad
 * counter in Utils to rise by one before each screen appears: the camera, request 291 for Beauty
 * and a content picker for Makeup, then the album.
 */
package com.garreza.camera.fatch.clean.up;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ads.AdData;
import com.garreza.camera.fatch.clean.up.activity.name.My_Creation.ImageFragment;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_Option;
import com.garreza.camera.fatch.clean.up.activity.name.selfie.Act_Camera;
import com.melvetia.admanager.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The main menu asks for its permissions, then opens the camera, the picker and the album. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * The order matters: the requested array is compared element by element.
     */
    private static final String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA};

    @Test
    public void menuAsksPermissionsThenOpensCameraPickerAndAlbum() throws Exception {
        AdData data = new AdData();
        data.setAdmobIntId("test-admob-interstitial");
        data.setFbIntId("test-fb-interstitial");
        data.setAdTime(0);
        Utils.setAdData(data);
        Activity menu = Robolectric.buildActivity(Act_Option.class,
                new Intent(RuntimeEnvironment.getApplication(), Act_Option.class)).setup().get();
        ShadowActivity shadow = shadowOf(menu);

        click(menu, "Beauty Camera");
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);
        // -1 is PackageManager.PERMISSION_DENIED for each of the three permissions.
        int[] denied = {-1, -1, -1};
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnLater).performClick();
        assertFalse(dialog.isShowing());
        // Neither the denied tap nor Later opened anything after the permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        // A second denial shows the dialog again; Done opens the app's settings page, passing the
        // package as a "package:" Uri, and shows a toast.
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + menu.getPackageName(), settings.getDataString());
        assertEquals("Please Give Permission First !!!", ShadowToast.getTextOfLatestToast());

        // Granting on the application makes the permission checks pass for the next taps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The ad counter is static, so later counts are taken relative to its value here.
        int shown = Utils.getAdIntCount();
        click(menu, "Beauty Camera");
        // The camera is started for request 101.
        ShadowActivity.IntentForResult camera = afterAd(shadow, shown + 1);
        assertEquals(Act_Camera.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(101, camera.requestCode);
        click(menu, "Beauty");
        assertEquals(291, afterAd(shadow, shown + 2).requestCode);
        click(menu, "Makeup");
        ShadowActivity.IntentForResult picker = afterAd(shadow, shown + 3);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(291, picker.requestCode);
        menu.findViewById(R.id.my_album).performClick();
        TestSupport.idleUntil(() -> Utils.getAdIntCount() == shown + 4);
        // The album is started without a request code, so it is read with getNextStartedActivity.
        assertEquals(ImageFragment.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the looper until the interstitial has been shown, then hands the screen it started. */
    private static ShadowActivity.IntentForResult afterAd(ShadowActivity shadow, int shown) throws Exception {
        // The ad counter reaching the expected value marks the point where the next screen has
        // been started.
        TestSupport.idleUntil(() -> Utils.getAdIntCount() == shown);
        return shadow.getNextStartedActivityForResult();
    }

    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view containing the text, ignoring case, so the loop
        // clicks only exact matches and "Beauty" does not also click "Beauty Camera".
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) view.performClick();
        }
    }
}
