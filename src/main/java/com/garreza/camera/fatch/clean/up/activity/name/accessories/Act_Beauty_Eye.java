/*
 * Tints both irises with a chosen colour. BeautyEditor supplies the picture, the landmark points
 * and the swatch row; each swatch click or SeekBar change rebuilds editBitmap from srcBitmap and
 * draws a coloured circle inside each eye outline with OVERLAY blending, so the eye's own shading
 * shows through. When BeautyEditor.hasFace is false the copy is shown unchanged. Done passes the
 * result to BeautyEditor.done with 100.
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
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.garreza.camera.fatch.clean.up.R;

/**
 * Eye colour: the chosen swatch tints a circle at the middle of each eye, clipped to the eyelids,
 * as strongly as the SeekBar says.
 */
public class Act_Beauty_Eye extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Swatch colours; the first is the starting colour.
     */
    private static final int[] COLORS = {0xFF1E88E5, 0xFF43A047, 0xFF8D6E63, 0xFF78909C, 0xFF8E24AA, 0xFF00ACC1};
    private Bitmap srcBitmap, editBitmap;
    private ImageView imgEditor;
    private SeekBar seekStrength;
    private int color = COLORS[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_eye_activity);

        srcBitmap = BeautyEditor.load(this);
        if (srcBitmap == null) {
            finish();
            return;
        }
        imgEditor = findViewById(R.id.imgEditor);
        seekStrength = findViewById(R.id.seekEditor);
        seekStrength.setOnSeekBarChangeListener(this);
        // Swatch views call this activity's onClick, which reads each one's colour from its tag.
        BeautyEditor.swatches(findViewById(R.id.linEditorColors), COLORS, this);
        findViewById(R.id.txtEditorBack).setOnClickListener(this);
        findViewById(R.id.txtEditorDone).setOnClickListener(this);

        applyEffect();
    }

    private void applyEffect() {
        editBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (BeautyEditor.hasFace()) {
            Canvas canvas = new Canvas(editBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            // Alpha is twice the bar's progress; e.g. 40 gives 80 of 255.
            paint.setAlpha(seekStrength.getProgress() * 2);
            // OVERLAY keeps the light and dark detail under the tint instead of painting flat
            // colour.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            // Landmark indices 36 and 42 each start a run of six points forming one eye.
            drawIris(canvas, paint, 36);
            drawIris(canvas, paint, 42);
        }
        imgEditor.setImageBitmap(editBitmap);
    }

    // An eye is the six landmarks from first on; the iris is about half as wide as the eye.
    private void drawIris(Canvas canvas, Paint paint, int first) {
        float cx = 0, cy = 0;
        // The centre is the mean of the six points, each divided by 6 as it is added.
        for (int i = first; i < first + 6; i++) {
            cx += BeautyEditor.point(i).x / 6;
            cy += BeautyEditor.point(i).y / 6;
        }
        // Points first and first+3 give the eye's width; a quarter of their horizontal gap is the
        // radius, so 40px gives a 10px radius and a 20px circle.
        PointF corner1 = BeautyEditor.point(first), corner2 = BeautyEditor.point(first + 3);
        // save and restore confine the clip to this eye; without them the second eye would be
        // clipped to the first eye's outline.
        canvas.save();
        canvas.clipPath(BeautyEditor.outline(new Path(), first, first + 5));
        canvas.drawCircle(cx, cy, Math.abs(corner2.x - corner1.x) / 4, paint);
        canvas.restore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtEditorBack:
                onBackPressed();
                break;
            case R.id.txtEditorDone:
                BeautyEditor.done(this, editBitmap, 100);
                break;
            default:
                // Any other clicked view is a swatch whose tag holds its colour as an Integer.
                color = (Integer) v.getTag();
                applyEffect();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        applyEffect();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
