/*
 * Smooths the picture by drawing a blurred, partly transparent copy over it, clipped to the face
 * path from BeautyEditor. Each SeekBar change rebuilds editBitmap from srcBitmap, so blurs never
 * pile up; Done hands editBitmap to BeautyEditor.done with 400.
 */
package com.garreza.camera.fatch.clean.up.activity.name.accessories;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.garreza.camera.fatch.clean.up.R;

/**
 * Skin smoothing: a blurred copy (shrunk and enlarged again) is blended over the skin of the face,
 * leaving eyes and mouth sharp. The SeekBar sets the blur and how much of it shows.
 */
public class Act_Beauty_Blur extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private Bitmap srcBitmap, editBitmap;
    private ImageView imgEditor;
    private SeekBar seekStrength;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_blur_activity);

        srcBitmap = BeautyEditor.load(this);
        if (srcBitmap == null) {
            finish();
            return;
        }
        imgEditor = findViewById(R.id.imgEditor);
        seekStrength = findViewById(R.id.seekEditor);
        seekStrength.setOnSeekBarChangeListener(this);
        findViewById(R.id.txtEditorBack).setOnClickListener(this);
        findViewById(R.id.txtEditorDone).setOnClickListener(this);

        applyEffect();
    }

    private void applyEffect() {
        int progress = seekStrength.getProgress();
        // A fresh copy each time, so moving the bar back undoes stronger blur; at progress 0 the
        // copy is shown unchanged.
        editBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (progress > 0) {
            // Blur comes from shrinking and enlarging with filtering; the divisor grows with
            // progress, e.g. progress 40 gives shrink 6, so a 600px wide picture passes through
            // 100px.
            int width = srcBitmap.getWidth(), height = srcBitmap.getHeight(), shrink = 2 + progress / 10;
            // Math.max(1, ...) keeps each side at least one pixel for very small pictures.
            Bitmap small = Bitmap.createScaledBitmap(srcBitmap, Math.max(1, width / shrink), Math.max(1, height / shrink), true);
            Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
            Canvas canvas = new Canvas(editBitmap);
            Path face = BeautyEditor.face();
            // With no face path the blur covers the whole picture.
            if (face != null)
                canvas.clipPath(face);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // Opacity rises with progress: 1 gives 101, 50 gives 175, 100 gives 250.
            paint.setAlpha(100 + progress * 3 / 2);
            canvas.drawBitmap(blurred, 0, 0, paint);
        }
        imgEditor.setImageBitmap(editBitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtEditorDone)
            BeautyEditor.done(this, editBitmap, 400);
        else
            onBackPressed();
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
