/*
 * Character span that draws a shadow under its text range from the four public fields, which are
 * read again at each draw, so edits show on the next redraw.
 */
package com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class CustomShadowSpan extends CharacterStyle {
    public float Radius;
    public float Dx;
    public float Dy;
    public int color;

    public CustomShadowSpan(float Radius, float Dx, float Dy, int color) {
        this.Radius = Radius;
        this.Dx = Dx;
        this.Dy = Dy;
        this.color = color;

    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setShadowLayer(Radius, Dx, Dy, color);

    }
}
