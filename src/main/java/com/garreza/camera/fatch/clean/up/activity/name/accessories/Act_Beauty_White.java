/*
 * Lightens the loaded picture by drawing it through a colour matrix that blends each RGB channel
 * toward 255, with the blend share taken from the SeekBar. Each SeekBar change rebuilds editBitmap
 * from srcBitmap. Done passes the latest result to BeautyEditor.done.
 */
package com.garreza.camera.fatch.clean.up.activity.name.accessories;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.garreza.camera.fatch.clean.up.R;

/**
 * Whitening: every colour is moved toward white by the SeekBar's share, so dark tones lighten
 * most and white stays white.
 */
public class Act_Beauty_White extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private Bitmap srcBitmap, editBitmap;
    private ImageView imgEditor;
    private SeekBar seekStrength;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_white_activity);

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

        // This needs seekStrength and imgEditor, which are set above.
        applyEffect();
    }

    private void applyEffect() {
        // At full strength a colour goes 40% of the way to white.
        float k = seekStrength.getProgress() / 250f;
        // Each channel becomes c·(1 − k) + 255·k. With k = 0.4, black 0 goes to 102, 200 goes to
        // 222, and 255 stays 255. The last row leaves alpha untouched.
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1 - k, 0, 0, 0, 255 * k,
                0, 1 - k, 0, 0, 255 * k,
                0, 0, 1 - k, 0, 255 * k,
                0, 0, 0, 1, 0});
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // A new blank bitmap is made each time, so the filter is applied once to the original and
        // never to an earlier result.
        editBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(editBitmap).drawBitmap(srcBitmap, 0, 0, paint);
        imgEditor.setImageBitmap(editBitmap);
    }

    @Override
    public void onClick(View v) {
        // Only Back and Done use this listener, so any click other than Done goes back. 500 marks
        // this editor's result.
        if (v.getId() == R.id.txtEditorDone)
            BeautyEditor.done(this, editBitmap, 500);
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
