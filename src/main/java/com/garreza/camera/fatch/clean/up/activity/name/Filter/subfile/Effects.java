/*
 * Applies one of a fixed set of colour looks to an ImageView, or removes it. Each numbered look
 * passes twenty numbers to set, which wraps them in a ColorMatrixColorFilter on the view; the
 * bitmap itself is not changed, so code that reads the source bitmap sees it unfiltered. Each call
 * replaces the view's filter, so looks do not stack: the last one chosen is shown.
 */
package com.garreza.camera.fatch.clean.up.activity.name.Filter.subfile;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour looks of the effects editor. Each sets a 4x5 colour matrix (rows R, G, B, A; columns
 * R, G, B, A, offset) as the ImageView's colour filter, so it shows wherever the view is drawn.
 */
public class Effects {

    /**
     * Each output channel is one row: red becomes m[0]R + m[1]G + m[2]B + m[3]A + m[4] on 0..255
     * values, clamped to that range. Example: in Invert, red becomes -R + 255, so 0 turns to 255
     * and 200 to 55; in Bright, 230 + 50 clamps at 255. The matrix needs twenty values.
     */
    private static void set(ImageView view, float... m) {
        view.setColorFilter(new ColorMatrixColorFilter(m));
    }

    public static void applyEffectNone(ImageView view) {
        // Removes the filter outright rather than setting an identity matrix.
        view.clearColorFilter();
    }

    // Grayscale
    public static void applyEffect1(ImageView v) { set(v, .213f, .715f, .072f, 0, 0, .213f, .715f, .072f, 0, 0, .213f, .715f, .072f, 0, 0, 0, 0, 0, 1, 0); }
    // Sepia
    public static void applyEffect2(ImageView v) { set(v, .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0); }
    // Invert
    public static void applyEffect3(ImageView v) { set(v, -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0); }
    // Warm
    public static void applyEffect4(ImageView v) { set(v, 1.2f, 0, 0, 0, 10, 0, 1.05f, 0, 0, 5, 0, 0, .8f, 0, 0, 0, 0, 0, 1, 0); }
    // Cool
    public static void applyEffect5(ImageView v) { set(v, .8f, 0, 0, 0, 0, 0, 1, 0, 0, 5, 0, 0, 1.2f, 0, 20, 0, 0, 0, 1, 0); }
    // High contrast
    public static void applyEffect6(ImageView v) { set(v, 1.6f, 0, 0, 0, -76, 0, 1.6f, 0, 0, -76, 0, 0, 1.6f, 0, -76, 0, 0, 0, 1, 0); }
    // Saturation up
    public static void applyEffect7(ImageView v) { set(v, 1.79f, -.72f, -.07f, 0, 0, -.21f, 1.28f, -.07f, 0, 0, -.21f, -.72f, 1.93f, 0, 0, 0, 0, 0, 1, 0); }
    // Saturation down
    public static void applyEffect8(ImageView v) { set(v, .53f, .43f, .04f, 0, 0, .13f, .83f, .04f, 0, 0, .13f, .43f, .44f, 0, 0, 0, 0, 0, 1, 0); }
    // Red and blue swapped
    public static void applyEffect9(ImageView v) { set(v, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0); }
    // Channels rotated (R<-G, G<-B, B<-R)
    public static void applyEffect10(ImageView v) { set(v, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0); }
    // Vintage
    public static void applyEffect11(ImageView v) { set(v, .9f, .5f, .1f, 0, 0, .3f, .8f, .1f, 0, 0, .2f, .3f, .5f, 0, 0, 0, 0, 0, 1, 0); }
    // Bright
    public static void applyEffect12(ImageView v) { set(v, 1, 0, 0, 0, 50, 0, 1, 0, 0, 50, 0, 0, 1, 0, 50, 0, 0, 0, 1, 0); }
    // Dark
    public static void applyEffect13(ImageView v) { set(v, .65f, 0, 0, 0, 0, 0, .65f, 0, 0, 0, 0, 0, .65f, 0, 0, 0, 0, 0, 1, 0); }
    // Polaroid
    public static void applyEffect14(ImageView v) { set(v, 1.438f, -.062f, -.062f, 0, -8, -.122f, 1.378f, -.122f, 0, 13, -.016f, -.016f, 1.483f, 0, -5, 0, 0, 0, 1, 0); }
    // Rose monochrome
    public static void applyEffect15(ImageView v) { set(v, .213f, .715f, .072f, 0, 60, .17f, .57f, .06f, 0, 0, .17f, .57f, .06f, 0, 10, 0, 0, 0, 1, 0); }
    // Green tint
    public static void applyEffect16(ImageView v) { set(v, .7f, 0, 0, 0, 0, 0, 1.2f, 0, 0, 20, 0, 0, .7f, 0, 0, 0, 0, 0, 1, 0); }
    // Cyanotype
    public static void applyEffect17(ImageView v) { set(v, .11f, .36f, .04f, 0, 0, .17f, .57f, .06f, 0, 20, .213f, .715f, .072f, 0, 60, 0, 0, 0, 1, 0); }
    // Kodachrome
    public static void applyEffect18(ImageView v) { set(v, 1.128f, -.396f, -.039f, 0, 64, -.164f, 1.083f, -.054f, 0, 25, -.167f, -.56f, 1.601f, 0, 35, 0, 0, 0, 1, 0); }
    // Hard black and white
    public static void applyEffect19(ImageView v) { set(v, .32f, 1.07f, .11f, 0, -64, .32f, 1.07f, .11f, 0, -64, .32f, 1.07f, .11f, 0, -64, 0, 0, 0, 1, 0); }
    // Technicolor
    public static void applyEffect20(ImageView v) { set(v, 1.912f, -.855f, -.091f, 0, 12, -.309f, 1.768f, -.46f, 0, -70, -.231f, -.75f, 1.697f, 0, -53, 0, 0, 0, 1, 0); }
    // Faded
    public static void applyEffect21(ImageView v) { set(v, .75f, 0, 0, 0, 45, 0, .75f, 0, 0, 45, 0, 0, .75f, 0, 55, 0, 0, 0, 1, 0); }
    // Purple
    public static void applyEffect22(ImageView v) { set(v, 1.1f, 0, .2f, 0, 20, 0, .8f, 0, 0, 0, .2f, 0, 1.1f, 0, 20, 0, 0, 0, 1, 0); }
}
