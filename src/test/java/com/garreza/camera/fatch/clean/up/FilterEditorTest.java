/*
 * Drives FilterActivity under Robolectric on a generated 600x800 picture passed as "imagePath",
 * waiting in setUp until the main frame has a width so that touch coordinates can be computed from
 * it. The tests click effect thumbnails, rotate and flip buttons, and send synthetic touches to
 * the frame to add, drag, select and delete stickers. Saving is tried first against a plain file
 * blocking the output folder and then for real, which starts ShareNewActivity for request 101,
 * whose OK result finishes the editor. Text goes through Act_TextEffect for request 200, and its
 * bitmap comes back in a static field; the last two tests pin CropBitmapTransparency and the order
 * of the mViews list.
 */
package com.garreza.camera.fatch.clean.up;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.AdData;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.FilterActivity;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New.Act_TextEffect;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New.CustomShaderSpan;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New.CustomShadowSpan;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New.StickerView;
import com.garreza.camera.fatch.clean.up.activity.name.Share.ShareNewActivity;
import com.garreza.camera.fatch.clean.up.utils.Glob;
import com.melvetia.admanager.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The effects editor and the text sticker; then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class FilterEditorTest {
    private FilterActivity filter;
    private FrameLayout frame;

    @Before
    public void setUp() throws Exception {
        // A fresh AdData with both network flags false replaces the shared ad settings, so each
        // test starts from the same ad configuration whatever an earlier test left.
        Utils.setAdData(new AdData());
        Utils.getAdData().setIsAdmob(false);
        Utils.getAdData().setIsFb(false);
        // Both statics are read back later (the saved path after Save, the rendered text after
        // Done), so clearing them keeps a value from an earlier test from passing those
        // assertions.
        Glob.shareuri = null;
        Act_TextEffect.finalBitmapText = null;
        // The first test checks that the shown bitmap is 600 wide, which ties the editor's image
        // to this picture.
        File photo = TestSupport.picture(
                new File(Environment.getExternalStorageDirectory(), "Pictures/beauty.jpg"), 600, 800);
        // As Act_Beauty and Act_MakeUp start it: the picture under "imagePath", for result 101.
        filter = Robolectric.buildActivity(FilterActivity.class,
                new Intent().putExtra("imagePath", photo.getPath())).setup().get();
        frame = filter.findViewById(R.id.main_frm);
        // Sticker corners and drag points are derived from the frame's size, which is 0 until
        // layout has run.
        TestSupport.idleUntil(() -> frame.getWidth() > 0);
    }

    /**
     * Returns the 20-float ColorMatrix of the view's filter, or null when it has none; any filter
     * that is not a ColorMatrixColorFilter throws ClassCastException here.
     */
    private static float[] matrix(ImageView view) {
        if (view.getColorFilter() == null) return null;
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(m);
        return m.getArray();
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time, event time and meta state are all 0; the event goes through the view's normal
        // dispatch and is recycled back to the pool afterwards.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * DOWN and UP at one point with no MOVE between them, in contrast to the drags that send a
     * MOVE.
     */
    private void tap(float x, float y) {
        touch(frame, MotionEvent.ACTION_DOWN, x, y);
        touch(frame, MotionEvent.ACTION_UP, x, y);
    }

    /** Picks grid sticker {@code position}; returns its placed top-left corner. */
    private float[] addSticker(int position) throws InterruptedException {
        // Opens the sticker panel; its grid fills asynchronously, hence the wait for position + 1
        // children before getChildAt.
        filter.findViewById(R.id.stricker).performClick();
        GridView grid = filter.findViewById(R.id.hl_stickerlist);
        TestSupport.idleUntil(() -> grid.getChildCount() > position);
        // New stickers are appended, so the one just placed is the child at the old count.
        int before = frame.getChildCount();
        grid.performItemClick(grid.getChildAt(position), position, position);
        View sticker = frame.getChildAt(before);
        TestSupport.idleUntil(() -> sticker.getWidth() > 0);
        // The expected corner always uses R.drawable.e_1's size, whatever position is picked.
        Bitmap b = BitmapFactory.decodeResource(filter.getResources(), R.drawable.e_1);
        // The sticker is scaled so its longer side is half the frame's shorter side and centred;
        // the +2 lands just inside the corner. For a 400x600 frame and a 200x100 image, s = 200 /
        // 200 = 1 and the corner is (102, 252).
        float s = Math.min(frame.getWidth(), frame.getHeight()) / 2f / Math.max(b.getWidth(), b.getHeight());
        return new float[]{(frame.getWidth() - b.getWidth() * s) / 2 + 2, (frame.getHeight() - b.getHeight() * s) / 2 + 2};
    }

    @Test
    public void effectsTransformsStickerAndSaveOpenShare() throws Exception {
        ImageView photo = filter.findViewById(R.id.display_image);
        // The displayed bitmap keeps the picture's width of 600, so the editor shows it unscaled.
        assertEquals(600, ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        Set<String> looks = new HashSet<>();
        for (int i = 0; i <= 22; i++) {
            // Thumbnail ids are looked up by name: "ef_original" for 0, then "ef1" to "ef22".
            int id = filter.getResources().getIdentifier(i == 0 ? "ef_original" : "ef" + i, "id", filter.getPackageName());
            ImageView thumb = filter.findViewById(id);
            thumb.performClick();
            // The photo's matrix must equal the clicked thumbnail's exactly (delta 0); the message
            // names the thumbnail that failed.
            assertArrayEquals("ef" + i, matrix(thumb), matrix(photo), 0f);
            looks.add(Arrays.toString(matrix(photo)));
        }
        // All 23 matrices differ, so no two thumbnails give the same look.
        assertEquals(23, looks.size());

        filter.findViewById(R.id.rotate_left).performClick();
        // Left adds 90 degrees and each right subtracts 90, so 90 - 90 - 90 = -90; the angle is
        // not wrapped into 0..360.
        assertEquals(90f, photo.getRotation(), 0f);
        filter.findViewById(R.id.rotate_right).performClick();
        filter.findViewById(R.id.rotate_right).performClick();
        assertEquals(-90f, photo.getRotation(), 0f);
        filter.findViewById(R.id.image_flip).performClick();
        filter.findViewById(R.id.image_flip2).performClick();
        // image_flip turns the photo about Y and image_flip2 about X, 180 degrees each.
        assertEquals(180f, photo.getRotationY(), 0f);
        assertEquals(180f, photo.getRotationX(), 0f);

        // Added, dragged by 60 px, then deleted by its handle at the moved corner.
        float[] corner = addSticker(0);
        // The frame starts with the photo as its only child, so 2 means exactly one sticker.
        assertEquals(2, frame.getChildCount());
        float cx = frame.getWidth() / 2f, cy = frame.getHeight() / 2f;
        // The frame centre lies on the new sticker, so this drag moves it and its delete corner by
        // (60, 60).
        touch(frame, MotionEvent.ACTION_DOWN, cx, cy);
        touch(frame, MotionEvent.ACTION_MOVE, cx + 60, cy + 60);
        touch(frame, MotionEvent.ACTION_UP, cx + 60, cy + 60);
        // One tap deletes here because the sticker just dragged is already the one in edit; an
        // unselected sticker needs two taps, as the last test shows.
        tap(corner[0] + 60, corner[1] + 60);
        assertEquals(1, frame.getChildCount());
        // A second sticker is on the frame when saving.
        addSticker(5);

        File folder = new File(Environment.getExternalStorageDirectory(), "Selfie Beauty Camera");
        assertTrue(folder.createNewFile());  // a file where the folder goes: the save fails
        // The failed save starts no activity and only shows a toast.
        filter.findViewById(R.id.save).performClick();
        assertNull(shadowOf(filter).getNextStartedActivityForResult());
        assertEquals("Please try again.", ShadowToast.getTextOfLatestToast());
        // Removing the blocking file lets the next save create the folder.
        folder.delete();

        filter.findViewById(R.id.save).performClick();
        ShadowActivity.IntentForResult share = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(ShareNewActivity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(101, share.requestCode);
        // The saved path is published through Glob.shareuri rather than the intent.
        File saved = new File(Glob.shareuri);
        assertEquals(folder, saved.getParentFile());
        // The name is eight digits, an underscore and six digits, with the ".jpeg" extension.
        assertTrue(saved.getName(), saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        assertTrue(saved.exists());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast the application sent carries the saved file's Uri as its data.
        assertEquals(Uri.fromFile(saved), sent.get(sent.size() - 1).getData());

        // An OK result for the share request finishes the editor and passes RESULT_OK on to
        // whatever started it.
        shadowOf(filter).receiveResult(share.intent, Activity.RESULT_OK, null);
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
    }

    private Act_TextEffect openText() {
        // Robolectric only records the start, so the text screen is built from that same intent.
        filter.findViewById(R.id.text).performClick();
        ShadowActivity.IntentForResult next = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(200, next.requestCode);
        return Robolectric.buildActivity(Act_TextEffect.class, next.intent).setup().get();
    }

    @Test
    public void textComesBackAsStickerAndEmptyTextDoesNot() throws Exception {
        Act_TextEffect text = openText();
        ((EditText) text.findViewById(R.id.etText)).setText("Hello");
        GridView fonts = text.findViewById(R.id.gvFont);
        TestSupport.idleUntil(() -> fonts.getChildCount() > 2);
        // Third font and, below, third colour; both grids fill asynchronously, hence the wait.
        fonts.performItemClick(fonts.getChildAt(2), 2, 2);
        ((LinearLayout) text.findViewById(R.id.llColors)).getChildAt(2).performClick();
        text.findViewById(R.id.cbShadow).performClick();
        text.findViewById(R.id.cbGradient).performClick();
        TextView preview = text.findViewById(R.id.tvPreview);
        assertEquals("Hello", preview.getText().toString());
        // The third colour gives opaque red text.
        assertEquals(0xFFFF0000, preview.getCurrentTextColor());
        assertTrue(preview.getTypeface() != null && !preview.getTypeface().equals(android.graphics.Typeface.DEFAULT));
        Spanned spans = (Spanned) preview.getText();
        // Shadow and gradient each become exactly one span over the five characters of "Hello".
        assertEquals(1, spans.getSpans(0, 5, CustomShadowSpan.class).length);
        assertEquals(1, spans.getSpans(0, 5, CustomShaderSpan.class).length);

        text.findViewById(R.id.tvDone).performClick();
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // The rendered text travels back through this static bitmap, not through the result
        // intent.
        Bitmap rendered = Act_TextEffect.finalBitmapText;
        assertTrue(rendered.getWidth() > 0 && rendered.getHeight() > 0);
        // Delivering OK adds the text as a StickerView at index 1, just above the photo.
        shadowOf(filter).receiveResult(text.getIntent(), Activity.RESULT_OK, null);
        assertEquals(2, frame.getChildCount());
        assertTrue(frame.getChildAt(1) instanceof StickerView);

        Act_TextEffect empty = openText();
        ((EditText) empty.findViewById(R.id.etText)).setText("  ");
        empty.findViewById(R.id.tvDone).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
        shadowOf(filter).receiveResult(empty.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals(2, frame.getChildCount());
    }

    @Test
    public void cropBitmapTransparencyTrimsToVisiblePixelsOrGivesNull() {
        Bitmap b = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has no visible pixel, so the crop gives null.
        assertNull(filter.CropBitmapTransparency(b));
        b.setPixel(10, 5, 0x80FFFFFF);
        // Any non-zero alpha counts as visible, so the bounds run from x 10 to 19 and y 5 to 9: 10
        // x 5, with (10, 5) as the new top-left pixel.
        b.setPixel(19, 9, 0x01000000);
        Bitmap trimmed = filter.CropBitmapTransparency(b);
        assertEquals(10, trimmed.getWidth());
        assertEquals(5, trimmed.getHeight());
        assertEquals(0x80FFFFFF, trimmed.getPixel(0, 0));
        b.eraseColor(0xFF000000);
        // A fully opaque bitmap keeps its full 100-pixel width.
        assertEquals(100, filter.CropBitmapTransparency(b).getWidth());
    }

    @Test
    public void stickerEditDeleteAndTopRules() throws Exception {
        float[] a = addSticker(0);
        float cx = frame.getWidth() / 2f, cy = frame.getHeight() / 2f;
        // Both stickers are placed at the same centred spot, so the drag below moves only the top
        // one, the second, leaving the first at corner a.
        addSticker(1);
        StickerView first = (StickerView) frame.getChildAt(1), second = (StickerView) frame.getChildAt(2);
        touch(frame, MotionEvent.ACTION_DOWN, cx, cy);
        touch(frame, MotionEvent.ACTION_MOVE, cx + 80, cy + 80);
        touch(frame, MotionEvent.ACTION_UP, cx + 80, cy + 80);
        List<View> views = ReflectionHelpers.getField(filter, "mViews");
        // mViews keeps the stickers in the order they were added; dragging does not reorder it.
        assertEquals(Arrays.asList(first, second), views);

        // The first is not in edit: its delete corner only selects it and brings it to the top.
        tap(a[0], a[1]);
        // The first tap deletes nothing; it moves the first sticker to the end of mViews.
        assertEquals(3, frame.getChildCount());
        assertEquals(Arrays.asList(second, first), views);
        // A second tap on the same corner deletes it, now that it is in edit.
        tap(a[0], a[1]);
        assertEquals(2, frame.getChildCount());
        assertEquals(Arrays.asList(second), views);

        // A tap on the bare frame drops the edit frame, so the handle selects again first.
        tap(1, 1);
        // The dragged second sticker's corner sits at a + 80: the first tap selects it, the second
        // deletes it and leaves only the photo.
        tap(a[0] + 80, a[1] + 80);
        assertEquals(2, frame.getChildCount());
        tap(a[0] + 80, a[1] + 80);
        assertEquals(1, frame.getChildCount());
    }
}
