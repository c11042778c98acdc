/*
 * Gathers static tables and helpers shared by the rest of the app. Most fields are int arrays of
 * drawable resource IDs, grouped by accessory category. Each full-size array is paired with a
 * thumbnail array of the same length whose names line up position by position. Three path strings
 * are built from the public Pictures directory once, when the class is first initialized,
 * alongside a bare folder name. resizeBitmap fits a bitmap to width and height limits and dpToPx
 * converts density-independent units to pixels; neither reads or writes the static fields, which
 * are all public, static and non-final, so any caller can replace or edit them.
 */
package com.garreza.camera.fatch.clean.up.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;

import com.garreza.camera.fatch.clean.up.R;

public class Global
{


    /**
     * Kept as a plain string in the market scheme, not as a parsed URI object.
     */
    public static String moreFreeApps = "market://search?q=pub:Sample+Studio";

    /**
     * 14 hair overlays. The numbering skips 00008, so index 7 holds make_hair_00009, and index
     * equals number minus one only for the first seven. hairThumb skips the same number, which
     * keeps the two arrays aligned. The trailing comma adds no element.
     */
    public static int[] hairStyle = new int[]
    {
            R.drawable.make_hair_00001,
            R.drawable.make_hair_00002,
            R.drawable.make_hair_00003,
            R.drawable.make_hair_00004,
            R.drawable.make_hair_00005,
            R.drawable.make_hair_00006,
            R.drawable.make_hair_00007,
            R.drawable.make_hair_00009,
            R.drawable.make_hair_00010,
            R.drawable.make_hair_00011,
            R.drawable.make_hair_00012,
            R.drawable.make_hair_00013,
            R.drawable.make_hair_00014,
            R.drawable.make_hair_00015,

    };

    /**
     * Ten crown overlays, aligned by index with crownThumb, which has the same count; the blank
     * lines and trailing comma add no element.
     */
    public static int[] crown = new int[]
            {
                    R.drawable.make_crown_00001,
                    R.drawable.make_crown_00002,
                    R.drawable.make_crown_00003,
                    R.drawable.make_crown_00004,
                    R.drawable.make_crown_00005,
                    R.drawable.make_crown_00006,
                    R.drawable.make_crown_00007,
                    R.drawable.make_crown_00008,
                    R.drawable.make_crown_00009,
                    R.drawable.make_crown_00010,


            };
    /**
     * 15 entries whose resources are named make_ring, while the matching thumbnails in
     * hairBandThumb are named small_make_hairband. The two still line up by number, 00001 to
     * 00015, so index i in one matches index i in the other.
     */
    public static int[] hairband = new int[]
            {
                    R.drawable.make_ring_00001,
                    R.drawable.make_ring_00002,
                    R.drawable.make_ring_00003,
                    R.drawable.make_ring_00004,
                    R.drawable.make_ring_00005,
                    R.drawable.make_ring_00006,
                    R.drawable.make_ring_00007,
                    R.drawable.make_ring_00008,
                    R.drawable.make_ring_00009,
                    R.drawable.make_ring_00010,
                    R.drawable.make_ring_00011,
                    R.drawable.make_ring_00012,
                    R.drawable.make_ring_00013,
                    R.drawable.make_ring_00014,
                    R.drawable.make_ring_00015


            };
    /**
     * 16 glasses overlays numbered 00001 to 00016 with no gaps, paired by index with goggleThumb;
     * adding one here needs a thumbnail at the same position there.
     */
    public static int[] goggles = new int[]
            {
                    R.drawable.make_glasses_00001,
                    R.drawable.make_glasses_00002,
                    R.drawable.make_glasses_00003,
                    R.drawable.make_glasses_00004,
                    R.drawable.make_glasses_00005,
                    R.drawable.make_glasses_00006,
                    R.drawable.make_glasses_00007,
                    R.drawable.make_glasses_00008,
                    R.drawable.make_glasses_00009,
                    R.drawable.make_glasses_00010,
                    R.drawable.make_glasses_00011,
                    R.drawable.make_glasses_00012,
                    R.drawable.make_glasses_00013,
                    R.drawable.make_glasses_00014,
                    R.drawable.make_glasses_00015,
                    R.drawable.make_glasses_00016


            };

    /**
     * Holds make_earing drawables; 16 entries, matched by index with earringThumb.
     */
    public static int[] earrings = new int[]
            {
                    R.drawable.make_earing_00001,
                    R.drawable.make_earing_00002,
                    R.drawable.make_earing_00003,
                    R.drawable.make_earing_00004,
                    R.drawable.make_earing_00005,
                    R.drawable.make_earing_00006,
                    R.drawable.make_earing_00007,
                    R.drawable.make_earing_00008,
                    R.drawable.make_earing_00009,
                    R.drawable.make_earing_00010,
                    R.drawable.make_earing_00011,
                    R.drawable.make_earing_00012,
                    R.drawable.make_earing_00013,
                    R.drawable.make_earing_00014,
                    R.drawable.make_earing_00015,
                    R.drawable.make_earing_00016


            };
    /**
     * 14 necklace overlays paired with neckThumb, so an index taken from the thumbnail list, for
     * example 4, picks make_necklace_00005 here.
     */
    public static int[] necklace = new int[]
            {
                    R.drawable.make_necklace_00001,
                    R.drawable.make_necklace_00002,
                    R.drawable.make_necklace_00003,
                    R.drawable.make_necklace_00004,
                    R.drawable.make_necklace_00005,
                    R.drawable.make_necklace_00006,
                    R.drawable.make_necklace_00007,
                    R.drawable.make_necklace_00008,
                    R.drawable.make_necklace_00009,
                    R.drawable.make_necklace_00010,
                    R.drawable.make_necklace_00011,
                    R.drawable.make_necklace_00012,
                    R.drawable.make_necklace_00013,
                    R.drawable.make_necklace_00014


            };
    // Output folder path
    public static String FOLDER_NAME = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + "/Face Beauty Makeup/";
    // Folders for temp files
    public static String TEMP_FOLDER_NAME = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + "/Face Beauty Makeup/tempfiles/";
    /**
     * Only the folder name, without the Pictures base path or slashes; it matches the last segment
     * of FOLDER_NAME and TEMP_FOLDER_NAME's parent.
     */
    public static String BARE_FOLDER_NAME = "Face Beauty Makeup";
    /**
     * Unlike FOLDER_NAME, this path ends without a slash, so a caller building a file path must
     * add one before the file name.
     */
    public static String BICHOOSER_FOLDER = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + "/bichooser";
    /**
     * Thumbnail list for hairStyle; it skips 00008 in the same place, so both hold 14 entries and
     * stay in step.
     */
    public static int[] hairThumb = new int[]
            {
                    R.drawable.small_make_hair_00001,
                    R.drawable.small_make_hair_00002,
                    R.drawable.small_make_hair_00003,
                    R.drawable.small_make_hair_00004,
                    R.drawable.small_make_hair_00005,
                    R.drawable.small_make_hair_00006,
                    R.drawable.small_make_hair_00007,
                    R.drawable.small_make_hair_00009,
                    R.drawable.small_make_hair_00010,
                    R.drawable.small_make_hair_00011,
                    R.drawable.small_make_hair_00012,
                    R.drawable.small_make_hair_00013,
                    R.drawable.small_make_hair_00014,
                    R.drawable.small_make_hair_00015
            };

    /**
     * Ten thumbnails, one for each crown entry at the same index; the two lengths must stay equal
     * or an index valid here overruns crown.
     */
    public static int[] crownThumb = new int[]
            {
                    R.drawable.small_make_crown_00001,
                    R.drawable.small_make_crown_00002,
                    R.drawable.small_make_crown_00003,
                    R.drawable.small_make_crown_00004,
                    R.drawable.small_make_crown_00005,
                    R.drawable.small_make_crown_00006,
                    R.drawable.small_make_crown_00007,
                    R.drawable.small_make_crown_00008,
                    R.drawable.small_make_crown_00009,
                    R.drawable.small_make_crown_00010

            };

    /**
     * Fifteen thumbnails matching hairband by index, though their names use the hairband stem
     * rather than ring.
     */
    public static int[] hairBandThumb = new int[]
            {
                    R.drawable.small_make_hairband_00001,
                    R.drawable.small_make_hairband_00002,
                    R.drawable.small_make_hairband_00003,
                    R.drawable.small_make_hairband_00004,
                    R.drawable.small_make_hairband_00005,
                    R.drawable.small_make_hairband_00006,
                    R.drawable.small_make_hairband_00007,
                    R.drawable.small_make_hairband_00008,
                    R.drawable.small_make_hairband_00009,
                    R.drawable.small_make_hairband_00010,
                    R.drawable.small_make_hairband_00011,
                    R.drawable.small_make_hairband_00012,
                    R.drawable.small_make_hairband_00013,
                    R.drawable.small_make_hairband_00014,
                    R.drawable.small_make_hairband_00015

            };
    /**
     * Sixteen thumbnails matching goggles index for index; the lengths must stay equal.
     */
    public static int[] goggleThumb = new int[]
            {
                    R.drawable.small_make_glasses_00001,
                    R.drawable.small_make_glasses_00002,
                    R.drawable.small_make_glasses_00003,
                    R.drawable.small_make_glasses_00004,
                    R.drawable.small_make_glasses_00005,
                    R.drawable.small_make_glasses_00006,
                    R.drawable.small_make_glasses_00007,
                    R.drawable.small_make_glasses_00008,
                    R.drawable.small_make_glasses_00009,
                    R.drawable.small_make_glasses_00010,
                    R.drawable.small_make_glasses_00011,
                    R.drawable.small_make_glasses_00012,
                    R.drawable.small_make_glasses_00013,
                    R.drawable.small_make_glasses_00014,
                    R.drawable.small_make_glasses_00015,
                    R.drawable.small_make_glasses_00016

            };


    /**
     * Its length must stay at 16 to match earrings, or an index valid here overruns that array.
     */
    public static int[] earringThumb = new int[]
            {
                    R.drawable.small_make_earing_00001,
                    R.drawable.small_make_earing_00002,
                    R.drawable.small_make_earing_00003,
                    R.drawable.small_make_earing_00004,
                    R.drawable.small_make_earing_00005,
                    R.drawable.small_make_earing_00006,
                    R.drawable.small_make_earing_00007,
                    R.drawable.small_make_earing_00008,
                    R.drawable.small_make_earing_00009,
                    R.drawable.small_make_earing_00010,
                    R.drawable.small_make_earing_00011,
                    R.drawable.small_make_earing_00012,
                    R.drawable.small_make_earing_00013,
                    R.drawable.small_make_earing_00014,
                    R.drawable.small_make_earing_00015,
                    R.drawable.small_make_earing_00016

            };

    /**
     * Index 4 points at small_make_necklace_0005, whose number has one fewer zero than its
     * neighbours; the list still has 14 entries in order, matching necklace.
     */
    public static int[] neckThumb = new int[]
            {
                    R.drawable.small_make_necklace_00001,
                    R.drawable.small_make_necklace_00002,
                    R.drawable.small_make_necklace_00003,
                    R.drawable.small_make_necklace_00004,
                    R.drawable.small_make_necklace_0005,
                    R.drawable.small_make_necklace_00006,
                    R.drawable.small_make_necklace_00007,
                    R.drawable.small_make_necklace_00008,
                    R.drawable.small_make_necklace_00009,
                    R.drawable.small_make_necklace_00010,
                    R.drawable.small_make_necklace_00011,
                    R.drawable.small_make_necklace_00012,
                    R.drawable.small_make_necklace_00013,
                    R.drawable.small_make_necklace_00014


            };

    /**
     * 15 make_bindi drawables, 00001 to 00015, paired by index with BindiThumb; the blank lines
     * and trailing comma add no element.
     */
    public static int[] Bindi = new int[]
            {

                    R.drawable.make_bindi_00001,
                    R.drawable.make_bindi_00002,
                    R.drawable.make_bindi_00003,
                    R.drawable.make_bindi_00004,
                    R.drawable.make_bindi_00005,
                    R.drawable.make_bindi_00006,
                    R.drawable.make_bindi_00007,
                    R.drawable.make_bindi_00008,
                    R.drawable.make_bindi_00009,
                    R.drawable.make_bindi_00010,
                    R.drawable.make_bindi_00011,
                    R.drawable.make_bindi_00012,
                    R.drawable.make_bindi_00013,
                    R.drawable.make_bindi_00014,
                    R.drawable.make_bindi_00015


            };

    /**
     * 15 entries, matched by index with Bindi.
     */
    public static int[] BindiThumb = new int[]
            {
                    R.drawable.small_make_bindi_00001,
                    R.drawable.small_make_bindi_00002,
                    R.drawable.small_make_bindi_00003,
                    R.drawable.small_make_bindi_00004,
                    R.drawable.small_make_bindi_00005,
                    R.drawable.small_make_bindi_00006,
                    R.drawable.small_make_bindi_00007,
                    R.drawable.small_make_bindi_00008,
                    R.drawable.small_make_bindi_00009,
                    R.drawable.small_make_bindi_00010,
                    R.drawable.small_make_bindi_00011,
                    R.drawable.small_make_bindi_00012,
                    R.drawable.small_make_bindi_00013,
                    R.drawable.small_make_bindi_00014,
                    R.drawable.small_make_bindi_00015
            };


    /**
     * 16 eyebrow overlays. Names from index 9 on use six digits, make_eyebrow_000010 onward, yet
     * each index still matches the five-digit name at the same position in EyebrowThumb.
     */
    public static int[] EyeBrow = new int[]
            {
                    R.drawable.make_eyebrow_00001,
                    R.drawable.make_eyebrow_00002,
                    R.drawable.make_eyebrow_00003,
                    R.drawable.make_eyebrow_00004,
                    R.drawable.make_eyebrow_00005,
                    R.drawable.make_eyebrow_00006,
                    R.drawable.make_eyebrow_00007,
                    R.drawable.make_eyebrow_00008,
                    R.drawable.make_eyebrow_00009,
                    R.drawable.make_eyebrow_000010,
                    R.drawable.make_eyebrow_000011,
                    R.drawable.make_eyebrow_000012,
                    R.drawable.make_eyebrow_000013,
                    R.drawable.make_eyebrow_000014,
                    R.drawable.make_eyebrow_000015,
                    R.drawable.make_eyebrow_000016

            };

    /**
     * Sixteen thumbnails with five-digit numbers throughout; adding an entry to EyeBrow means
     * adding one here at the same position.
     */
    public static int[] EyebrowThumb = new int[]
            {
                    R.drawable.small_make_eyebrow_00001,
                    R.drawable.small_make_eyebrow_00002,
                    R.drawable.small_make_eyebrow_00003,
                    R.drawable.small_make_eyebrow_00004,
                    R.drawable.small_make_eyebrow_00005,
                    R.drawable.small_make_eyebrow_00006,
                    R.drawable.small_make_eyebrow_00007,
                    R.drawable.small_make_eyebrow_00008,
                    R.drawable.small_make_eyebrow_00009,
                    R.drawable.small_make_eyebrow_00010,
                    R.drawable.small_make_eyebrow_00011,
                    R.drawable.small_make_eyebrow_00012,
                    R.drawable.small_make_eyebrow_00013,
                    R.drawable.small_make_eyebrow_00014,
                    R.drawable.small_make_eyebrow_00015,
                    R.drawable.small_make_eyebrow_00016

            };

    /**
     * Returns a new bitmap in one of two ways. A source wider than maxWidth or taller than
     * maxHeight is scaled to exactly maxHeight tall when its width then fits maxWidth. Every other
     * case, including a source that already fits both limits, is scaled to exactly maxWidth wide,
     * so small images are enlarged. Scaling passes false for filtering, so pixels are not
     * smoothed. A null bitmap throws at the first getWidth call.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight)
    {
        // Width and height are read as float so the ratios below use floating-point division;
        // integer division would turn 1000 / 2000 into 0.
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        // For a 1000x2000 source, widthToHeightRatio is 0.5; it sets the output width whenever the
        // height is pinned to maxHeight.
        float widthToHeightRatio = bitmapWidth / bitmapHeight;
        // Used only by the final width-based return. A 400x300 source with limits 800x600 skips
        // both branches and becomes 800 x (0.75 * 800), that is 800x600.
        float heightToWidthRatio = bitmapHeight / bitmapWidth;

        // With limits 800x600, a 1000x2000 source gives 0.5 * 600 = 300, which fits 800, so the
        // result is 300x600. A 2000x1000 source gives 2 * 600 = 1200, too wide, so control falls
        // through to the width-based return and yields 800x400. Because the height test is an
        // else-if, a failed test here never tries the height branch.
        if (bitmapWidth > maxWidth)
        {
            //scale height to the maximum, width keeps the aspect ratio if it still fits
            if (widthToHeightRatio * maxHeight <= maxWidth)
            {
                // The cast to int drops any fractional part of the scaled width; the height is
                // exactly maxHeight.
                return Bitmap.createScaledBitmap(bitmap, (int) (widthToHeightRatio * maxHeight),
                        maxHeight, false);
            }
        }
        else if (bitmapHeight > maxHeight)
        {
            //scale height to fit, width keeps the aspect ratio if it still fits
            float scaledWidth = widthToHeightRatio * maxHeight;
            // Reached only when the width already fits. A 600x1200 source with limits 800x600
            // gives 0.5 * 600 = 300, so the result is 300x600.
            if (scaledWidth <= maxWidth)
            {
                // Reuses the width computed for the test, so the size checked and the size created
                // agree; the cast drops the fraction as in the first branch.
                return Bitmap.createScaledBitmap(bitmap, (int) scaledWidth,
                        maxHeight, false);
            }
        }

        //otherwise scale width to the maximum, height keeps the aspect ratio
        return Bitmap.createScaledBitmap(bitmap, maxWidth,
                (int) (heightToWidthRatio * maxWidth), false);
    }

    /**
     * Converts dp to whole pixels using the system display density, not the one from
     * context. The cast truncates, so 3 at density 2.625 gives 7, not 8.
     */
    public static int dpToPx(Context context, int dp)
    {
        // Multiplication happens in float: 16 dp at density 3 gives 48.0, and at density 1 the
        // value is unchanged.
        float pixels = dp * Resources.getSystem().getDisplayMetrics().density;

        // The cast truncates toward zero for negative input too: -3 at density 2.625 gives -7.875,
        // which becomes -7.
        return (int) pixels;
    }
}
