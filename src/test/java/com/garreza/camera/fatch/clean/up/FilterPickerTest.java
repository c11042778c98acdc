/*
 * Exercises Act_Filters and Act_Filters_SavePic on a 360x640dp xxhdpi screen, which is 1080x1920
 * pixels, each opened with a generated picture from Global.TEMP_FOLDER_NAME under "imagePath".
 * Their 21 thumbnails have view ids 0 to 20; a click highlights one, shows its label and swaps the
 * gpuImageFilter field. Done in Act_Filters saves and starts Act_Beauty on the saved file, while
 * Act_Filters_SavePic deletes the source and stays open. The last two tests check the size given
 * to mainGPUImage and GPUImageFilterTools' mapping from types and effect numbers to filters.
 */
package com.garreza.camera.fatch.clean.up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_Beauty;
import com.garreza.camera.fatch.clean.up.activity.name.selfie.Act_Filters;
import com.garreza.camera.fatch.clean.up.activity.name.selfie.Act_Filters_SavePic;
import com.garreza.camera.fatch.clean.up.activity.name.selfie.GPUImageFilterTools;
import com.garreza.camera.fatch.clean.up.utils.Global;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The filter pickers; then the filter mapping and the fit-to-screen sizing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FilterPickerTest {

    private static <T extends Activity> T open(Class<T> type, File picture) {
        // setup() runs the whole create, start and resume cycle, so the views are laid out before
        // any click.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("imagePath", picture.getPath());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static File picture(String name, int width, int height) throws Exception {
        return TestSupport.picture(new File(Global.TEMP_FOLDER_NAME, name), width, height);
    }

    @Test
    public void eachThumbnailSetsItsFilterAndDoneOpensBeautyOnTheSavedPicture() throws Exception {
        Act_Filters filters = open(Act_Filters.class, picture("crop_6.jpg", 720, 960));
        ViewGroup row = filters.findViewById(R.id.hscLinGPU);
        TextView name = filters.findViewById(R.id.txtCameraGPU);
        int highlight = filters.getResources().getColor(R.color.top_bar_color);
        assertEquals(21, row.getChildCount());
        Set<Class<?>> classes = new HashSet<>();
        Class<?> before = null;
        for (int i = 0; i < 21; i++) {
            // findViewById(i) works because the thumbnails carry their index as view id.
            filters.findViewById(i).performClick();
            for (int j = 0; j < 21; j++) {
                // Exactly one thumbnail, the clicked one, has the highlight colour; all the others
                // are white.
                assertEquals(j == i ? highlight : Color.WHITE,
                        ((ColorDrawable) filters.findViewById(j).getBackground()).getColor());
            }
            assertEquals(View.VISIBLE, name.getVisibility());
            // The label shown is the text of the second child of that thumbnail's item.
            assertEquals(((TextView) ((ViewGroup) row.getChildAt(i)).getChildAt(1)).getText(), name.getText());
            Class<?> filter = ReflectionHelpers.getField(filters, "gpuImageFilter").getClass();
            // Each click must change the filter class from the previous one, and the 21 classes
            // are all different.
            assertFalse(filter.equals(before));
            classes.add(before = filter);
        }
        assertEquals(21, classes.size());
        // After the loop the last thumbnail is selected, and its label is "SEPIA".
        assertEquals("SEPIA", name.getText().toString());

        filters.findViewById(R.id.linHeaderGPUDone).performClick();
        // The next screen is started only after the save has run, so the looper runs until an
        // intent is pending.
        TestSupport.idleUntil(() -> shadowOf(filters).peekNextStartedActivity() != null);
        Intent next = shadowOf(filters).getNextStartedActivity();
        assertEquals(Act_Beauty.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("imagePath"));
        assertTrue(saved.getPath().contains("Face Beauty Makeup") && saved.length() > 0);

        Act_Beauty beauty = Robolectric.buildActivity(Act_Beauty.class, next).setup().get();
        // The beauty screen's 68 landmark points arrive asynchronously in a static list.
        TestSupport.idleUntil(() -> Act_Beauty.faceLandPoints.size() == 68);
        Bitmap shown = ((BitmapDrawable) ((ImageView) beauty.findViewById(R.id.mainBitmap)).getDrawable()).getBitmap();
        // 720x960 scaled by 1.5 fills the 1080-pixel screen width: 1080x1440.
        assertEquals(1080, shown.getWidth());
        assertEquals(1440, shown.getHeight());
        // Robolectric's bitmap description records the decoded file's name, which ties the shown
        // bitmap to the saved file.
        assertTrue(shadowOf(shown).getDescription().contains(saved.getName()));
    }

    @Test
    public void savePicDeletesTheSourceAndKeepsTheFilteredCopy() throws Exception {
        File source = picture("pick_7.jpg", 400, 300);
        Act_Filters_SavePic screen = open(Act_Filters_SavePic.class, source);
        screen.findViewById(3).performClick();
        screen.findViewById(R.id.linHeaderGPUDone).performClick();
        // The source picture is deleted and exactly one non-empty ".jpg" copy sits in
        // Pictures/Face Beauty Makeup.
        assertFalse(source.exists());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Face Beauty Makeup");
        File[] copies = folder.listFiles(File::isFile);
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().endsWith(".jpg") && copies[0].length() > 0);
        TestSupport.idleUntil(() -> true);
        // Even after the looper runs, this screen starts nothing and stays open.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void bothScreensFitThePictureToTheScreen() throws Exception {
        // Each case is picture width and height, then the expected view size: the largest size
        // within 1080x1920 with the same aspect ratio. For 540x1200, the width limit would give
        // 1080x2400, so height wins: 1920 and 540 * 1920 / 1200 = 864.
        int[][] cases = {{720, 960, 1080, 1440}, {540, 1200, 864, 1920}, {600, 2400, 480, 1920}, {2160, 1080, 1080, 540}};
        for (Class<? extends Activity> type : Arrays.asList(Act_Filters.class, Act_Filters_SavePic.class)) {
            for (int[] c : cases) {
                Activity screen = open(type, picture("fit.jpg", c[0], c[1]));
                ViewGroup.LayoutParams size = screen.findViewById(R.id.mainGPUImage).getLayoutParams();
                assertEquals(type + " " + c[0] + "x" + c[1], c[2] + "x" + c[3], size.width + "x" + size.height);
            }
        }
    }

    @Test
    public void eachEffectHasItsOwnFilterClassAndOthersChooseNone() {
        Set<Class<?>> types = new HashSet<>();
        for (GPUImageFilterTools.FilterType type : GPUImageFilterTools.FilterType.values())
            types.add(GPUImageFilterTools.createFilterForType(null, type).getClass());
        assertEquals(21, types.size());
        List<GPUImageFilter> chosen = new ArrayList<>();
        for (int effect = 0; effect <= 17; effect++)
            new GPUImageFilterTools().Applyeffects(effect, RuntimeEnvironment.getApplication(), chosen::add);
        // Only 16 of the 18 effect numbers report a filter; the first reported is a contrast
        // filter and the last a pixelation filter.
        assertEquals(16, chosen.size());
        assertEquals(GPUImageContrastFilter.class, chosen.get(0).getClass());
        assertEquals(GPUImagePixelationFilter.class, chosen.get(15).getClass());
    }
}
