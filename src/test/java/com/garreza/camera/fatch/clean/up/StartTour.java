/*
 * Builds the launcher activity, reports it with show, waits until it finishes and then builds the
 * activity it started, so exactly two screens are visited. show gathers texts by a depth-first
 * walk of the decor view in collectTexts and, in native graphics mode, also draws that view into a
 * PNG.
 */
package com.garreza.camera.fatch.clean.up;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: launches the manifest's launcher under Robolectric, with the
 * ad-config server stand-in serving stubs/adserver, until the main menu. Prints each screen with
 * its visible texts; with -Drobolectric.graphicsMode=NATIVE also writes target/screens/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTour {

    @Test
    public void startToMainMenu() throws Exception {
        TestSupport.startConfigServer();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int screen = 1; screen <= 2; screen++) {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            TestSupport.idleUntil(() -> true);
            show(activity, screen);
            if (screen == 1) {
                // Only screen 1 is waited on; it must finish and have started an activity, or
                // screen 2 gets no intent to build from.
                TestSupport.idleUntil(activity::isFinishing);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        TestSupport.stopConfigServer();
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " " + texts);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            // The bitmap takes the decor view's laid-out size; under this class's qualifiers the
            // screen is 360 by 640 dp at xhdpi's factor of 2, that is 720 by 1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot: " + file);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view ends the walk for its whole subtree, so visible children of a
        // hidden parent are not listed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Parents are listed before their children, and TextView subclasses such as buttons count
        // too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
