/*
 * Robolectric tests open the beauty hub on a picture, wait for landmark detection, then go through
 * each editor. For each one they check the hub's start intent, the editor's result file and its
 * size, and how the hub takes that result and hands it to the next editor. They also check that
 * Back keeps the shown picture, that Done starts FilterActivity, that an unreadable file raises a
 * no-face toast, and how Face groups its 68 landmarks.
 */
package com.garreza.camera.fatch.clean.up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.AdData;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.FilterActivity;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_Beauty;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_Beauty_Blur;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_Beauty_Eye;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_Beauty_Lip;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_Beauty_White;
import com.garreza.camera.fatch.clean.up.activity.name.base.Face;
import com.garreza.camera.fatch.clean.up.activity.name.base.Landmark;
import com.garreza.camera.fatch.clean.up.utils.Global;
import com.melvetia.admanager.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The beauty hub, its editors and the pictures they hand back. */
@RunWith(RobolectricTestRunner.class)
public class BeautyHubTest {

    @Before
    public void noAds() {
        // A default config with both ad networks turned off, so every test runs with neither
        // network enabled.
        Utils.setAdData(new AdData());
        Utils.getAdData().setIsAdmob(false);
        Utils.getAdData().setIsFb(false);
    }

    private static Act_Beauty open(File picture) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_Beauty.class).putExtra("imagePath", picture.getPath());
        Act_Beauty beauty = Robolectric.buildActivity(Act_Beauty.class, intent).setup().get();
        // Waits for either 68 detected landmarks or a toast, so the same helper serves the no-face
        // case. faceLandPoints is static and shared across opens.
        TestSupport.idleUntil(() -> Act_Beauty.faceLandPoints.size() == 68 || ShadowToast.getLatestToast() != null);
        return beauty;
    }

    private static Bitmap shown(Act_Beauty beauty) {
        return ((BitmapDrawable) ((ImageView) beauty.findViewById(R.id.mainBitmap)).getDrawable()).getBitmap();
    }

    @Test
    public void eachEditorGetsTheNewestPictureAndDoneOpensFilterActivity() throws Exception {
        File picture = TestSupport.picture(new File(Global.FOLDER_NAME, "beauty_8.jpg"), 640, 800);
        Act_Beauty beauty = open(picture);
        assertEquals(68, Act_Beauty.faceLandPoints.size());
        assertTrue(Act_Beauty.mRects.width() > 0);

        // Parallel arrays: index i holds a button, its request code, the option sent as
        // isBlushChecked, and the editor class. The three lip-type options share Act_Beauty_Lip.
        int[] buttons = {R.id.linMainColor, R.id.linMainBlush, R.id.linMainFoundation, R.id.linMainEye, R.id.linMainWhiten, R.id.linMainBlur1};
        int[] codes = {200, 200, 200, 100, 500, 400};
        Object[] options = {Act_Beauty.Options.LIPCOLOR, Act_Beauty.Options.BLUSH, Act_Beauty.Options.FOUNDATION, null, null, null};
        Class<?>[] editors = {Act_Beauty_Lip.class, Act_Beauty_Lip.class, Act_Beauty_Lip.class, Act_Beauty_Eye.class, Act_Beauty_White.class, Act_Beauty_Blur.class};
        String[] titles = {"Lip Color", "Blush", "Foundation"};
        // Every edited file must keep the size of the bitmap the hub shows.
        String scale = shown(beauty).getWidth() + "x" + shown(beauty).getHeight();
        // Starts as the original picture and becomes each editor's output, so each editor must
        // receive the newest picture.
        String path = picture.getPath();
        for (int i = 0; i < buttons.length; i++) {
            beauty.findViewById(buttons[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(beauty).getNextStartedActivityForResult();
            assertEquals(editors[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(codes[i], started.requestCode);
            assertEquals(path, started.intent.getStringExtra("imagePath"));
            // Editors without an option get no extra, which reads back as null.
            assertEquals(options[i], started.intent.getSerializableExtra("isBlushChecked"));

            @SuppressWarnings("unchecked")
            Activity editor = Robolectric.buildActivity((Class<Activity>) editors[i], started.intent).setup().get();
            if (i < 3)
                assertEquals(titles[i], ((TextView) editor.findViewById(R.id.txtEditorTitle)).getText().toString());
            // Done must finish with the request code as the result code, for example 500 for
            // whitening, and a file URI as the data.
            editor.findViewById(R.id.txtEditorDone).performClick();
            assertTrue(editor.isFinishing());
            assertEquals(codes[i], shadowOf(editor).getResultCode());
            Intent result = shadowOf(editor).getResultIntent();
            File edited = new File(result.getData().getPath());
            BitmapFactory.Options size = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without loading pixels.
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(edited.getPath(), size);
            assertEquals(scale, size.outWidth + "x" + size.outHeight);

            Bitmap before = shown(beauty);
            // Delivering the result must swap in a new bitmap object and record the URI in
            // bitmapUri.
            shadowOf(beauty).receiveResult(started.intent, codes[i], result);
            assertNotSame(before, shown(beauty));
            assertEquals(result.getData(), beauty.bitmapUri);
            path = edited.getPath();
        }

        beauty.findViewById(R.id.linMainEye).performClick();
        ShadowActivity.IntentForResult started = shadowOf(beauty).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(Act_Beauty_Eye.class, started.intent).setup().get();
        // Back must return RESULT_CANCELED, and the hub must keep the very same bitmap object.
        editor.findViewById(R.id.txtEditorBack).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        Bitmap kept = shown(beauty);
        shadowOf(beauty).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertSame(kept, shown(beauty));

        beauty.findViewById(R.id.linMainDone).performClick();
        // The start of FilterActivity is not recorded on the click itself, so the test idles until
        // it appears.
        TestSupport.idleUntil(() -> shadowOf(beauty).peekNextStartedActivityForResult() != null);
        started = shadowOf(beauty).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        // FilterActivity gets request code 101 and the last edited file, not the original.
        assertEquals(path, started.intent.getStringExtra("imagePath"));
    }

    @Test
    public void noFaceSaysSo() throws Exception {
        // Invalid data must fail to decode rather than yield a blank bitmap, so no face is found
        // and the toast appears.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File broken = new File(Global.FOLDER_NAME, "broken.jpg");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), "not a picture".getBytes());
        open(broken);
        assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faceGroupsEyesAndJawSidesAndKeepsItsBox() {
        List<Landmark> points = new ArrayList<>();
        // Landmark i sits at (i, -i) with index i, so each list comparison checks which indices a
        // group takes.
        for (int i = 0; i < 68; i++) points.add(new Landmark(new PointF(i, -i), i));
        Face face = new Face(points, new int[]{10, 20, 30, 40});
        assertEquals(points.subList(36, 42), face.getLeftEyeLandmarks());
        assertEquals(points.subList(42, 48), face.getRightEyeLandmarks());
        // Slim sides pair jaw points 5 then 3 on the left, and 11 then 13 on the right; the box
        // array reads as left, top, right, bottom.
        assertEquals(Arrays.asList(points.get(5), points.get(3)), face.getLeftSlimLandmarks());
        assertEquals(Arrays.asList(points.get(11), points.get(13)), face.getRightSlimLandmarks());
        assertEquals(new Rect(10, 20, 30, 40), face.getFaceRect());
    }
}
