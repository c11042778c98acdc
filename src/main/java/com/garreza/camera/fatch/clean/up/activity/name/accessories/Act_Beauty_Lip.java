/*
 * Paints one of three makeup effects onto a working copy of the loaded picture: an overlay tint on
 * the lips, soft radial spots on the cheeks, or a flat tint over the face skin. The effect kind
 * arrives as an enum extra and picks the title, the swatch row and the drawing branch. applyEffect
 * starts again from srcBitmap on every call, so each swatch tap or SeekBar change replaces the
 * previous result rather than stacking on it. Done hands the latest editBitmap to
 * BeautyEditor.done.
 */
package com.garreza.camera.fatch.clean.up.activity.name.accessories;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.camera.fatch.clean.up.R;

/**
 * Lip colour, blush or foundation, as the Options value in "isBlushChecked" says. The chosen
 * swatch is laid over the lips, the cheeks or the face; the SeekBar sets how strongly.
 */
public class Act_Beauty_Lip extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Both arrays are indexed by the option's ordinal, so their rows must follow the order of the
     * Options constants.
     */
    private static final String[] TITLES = {"Lip Color", "Blush", "Foundation"};
    private static final int[][] COLORS = {
            {0xFFC2185B, 0xFFD32F2F, 0xFF880E4F, 0xFFE57373, 0xFFAD1457, 0xFF8D6E63},
            {0xFFF48FB1, 0xFFFF8A80, 0xFFFFAB91, 0xFFE91E63, 0xFFCE93D8},
            {0xFFF5D6C6, 0xFFEBC3A4, 0xFFD9A87E, 0xFFC68B5E, 0xFF8D5B3C}};
    private Act_Beauty.Options option;
    private Bitmap srcBitmap, editBitmap;
    private ImageView imgEditor;
    private SeekBar seekStrength;
    /**
     * The current tint: the first swatch of the row at start, then the tag of the tapped swatch.
     */
    private int color;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_lip_activity);

        option = (Act_Beauty.Options) getIntent().getSerializableExtra("isBlushChecked");
        srcBitmap = BeautyEditor.load(this);
        // When the picture cannot be decoded the screen closes at once and nothing below runs, so
        // the other fields stay unset.
        if (srcBitmap == null) {
            finish();
            return;
        }
        color = COLORS[option.ordinal()][0];

        ((TextView) findViewById(R.id.txtEditorTitle)).setText(TITLES[option.ordinal()]);
        imgEditor = findViewById(R.id.imgEditor);
        seekStrength = findViewById(R.id.seekEditor);
        seekStrength.setOnSeekBarChangeListener(this);
        BeautyEditor.swatches(findViewById(R.id.linEditorColors), COLORS[option.ordinal()], this);
        findViewById(R.id.txtEditorBack).setOnClickListener(this);
        findViewById(R.id.txtEditorDone).setOnClickListener(this);

        // This runs last because applyEffect reads seekStrength and writes imgEditor, both found
        // above.
        applyEffect();
    }

    private void applyEffect() {
        // A fresh mutable copy is made each time, because drawing on the previous editBitmap would
        // deepen the tint with every SeekBar tick.
        editBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(editBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Foundation is a thinner layer: at most 40% over the skin, against 80% for lips and cheeks.
        paint.setAlpha(seekStrength.getProgress() * (option == Act_Beauty.Options.FOUNDATION ? 1 : 2));

        if (option == Act_Beauty.Options.FOUNDATION) {
            // This is null when neither landmarks nor a face box are known, and the picture is
            // then shown unchanged.
            Path face = BeautyEditor.face();
            if (face != null)
                canvas.drawPath(face, paint);
        } else if (BeautyEditor.hasFace() && option == Act_Beauty.Options.LIPCOLOR) {
            // The outer lip minus the open mouth, tinted so the lips' light and shade stay.
            Path lips = BeautyEditor.outline(new Path(), 48, 59);
            // With even-odd filling, the ring of points 60-67 added next cuts a hole instead of
            // adding area.
            lips.setFillType(Path.FillType.EVEN_ODD);
            BeautyEditor.outline(lips, 60, 67);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            canvas.drawPath(lips, paint);
        } else if (BeautyEditor.hasFace()) {
            // Both cheeks share one paint, and each call replaces the paint's shader with one
            // centred on that side.
            drawCheek(canvas, paint, 2, 31, 41);
            drawCheek(canvas, paint, 14, 35, 46);
        }
        imgEditor.setImageBitmap(editBitmap);
    }

    /**
     * A soft circle halfway between the jaw and the nose wing, at the height between the nose and
     * the lower eyelid, fading out to its rim.
     */
    private void drawCheek(Canvas canvas, Paint paint, int jaw, int nose, int eye) {
        PointF j = BeautyEditor.point(jaw), n = BeautyEditor.point(nose), e = BeautyEditor.point(eye);
        // For example, jaw x 100, nose x 200, nose y 300 and eye y 240 give a centre of (150, 270)
        // and a radius of 51. The added 1 keeps the radius above zero, which RadialGradient
        // requires, when both x values match.
        float cx = (j.x + n.x) / 2, cy = (n.y + e.y) / 2, radius = Math.abs(n.x - j.x) / 2 + 1;
        // The gradient runs from the full colour to the same RGB at zero alpha. The paint's alpha
        // from the SeekBar still scales the whole spot.
        paint.setShader(new RadialGradient(cx, cy, radius, color, color & 0xFFFFFF, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius, paint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtEditorBack:
                onBackPressed();
                break;
            case R.id.txtEditorDone:
                // 200 is the result code under which this editor's picture goes back to
                // Act_Beauty.
                BeautyEditor.done(this, editBitmap, 200);
                break;
            default:
                // Every other view using this listener is a swatch whose tag holds its colour as
                // an Integer.
                color = (Integer) v.getTag();
                applyEffect();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The full picture is redrawn on every change, including progress set from code.
        applyEffect();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
