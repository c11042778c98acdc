/*
 * Shows the image named by the "imagePath" extra, scaled to fit the screen, in a GPU view, and
 * lets the user pick one of 21 filters from a horizontal strip of thumbnails. onCreate decodes and
 * scales the image, builds the strip, and then attaches a FilterClickListener to each thumbnail.
 * It finds the thumbnails by the index ids the strip gave them, so the strip must be built first.
 * A tap highlights its thumbnail, shows the filter's name for five seconds and sets the filter,
 * either directly or through GPUImageFilterTools. Done saves the rendered result and opens
 * Act_Beauty on it, and when that returns RESULT_OK this screen passes RESULT_OK back and closes.
 */
package com.garreza.camera.fatch.clean.up.activity.name.selfie;

import android.app.Activity;
import android.content.Intent;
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
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_Beauty;
import com.garreza.camera.fatch.clean.up.utils.Global;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class Act_Filters extends Activity implements GPUImageView.OnPictureSavedListener {
    /**
     * Name of the file whose save has finished; it is set only in the save callback and read by
     * onPictureSaved to rebuild that file's path.
     */
    String strFileName;
    private GPUImageView gpuImageView;
    private LinearLayout linAlbums;
    /**
     * Reused by fillOverLay1 for each item it inflates, so after the loop it refers to the last
     * thumbnail only.
     */
    private ImageView imgOverLays;
    private View viewOverLays;

    private TextView txtFileName;

    private Integer[] filterThumbs;
    private String strFilePath;
    /**
     * The filter now set on gpuImageView, null until the first tap; switchFilterTo compares new
     * filters against its class.
     */
    private GPUImageFilter gpuImageFilter;
    String[] effectName;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.filter_activity_2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        gpuImageView = findViewById(R.id.mainGPUImage);


        // The file must be one BitmapFactory can decode, because decodeFile returns null otherwise
        // and bImage.getWidth() below would throw.
        strFilePath = getIntent().getStringExtra("imagePath");



        Bitmap bImage = BitmapFactory.decodeFile(strFilePath);


        // screenHeight and screenWidht start as the screen's pixel size and are overwritten below
        // with the target size of the scaled bitmap.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float screenHeight = dm.heightPixels;
        float screenWidht = dm.widthPixels;
        // ratio is width/height and ratioR is height/width.
        float imageWidth = bImage.getWidth();
        float imageHeight = bImage.getHeight();
        float ratio = imageWidth / imageHeight;
        float ratioR = imageHeight / imageWidth;

        // Fit the image to the screen, keeping its aspect ratio
        if (imageWidth <= screenWidht) {
            if (imageHeight <= screenHeight) {
                // Both sides fit. The first two tests together hold for any width/height of about
                // 0.667 or more, and the third holds when the full-height width would pass the
                // screen; all of these keep the full screen width. Example on 1080x1920: an
                // 800x1200 image has ratioR 1.5, so it becomes 1080x1620.
                if (ratio > 0.75f || ratioR <= 1.5f || screenHeight * ratio > screenWidht) {
                    screenHeight = screenWidht * ratioR;
                } else {
                    // Only narrow images get here. Example: 400x800 on 1080x1920 has ratio 0.5,
                    // and 1920*0.5 = 960 fits, so it becomes 960x1920.
                    screenWidht = screenHeight * ratio;
                }
            } else {
                // Taller than the screen but not wider, so the full screen height is kept.
                // Example: 600x2400 on 1080x1920 gives 1920*0.25 = 480, so 480x1920.
                screenWidht = screenHeight * ratio;

            }
        } else if (screenWidht * ratioR > screenHeight) {
            // Wider than the screen and too tall at its full width: keep the full screen height.
            screenWidht = screenHeight * ratio;
        } else {
            // Example: 2000x1000 on 1080x1920 gives 1080*0.5 = 540, which fits, so 1080x540.
            screenHeight = screenWidht * ratioR;

        }
        // The float sizes are truncated to int. In every branch one side equals a screen side, so
        // small images are scaled up as well as large ones down; false turns off bilinear
        // filtering.
        Bitmap BIm = Bitmap.createScaledBitmap(bImage,
                (int) (screenWidht),
                (int) (screenHeight), false);

        // Sizes the view to exactly the scaled bitmap's pixels.
        gpuImageView.getLayoutParams().height = BIm.getHeight();
        gpuImageView.getLayoutParams().width = BIm.getWidth();



        gpuImageView.setImage(BIm);

        linAlbums = findViewById(R.id.hscLinGPU);

        // effectName and filterThumbs are parallel by index. fillOverLay1 reads effectName[i] for
        // every i below filterThumbs.length, and the click switch handles indices 0 to 20.
        effectName = new String[]{"NONE", "1977", "AMARO",
                "BRANNAN", "EARLYBIRD", "HEFE", "HUDSON",
                "INKWELL", "LOMO", "LORD KELVIN", "NASHVILLE",
                "RISE", "SIERRA", "SUTRO", "TOASTER",
                "VALENCIAL", "XPROLL", "MONOCHROME",
                "VIGNETTE", "GRAYSCALE", "SEPIA"};
        // One thumbnail per effectName entry; the thumbnail at index i stands for filter i.
        filterThumbs = new Integer[]{R.drawable.camera_effects_00001,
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

        txtFileName = findViewById(R.id.txtCameraGPU);
        // fillOverLay2 looks thumbnails up by the ids that fillOverLay1 assigns, so this order is
        // required.
        fillOverLay1();
        fillOverLay2();
        findViewById(R.id.linHeaderGPUDone).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveBitmaps();
            }
        });
    }

    /**
     * Inflates one sub_item_filter2 per filter into the strip, labels it with effectName[i] at
     * size 8, and gives its image the id i.
     */
    private void fillOverLay1() {
        for (int i = 0; i < filterThumbs.length; i++) {
            viewOverLays = getLayoutInflater().inflate(R.layout.sub_item_filter2, null);
            imgOverLays = viewOverLays.findViewById(R.id.imgOverlay);
            TextView txtOverlay = viewOverLays.findViewById(R.id.txtOverlay);
            txtOverlay.setText(effectName[i]);
            txtOverlay.setTextSize(8f);
            txtOverlay.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            // Id i equals the filter index and is read back by FilterClickListener as position. No
            // other view in this layout may use ids 0 to 20, or findViewById(i) could return that
            // view.
            imgOverLays.setId(i);
            imgOverLays.setImageResource(filterThumbs[i]);
            imgOverLays.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            imgOverLays.setPadding(10, 10, 10, 10);
            linAlbums.addView(viewOverLays);
        }
    }

    /**
     * findViewById(i) returning null here would throw, so every id from 0 to filterThumbs.length -
     * 1 must already be in the layout.
     */
    private void fillOverLay2() {
        for (int i = 0; i < filterThumbs.length; i++) {
            final ImageView sub_album = findViewById(i);
            sub_album.setOnClickListener(new FilterClickListener(sub_album));
        }
    }

    /**
     * Saves what the GPU view renders, with the current time in milliseconds plus ".jpg" as the
     * file name.
     */
    private void saveBitmaps() {
        // onPictureSaved rebuilds the saved path from strFileName, so each save's callback sets
        // it to that save's own name: a second save cannot hand on the first one's file.
        final String name = "" + System.currentTimeMillis() + ".jpg";

        // saveToPictures writes the filtered image into Global.FOLDER_NAME under the public
        // Pictures directory and then calls the listener.
        gpuImageView.saveToPictures(Global.FOLDER_NAME, name, new GPUImageView.OnPictureSavedListener() {
            @Override
            public void onPictureSaved(Uri uri) {
                strFileName = name;
                // Hands on to this activity's onPictureSaved, which opens the next screen.
                Act_Filters.this.onPictureSaved(uri);
            }
        });
    }


    /**
     * One instance per thumbnail. position is fixed at construction from the thumbnail's id, so it
     * must be created after setId.
     */
    public class FilterClickListener implements View.OnClickListener {
        final ImageView imageView;
        int position;

        FilterClickListener(ImageView img) {
            imageView = img;
            position = imageView.getId();
        }


        /**
         * Passes the effect index to GPUImageFilterTools.Applyeffects; the filter it reports
         * through the listener is set on the view, and the view is redrawn.
         */
        public void Image_effect(int effect) {
            GPUImageFilterTools gpuImageFilterTools = new GPUImageFilterTools();
            gpuImageFilterTools.Applyeffects(effect,Act_Filters.this.getApplicationContext(), new GPUImageFilterTools.OnGpuImageFilterChosenListener() {

                @Override
                public void onGpuImageFilterChosenListener(final GPUImageFilter filter) {
                    switchFilterTo(filter);
                    gpuImageView.requestRender();
                }
            });
        }

        /**
         * Replaces the filter only when none is set yet or the new one has a different class. A
         * null filter is ignored once a filter exists, and a new filter of the current class is
         * dropped, so the view keeps the earlier instance.
         */
        private void switchFilterTo(final GPUImageFilter filter) {
            if (gpuImageFilter == null || (filter != null && !gpuImageFilter.getClass().equals(filter.getClass()))) {
                gpuImageFilter = filter;
                gpuImageView.setFilter(gpuImageFilter);
            }
        }

        @Override
        public void onClick(View v) {

            // Marks the tapped thumbnail with top_bar_color and resets every other one to white,
            // so exactly one is highlighted.
            for (int i = 0; i < filterThumbs.length; i++) {
                ImageView image_overlay = findViewById(i);
                if (i == v.getId()) {
                    image_overlay.setBackgroundColor(getResources().getColor(R.color.top_bar_color));

                } else {
                    image_overlay.setBackgroundColor(Color.WHITE);
                }
            }

            txtFileName.setVisibility(View.VISIBLE);
            txtFileName.setText(effectName[position]);
            txtFileName.setTextSize(30.0f);
            // Each tap posts its own hide. The tag names the latest, so an earlier one still
            // queued leaves the label shown.
            HideFilterNameTask hide = new HideFilterNameTask();
            // The tag and the post belong together, because run() checks the tag by identity.
            txtFileName.setTag(hide);
            txtFileName.postDelayed(hide, 5000);

            // Cases 1 to 16 go through Image_effect with the same index, and cases 0 and 17 to 20
            // build a filter type directly. Index 0, labelled NONE, sets a WHITE_BALANCE filter.
            switch (position) {
                case 0:
                    switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters.this, GPUImageFilterTools.FilterType.WHITE_BALANCE));
                    gpuImageView.requestRender();
                    break;
                case 1:

                    Image_effect(1);
                    break;
                case 2:
                    Image_effect(2);
                    break;
                case 3:

                    Image_effect(3);

                    break;
                case 4:

                    Image_effect(4);
                    break;
                case 5:

                    Image_effect(5);

                    break;
                case 6:

                    Image_effect(6);

                    break;
                case 7:

                    Image_effect(7);

                    break;
                case 8:

                    Image_effect(8);

                    break;
                case 9:

                    Image_effect(9);

                    break;
                case 10:

                    Image_effect(10);

                    break;
                case 11:

                    Image_effect(11);

                    break;
                case 12:

                    Image_effect(12);

                    break;
                case 13:

                    Image_effect(13);

                    break;
                case 14:

                    Image_effect(14);

                    break;
                case 15:

                    Image_effect(15);

                    break;
                case 16:

                    Image_effect(16);

                    break;
                case 17:
                    switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters.this, GPUImageFilterTools.FilterType.MONOCHROME));
                    gpuImageView.requestRender();
                    break;
                case 18:

                    switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters.this, GPUImageFilterTools.FilterType.VIGNETTE));
                    gpuImageView.requestRender();
                    break;
                case 19:
                    switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters.this, GPUImageFilterTools.FilterType.GRAYSCALE));
                    gpuImageView.requestRender();
                    break;
                case 20:
                    switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters.this, GPUImageFilterTools.FilterType.SEPIA));
                    gpuImageView.requestRender();
                    break;

            }

        }

        /**
         * Hides the name only if this task is still the one tagged on txtFileName. Example: with
         * taps at 0 s and 3 s, the first task runs at 5 s, finds the newer tag and does nothing,
         * and the second hides the name at 8 s.
         */
        class HideFilterNameTask implements Runnable {

            @Override
            public void run() {
                if (txtFileName.getTag() == this) txtFileName.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onPictureSaved(Uri uri) {
        // Asks the media scanner to scan, passing the folder name as the path, and ignores the
        // completion.
        MediaScannerConnection.scanFile(this, new String[]{Global.FOLDER_NAME}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });

        File filetemp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        // Rebuilds the saved file's path as Pictures/FOLDER_NAME/strFileName, the same place
        // saveToPictures wrote to.
        File file = new File(filetemp, Global.FOLDER_NAME + "/" + strFileName);
        Intent intent = new Intent(Act_Filters.this, Act_Beauty.class);
        intent.putExtra("imagePath", file.toString());
        // onActivityResult uses request code 101 to tell the Act_Beauty result apart.
        startActivityForResult(intent, 101);
        System.gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the Act_Beauty request closes this screen and passes success up. A
        // cancel leaves the user here to pick again.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Scales bm to newWidth by newHeight with a matrix, then recycles bm, so callers must not use
     * bm afterwards. Example: 2000x1000 to 1000x500 gives scale factors 0.5 and 0.5.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        Matrix matrix = new Matrix();// create a matrix for the manipulation
        matrix.postScale(((float) newWidth) / width, ((float) newHeight) / height);// resize the bit map

        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();// make sure to recycle the original bitmap
        return resizedBitmap;
    }
}
