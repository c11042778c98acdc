/*
 * Opens a layout with one ImageView and hands it the extra parsed as a Uri, leaving the ImageView
 * to decode the picture itself.
 */
package com.garreza.camera.fatch.clean.up.activity.name.My_Creation;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.garreza.camera.fatch.clean.up.R;

/**
 * Shows one saved picture of the album, whose path comes under "videoFilePath".
 */
public class MyImageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_image);
        ImageView ivMyImage = findViewById(R.id.iv_my_image);
        // Uri.parse throws on null, so the caller must always set this extra.
        ivMyImage.setImageURI(Uri.parse(getIntent().getStringExtra("videoFilePath")));
    }
}
