/*
 * Tests the two ways a picture enters editing, camera capture and gallery pick, along with the
 * rules each route keeps. The camera passes its shot to Act_Camera_Preview, which turns, saves,
 * rotates or deletes it. A pick answers the system picker, copies the file into the bichooser
 * folder and opens CropActivity. From the crop frame, results are passed back up to the menu.
 * setUp resets the static state these screens share (folders in Global, the camera filter, the
 * Act_Option flags), grants permissions, and registers two cameras and an empty media cursor. The
 * CopiedBitmap shadow gives turned parts real pixels.
 */
package com.garreza.camera.fatch.clean.up;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.AdData;
import com.garreza.camera.fatch.clean.up.activity.name.Crop.CropActivity;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.*;
import com.garreza.camera.fatch.clean.up.activity.name.selfie.*;
import com.garreza.camera.fatch.clean.up.utils.*;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.melvetia.admanager.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

/** The camera, the gallery pick and the crop, then their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureJobsTest.CopiedBitmap.class)
public class PictureJobsTest {
    /**
     * Input pictures are written here, outside the output folders, so the picked originals can
     * never be mistaken for saved copies.
     */
    private final File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();

    /**
     * LEGACY keeps no pixels of a part turned by a matrix, and shares those of a plain part; its
     * compress takes a null stream for an IllegalArgumentException, where a device throws a
     * NullPointerException.
     */
    @Implements(Bitmap.class)
    public static class CopiedBitmap extends ShadowLegacyBitmap {
        @Implementation
        protected boolean compress(Bitmap.CompressFormat format, int quality, java.io.OutputStream stream) {
            // A null stream is turned into NullPointerException before the legacy compress runs,
            // so callers see the device exception.
            if (stream == null) throw new NullPointerException();
            return super.compress(format, quality, stream);
        }

        /**
         * Builds the output at the size of the w by h box after the matrix maps it. Each output
         * pixel is then filled from the source pixel that its centre maps back to. For example, a
         * 90 degree turn of a 320x240 part maps the box to (-240,0)-(0,320), giving a 240x320
         * output. Pixel (i, j) then reads source point (j + 0.5, 240 - i - 0.5).
         */
        @Implementation
        protected static Bitmap createBitmap(Bitmap src, int x, int y, int w, int h, Matrix m, boolean filter) {
            // A null matrix becomes the identity, so a plain part is copied pixel by pixel into
            // its own bitmap instead of sharing the source pixels.
            m = m == null ? new Matrix() : m;
            RectF box = new RectF(0, 0, w, h);
            m.mapRect(box);
            Bitmap out = Bitmap.createBitmap(Math.round(box.width()), Math.round(box.height()), Bitmap.Config.ARGB_8888);
            Matrix back = new Matrix();
            m.invert(back);
            float[] p = new float[2];
            for (int j = 0; j < out.getHeight(); j++) {
                for (int i = 0; i < out.getWidth(); i++) {
                    p[0] = box.left + i + 0.5f;
                    p[1] = box.top + j + 0.5f;
                    back.mapPoints(p);
                    // The truncated coordinate is capped at w - 1 and h - 1. A centre that maps
                    // exactly onto the far edge therefore still reads inside the part.
                    out.setPixel(i, j, src.getPixel(x + Math.min(w - 1, (int) p[0]), y + Math.min(h - 1, (int) p[1])));
                }
            }
            return out;
        }
    }

    @Before
    public void setUp() {
        AdData ads = new AdData();
        ads.setIsAdmob(false);
        ads.setIsFb(false);
        Utils.setAdData(ads);
        // All three permissions are granted up front, so no screen stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ShadowCamera.clearCameraInfo();
        // Camera id 0 faces back (facing 0) and id 1 faces front (facing 1), which lets the switch
        // button move between them.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        // Gallery queries on the external images URI get an empty cursor instead of no cursor.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new RoboCursor());
        // Each test has its own storage.
        String pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        Global.FOLDER_NAME = pictures + "/Face Beauty Makeup/";
        Global.TEMP_FOLDER_NAME = Global.FOLDER_NAME + "tempfiles/";
        Global.BICHOOSER_FOLDER = pictures + "/bichooser";
        // The shared static filter is reset because a capture test leaves a sepia filter in it.
        Act_Camera.gpuImageFilter = new GPUImageFilter();
        Act_Option.flag = Act_Option.flag1 = false;
    }

    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches on a case-insensitive substring, so "Beauty" would also
        // find "Beauty Camera". The loop below clicks only views whose text equals the argument
        // exactly, and it assumes every match is a TextView.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) view.performClick();
        }
    }

    private static String started(Activity activity) {
        // This takes the next started intent off the queue, so a second call sees the one after
        // it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
    private static File saved() {
        // listFiles returns null when the folder does not exist yet, which is reported as no saved
        // file.
        File[] files = new File(Global.FOLDER_NAME).listFiles((d, name) -> name.endsWith(".jpg"));
        return files == null || files.length == 0 ? null : files[0];
    }

    private static String size(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /**
     * Existing jpgs are deleted first, so the wait below can only end on the file this preview
     * saves. The shot's extras are copied and the capture path is added as file_cap.
     */
    private static Act_Camera_Preview preview(Intent shot, File jpeg) throws Exception {
        while (saved() != null) saved().delete();
        Act_Camera_Preview preview = Robolectric.buildActivity(Act_Camera_Preview.class,
                new Intent(shot).putExtra("file_cap", jpeg.getPath())).setup().get();
        // The preview saves off the main thread, so the helper polls until a jpg appears.
        TestSupport.idleUntil(() -> saved() != null);
        return preview;
    }

    private static File capture() throws Exception {
        return TestSupport.picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "cap.jpg"), 640, 480);
    }

    /**
     * Optionally switches to the front camera and to square mode, selects filter number 5 and
     * captures. The capture must finish the camera and start the preview with cameraId, flag and
     * rotation. Front and square together give "1/1/0".
     */
    private static Intent capture(Intent start, boolean front, boolean square) {
        Act_Camera camera = Robolectric.buildActivity(Act_Camera.class, start).setup().get();
        if (front) camera.findViewById(R.id.btnCameraSwitch).performClick();
        if (square) camera.findViewById(R.id.btnCameraSquare).performClick();
        ((ViewGroup) camera.findViewById(R.id.linCameraFilters)).getChildAt(5).performClick();
        camera.findViewById(R.id.btnCameraCapture).performClick();
        assertTrue(camera.isFinishing());
        Intent shot = shadowOf(camera).getNextStartedActivity();
        assertEquals(Act_Camera_Preview.class.getName(), shot.getComponent().getClassName());
        // The three extras are joined into one string, so a failure prints them all.
        assertEquals((front ? 1 : 0) + "/" + (square ? 1 : 0) + "/0", shot.getIntExtra("cameraId", -1)
                + "/" + shot.getIntExtra("flag", -1) + "/" + shot.getIntExtra("rotation", -1));
        assertTrue(new File(shot.getStringExtra("file_cap")).exists());
        return shot;
    }

    /**
     * Opens the camera from the menu and takes a back full-frame shot and a front square shot.
     * Each shot then goes through the preview's save, rotate, edit, back and delete actions.
     */
    @Test
    public void captureOpensPreviewThatSavesRotatesDeletesAndEdits() throws Exception {
        Act_Option option = Robolectric.setupActivity(Act_Option.class);
        click(option, "Beauty Camera");
        Intent toCamera = shadowOf(option).getNextStartedActivityForResult().intent;
        Intent back = capture(toCamera, false, false);
        Intent front = capture(toCamera, true, true);
        // Filter number 5 on the camera strip is the sepia filter, and the capture leaves it in
        // the shared static.
        assertTrue(Act_Camera.gpuImageFilter instanceof GPUImageSepiaFilter);

        // Back camera, full frame: turned upright, saved; Rotate saves it again.
        Act_Camera_Preview preview = preview(back, capture());
        // The 640x480 capture from the back camera is saved upright as 240x320. Rotate then saves
        // it again as 320x240 and hands the path to the media scanner.
        assertEquals("240x320", size(saved()));
        assertNotNull(((ImageView) preview.findViewById(R.id.imgCameraPreview)).getDrawable());
        preview.findViewById(R.id.linCameraRotate).performClick();
        assertEquals("320x240", size(saved()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved().getPath()));
        String folder = Global.FOLDER_NAME;
        // FOLDER_NAME now points beneath a regular file, so no folder can be made there. This
        // Rotate must not end the test. The real folder is restored right after.
        Global.FOLDER_NAME = TestSupport.picture(new File(dir, "file"), 9, 9) + "/";  // cannot be opened
        preview.findViewById(R.id.linCameraRotate).performClick();
        Global.FOLDER_NAME = folder;
        preview.findViewById(R.id.linCameraEdit).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        // Edit opens CropActivity with the saved file's path.
        assertEquals(CropActivity.class.getName() + saved(), edit.getComponent().getClassName() + edit.getStringExtra("imagePath"));
        preview.onBackPressed();
        assertEquals(Act_Camera.class.getName(), started(preview));

        // Front camera, square (turned, mirrored: see the rules).
        preview = preview(front, capture());
        // A front square shot is saved as 240x240. Delete removes the capture file and returns to
        // the camera.
        assertEquals("240x240", size(saved()));
        preview.findViewById(R.id.linCameraDelete).performClick();
        assertEquals(Act_Camera.class.getName(), started(preview));
        assertFalse(new File(preview.getFilesDir(), "cap.jpg").exists());
    }

    /** Taps the button, answers the system picker with this file; returns what opens next. */
    private static Intent pick(Activity screen, String button, File picked) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        if (button != null) click(screen, button);
        // The picker may be started after a delay, so the helper waits for it before answering.
        TestSupport.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // Toasts are cleared here, so later toast checks only see what this pick produced.
        ShadowToast.reset();
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The chosen file is processed behind a progress dialog. The helper waits for the dialog
        // to close and then drains the looper before reading what was started.
        TestSupport.idleUntil(() -> !ShadowProgressDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    private static void assertCrop(Intent crop) {
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        String path = crop.getStringExtra("imagePath");
        // The path must lie inside the bichooser folder and exist, which shows the crop was given
        // a copy and not the picked original.
        assertTrue(path, path.startsWith(Global.BICHOOSER_FOLDER + "/") && new File(path).exists());
    }

    /**
     * Checks which picks open the crop, and which show a toast or nothing. The interstitial count
     * must grow by one on a Beauty pick and by two more on a Makeup pick. Only one copy is left in
     * the bichooser folder, and back on the menu removes that folder.
     */
    @Test
    public void pickedImageIsCopiedAndOpensCropElseAToastOrNothing() throws Exception {
        File jpeg = TestSupport.picture(new File(dir, "face.jpg"), 320, 240);
        File gif = TestSupport.picture(new File(dir, "face.gif"), 320, 240);
        Utils.getAdData().setIsAdmob(true);  // to count interstitials
        Utils.getAdData().setAdmobIntId("int");
        // An ad time of 0 lets every pick count an interstitial, so the counts below can be
        // compared exactly.
        Utils.getAdData().setAdTime(0);
        Act_Option option = Robolectric.setupActivity(Act_Option.class);
        int ads = Utils.getAdIntCount();
        assertCrop(pick(option, "Beauty", jpeg));
        assertTrue(Act_Option.flag);
        assertEquals(ads + 1, Utils.getAdIntCount());
        assertCrop(pick(option, "Makeup", jpeg));
        assertTrue(Act_Option.flag1);
        assertEquals(ads + 3, Utils.getAdIntCount());

        // A missing file opens nothing and shows the "not supported" toast. A chosen image with a
        // null path, or a gif, shows the format toast instead.
        assertNull(pick(option, "Beauty", new File(dir, "gone.jpg")));
        assertEquals("Image not supported", ShadowToast.getTextOfLatestToast());
        option.onImageChosen(new ChosenImage(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
        assertNull(pick(option, "Beauty", gif));
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(Global.BICHOOSER_FOLDER).list().length);
        option.onBackPressed();
        assertFalse(new File(Global.BICHOOSER_FOLDER).exists());

        // The camera's gallery button: the preview without a capture.
        Act_Camera camera = Robolectric.setupActivity(Act_Camera.class);
        // The camera's gallery button starts the preview with no capture. That preview opens the
        // picker itself, so pick is called without a button.
        camera.findViewById(R.id.btnCameraGallery).performClick();
        Act_Camera_Preview preview = Robolectric.buildActivity(Act_Camera_Preview.class,
                shadowOf(camera).getNextStartedActivity()).setup().get();
        assertCrop(pick(preview, null, jpeg));
        assertTrue(Act_Camera_Preview.flag_camera_crop);
    }

    /**
     * Only DOWN and MOVE are sent, with no UP. Each call is a fresh gesture that starts at the
     * given point.
     */
    private static void drag(View view, float x, float y, float dx, float dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
    }

    @Test
    public void cropSavesTheFrameHandsOnAndResultOkReachesTheMenu() throws Exception {
        // Shown at scale 1, centred; the frame starts 10% inside.
        File jpeg = TestSupport.picture(new File(dir, "face.jpg"), 320, 200);
        Act_Option option = Robolectric.setupActivity(Act_Option.class);
        Intent toCrop = pick(option, "Makeup", jpeg);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View frame = ((ViewGroup) crop.findViewById(R.id.frameCrop)).getChildAt(0);
        // This is the vertical offset of the 200-pixel-high picture centred in the frame view. The
        // frame starts 10% inside the picture, at (32,20) to (288,180).
        float top = (frame.getHeight() - 200) / 2f;
        drag(frame, 32, top + 20, 98, 50);  // its top-left corner to (130, 70)
        drag(frame, 200, top + 120, -10, -10);  // the frame to (120, 60)
        // After the drags the frame runs from (120,60) to (278,170), so the crop is 288 - 130 =
        // 158 wide and 180 - 70 = 110 high.
        crop.findViewById(R.id.btnCropDone).performClick();
        ShadowActivity.IntentForResult makeUp = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Act_MakeUp.class.getName() + 101, makeUp.intent.getComponent().getClassName() + makeUp.requestCode);
        assertEquals("158x110", Glob.bitmap.getWidth() + "x" + Glob.bitmap.getHeight());
        assertTrue(Color.red(Glob.bitmap.getPixel(0, 0)) > 180);  // face, not blue
        // RESULT_OK from the makeup screen finishes the crop with RESULT_OK, and the same result
        // finishes the menu.
        shadowOf(crop).receiveResult(makeUp.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        shadowOf(option).receiveResult(toCrop, Activity.RESULT_OK, null);
        assertTrue(option.isFinishing());

        // Beauty: the default frame to Act_Filters, whose Done opens Act_Beauty; OK comes up.
        option = Robolectric.setupActivity(Act_Option.class);
        toCrop = pick(option, "Beauty", jpeg);
        crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.btnCropDone).performClick();
        Intent filters = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(Act_Filters.class.getName(), filters.getComponent().getClassName());
        // With no drag the frame is the default 80%: 256x160 of the 320x200 picture.
        assertEquals("256x160", size(new File(filters.getStringExtra("imagePath"))));
        Act_Filters picker = Robolectric.buildActivity(Act_Filters.class, filters).setup().get();
        // Done opens Act_Beauty only after some posted work, so the test waits for that start
        // before checking it.
        picker.findViewById(R.id.linHeaderGPUDone).performClick();
        TestSupport.idleUntil(() -> shadowOf(picker).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult beauty = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Act_Beauty.class.getName(), beauty.intent.getComponent().getClassName());
        shadowOf(picker).receiveResult(beauty.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    /**
     * Each row gives rotation, cameraId and flag, then the expected saved size and the point where
     * the white mark must land. For example, rotation 0 on the back camera turns the picture a
     * quarter clockwise. The mark at (90,10) moves to (239 - 10, 90), about (230,90), in a 240x320
     * picture.
     */
    @Test
    public void previewTurnsByDeviceAndCameraThenSquaresEitherOrientation() throws Exception {
        // As wide as the screen, black, a white mark around (90, 10).
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(80, 0, 20, 20);
        File jpeg = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cap.jpg");
        int[][] cases = {  // rotation, cameraId, flag; the saved size; where the mark lands
                {100, 0, 0, 320, 240, 230, 230}, {200, 0, 0, 240, 320, 10, 230},  // turned 180, 270
                {300, 0, 0, 320, 240, 90, 10}, {0, 0, 0, 240, 320, 230, 90},  // 0, 90
                {0, 1, 0, 240, 320, 230, 230},  // front: 270, mirrored
                {300, 0, 1, 240, 240, 50, 10}, {0, 1, 1, 240, 240, 230, 190}};  // squares: wide, tall
        for (int[] c : cases) {
            // The jpeg is written again for every case, so each case starts from the same unturned
            // picture.
            ImageIO.write(image, "jpg", jpeg);
            preview(new Intent().putExtra("rotation", c[0]).putExtra("cameraId", c[1]).putExtra("flag", c[2]), jpeg);
            String at = c[0] + "/" + c[1] + "/" + c[2];
            assertEquals(at, c[3] + "x" + c[4], size(saved()));
            // The mark is white and the rest black, so a high green value at the expected point
            // shows the mark landed there.
            assertTrue(at, Color.green(BitmapFactory.decodeFile(saved().getPath()).getPixel(c[5], c[6])) > 150);
        }
    }

    @Test
    public void pickedPathsNeedAnImageNameAndAFileWithASize() throws Exception {
        Act_Option option = Robolectric.setupActivity(Act_Option.class);
        Act_Camera_Preview preview = Robolectric.setupActivity(Act_Camera_Preview.class);
        // The preview starts the picker on create. Taking that intent here means the later null
        // check sees only what a choice starts.
        shadowOf(preview).getNextStartedActivity();  // the picker
        // dontaccept rejects a .gif name in either case and accepts .jpg, on both screens.
        assertTrue(option.dontaccept("a.GIF") && option.dontaccept("a.gif") && preview.dontaccept("a.GIF"));
        assertFalse(option.dontaccept("a.jpg") || preview.dontaccept("a.jpg"));
        for (Activity screen : new Activity[]{option, preview}) {  // a name that is no file
            ((ImageChooserListener) screen).onImageChosen(new ChosenImage(new File(dir, "gone.jpg").getPath()));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertNull(ShadowToast.getLatestToast());
        }
    }

    /**
     * Checks the temp-file round trip and three resize cases.
     */
    @Test
    public void pixelsSurviveTheTempFileAndResizeTakesThreeWays() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(7, 5, Color.RED);
        // The round trip recycles the input and returns a new 30x20 bitmap with the same red
        // pixel. It then deletes temp.tmp.
        Bitmap moved = Act_Camera_Preview.getBitmapFileAddress(bitmap);
        assertTrue(bitmap.isRecycled());
        assertEquals("30x20", moved.getWidth() + "x" + moved.getHeight());
        assertEquals(Color.RED, moved.getPixel(7, 5));
        assertFalse(new File(Global.TEMP_FOLDER_NAME + "temp.tmp").exists());
        // When the temp folder cannot be made, the same bitmap is returned and it is not recycled.
        Global.TEMP_FOLDER_NAME = TestSupport.picture(new File(dir, "file"), 9, 9) + "/";  // fails
        assertSame(moved, Act_Camera_Preview.getBitmapFileAddress(moved));
        assertFalse(moved.isRecycled());

        // Each row holds source width and height, maxWidth, maxHeight, then the expected width and
        // height. For example, 300x400 into 100x100 is tall, so it is scaled to height 100 and
        // width 300 * 100 / 400 = 75. 50x40 into 99x99 is wide, so it grows to width 99 and height
        // 40 * 99 / 50 = 79.
        int[][] cases = {{300, 400, 100, 100, 75, 100}, {50, 200, 99, 100, 25, 100}, {200, 100, 100, 80, 100, 50},
                {50, 40, 99, 99, 99, 79}};
        for (int[] c : cases) {  // wide or tall, narrow enough: to maxHeight; else and fitting: to maxWidth
            Bitmap resized = Global.resizeBitmap(Bitmap.createBitmap(c[0], c[1], Bitmap.Config.ARGB_8888), c[2], c[3]);
            assertEquals(c[4] + "x" + c[5], resized.getWidth() + "x" + resized.getHeight());
        }
    }
}
