/*
 * Lets the user start the in-app camera, pick a gallery image for one of two edit paths (Beauty or
 * Makeup), or open ImageFragment, then routes the result onward. Camera, Beauty and Makeup taps
 * pass through getCheckPermission and a one-second click lock held in boolClick. A gallery pick
 * goes through ImageChooserManager with request code 291, comes back in onActivityResult, then
 * onImageChosen and verifyImagePath. It ends in a GetImagePath runnable that starts CropActivity
 * with request code 101. Several steps continue only from AdManager's onAdDismiss callback, and a
 * RESULT_OK on 101 closes this activity with RESULT_OK.
 */
package com.garreza.camera.fatch.clean.up.activity.name.accessories;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melvetia.admanager.AdManager;
import com.melvetia.admanager.OnAdCallBack;
import com.garreza.camera.fatch.clean.up.R;
import com.garreza.camera.fatch.clean.up.activity.name.Crop.CropActivity;
import com.garreza.camera.fatch.clean.up.activity.name.My_Creation.ImageFragment;
import com.garreza.camera.fatch.clean.up.activity.name.selfie.Act_Camera;
import com.garreza.camera.fatch.clean.up.utils.Global;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ImageChooserListener so the chooser reports back through onImageChosen,
 * onImagesChosen and onError.
 */
public class Act_Option extends Activity implements ImageChooserListener {
    static ViewGroup.LayoutParams lP;
    public static Bitmap myBitmap;
    /**
     * Public static flags written before CropActivity starts: flag on the Beauty path, flag1 on
     * the Makeup path, secondfb on both; flagcamera is not written in this class.
     */
    public static boolean flag = false;
    public static boolean flagcamera = false;
    public static boolean flag1 = false;
    public static boolean secondfb = false;
    private Context myContex;
    ImageView my_album;
    public static final String name = "grand";
    private static Toast toast;
    /**
     * Rebuilt on every selectImage call; it can be null when a result arrives, which
     * onActivityResult handles by rebuilding it.
     */
    private ImageChooserManager bitmapChooser;
    ProgressDialog progressDialog;
    /**
     * Kept together with strPath so reinitializeImageChooser can rebuild a chooser equal to the
     * one selectImage made.
     */
    private int selectType;
    /**
     * selectBitmapPath is the last path reported by the chooser and decides the message shown by
     * GetError.
     */
    private String strPath, selectBitmapPath;
    /**
     * boolClick is the one-second double-tap lock shared by the camera, Beauty and Makeup buttons;
     * boolMakeUp picks the branch taken in GetImagePath.
     */
    private boolean boolClick = false, boolMakeUp = false;
    float deviceHeight;
    float deviceWidth;
    /**
     * Public and static so other classes can read the space available for an image, filled in
     * onCreate.
     */
    public static int bitmapWidth, bitmapHeight;
    int sdkVersion;

    //======================= OnCreate() Start =====================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slash2);
        AdManager.getInstance().loadInterstitialAd(this);
        myContex = this;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels - Global.dpToPx(this, 4);
        deviceHeight = displayMetrics.heightPixels
                - Global.dpToPx(this, 109);

        // Same values as deviceWidth and deviceHeight: display pixels less Global.dpToPx of 4 in
        // width and of 109 in height.
        bitmapWidth = displayMetrics.widthPixels - Global.dpToPx(this, 4);
        bitmapHeight = displayMetrics.heightPixels - Global.dpToPx(this, 109);
        my_album = findViewById(R.id.my_album);
        my_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ImageFragment is started only from onAdDismiss, so it opens after the
                // interstitial callback fires.
                AdManager.getInstance().showInterstitialAd(Act_Option.this, new OnAdCallBack() {
                    @Override
                    public void onAdDismiss() {
                        Intent intent = new Intent(Act_Option.this, ImageFragment.class);
                        startActivity(intent);
                    }
                });

            }
        });

        AdManager.getInstance().loadNativeAd(this, findViewById(R.id.admobNative),
                findViewById(R.id.fbNative));
    }

    //======================= OnCreate() End ==============================
    //======================= BeautyCamera Start==============================
    public void BeautyCamera(View view) {
        // getCheckPermission returns false once it has requested missing permissions, so this tap
        // does nothing and the user must tap again after granting them.
        if (getCheckPermission()) {
            boolMakeUp = false;
            if (!boolClick) {
                boolClick = true;
                // BoolCamera, posted on the view, clears the lock after 1000 ms, so a second tap
                // within one second is ignored; startCamera still runs at once.
                view.postDelayed(new BoolCamera(), 1000);
                startCamera();
            }
        }

    }

    //======================= BeautyCamera End ==============================
    //======================= Beauty Start ===================================
    public void Beauty(View view) {
        // Unlike BeautyCamera, the permission check and click lock run inside onAdDismiss, after
        // the interstitial callback.
        AdManager.getInstance().showInterstitialAd(this, new OnAdCallBack() {
            @Override
            public void onAdDismiss() {
                if (getCheckPermission()) {
                    // boolMakeUp false sends the chosen image down the GetImagePath branch that
                    // starts CropActivity without another interstitial.
                    boolMakeUp = false;
                    if (!boolClick) {
                        boolClick = true;
                        view.postDelayed(new BoolBeauty(), 1000);
                        selectImage();
                    }
                }
            }
        });

    }

    /**
     * Clears the click lock; BoolBeauty, BoolMakeUp and BoolCamera do the same and differ only in
     * which button posts them.
     */
    class BoolBeauty implements Runnable {
        @Override
        public void run() {
            boolClick = false;
        }
    }

    //======================= Beauty End =====================================
    //======================= Makeup Start ===================================
    public void Makeup(View view) {
        AdManager.getInstance().showInterstitialAd(this, new OnAdCallBack() {
            @Override
            public void onAdDismiss() {
                if (getCheckPermission()) {
                    // boolMakeUp true makes GetImagePath show an interstitial and set flag1 before
                    // starting CropActivity.
                    boolMakeUp = true;
                    if (!boolClick) {
                        boolClick = true;
                        view.postDelayed(new BoolMakeUp(), 1000);
                        selectImage();
                    }
                }
            }
        });

    }

    class BoolMakeUp implements Runnable {
        @Override
        public void run() {
            boolClick = false;
        }
    }

    //======================= Makeup End ==============================
    //======================= BoolCamera Start==============================
    class BoolCamera implements Runnable {
        @Override
        public void run() {
            boolClick = false;
        }
    }

    //======================= BoolCamera end ==============================
    //======================= startCamera Start ==============================
    private void startCamera() {
        AdManager.getInstance().showInterstitialAd(this, new OnAdCallBack() {
            @Override
            public void onAdDismiss() {
                Intent intent = new Intent(Act_Option.this, Act_Camera.class);
                // Act_Camera uses request code 101, the same as CropActivity, so RESULT_OK from
                // either finishes this activity in onActivityResult.
                startActivityForResult(intent, 101);
            }
        });
    }

    //======================= startCamera End ==============================
    //========================= verifyImagePath Start ==============================
    private void verifyImagePath(String path) {

        // A null path shows a format toast and a .gif path shows the same text through
        // ImageChooseError; any other path is opened to read its bounds, and GetImagePath runs
        // only when both dimensions are non-zero.
        if (path == null) {
            runOnUiThread(new GetMessage());
        } else if (dontaccept(path)) {
            runOnUiThread(new ImageChooseError());

        } else if (verifyImageHeightAndWidth(path)) {
            runOnUiThread(new GetImagePath(path));
        }
    }

    /**
     * Checks the ending case-sensitively: "photo.gif" and "photo.GIF" return true, other endings
     * return false.
     */
    public boolean dontaccept(String strPaths) {
        if (strPaths.endsWith(".GIF") || strPaths.endsWith(".gif")) {
            return true;
        } else
            return false;
    }

    private boolean verifyImageHeightAndWidth(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeStream fill outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // When the file can't be opened, decodeStream is never called and outWidth and
            // outHeight keep their default 0, so the check below returns false.
            e.printStackTrace();
        }
        final int width = options.outWidth;
        final int height = options.outHeight;

        if (width == 0 || height == 0) {
            return false;
        } else {
            return true;
        }
    }

    //======================= verifyImagePath End =====================================

    //======================= onImageChosen Start =================================
    @Override
    public void onImageChosen(final ChosenImage image) {
        // Closes the progress dialog shown in onActivityResult before submit, whatever the path
        // turns out to be.
        dismissDialog();
        String str = image.getFilePathOriginal();
        // Kept so GetError can tell whether any image was reported; it is never cleared, so once a
        // pick has arrived, later errors show "Image not supported".
        selectBitmapPath = str;
        verifyImagePath(str);
    }

    public class GetMessage implements Runnable {
        GetMessage() {
        }

        @Override
        public void run() {
            showToast("Image format not supported..");
        }
    }

    public class GetImagePath implements Runnable {
        final String strPaths;

        GetImagePath(String path) {
            strPaths = path;
        }

        public void run() {

            Act_Option.secondfb = true;
            // Makeup path: interstitial first, then flag1 is set and CropActivity starts in
            // onAdDismiss. Beauty path: flag is set and CropActivity starts at once. Both pass the
            // path as the "imagePath" extra with request code 101.
            if (boolMakeUp) {
                AdManager.getInstance().showInterstitialAd(Act_Option.this, new OnAdCallBack() {
                    @Override
                    public void onAdDismiss() {
                        Act_Option.flag1 = true;
                        Intent intent = new Intent(myContex, CropActivity.class);
                        intent.putExtra(
                                "imagePath", GetImagePath.this.strPaths);
                        startActivityForResult(intent, 101);
                    }
                });
            } else {
                flag = true;
                Act_Option.secondfb = true;
                Intent intent = new Intent(myContex, CropActivity.class);
                intent.putExtra(
                        "imagePath", strPaths);
                startActivityForResult(intent, 101);
            }
        }
    }

    @Override
    public void onError(String s) {
        // Posted with runOnUiThread so the dialog dismissal and the toast in GetError happen on
        // the UI thread.
        runOnUiThread(new GetError());
    }

    class GetError implements Runnable {

        @Override
        public void run() {
            dismissDialog();
            // Null means onImageChosen has not run yet in this instance, which selects "Please
            // select the image".
            if (selectBitmapPath == null)
                showToast("Please select the image");
            else
                showToast("Image not supported");
        }
    }

    /**
     * Left empty; single picks arrive through onImageChosen.
     */
    @Override

    public void onImagesChosen(ChosenImages chosenImages) {

    }

    public class ImageChooseError implements Runnable {

        ImageChooseError() {
        }

        public void run() {
            showToast("Image format not supported..");
        }
    }

    //======================= onImageChosen End =====================================

    private void dismissDialog() {
        // Swallows any exception, including the NullPointerException when showDialog has not yet
        // created progressDialog.
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {

        }
    }

    //======================= reinitializeImageChooser Start =======================
    private void reinitializeImageChooser() {
        // selectType holds the request code set by selectImage, so the rebuilt chooser answers to
        // the same code.
        bitmapChooser = new ImageChooserManager(this, selectType, true);
        bitmapChooser.setImageChooserListener(this);
        bitmapChooser.reinitialize(strPath);
    }

    //======================= reinitializeImageChooser End ==============================
    //======================= showDialog Start =====================================
    private void showDialog() {
        // A new dialog replaces the field on each call; as it can't be cancelled, it stays until
        // dismissDialog runs from onImageChosen or GetError.
        progressDialog = new ProgressDialog(myContex);
        progressDialog.setTitle("Photo Selection");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    //========================= showDialog End ============================================
    //========================= selectImage Start ===================================
    private void selectImage() {
        //Called When user select image from Gallery.
        selectType = 291;
        bitmapChooser = new ImageChooserManager(this, 291, true);
        bitmapChooser.setImageChooserListener(this);
        bitmapChooser.clearOldFiles();
        try {
            //Opens the chooser and keeps the returned path for reinitializing it later.
            strPath = bitmapChooser.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //============================= selectImage end ====================================
    //============================= onActivityResult Start ============================
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 291 is the request code used by selectImage. The chooser can be null here if the
        // activity was recreated while the picker was open, so it is rebuilt from selectType and
        // strPath before the result is submitted.
        if (resultCode == RESULT_OK && requestCode == 291) {
            // CALLED WHEN USER SELECT IMEGAE FROM Gallery
            if (bitmapChooser == null) {
                reinitializeImageChooser();
            }
            showDialog();
            bitmapChooser.submit(requestCode, data);
        }
        // Code 101 covers both Act_Camera and CropActivity; RESULT_OK from either passes RESULT_OK
        // to this activity's caller and closes it, while other result codes leave it open.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
    }

    //======================= onActivityResult end =========================================
    //======================= Toast Start ===============================
    private void showToast(String message) {
        // Cancelling the previous toast stops messages from queueing up. The field is static, so
        // this toast is shared across instances.
        if (toast != null)
            toast.cancel();
        // Built with the application context, so the static toast does not hold on to this
        // activity.
        toast = Toast.makeText(getApplicationContext(), message,
                Toast.LENGTH_SHORT);
        toast.show();
    }
    //========================= Toast End =============================
    //=============================  onRequestPermissionsResult Start ==============================

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code reaches this check, and only the first result is looked at. Any value
        // other than PERMISSION_GRANTED opens the settings dialog.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            permission_Dialog();
        }
    }
//    =============================  onRequestPermissionsResult end ==============================
    //    =============================  permission_Dialog Start =================================

    private void permission_Dialog() {
        // Full-screen, no-title theme with a transparent window background, so the
        // dialog_permission layout is all that shows.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        // Later only closes the dialog; Done closes it and opens this app's page in system
        // settings.
        Button btnLater = dialog.findViewById(R.id.btnLater);
        Button btnDone = dialog.findViewById(R.id.btnDone);
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" URI built from getPackageName selects this app on the details
                // settings page.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                Toast.makeText(getApplicationContext(),
                        "Please Give Permission First !!!", Toast.LENGTH_SHORT)
                        .show();
            }
        });
        dialog.show();
    }

    //======================= permission_Dialog End =====================================
    //======================= getCheckPermission Start =====================================
    private boolean getCheckPermission() {
        // Below API 23 (M) permissions are granted at install time, so true is returned without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagePermission = ContextCompat.checkSelfPermission(
                    this, WRITE_EXTERNAL_STORAGE);
            int readStoragePermission = ContextCompat.checkSelfPermission(
                    this, READ_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(
                    this, CAMERA);
            // Only missing permissions go into the request; if just CAMERA is missing, the array
            // has one entry. Request code 555 is not checked in onRequestPermissionsResult.
            List<String> listPermissionsNeeded = new ArrayList<String>();
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
            }
            if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(READ_EXTERNAL_STORAGE);
            }
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(CAMERA);
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this,
                        listPermissionsNeeded
                                .toArray(new String[listPermissionsNeeded.size()]),
                        555);
                // False tells the caller to stop; the user's answer arrives later in
                // onRequestPermissionsResult.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
    //======================= getCheckPermission End =====================================

    //======================= onBackPressed Start ============================
    @Override
    public void onBackPressed() {

        // Deletes Global.BICHOOSER_FOLDER and its files, removing their MediaStore rows, before
        // the activity goes back.
        deleteRecursive(new File(Global.BICHOOSER_FOLDER));

        super.onBackPressed();
    }

    //======================= onBackPressed End ==============================
    //======================= onStop Start ===================================
    @Override
    public void onStop() {
        super.onStop();

    }

    //===================== DeleteFromGallery Start =========================
    private void deleteFromGallery(String path) {
        // Looks the image up in MediaStore by its DATA column, which holds the file path.
        Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(externalUri, new String[]{
                MediaStore.Images.ImageColumns._ID
        }, MediaStore.Images.ImageColumns.DATA + "=?",
                new String[]{
                        path
                }, null);
        // With a match, the row is deleted through the content URI built from its _ID. Otherwise
        // the file is deleted directly and its path and sdkVersion go to ScanFile.refreshAlbum.
        if (cursor.moveToFirst()) {
            long imageId = cursor.getLong(cursor
                    .getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
            Uri uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
            contentResolver.delete(uri, null, null);
        } else {
            File imageFile = new File(path);
            imageFile.delete();
            ScanFile scanFile = new ScanFile();
            scanFile.refreshAlbum(Act_Option.this, path, sdkVersion);
        }
        cursor.close();


    }
    //========================= DeleteFromGallery End =========================

    //======================== deleteRecursive Start ===========================
    public void deleteRecursive(File fileOrDirectory) {
        // Set here because deleteFromGallery passes sdkVersion to ScanFile.refreshAlbum.
        sdkVersion = Build.VERSION.SDK_INT;
        if (fileOrDirectory.isDirectory()) {
            // Children are handled before the directory itself, since File.delete removes only
            // empty directories. For each child, deleteRecursive deletes the file first, then
            // deleteFromGallery clears its MediaStore entry by path.
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
                deleteFromGallery(child.getPath());
            }

        }
        // File.delete reports failure by returning false rather than throwing, and that result is
        // ignored here.
        fileOrDirectory.delete();
    }

    //========================= deleteRecursive End ===============================
}
