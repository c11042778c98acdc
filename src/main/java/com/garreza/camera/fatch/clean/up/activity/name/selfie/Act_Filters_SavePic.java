/*
 * Shows the image from the "imagePath" extra in a GPU view, fitted to the screen, with a 21-entry
 * thumbnail strip whose taps switch the filter. onCreate decodes and scales the image, builds the
 * strip, and then attaches a FilterClickListener to each thumbnail by its index id, so the strip
 * must exist first. A tap highlights its thumbnail, shows the filter's name for five seconds and
 * sets the filter. Done goes through saveImage, whose callback onPictureSaved only scans and
 * builds the saved file's path. onCreate hands the scaled bitmap to the view, so the save still
 * has its image after Done removes the source file.
 */
package com.garreza.camera.fatch.clean.up.activity.name.selfie;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.camera.fatch.clean.up.R;
import com.garreza.camera.fatch.clean.up.utils.Global;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Same filter picker as Act_Filters, but Done deletes the source file, saves the filtered copy
 * under Global.BARE_FOLDER_NAME and stays on this screen.
 */
public class Act_Filters_SavePic extends Activity implements GPUImageView.OnPictureSavedListener {

    /**
     * Name of the pending save. saveImage sets it before saveToPictures and onPictureSaved reads
     * it, so a second Done before the first callback replaces it.
     */
    String fileName;
    String[] filter_names;
    private GPUImageView mGPUImage;
    private LinearLayout effectsGallery;
    /**
     * Reused by setIcon_Overlay for each item it inflates, so afterwards it refers to the last
     * thumbnail only.
     */
    private ImageView imageView;
    private View overlay_view;


    private TextView fil_name;
    private Integer[] image_effects;
    private String imagePath;
    /**
     * The filter now on mGPUImage, null until the first tap.
     */
    private GPUImageFilter mFilter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.filter_activity_1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mGPUImage = findViewById(R.id.mainGPUImage);


        // This must name a file that decodes, because decodeFile returns null otherwise and
        // bImage.getWidth() below would throw.
        imagePath = getIntent().getStringExtra("imagePath");

        Bitmap bImage = BitmapFactory.decodeFile(imagePath);


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // These start as the screen size and end as the target size of the scaled bitmap.
        float screenHeight = dm.heightPixels;
        float screenWidht = dm.widthPixels;
        // ratio is width/height.
        float imageWidth = bImage.getWidth();
        float imageHeight = bImage.getHeight();
        float ratio = imageWidth / imageHeight;
        float ratioR = imageHeight / imageWidth;

        // Fit the image to the screen, keeping its aspect ratio
        if (imageWidth <= screenWidht) {
            if (imageHeight <= screenHeight) {
                // Both sides fit; images with a width/height of about 0.667 or more keep the full
                // screen width. Example on 720x1280: a 600x400 image has ratioR 0.667, so its
                // height becomes 480 and it shows at 720x480.
                if (ratio > 0.75f || ratioR <= 1.5f || screenHeight * ratio > screenWidht) {
                    screenHeight = screenWidht * ratioR;
                } else {
                    // Reached only when the ratio is below about 0.667 and the full-height width
                    // fits. Example: 300x900 on 720x1280 gives 1280*0.333 = 426.7, so 426x1280
                    // after truncation.
                    screenWidht = screenHeight * ratio;
                }
            } else {
                // Taller than the screen but not wider. Example: 500x2000 on 720x1280 gives
                // 1280*0.25 = 320, so 320x1280.
                screenWidht = screenHeight * ratio;

            }
        } else if (screenWidht * ratioR > screenHeight) {
            // Wider than the screen and too tall at its full width: keep the full screen height.
            screenWidht = screenHeight * ratio;
        } else {
            // Wider than the screen: keep the full width and derive the height.
            screenHeight = screenWidht * ratioR;

        }
        // Truncates both sizes to int. One side always matches the screen, so small images are
        // enlarged too.
        Bitmap BIm = Bitmap.createScaledBitmap(bImage,
                (int) (screenWidht),
                (int) (screenHeight), false);

        mGPUImage.getLayoutParams().height = BIm.getHeight();
        mGPUImage.getLayoutParams().width = BIm.getWidth();
        mGPUImage.setImage(BIm);

        effectsGallery = findViewById(R.id.hscLinGPU);


        filter_names = new String[]{"NONE", "1977", "AMARO",
                "BRANNAN", "EARLYBIRD", "HEFE", "HUDSON",
                "INKWELL", "LOMO", "LORD KELVIN", "NASHVILLE",
                "RISE", "SIERRA", "SUTRO", "TOASTER",
                "VALENCIAL", "XPROLL", "MONOCHROME",
                "VIGNETTE", "GRAYSCALE", "SEPIA"};
        // Parallel to filter_names by index; the switch in onClick handles indices 0 to 20.
        image_effects = new Integer[]{R.drawable.camera_effects_00001,
                R.drawable.camera_effects_00002, R.drawable.camera_effects_00003,
                R.drawable.camera_effects_00004, R.drawable.camera_effects_00005,
                R.drawable.camera_effects_00006, R.drawable.camera_effects_00007,
                R.drawable.camera_effects_00008, R.drawable.camera_effects_00009,
                R.drawable.camera_effects_00010, R.drawable.camera_effects_00011,
                R.drawable.camera_effects_00012, R.drawable.camera_effects_00013,
                R.drawable.camera_effects_00014, R.drawable.camera_effects_00015,
                R.drawable.camera_effects_00016, R.drawable.camera_effects_00017,
                R.drawable.camera_effects_00018, R.drawable.camera_effects_00019,
                R.drawable.camera_effects_00020, R.drawable.camera_effects_00021,};

        fil_name = findViewById(R.id.txtCameraGPU);
        setIcon_Overlay();
        // Must run after setIcon_Overlay, because it looks the thumbnails up by the ids that
        // method assigns.
        setIcon_Overlay1();


        findViewById(R.id.linHeaderGPUDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the source image before saving. What gets saved is the scaled copy
                // already on mGPUImage, so the delete does not change the output.
                File imgFile = new File(imagePath);
                if (imgFile.exists()) {

                    imgFile.delete();
                    // The client connects in its constructor and scans the deleted path once
                    // connected, so the media store rescans a path that no longer holds a file;
                    // nothing else uses the object.
                    MyMediaScannerConnectionClient myclient =
                            new MyMediaScannerConnectionClient(getApplicationContext(), new File(imagePath), null);

                }

                // Runs whether or not the source file existed.
                saveImage();


            }
        });
    }

    /**
     * Inflates one labelled thumbnail per filter into the strip and gives its image the id i,
     * which is how the thumbnail is found again later.
     */
    private void setIcon_Overlay() {

        for (int i = 0; i < image_effects.length; i++) {
            overlay_view = getLayoutInflater().inflate(R.layout.sub_item_filter2, null);
            imageView = overlay_view.findViewById(R.id.imgOverlay);


            TextView txtOverlay = overlay_view.findViewById(R.id.txtOverlay);
            txtOverlay.setText(filter_names[i]);
            txtOverlay.setTextSize(8f);
            txtOverlay.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            // Id i is the filter index. No other view in this layout may use ids 0 to 20, or
            // findViewById(i) could return that view.
            imageView.setId(i);
            imageView.setImageResource(image_effects[i]);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            imageView.setPadding(10, 10, 10, 10);
            effectsGallery.addView(overlay_view);
        }


    }

    /**
     * A null from findViewById(i) would throw here, so each id from 0 to image_effects.length - 1
     * must exist.
     */
    private void setIcon_Overlay1() {
        for (int i = 0; i < image_effects.length; i++) {
            final ImageView sub_album = findViewById(i);
            sub_album.setOnClickListener(new FilterClickListener(sub_album));
        }
    }

    private void saveImage() {


        // Set before the save starts, because onPictureSaved rebuilds the path from this field.
        fileName = System.currentTimeMillis() + ".jpg";

        // Writes into BARE_FOLDER_NAME under the public Pictures directory and calls back
        // onPictureSaved.
        mGPUImage.saveToPictures(Global.BARE_FOLDER_NAME, fileName, Act_Filters_SavePic.this);


    }


    /**
     * position is copied from the thumbnail's id at construction, so setId must come first.
     */
    public class FilterClickListener implements View.OnClickListener {
        final ImageView imageView;
        int position;

        FilterClickListener(ImageView image) {
            imageView = image;
            position = imageView.getId();
        }


        /**
         * Asks GPUImageFilterTools.Applyeffects for the filter at this index and, when the
         * listener reports it, sets it and redraws.
         */
        public void Image_effect(int effect) {
            GPUImageFilterTools gpuImageFilterTools = new GPUImageFilterTools();
            gpuImageFilterTools.Applyeffects(effect, Act_Filters_SavePic.this.getApplicationContext(), new GPUImageFilterTools.OnGpuImageFilterChosenListener() {

                @Override
                public void onGpuImageFilterChosenListener(final GPUImageFilter filter) {
                    switchFilterTo(filter);
                    mGPUImage.requestRender();
                }
            });
        }

        /**
         * Swaps in the new filter only if there is none yet or its class differs from mFilter's.
         * Otherwise, including for null once a filter exists, the current filter stays.
         */
        private void switchFilterTo(final GPUImageFilter filter) {
            if (mFilter == null || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
                mFilter = filter;
                mGPUImage.setFilter(mFilter);
            }
        }

        @Override
        public void onClick(View v) {

            // Exactly one thumbnail ends up with top_bar_color, the tapped one, and every other
            // one is white.
            for (int i = 0; i < image_effects.length; i++) {
                ImageView image_overlay = findViewById(i);
                if (i == v.getId()) {
                    image_overlay.setBackgroundColor(getResources().getColor(R.color.top_bar_color));

                } else {
                    image_overlay.setBackgroundColor(Color.WHITE);
                }
            }

            fil_name.setVisibility(View.VISIBLE);
            fil_name.setText(filter_names[position]);
            fil_name.setTextSize(30.0f);
            // Each tap posts its own hide. The tag names the latest, so an earlier one still
            // queued leaves the name shown.
            HideFilterNameTask hide = new HideFilterNameTask();
            // run() compares against this tag by identity, so tagging and posting belong together.
            fil_name.setTag(hide);
            fil_name.postDelayed(hide, 5000);

            // Indices 1 to 16 are passed to Image_effect unchanged, and 0 and 17 to 20 create a
            // filter type directly; index 0, shown as NONE, uses WHITE_BALANCE.
            switch (position) {
                case 0:
                    switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters_SavePic.this, GPUImageFilterTools.FilterType.WHITE_BALANCE));
                    mGPUImage.requestRender();
                    break;
                case 1://1977
                    Image_effect(1);
                    break;
                case 2://AMARO

                    Image_effect(2);
                    break;
                case 3://BRANNAN

                    Image_effect(3);

                    break;
                case 4://EARLYBIRD

                    Image_effect(4);
                    break;
                case 5: //HEFE

                    Image_effect(5);

                    break;
                case 6://HUDSON

                    Image_effect(6);

                    break;
                case 7://INKWELL

                    Image_effect(7);

                    break;
                case 8://LOMO

                    Image_effect(8);

                    break;
                case 9://LORD KELVIN

                    Image_effect(9);

                    break;
                case 10://NASHVILLE

                    Image_effect(10);

                    break;
                case 11://RISE

                    Image_effect(11);

                    break;
                case 12://SIERRA

                    Image_effect(12);

                    break;
                case 13://SUTRO

                    Image_effect(13);

                    break;
                case 14://TOASTER
                    Image_effect(14);

                    break;
                case 15://VALENCIAL

                    Image_effect(15);

                    break;
                case 16://XPROLL

                    Image_effect(16);

                    break;
                case 17:
                    switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters_SavePic.this, GPUImageFilterTools.FilterType.MONOCHROME));
                    mGPUImage.requestRender();
                    break;
                case 18:

                    switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters_SavePic.this, GPUImageFilterTools.FilterType.VIGNETTE));
                    mGPUImage.requestRender();
                    break;
                case 19:
                    switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters_SavePic.this, GPUImageFilterTools.FilterType.GRAYSCALE));
                    mGPUImage.requestRender();
                    break;
                case 20:
                    switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters_SavePic.this, GPUImageFilterTools.FilterType.SEPIA));
                    mGPUImage.requestRender();
                    break;

            }

        }

        /**
         * Hides the name only while it is the newest tagged task. Example: with taps at 1 s and 2
         * s, the first task runs at 6 s and finds a newer tag, and the second hides the name at 7
         * s.
         */
        class HideFilterNameTask implements Runnable {

            @Override
            public void run() {
                if (fil_name.getTag() == this) fil_name.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Save callback: it asks the media scanner to scan with Global.FOLDER_NAME as the path and an
     * empty completion, then builds Pictures/BARE_FOLDER_NAME/fileName; it opens no other screen.
     */
    @Override
    public void onPictureSaved(Uri uri) {
        MediaScannerConnection.scanFile(this, new String[]{Global.FOLDER_NAME}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });

        File filetemp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);


        File file = new File(filetemp, Global.BARE_FOLDER_NAME + "/" + fileName);

        System.gc();
    }

    /**
     * Scales bm by newWidth/width and newHeight/height with a matrix and recycles bm, so callers
     * must not use bm afterwards. Example: 400x300 to 800x600 gives factors 2.0 and 2.0.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        Matrix matrix = new Matrix();// create a matrix for the manipulation
        // resize the bit map
        matrix.postScale(((float) newWidth) / width, ((float) newHeight) / height);

        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();// make sure to recycle the original bitmap

        return resizedBitmap;
    }


    /**
     * Scans one file over its own MediaScannerConnection, in the order connect, scan on connect,
     * and disconnect when the scan completes. scanFile on the connection works only while
     * connected, so the scan must wait for onMediaScannerConnected.
     */
    final class MyMediaScannerConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
        private String mFilename;
        private String mMimetype;
        private MediaScannerConnection mConn;

        public MyMediaScannerConnectionClient(Context ctx, File file, String mimetype) {
            // Stores the absolute path because the scanner is handed this string as is.
            mFilename = file.getAbsolutePath();
            mConn = new MediaScannerConnection(ctx, this);
            mConn.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            mConn.scanFile(mFilename, mMimetype);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Ends the connection after its single scan.
            mConn.disconnect();


        }
    }


}
