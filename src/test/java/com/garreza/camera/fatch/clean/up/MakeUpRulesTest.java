/*
 * Uses MakeUpTest's open, click, tap and stickers helpers on Act_MakeUp, with the picture set
 * beforehand in the static Glob.bitmap. The first test places the first two items of each category
 * on a blank 256x192 bitmap and compares each sticker's image rectangle, in bitmap pixels, with
 * values derived from the face landmarks. The second counts the selection rectangles the stickers
 * draw, checks what is left on the frame after switching categories, and checks that a null bitmap
 * gives the no-face toast. Glob.bitmap is assigned before every open.
 */
package com.garreza.camera.fatch.clean.up;

import static com.garreza.camera.fatch.clean.up.MakeUpTest.click;
import static com.garreza.camera.fatch.clean.up.MakeUpTest.stickers;
import static com.garreza.camera.fatch.clean.up.MakeUpTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_MakeUp;
import com.garreza.camera.fatch.clean.up.activity.name.base.StickerImageView;
import com.garreza.camera.fatch.clean.up.utils.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rules the makeup stickers rest on: the position getters, ClassStickerClick's branches, removeSticker/disableall. */
@RunWith(RobolectricTestRunner.class)
public class MakeUpRulesTest {
    /**
     * One explicit intent is shared by every open in this class.
     */
    private static final Intent START = new Intent(RuntimeEnvironment.getApplication(), Act_MakeUp.class);

    /** The selection frames the stickers draw. */
    private static int frames(List<StickerImageView> stickers) {
        // Robolectric's canvas shadow counts rectangle paints: two selected earrings give 2, and
        // none selected gives 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888));
        for (StickerImageView sticker : stickers) sticker.draw(canvas);
        return shadowOf(canvas).getRectPaintHistoryCount();
    }

    @Test
    public void gettersPlaceSinglesAndPairsOnTheLandmarks() throws Exception {
        // 256x192: the detector stand-in's face box is 80,36-176,156; jaw 3 (88,121), 5 (101,143),
        // 13 (168,121); eyes 36 (100,86), 37 (104,83), 38 (113,83), 39 (117,86), 42 (139,86), 45 (156,86).
        Glob.bitmap = Bitmap.createBitmap(256, 192, Bitmap.Config.ARGB_8888);
        Act_MakeUp a = MakeUpTest.open(START);
        // bitmap x, y, width, height of each sticker, by category
        int[][][] expected = {{{88, 66, 80, 40}}, {{88, 63, 80, 40}}, {{68, 63, 80, 40}, {107, 63, 80, 40}},
                {{32, -44, 192, 192}}, {{65, -12, 115, 48}}, {{81, 114, 15, 22}, {161, 114, 15, 22}},
                {{65, -12, 115, 48}}, {{88, 165, 80, 112}}};
        for (int c = 0; c < expected.length; c++) {
            click(a, MakeUpTest.CATEGORIES[c]);
            // The second item replaces the first rather than adding to it, so the count equals the
            // category's one or two stickers.
            tap(a, 0);
            tap(a, 1);
            List<StickerImageView> placed = stickers(a);
            assertEquals(expected[c].length, placed.size());
            for (int i = 0; i < placed.size(); i++) {
                StickerImageView s = placed.get(i);
                // Translation plus padding gives the image's top-left, and the size minus both
                // paddings gives the image size; the same left padding is used for both axes. For
                // the first category, x 88 is jaw point 3 and width 80 = 168 - 88, from point 3 to
                // point 13.
                int p = s.getPaddingLeft();
                assertArrayEquals(expected[c][i], new int[]{(int) s.getTranslationX() + p,
                        (int) s.getTranslationY() + p, s.getLayoutParams().width - 2 * p, s.getLayoutParams().height - 2 * p});
                // A pair uses one shared bitmap for both stickers.
                assertSame(placed.get(0).getImageBitmap(), s.getImageBitmap());
            }
            // Closing the panel before the next category; the expected values include negative y,
            // so a sticker may start above the bitmap.
            click(a, R.id.linMakeUpClose);
        }
    }

    @Test
    public void removeStickerDisableAllAndNoFace() throws Exception {
        Glob.bitmap = Bitmap.createBitmap(256, 192, Bitmap.Config.ARGB_8888);
        Act_MakeUp a = MakeUpTest.open(START);
        click(a, R.id.linMakeUpEaring);
        tap(a, 0);
        assertEquals(2, frames(stickers(a)));
        // A tap on the picture clears the selection, so no frames are drawn.
        click(a, R.id.relMakeUpBitmap);
        assertEquals(0, frames(stickers(a)));
        // An unapplied pair, then a single sticker: only that one stays beside the picture.
        click(a, R.id.linMakeUpGoggles);
        tap(a, 0);
        FrameLayout frame = a.findViewById(R.id.frameMakeUpBitmap);
        assertEquals(2, frame.getChildCount());
        // The picture stays at index 0, and one sticker sits beside it.
        assertTrue(frame.getChildAt(0) instanceof ImageView);
        assertEquals(1, stickers(a).size());

        Glob.bitmap = null;
        Act_MakeUp noFace = MakeUpTest.open(START);
        // Opening with a null bitmap already shows the toast.
        assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.linMakeUpGoggles, R.id.linMakeUpHairFashion}) {
            // Reset so the assertion sees a toast from this click and not the one left by open.
            ShadowToast.reset();
            click(noFace, id);
            assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
            // With no face, the bottom panel stays hidden for each category.
            assertEquals(View.GONE, noFace.findViewById(R.id.relMakeUpBottom).getVisibility());
        }
    }
}
