/*
 * Drives the makeup screen end to end under Robolectric. A generated picture goes through
 * CropActivity, and the intent that screen starts opens Act_MakeUp. Each sticker category is then
 * opened, a thumbnail tapped, and the stickers counted and closed. Finally one sticker is merged
 * into the picture, and Done hands a saved file to FilterActivity. The helpers switch ads off,
 * advance the main looper after each click or tap so posted work runs, and read back the stickers
 * and the shown bitmap. The static fields Act_Option.flag1, Glob.bitmap and
 * Act_MakeUp.facePointLandMarks carry state between the two screens.
 */
package com.garreza.camera.fatch.clean.up;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.AdData;
import com.garreza.camera.fatch.clean.up.activity.name.Crop.CropActivity;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.FilterActivity;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_MakeUp;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_Option;
import com.garreza.camera.fatch.clean.up.activity.name.base.BeautyHelper;
import com.garreza.camera.fatch.clean.up.activity.name.base.StickerImageView;
import com.garreza.camera.fatch.clean.up.utils.Glob;
import com.garreza.camera.fatch.clean.up.utils.Global;
import com.melvetia.admanager.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Makeup stickers on the picture CropActivity hands to Act_MakeUp. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MakeUpTest.ImmutablePart.class)
public class MakeUpTest {
    /** As on a device, a part cut from a bitmap is immutable (LEGACY leaves it mutable). */
    @Implements(Bitmap.class)
    public static class ImmutablePart extends ShadowLegacyBitmap {
        /**
         * Wraps the LEGACY cut so that every part made by this overload is immutable, and the
         * screen meets the same bitmaps it would get on a device.
         */
        @Implementation
        protected static Bitmap createBitmap(Bitmap src, int x, int y, int w, int h, Matrix m, boolean filter) {
            Bitmap part = ShadowLegacyBitmap.createBitmap(src, x, y, w, h, m, filter);
            // When createBitmap hands back the source itself rather than a new part, the source
            // keeps its own mutability; only a new bitmap is frozen.
            if (part != src) ((ShadowLegacyBitmap) Shadow.extract(part)).setMutable(false);
            return part;
        }
    }

    /**
     * The eight category buttons, in the same order as the thumbnail arrays in the test, so index
     * c picks both a button and its expected thumbnails.
     */
    static final int[] CATEGORIES = {R.id.linMakeUpGoggles, R.id.linMakeUpBindi, R.id.linMakeUpEyeBrow,
            R.id.linMakeUpHairFashion, R.id.linMakeupHairRing, R.id.linMakeUpEaring, R.id.linMakeUpHairCrown,
            R.id.linMakeUpNecklace};

    /**
     * The ad data is set, with both networks off, before the activity is built, so no ad work
     * starts during create. The method then waits until the latest dialog the screen showed has
     * closed, and only then does the test touch the views.
     */
    static Act_MakeUp open(Intent intent) throws InterruptedException {
        Utils.setAdData(new AdData());
        Utils.getAdData().setIsAdmob(false);
        Utils.getAdData().setIsFb(false);
        Act_MakeUp a = Robolectric.buildActivity(Act_MakeUp.class, intent).setup().get();
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Moving the paused main looper on by 500 ms runs posted and delayed runnables, so the
        // effects of the click are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A single tap on the list item, as a finger gives it (apart from the last by more than a double tap). */
    static void tap(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recycleMakeUpBottom);
        // This returns null unless the item at that position has been laid out, so only positions
        // already on screen can be tapped.
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + 5, y = item.getTop() + 5;
        // The event times come from the looper clock, which every click or tap helper moves on by
        // 500 ms. This keeps each tap well apart from the previous one.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Only StickerImageView children are collected, so other views in the frame never count as
     * stickers.
     */
    static List<StickerImageView> stickers(Activity a) {
        FrameLayout frame = a.findViewById(R.id.frameMakeUpBitmap);
        List<StickerImageView> list = new ArrayList<>();
        for (int i = 0; i < frame.getChildCount(); i++)
            if (frame.getChildAt(i) instanceof StickerImageView) list.add((StickerImageView) frame.getChildAt(i));
        return list;
    }

    static Bitmap shown(Activity a) {
        // The cast assumes the picture view holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imgMakeUpBitmap)).getDrawable()).getBitmap();
    }

    /**
     * Runs the crop-to-makeup path, then checks all eight categories in turn: panel, thumbnails,
     * added stickers, hair tint and close. It ends by merging one sticker and following Done to
     * FilterActivity.
     */
    @Test
    public void stickersFromEachCategoryApplyCloseAndNext() throws Exception {
        File pic = TestSupport.picture(new File(Global.BICHOOSER_FOLDER, "face.jpg"), 400, 300);
        // With flag1 set, Done on the crop screen starts Act_MakeUp for a result. That started
        // intent is reused to build the makeup screen.
        Act_Option.flag1 = true;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("imagePath", pic.getPath())).setup().get();
        crop.findViewById(R.id.btnCropDone).performClick();
        ShadowActivity.IntentForResult started = shadowOf(crop).getNextStartedActivityForResult();
        Act_MakeUp a = open(started.intent);
        // The face landmark list must hold 68 points once the screen has finished loading.
        assertEquals(68, Act_MakeUp.facePointLandMarks.size());
        View bottom = a.findViewById(R.id.relMakeUpBottom);
        RecyclerView list = a.findViewById(R.id.recycleMakeUpBottom);
        assertEquals(View.GONE, bottom.getVisibility());

        int[][] thumbs = {Global.goggleThumb, Global.BindiThumb, Global.EyebrowThumb, Global.hairThumb,
                Global.hairBandThumb, Global.earringThumb, Global.crownThumb, Global.neckThumb};
        for (int c = 0; c < CATEGORIES.length; c++) {
            click(a, CATEGORIES[c]);
            assertEquals(View.VISIBLE, bottom.getVisibility());
            assertEquals(thumbs[c].length, list.getAdapter().getItemCount());
            // The first thumbnail's drawable must come from the category's first resource, which
            // shows the adapter was given that category's array.
            assertEquals(thumbs[c][0], shadowOf(((ImageView) list.getChildAt(0)).getDrawable()).getCreatedFromResId());
            if (CATEGORIES[c] == R.id.linMakeUpHairFashion) {
                // Asking for hair colour before any hair sticker exists only shows this toast.
                click(a, R.id.linMakeUpHairColor);
                assertEquals("select hair pattern first", ShadowToast.getTextOfLatestToast());
            }
            tap(a, 1);
            // Eyebrow and earring items add two stickers at once. Every other category adds one.
            boolean pair = CATEGORIES[c] == R.id.linMakeUpEyeBrow || CATEGORIES[c] == R.id.linMakeUpEaring;
            assertEquals(pair ? 2 : 1, stickers(a).size());
            if (CATEGORIES[c] == R.id.linMakeUpHairFashion) {
                Bitmap hair = stickers(a).get(0).getImageBitmap();
                click(a, R.id.linMakeUpHairColor);
                // The colour list replaces the thumbnails, with one row per palette entry. Tapping
                // row 2 swaps the hair sticker's bitmap for a new one that is one pixel narrower,
                // and adds no sticker.
                assertEquals(BeautyHelper.colorPaletteHairColor.length, list.getAdapter().getItemCount());
                tap(a, 2);
                Bitmap tinted = stickers(a).get(0).getImageBitmap();
                assertNotSame(hair, tinted);
                assertEquals(hair.getWidth() - 1, tinted.getWidth());
                assertEquals(1, stickers(a).size());
            }
            // Close removes every sticker of the category and hides the bottom panel again, so the
            // next category starts from an empty frame.
            click(a, R.id.linMakeUpClose);
            assertEquals(0, stickers(a).size());
            assertEquals(View.GONE, bottom.getVisibility());
        }

        // Glob.bitmap holds the cropped picture before any sticker has been merged.
        Bitmap picture = Glob.bitmap;
        click(a, R.id.linMakeUpGoggles);
        tap(a, 0);
        // Done1 merges the stickers into a new bitmap of the same size, shows it, and clears the
        // frame of stickers.
        click(a, R.id.linMakeUpDone1);
        assertEquals(0, stickers(a).size());
        assertNotSame(picture, shown(a));
        assertEquals(picture.getWidth() + "x" + picture.getHeight(), shown(a).getWidth() + "x" + shown(a).getHeight());

        // Done saves the shown picture under Pictures/Face Beauty Makeup and starts FilterActivity
        // with request 101. RESULT_OK coming back finishes the makeup screen with RESULT_OK.
        click(a, R.id.linMakeUpDone);
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(101, next.requestCode);
        File saved = new File(next.intent.getStringExtra("imagePath"));
        assertTrue(saved.length() > 0);
        assertTrue(saved.getParent().endsWith("Pictures/Face Beauty Makeup"));
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
