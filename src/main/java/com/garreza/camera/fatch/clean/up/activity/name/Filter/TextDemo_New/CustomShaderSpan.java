/*
 * Character span that paints its text range with the given Shader; UpdateAppearance marks it as
 * changing appearance only, not layout.
 */
package com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class CustomShaderSpan extends CharacterStyle implements UpdateAppearance {
    Shader shader;


    public CustomShaderSpan(Shader shader) {
        this.shader = shader;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setShader(shader);


    }
}
