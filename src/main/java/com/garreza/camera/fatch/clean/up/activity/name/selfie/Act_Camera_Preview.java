/*
 * Shows a captured photo or a gallery pick, prepares it and hands it to a crop screen. When the
 * launching intent carries a "file_cap" path, onCreate scales that file to screen width and
 * ClassCamera, off the UI thread, rotates it by an angle picked from the "rotation" extra,
 * optionally crops it to a centred square, mirrors it for camera id 1 and copies it through a
 * memory-mapped temp file; onPostExecute then filters, shows and saves it as a JPEG named by
 * mFileView. Without that extra, an ImageChooserManager opens the gallery and an accepted pick
 * goes to CropActivity. Delete and Back remove the source files and the app files directory and
 * return to Act_Camera.
 */
package com.garreza.camera.fatch.clean.up.activity.name.selfie;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreza.camera.fatch.clean.up.R;
import com.garreza.camera.fatch.clean.up.activity.name.Crop.CropActivity;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.ScanFile;
import com.garreza.camera.fatch.clean.up.activity.name.base.ResizeImage;
import com.garreza.camera.fatch.clean.up.utils.Global;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.UUID;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class Act_Camera_Preview extends Activity implements ImageChooserListener, View.OnClickListener {
    /**
     * Filtered bitmap that is shown and saved; the Rotate button replaces it with a rotated copy
     * each tap.
     */
    Bitmap mBitmapEffects;
    ProgressDialog progressDialog;
    ImageView myImageView;

    Bitmap bitmapRotate = null;
    /**
     * Shared by Delete and Edit, so a tap on either blocks both for two seconds until
     * ClassBoolClick1 or ClassBoolClick2 clears it.
     */
    private boolean boolClick = false;
    Bitmap finalFlipBitmap = null;
    Bitmap flipBitmap = null;
    /**
     * Written by DeleteRecursive and read by deleteFromGallery, so it holds a value only after a
     * deletion has started.
     */
    int sdkVersion;
    Intent myIntent;
    int cameraId = 0;
    Bitmap mBitmapFilterFinal = null;
    /**
     * Fixed for the life of this instance, so every saveImage call overwrites the same JPEG and
     * shareImagePath opens that same file.
     */
    String mFileView = UUID.randomUUID().toString();
    Bitmap myBitmap = null;
    int myCount = 0;
    /**
     * Compared by ClassCamera against 45-degree bands to choose the rotation angle.
     */
    int rotateValue = 0;
    /**
     * 1 makes ClassCamera crop a centred square; 0 keeps the whole frame.
     */
    int selectFlags = 0;
    String strCamera = null;
    String strEditorPath = null;
    DisplayMetrics dm;
    /**
     * Kept with strPathFile so reinitializeImageChooser can rebuild the manager when a result
     * arrives and bitmapChooser is null.
     */
    private int selectType;
    private ImageChooserManager bitmapChooser;
    private String strPathFile;
    private String strSelectBitmapPath;
    private static Toast toast;
    /**
     * Static and set true each time this screen launches CropActivity.
     */
    public static boolean flag_camera_crop = false;
    private TextView linEditor;
    private LinearLayout linRemove;
    private LinearLayout linRotate;
    private ImageView imgRemove, imgRotate;
    private TextView txtRemove, txtRotate;
    private int unselectColor, selectColor;
    LinearLayout linShare;
    private Context myContex;

    public enum Direction {
        no_flip,
        HORIZONTAL,
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfie_camera_activity_shown);
        myContex = this;
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final ResizeImage myResize = new ResizeImage();
        findViewByIds();


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        myImageView = findViewById(R.id.imgCameraPreview);
        linShare = findViewById(R.id.linCameraBottom);

        myIntent = getIntent();
        // Each extra is copied only when non-zero; a zero or missing extra leaves the field at its
        // initial value of 0.
        if (myIntent.getIntExtra("flag", 0) != 0) {
            selectFlags = myIntent.getIntExtra("flag", 0);
        }

        if (myIntent.getIntExtra("rotation", 0) != 0) {
            rotateValue = myIntent.getIntExtra("rotation", 0);
        }
        if (myIntent.getIntExtra("cameraId", 0) != 0) {
            cameraId = myIntent.getIntExtra("cameraId", 0);
        }

        if (myIntent.getStringExtra("file_cap") != null) {
            strCamera = myIntent.getStringExtra("file_cap");
        }


        // A capture path means the camera flow; otherwise the gallery chooser opens. myBitmap must
        // be set before ClassCamera starts because doInBackground reads it.
        if (strCamera != null) {
            linShare.setVisibility(View.VISIBLE);
            myBitmap = myResize.getScaledBitamp(strCamera, dm.widthPixels);
            new ClassCamera().execute();
        } else {
            chooseAlbum();
        }

    }

    /**
     * Copies the pixels into a memory-mapped region of temp.tmp sized rowBytes times height,
     * recycles the source, then builds a new bitmap of the same size and config and refills it
     * from the mapping. For example, a 1080x1080 ARGB_8888 bitmap has 4320 row bytes, so 4,665,600
     * bytes are mapped. The position is reset to 0 because copyPixelsToBuffer advanced it to the
     * end. On an I/O exception the input bitmap is returned.
     */
    public static Bitmap getBitmapFileAddress(Bitmap bm) {
        try {
            File file = new File(Global.TEMP_FOLDER_NAME);
            if (!file.exists()) {
                file.mkdirs();
            }

            File TemFile = new File(Global.TEMP_FOLDER_NAME + "temp.tmp");
            RandomAccessFile f = new RandomAccessFile(TemFile, "rw");
            int width = bm.getWidth();
            int height = bm.getHeight();
            Bitmap.Config type = bm.getConfig();
            FileChannel channel = f.getChannel();
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, bm.getRowBytes() * height);
            bm.copyPixelsToBuffer(map);
            bm.recycle();
            System.gc();
            Bitmap newBitmap = Bitmap.createBitmap(width, height, type);
            ((Buffer) map).position(0);
            newBitmap.copyPixelsFromBuffer(map);
            channel.close();
            f.close();
            TemFile.delete();
            return newBitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }


    /**
     * Opens CropActivity on the JPEG that saveImage writes, so it relies on onPostExecute having
     * saved the image first.
     */
    private void shareImagePath() {
        flag_camera_crop = true;
        Intent mIntent = new Intent(this, CropActivity.class);
        mIntent.putExtra("imagePath", Global.FOLDER_NAME + mFileView + ".jpg");
        startActivity(mIntent);
        System.gc();
    }

    private void findViewByIds() {
        linRemove = findViewById(R.id.linCameraDelete);
        linRotate = findViewById(R.id.linCameraRotate);
        linEditor = findViewById(R.id.linCameraEdit);

        imgRemove = findViewById(R.id.imgCameraDelete);
        imgRotate = findViewById(R.id.imgCameraRotate);

        txtRemove = findViewById(R.id.txtCameraDelete);
        txtRotate = findViewById(R.id.txtCameraRotate);

        linRemove.setOnClickListener(this);
        linRotate.setOnClickListener(this);
        linEditor.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linCameraDelete:
                if (!boolClick) {
                    boolClick = true;
                    v.postDelayed(new ClassBoolClick1(), 2000);
                    deleteImage();
                }
                break;
            case R.id.linCameraRotate:
                rotateImage();
                break;
            case R.id.linCameraEdit:
                if (!boolClick) {
                    boolClick = true;
                    v.postDelayed(new ClassBoolClick2(), 2000);
                    editImage();
                }
                break;
        }
    }

    class ClassBoolClick2 implements Runnable {

        @Override
        public void run() {
            boolClick =false;
        }
    }

    /**
     * Clears the files directory, the capture file and the editor path, but not the JPEG in
     * Global.FOLDER_NAME, which CropActivity then opens.
     */
    private void editImage() {
        try {
            DeleteRecursive(new File(myContex.getFilesDir().getPath()));
            if (strCamera != null) {
                DeleteRecursive(new File(strCamera));
            }
            if (strEditorPath != null) {
                DeleteRecursive(new File(strEditorPath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        shareImagePath();
    }

    /*Rotation Image click*/
    private void rotateImage() {
        // Each tap turns the displayed image a further 90 degrees clockwise and rewrites the same
        // JPEG, so the crop screen gets the latest orientation.
        myCount = 1;
        mBitmapEffects = rotateImage(mBitmapEffects, 90);
        myImageView.setImageBitmap(mBitmapEffects);
        saveImage(mBitmapEffects);
        if (strEditorPath != null) {
            DeleteRecursive(new File(strEditorPath));
        }
    }

    @Override
    public void onBackPressed() {
        deleteImage();
    }

    /**
     * Deletes children before their directory, since File.delete fails on a non-empty directory.
     * Every path is also removed from MediaStore and rescanned. This sets sdkVersion, which
     * deleteFromGallery reads.
     */
    public void DeleteRecursive(File fileOrDirectory) {
        sdkVersion = Build.VERSION.SDK_INT;
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                DeleteRecursive(child);
                deleteFromGallery(child.getPath());
            }
        }
        fileOrDirectory.delete();
        deleteFromGallery(fileOrDirectory.getPath());
        // The scan makes the media index pick up that the path is gone; ClassDeleteScan ignores
        // the result.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{fileOrDirectory.getPath()},
                null, new ClassDeleteScan());
    }

    public class ClassDeleteScan implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * Deletes the MediaStore row whose DATA column equals the path. With no matching row, it
     * deletes the file directly and refreshes the album using the SDK level stored in
     * sdkVersion.
     */
    private void deleteFromGallery(String path) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(uri, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + " = ?",
                new String[]{path}, null);
        if (c.moveToFirst()) {
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            contentResolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), null, null);
        } else {
            File file = new File(path);
            file.delete();
            new ScanFile().refreshAlbum(getApplicationContext(), path, sdkVersion);
        }
        c.close();
    }

    /**
     * postRotate with a positive angle turns the image clockwise, and createBitmap returns a new
     * bitmap with filtering on. A 1080x1920 source rotated by 90 comes back 1920x1080.
     */
    public Bitmap rotateImage(Bitmap bitmap, float fValue) {
        Matrix matrix = new Matrix();
        matrix.postRotate(fValue);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to Global.FOLDER_NAME plus mFileView plus ".jpg" and
     * scans it. If opening the stream fails, bos stays null and the NullPointerException catches
     * skip the write and the scan.
     */
    private void saveImage(Bitmap bitmap) {
        String folderPath = Global.FOLDER_NAME;
        new File(folderPath).mkdirs();
        BufferedOutputStream bos = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 5;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(new File(folderPath + mFileView + ".jpg")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            try {
                bos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (NullPointerException ignored) {
        }
        try {
            bos.close();
            MediaScannerConnection.scanFile(this, new String[]{folderPath + mFileView + ".jpg"}, null, new ClassScan());
        } catch (IOException | NullPointerException ignored) {
        }
        // Frees the intermediate bitmaps from ClassCamera; mBitmapEffects is left alone because
        // the ImageView still draws it.
        recycleBitmap(myBitmap);
        recycleBitmap(bitmapRotate);
        recycleBitmap(flipBitmap);
        recycleBitmap(finalFlipBitmap);
        recycleBitmap(mBitmapFilterFinal);
    }

    public class ClassScan implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }


    /**
     * no_flip returns the same instance, so flipBitmap and mBitmapFilterFinal can be one object;
     * HORIZONTAL mirrors left to right through preScale(-1, 1).
     */
    public Bitmap flip(Bitmap bitmap, Direction direction) {
        Matrix matrix = new Matrix();
        if (direction == Direction.no_flip) {
            return bitmap;
        }
        if (direction == Direction.HORIZONTAL) {
            matrix.preScale(-1.0f, 1.0f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 291 is the request code used for the gallery chooser
        if (resultCode == RESULT_OK && requestCode == 291) {
            // The manager is rebuilt from selectType and strPathFile when the field is null, for
            // example after the activity was recreated while the gallery was open.
            if (bitmapChooser == null) {
                reinitializeImageChooser();
            }
            showDialog();
            bitmapChooser.submit(requestCode, data);
        }
        // Any cancel except request 3 returns to Act_Camera. A cancel from the crop screen,
        // request 101, also meets the next condition, so it sets RESULT_OK and finishes as well.
        if (resultCode == RESULT_CANCELED && requestCode != 3) {
            startActivity(new Intent(Act_Camera_Preview.this, Act_Camera.class));
            finish();
        }
        if (resultCode == RESULT_CANCELED && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        dismissDialog();
        strSelectBitmapPath = image.getFilePathOriginal();
        // verifyImagePath posts its outcome with runOnUiThread, so the toast and the crop launch
        // run on the UI thread.
        verifyImagePath(strSelectBitmapPath);
    }

    /**
     * Checked in order: a null path and a path ending in ".gif" or ".GIF" each give a toast; a
     * file whose bounds decode to a non-zero size goes to cropping; any other file is dropped with
     * no message.
     */
    private void verifyImagePath(String paths) {
        if (paths == null) {
            runOnUiThread(new NoImagePath());
        } else if (dontaccept(paths)) {
            runOnUiThread(new ImageNotSupported());
        } else if (verifyImageHeightAndWidth(paths)) {
            runOnUiThread(new RunFile(paths));
        }
    }

    public class RunFile implements Runnable {
        final String strPaths;

        RunFile(String strPaths) {
            this.strPaths = strPaths;
        }

        @Override
        public void run() {
            // Launched for result with 101, which onActivityResult handles when the crop is
            // cancelled.
            flag_camera_crop = true;
            Intent intent = new Intent(myContex, CropActivity.class);
            intent.putExtra("imagePath", strPaths);
            startActivityForResult(intent, 101);
        }
    }

    public class NoImagePath implements Runnable {
        @Override
        public void run() {
            showToast("Image format not supported..");
        }
    }

    public class ImageNotSupported implements Runnable {
        @Override
        public void run() {
            showToast("Image format not supported..");
        }
    }

    private void showToast(String message) {
        // Cancelling the previous static toast makes a new message replace the old one instead of
        // queueing behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public boolean dontaccept(String strPath) {
        return strPath.endsWith(".GIF") || strPath.endsWith(".gif");
    }

    /**
     * inJustDecodeBounds reads only the header. A missing or undecodable file leaves outWidth and
     * outHeight at 0, so this returns false.
     */
    private boolean verifyImageHeightAndWidth(String strPaths) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(strPaths)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return options.outWidth != 0 && options.outHeight != 0;
    }

    @Override
    public void onError(String reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                // The message depends on whether onImageChosen had already recorded a path before
                // the error.
                if (strSelectBitmapPath == null) {
                    showToast("Please select the image");
                } else {
                    showToast("Image not supported");
                }
            }
        });
    }

    private void dismissDialog() {
        // progressDialog is null until showDialog runs; the catch also absorbs that case.
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    private void reinitializeImageChooser() {
        bitmapChooser = new ImageChooserManager(this, selectType, true);
        bitmapChooser.setImageChooserListener(this);
        bitmapChooser.reinitialize(strPathFile);
    }

    private void showDialog() {
        progressDialog = new ProgressDialog(myContex);
        progressDialog.setTitle("Downloading file");
        progressDialog.setMessage("please wait.");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void chooseAlbum() {
        // 291 is both the chooser type and the request code that onActivityResult expects. The
        // path returned by choose() is stored for reinitializeImageChooser.
        selectType = 291;
        bitmapChooser = new ImageChooserManager(this, 291, true);
        bitmapChooser.setImageChooserListener(this);
        bitmapChooser.clearOldFiles();
        try {
            strPathFile = bitmapChooser.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && (!bitmap.isRecycled())) {
            bitmap.recycle();
        }
    }

    @Override
    public void onImagesChosen(ChosenImages images) {
    }

    private class ClassCamera extends AsyncTask<Void, Void, Bitmap> {
        ProgressDialog progressDialogs;

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Maps rotateValue to an angle: 46 to 135 gives 180, 136 to 225 gives 270, and 226 to
            // 315 gives 0. Any other value, for example 0 or 350, gives 270 for camera id 1 and 90
            // otherwise. For example, a rotation of 200 rotates by 270 degrees.
            if (rotateValue <= 315 && rotateValue > 45) {
                if (rotateValue > 45 && rotateValue <= 135) {
                    bitmapRotate = rotateImage(myBitmap, 180);
                } else if (rotateValue > 135 && rotateValue <= 225) {
                    bitmapRotate = rotateImage(myBitmap, 270);
                } else if (rotateValue > 225 && rotateValue <= 315) {
                    bitmapRotate = rotateImage(myBitmap, 0);
                }
            } else if (cameraId == 1) {
                bitmapRotate = rotateImage(myBitmap, 270);
            } else {
                bitmapRotate = rotateImage(myBitmap, 90);
            }
            // With no density, the bitmap is not rescaled for screen density when drawn.
            bitmapRotate.setDensity(Bitmap.DENSITY_NONE);
            if (selectFlags == 1) {
                // Crops the longer side to match the shorter, centred. For example, 1920x1080
                // starts at x = (1920 - 1080) / 2 = 420 and keeps 1080x1080; 1080x1920 starts at y
                // = 420.
                if (bitmapRotate.getWidth() > bitmapRotate.getHeight()) {
                    mBitmapFilterFinal = Bitmap.createBitmap(bitmapRotate, (bitmapRotate.getWidth() - bitmapRotate.getHeight()) / 2, 0, bitmapRotate.getWidth() - (bitmapRotate.getWidth() - bitmapRotate.getHeight()), bitmapRotate.getHeight());
                } else {
                    mBitmapFilterFinal = Bitmap.createBitmap(bitmapRotate, 0, (bitmapRotate.getHeight() - bitmapRotate.getWidth()) / 2, bitmapRotate.getWidth(), bitmapRotate.getHeight() - (bitmapRotate.getHeight() - bitmapRotate.getWidth()));
                }
            } else if (selectFlags == 0) {
                mBitmapFilterFinal = Bitmap.createBitmap(bitmapRotate, 0, 0, bitmapRotate.getWidth(), bitmapRotate.getHeight());
            }
            // Camera id 1 is mirrored horizontally; every other id keeps the bitmap unflipped.
            if (cameraId == 1) {
                flipBitmap = flip(mBitmapFilterFinal, Direction.HORIZONTAL);
            } else {
                flipBitmap = flip(mBitmapFilterFinal, Direction.no_flip);
            }
            // Rebuilds the bitmap through the temp file and recycles flipBitmap, which is the same
            // object as mBitmapFilterFinal when no flip was applied.
            finalFlipBitmap = getBitmapFileAddress(flipBitmap);
            return finalFlipBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogs = new ProgressDialog(Act_Camera_Preview.this);
            progressDialogs.setMessage("Please wait..");
            progressDialogs.setCanceledOnTouchOutside(false);
            progressDialogs.setIndeterminate(false);
            progressDialogs.setCancelable(false);
            progressDialogs.show();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the UI thread. It applies the filter held in Act_Camera.gpuImageFilter, then
            // shows and saves the result so Edit and Rotate have a JPEG to work on.
            GPUImage mGPUImage = new GPUImage(Act_Camera_Preview.this);
            mGPUImage.setImage(bitmap);
            mGPUImage.setFilter(Act_Camera.gpuImageFilter);
            mBitmapEffects = mGPUImage.getBitmapWithFilterApplied();
            myImageView.setImageBitmap(mBitmapEffects);
            saveImage(mBitmapEffects);
            if (progressDialogs != null && progressDialogs.isShowing()) {
                progressDialogs.dismiss();
            }
        }
    }

    class ClassBoolClick1 implements Runnable {

        @Override
        public void run() {
            boolClick =false;
        }
    }

    /*Delete Image click*/
    private void deleteImage() {
        // Removes the capture file, the editor file and the files directory, frees the bitmaps and
        // returns to Act_Camera. Any exception still navigates back and finishes.
        try {
            if (strCamera != null) {
                DeleteRecursive(new File(strCamera));
            }
            if (strEditorPath != null) {
                DeleteRecursive(new File(strEditorPath));
            }
            DeleteRecursive(new File(myContex.getFilesDir().getPath()));
            recycleBitmap(myBitmap);
            recycleBitmap(bitmapRotate);
            recycleBitmap(flipBitmap);
            recycleBitmap(finalFlipBitmap);
            recycleBitmap(mBitmapFilterFinal);
            Intent in = new Intent(Act_Camera_Preview.this, Act_Camera.class);
            startActivity(in);
            finish();
        } catch (Exception e) {
            startActivity(new Intent(Act_Camera_Preview.this, Act_Camera.class));
            finish();
        }
    }
}
