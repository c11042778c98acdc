/*
 * Act_Beauty takes the image path from its intent, scales the image to the screen width, shows it,
 * and starts FaceDetectTask. That task copies the dlib landmark model into app storage when it is
 * missing and fills the static face fields off the main thread. Tapping a tool tints it through
 * one of the active* methods and starts that editor with the current strBitmapPath.
 * onActivityResult then swaps in the returned bitmap and moves strBitmapPath to it. The done
 * button shows an interstitial and then opens the filter screen, and going back recycles the
 * bitmap and deletes the temp folder and its media entries.
 */
package com.garreza.camera.fatch.clean.up.activity.name.accessories;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetia.admanager.AdManager;
import com.melvetia.admanager.OnAdCallBack;
import com.garreza.camera.fatch.clean.up.R;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.FilterActivity;
import com.garreza.camera.fatch.clean.up.activity.name.base.Face;
import com.garreza.camera.fatch.clean.up.activity.name.base.Landmark;
import com.garreza.camera.fatch.clean.up.activity.name.base.ResizeImage;
import com.garreza.camera.fatch.clean.up.utils.Global;
import com.tzutalin.dlib.FaceLandmark;
import com.tzutalin.dlib.PeopleDet;
import com.tzutalin.dlib.VisionDetRet;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The beauty editing hub. It shows the given image, detects facial landmarks in the background,
 * and routes each tool to its own editor activity. The image shown is replaced with whatever that
 * editor returns.
 */
public class Act_Beauty extends Activity implements OnClickListener {

    public static final String name = "i10";
    /**
     * Being public static, it outlives this instance and is visible to other classes; onCreate
     * replaces it with a new list and onBackPressed clears it.
     */
    public static List<Landmark> faceLandPoints;
    /**
     * Holds left, top, right, bottom in that order for the face last handled by FaceDetectTask;
     * mRects carries the same four values as a Rect.
     */
    public static int[] mFaceRects;
    public static Rect mRects;
    private static Toast toast;
    public int sdkVersion;
    /**
     * Set to the URI of the latest edited image returned by an editor; stays null until the first
     * successful decode in getEditedImage.
     */
    public Uri bitmapUri = null;
    ScanFile scanFile;
    /**
     * Absolute path of the landmark model in the app's files directory, set by FaceDetectTask
     * before copyDatToSdcard writes to it.
     */
    String strFile;
    private ImageView imgEditor;

    private TextView txtBeautyBlemish, txtBeautyLips, txtBeautyBlush, txtBeautyBlur, txtBeautyWhite, txtBeautyEye, txtBeautyFoundation;

    private ImageView imgBeautyBlemish, imgBeautyLips, imgBeautyBlush, imgBeautyBlur, imgBeautyWhite, imgBeautyEye,
            imgBeautyFoundation;

    private LinearLayout linBeautyBlemish, linBeautyLips, linBeautyBlush, linBeautyBlur, linBeautyWhite, linBeautyEyes,
            linBeautyFoundation;
    /**
     * The bitmap on screen and the input to face detection; onActivityResult replaces and recycles
     * it, and onBackPressed recycles and nulls it.
     */
    private Bitmap myBitmaps;
    /**
     * Path handed to every editor and to the filter screen; it starts as the intent's imagePath
     * and moves to each successfully decoded edit's URI path.
     */
    private String strBitmapPath;
    private Context myContex;
    /**
     * Request codes for the editors; onActivityResult compares these values with the result code,
     * so an edit is only picked up when the editor finishes with one of them as its result code.
     */
    private int eyeCode = 100;
    private int lipCode = 200;
    private int index300 = 300;
    private int blurCode = 400;
    private int whiteCode = 500;
    private TextView linDone;
    /**
     * Eye and slim landmark groups, filled from Face on the background thread once detection
     * succeeds.
     */
    private List<Landmark> pointLeftEye = new ArrayList<>();
    private List<Landmark> pointRightEye = new ArrayList<>();
    private List<Landmark> pointSlimLeft = new ArrayList<>();
    private List<Landmark> pointSlimRIght = new ArrayList<>();
    private int selectColor;
    private int unSelectColor;
    private Rect mRect;
    private int height;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.beauty_activity_new);

        // Loaded up front so ClassDoneClick has an interstitial to show when the done button is
        // tapped.
        AdManager.getInstance().loadInterstitialAd(this);

        myContex = this;

        // The static detection outputs are replaced before FaceDetectTask starts, so points left
        // from an earlier instance don't mix with this image's.
        faceLandPoints = new ArrayList<>();
        mFaceRects = new int[4];

        mRects = new Rect();

        scanFile = new ScanFile(myContex);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        // Captured for the refreshAlbum call in deleteFromGallery.
        sdkVersion = android.os.Build.VERSION.SDK_INT;

        strBitmapPath = getIntent().getStringExtra("imagePath");

        // Scaled to the display width; detection runs on this scaled bitmap, so any coordinates it
        // returns refer to this bitmap rather than the file on disk.
        myBitmaps = new ResizeImage().getScaledBitamp(strBitmapPath, dm.widthPixels);

        imgEditor = findViewById(R.id.mainBitmap);
        linDone = findViewById(R.id.linMainDone);

        imgEditor.setImageBitmap(myBitmaps);

        findViewByIds();

        linBeautyBlemish = findViewById(R.id.linMainBlemish);
        linBeautyLips = findViewById(R.id.linMainColor);
        linBeautyEyes = findViewById(R.id.linMainEye);
        linBeautyBlush = findViewById(R.id.linMainBlush);
        linBeautyWhite = findViewById(R.id.linMainWhiten);
        linBeautyBlur = findViewById(R.id.linMainBlur1);
        linBeautyFoundation = findViewById(R.id.linMainFoundation);

        linBeautyBlemish.setOnClickListener(this);
        linBeautyLips.setOnClickListener(this);
        linBeautyEyes.setOnClickListener(this);
        linBeautyBlush.setOnClickListener(this);
        linBeautyWhite.setOnClickListener(this);
        linBeautyBlur.setOnClickListener(this);
        linBeautyFoundation.setOnClickListener(this);

        // Started only after myBitmaps is set, since the task reads it from the background thread;
        // the task's dialog is built here on the main thread when the task object is created.
        new FaceDetectTask().execute();

        linDone.setOnClickListener(new ClassDoneClick());

        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Cancelling the previous toast makes a new message replace it immediately instead of waiting
     * in the queue. The field is static, so this also applies across instances.
     */
    private void showToast(String msg) {
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void findViewByIds() {

        imgBeautyBlemish = findViewById(R.id.imgMainBlemish);
        imgBeautyEye = findViewById(R.id.imgMainEye);
        imgBeautyLips = findViewById(R.id.imgMainColor);
        imgBeautyBlush = findViewById(R.id.imgMainBlush);
        imgBeautyBlur = findViewById(R.id.imgMainBlur1);
        imgBeautyWhite = findViewById(R.id.imgMainWhiten);
        imgBeautyFoundation = findViewById(R.id.imgMainFoundation);

        txtBeautyBlemish = findViewById(R.id.txtMainBlemish);
        txtBeautyEye = findViewById(R.id.txtMainEye);
        txtBeautyLips = findViewById(R.id.txtMainColor);
        txtBeautyBlush = findViewById(R.id.txtMainBlush);
        txtBeautyBlur = findViewById(R.id.txtMainBlur1);
        txtBeautyWhite = findViewById(R.id.txtMainWhiten);
        txtBeautyFoundation = findViewById(R.id.txtMainFoundation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // onActivityResult treats 100 through 500 as "edited image returned". The old bitmap is
        // recycled once the replacement is decoded. If decoding yields null, the old one stays
        // and a toast says so.
        if (resultCode == index300 || resultCode == blurCode || resultCode == lipCode || resultCode == eyeCode || resultCode == whiteCode) {

            // Decoding runs synchronously on the main thread inside this callback.
            Bitmap edited = getEditedImage(data, resultCode, requestCode);
            if (edited == null) {
                showToast("Image not supported");
            } else {
                if (myBitmaps != null && !myBitmaps.isRecycled()) {
                    myBitmaps.recycle();
                    System.gc();
                }
                myBitmaps = edited;
            }
            // Runs on both branches, so after a failed decode the view is simply rebound to the
            // bitmap it already held.
            imgEditor.setImageBitmap(myBitmaps);
        }

        // RESULT_CANCELED keeps the current bitmap and simply re-applies it to the view.
        if (resultCode == RESULT_CANCELED) {
            imgEditor.setImageBitmap(myBitmaps);
        }

        // Request 101 is the filter screen opened from the done button. Its RESULT_OK is passed
        // up to this activity's caller, and this screen closes.
        if (resultCode == RESULT_OK && requestCode == 101) {
            Act_Beauty.this.setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // super finishes the activity, but the cleanup below still runs within this same call.
        super.onBackPressed();

        // The list is static, so clearing it empties it for every class that reads
        // Act_Beauty.faceLandPoints.
        faceLandPoints.clear();

        if (myBitmaps != null && !myBitmaps.isRecycled()) {
            // The view lets go of the bitmap first, so no redraw touches it once recycled.
            imgEditor.setImageDrawable(null);
            myBitmaps.recycle();
            myBitmaps = null;
            System.gc();
        }

        // Everything under Global.TEMP_FOLDER_NAME is removed, the folder itself included.
        File fDirectory = new File(Global.TEMP_FOLDER_NAME);
        if (fDirectory.exists()) {
            DeleteRecursive(fDirectory);
        }
    }

    /**
     * The delete is depth first, because File.delete() fails on a directory that still has
     * children. Each child is also removed from the media index, and sdkVersion is refreshed for
     * refreshAlbum.
     */
    public void DeleteRecursive(File fileOrDirectory) {

        sdkVersion = android.os.Build.VERSION.SDK_INT;

        if (fileOrDirectory.isDirectory())

            for (File child : fileOrDirectory.listFiles()) {

                // The child is deleted from disk before deleteFromGallery looks it up by path, and
                // subfolders go through deleteFromGallery too.
                DeleteRecursive(child);
                deleteFromGallery(child.getPath());

            }

        // Runs for files and folders alike; for a folder, the loop above has already handled every
        // child.
        fileOrDirectory.delete();

    }

    private void deleteFromGallery(String photo) {
        // Matches media rows whose DATA column equals the exact path string; the path goes in as a
        // selection argument rather than into the SQL text.
        String where = MediaStore.Images.Media.DATA + " = ?";
        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = this.getContentResolver();

        Cursor cursor = contentResolver.query(imagesUri,
                new String[]{BaseColumns._ID},
                where,
                new String[]{photo},
                null);

        if (cursor.moveToFirst()) {
            // Only the first matching row's _ID is used; appending it to the external images URI
            // gives the item URI that is deleted.
            contentResolver.delete(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID))),
                    null,
                    null);
        } else {
            // No row matched, so the file delete is tried again and ScanFile.refreshAlbum gets the
            // path with the sdkVersion just refreshed by DeleteRecursive.
            File fdelete = new File(photo);
            fdelete.delete();
            ScanFile scanFile = new ScanFile();
            scanFile.refreshAlbum(Act_Beauty.this, photo, sdkVersion);
        }
        // Reached on both branches, so the cursor is always closed after a successful query.
        cursor.close();
    }

    private Bitmap getEditedImage(Intent data, int resultCode, int requestCode) {
        Bitmap bitMap = null;
        try {
            // A null data Intent throws here and is caught below, so it also yields null.
            Uri fileUri = data.getData();

            if (fileUri == null)
                return null;

            // Decodes the full image behind the URI through the content resolver; unlike onCreate,
            // no scaling to the screen width is applied.
            bitMap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), fileUri);

            bitmapUri = fileUri;

            // From here on every editor launch and the done button pass this path, so the next
            // tool starts from the edited image.
            strBitmapPath = fileUri.getPath();

        } catch (Exception e) {
            // Any failure leaves bitmapUri and strBitmapPath unchanged, because both are assigned
            // only after getBitmap succeeds.
            return null;
        }

        return bitMap;
    }


    /**
     * Highlights the whiten tool: its icon and label take colorAccent, and every other icon and
     * label is set to black.
     */
    private void activeWhitten() {
        imgBeautyBlemish.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyLips.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyBlush.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyBlur.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyFoundation.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyWhite.setColorFilter(getResources().getColor(R.color.colorAccent));
        imgBeautyEye.setColorFilter(getResources().getColor(R.color.black));
        txtBeautyLips.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlemish.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlur.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlush.setTextColor(getResources().getColor(R.color.black));
        txtBeautyEye.setTextColor(getResources().getColor(R.color.black));
        txtBeautyFoundation.setTextColor(getResources().getColor(R.color.black));
        txtBeautyWhite.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Same pattern for blur: only the blur icon and label take colorAccent.
     */
    private void activeBlur() {
        imgBeautyBlemish.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyLips.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyBlush.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyBlur.setColorFilter(getResources().getColor(R.color.colorAccent));
        imgBeautyFoundation.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyWhite.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyEye.setColorFilter(getResources().getColor(R.color.black));
        txtBeautyBlemish.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlur.setTextColor(getResources().getColor(R.color.colorAccent));
        txtBeautyBlush.setTextColor(getResources().getColor(R.color.black));
        txtBeautyEye.setTextColor(getResources().getColor(R.color.black));
        txtBeautyFoundation.setTextColor(getResources().getColor(R.color.black));
        txtBeautyLips.setTextColor(getResources().getColor(R.color.black));
        txtBeautyWhite.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Same pattern for eyes: only the eye icon and label take colorAccent.
     */
    private void activeEyes() {
        imgBeautyBlemish.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyLips.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyBlush.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyBlur.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyFoundation.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyWhite.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyEye.setColorFilter(getResources().getColor(R.color.colorAccent));
        txtBeautyLips.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlemish.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlur.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlush.setTextColor(getResources().getColor(R.color.black));
        txtBeautyEye.setTextColor(getResources().getColor(R.color.colorAccent));
        txtBeautyFoundation.setTextColor(getResources().getColor(R.color.black));
        txtBeautyWhite.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Same pattern for blush: only the blush icon and label take colorAccent.
     */
    private void activeBlush() {
        imgBeautyBlemish.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyLips.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyBlush.setColorFilter(getResources().getColor(R.color.colorAccent));
        imgBeautyBlur.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyFoundation.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyWhite.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyEye.setColorFilter(getResources().getColor(R.color.black));
        txtBeautyLips.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlemish.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlur.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlush.setTextColor(getResources().getColor(R.color.colorAccent));
        txtBeautyEye.setTextColor(getResources().getColor(R.color.black));
        txtBeautyFoundation.setTextColor(getResources().getColor(R.color.black));
        txtBeautyWhite.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Same pattern for lip color: only the lip icon and label take colorAccent.
     */
    private void activeLips() {
        imgBeautyBlemish.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyLips.setColorFilter(getResources().getColor(R.color.colorAccent));
        imgBeautyBlush.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyBlur.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyFoundation.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyWhite.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyEye.setColorFilter(getResources().getColor(R.color.black));
        txtBeautyLips.setTextColor(getResources().getColor(R.color.colorAccent));
        txtBeautyBlemish.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlur.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlush.setTextColor(getResources().getColor(R.color.black));
        txtBeautyEye.setTextColor(getResources().getColor(R.color.black));
        txtBeautyFoundation.setTextColor(getResources().getColor(R.color.black));
        txtBeautyWhite.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Tints the blemish icon with colorAccent and the other icons black; labels are not touched,
     * so they keep the colors set by the last highlight call.
     */
    private void activeBlemish() {
        imgBeautyBlemish.setColorFilter(getResources().getColor(R.color.colorAccent));
        imgBeautyLips.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyBlush.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyBlur.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyFoundation.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyWhite.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyEye.setColorFilter(getResources().getColor(R.color.black));
    }

    /**
     * Same pattern for foundation: only the foundation icon and label take colorAccent.
     */
    private void activeFoundation() {

        imgBeautyBlemish.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyLips.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyBlush.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyBlur.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyFoundation.setColorFilter(getResources().getColor(R.color.colorAccent));
        imgBeautyWhite.setColorFilter(getResources().getColor(R.color.black));
        imgBeautyEye.setColorFilter(getResources().getColor(R.color.black));
        txtBeautyBlemish.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlur.setTextColor(getResources().getColor(R.color.black));
        txtBeautyBlush.setTextColor(getResources().getColor(R.color.black));
        txtBeautyEye.setTextColor(getResources().getColor(R.color.black));
        txtBeautyFoundation.setTextColor(getResources().getColor(R.color.colorAccent));
        txtBeautyLips.setTextColor(getResources().getColor(R.color.black));
        txtBeautyWhite.setTextColor(getResources().getColor(R.color.black));
    }

    // Copies the bundled landmark model from raw resources to strFile.
    private void copyDatToSdcard() {

        // Precondition: strFile must already hold the destination path, which doInBackground sets
        // before calling this.
        InputStream is = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);

        FileOutputStream fos = null;

        try {

            fos = new FileOutputStream(strFile);

            // Copies in 4096-byte chunks; read returns -1 at end of stream, which ends the loop,
            // and each write uses only the n bytes just read.
            byte[] buffer = new byte[4096];

            int n;
            while ((n = is.read(buffer)) > 0) {
                fos.write(buffer, 0, n);
            }

        } catch (Exception e) {

            e.printStackTrace();
            // A partial copy is removed, so a later run copies the model again.
            new File(strFile).delete();

        } finally {

            // Each stream is closed in its own try, so a failure closing one doesn't skip closing
            // the other.
            try {

                if (is != null) {

                    is.close();

                }

            } catch (IOException e) {

                e.printStackTrace();

            }

            try {

                if (fos != null) {

                    fos.close();
                }

            } catch (IOException e) {

                e.printStackTrace();

            }

        }

    }

    @Override
    public void onClick(View view) {

        Intent intent;

        switch (view.getId()) {

            // Foundation, lip color and blush all open Act_Beauty_Lip with the same request code;
            // the Options value under isBlushChecked is the only thing that differs between the
            // three launches.
            case R.id.linMainFoundation:

                activeFoundation();
                intent = new Intent(this, Act_Beauty_Lip.class);
                intent.putExtra("imagePath", strBitmapPath);
                intent.putExtra("isBlushChecked", Options.FOUNDATION);
                startActivityForResult(intent, lipCode);
                break;

            case R.id.linMainColor:
                activeLips();
                intent = new Intent(this, Act_Beauty_Lip.class);
                intent.putExtra("imagePath", strBitmapPath);
                intent.putExtra("isBlushChecked", Options.LIPCOLOR);
                startActivityForResult(intent, lipCode);
                break;

            case R.id.linMainBlush:
                activeBlush();
                intent = new Intent(this, Act_Beauty_Lip.class);
                intent.putExtra("imagePath", strBitmapPath);
                intent.putExtra("isBlushChecked", Options.BLUSH);
                startActivityForResult(intent, lipCode);
                break;

            // Each launch first tints the chosen tool, then passes the current strBitmapPath,
            // which points to the edited image after any earlier successful edit.
            case R.id.linMainEye:
                activeEyes();
                intent = new Intent(this, Act_Beauty_Eye.class);
                intent.putExtra("imagePath", strBitmapPath);
                startActivityForResult(intent, eyeCode);
                break;

            case R.id.linMainWhiten:
                activeWhitten();
                intent = new Intent(this, Act_Beauty_White.class);
                intent.putExtra("imagePath", strBitmapPath);
                startActivityForResult(intent, whiteCode);
                break;

            case R.id.linMainBlur1:
                activeBlur();
                intent = new Intent(this, Act_Beauty_Blur.class);
                intent.putExtra("imagePath", strBitmapPath);
                startActivityForResult(intent, blurCode);
                break;


        }

    }


    /**
     * Sent as an Intent extra through the Serializable overload, since Java enums are
     * Serializable.
     */
    public enum Options {LIPCOLOR, BLUSH, FOUNDATION}

    /**
     * Runs once per onCreate; results go into the static face fields and into the activity's eye,
     * slim and rect fields.
     */
    private class FaceDetectTask extends AsyncTask<Void, Void, Void> {

        /**
         * Non-cancelable, so back or an outside tap can't close it while detection runs;
         * onPostExecute or CouldFindFace dismisses it.
         */
        AlertDialog dialog = new SpotsDialog.Builder()
                .setContext(myContex)
                .setCancelable(false)
                .setMessage("Detecting Face...")
                .build();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {

            try {
                // The model lives in the app's private files directory and is copied from raw
                // resources only when the file is missing, so later runs reuse it.
                strFile = new File(getFilesDir().getAbsolutePath() + "/shape_detector.dat").toString();

                if (!new File(strFile).exists())
                    copyDatToSdcard();

                PeopleDet mPeopleDet = new PeopleDet();
                List<VisionDetRet> faceList = mPeopleDet.detBitmapFace(myBitmaps, strFile);

                // With several faces, each pass overwrites mFaceRects and mRects, so they hold the
                // last face, while faceLandPoints gathers the points of every face with indices
                // restarting at 0 for each.
                for (final VisionDetRet ret : faceList) {

                    mFaceRects[0] = ret.getLeft();
                    mFaceRects[1] = ret.getTop();
                    mFaceRects[2] = ret.getRight();
                    mFaceRects[3] = ret.getBottom();

                    mRects.left = mFaceRects[0];
                    mRects.top = mFaceRects[1];
                    mRects.right = mFaceRects[2];
                    mRects.bottom = mFaceRects[3];

                    // The detector's list for this face is stored in the static
                    // FaceLandmark.mLandmarkPoints, and the loop below reads the points back from
                    // there.
                    FaceLandmark.mLandmarkPoints.clear();

                    FaceLandmark.mLandmarkPoints = ret.getFaceLandmarks();

                    for (int ii = 0; ii != ret.getFaceLandmarks().size(); ii++) {

                        PointF fDetectPoint = new PointF();

                        fDetectPoint.set(FaceLandmark.mLandmarkPoints.get(ii).x, FaceLandmark.mLandmarkPoints.get(ii).y);

                        // ii is the point's position in the detector's list for this face, kept
                        // with the point as its index.
                        Landmark mLandMark = new Landmark(fDetectPoint, ii);

                        faceLandPoints.add(mLandMark);
                    }
                }

                // Built from all gathered points and the last rectangle; when no face was found
                // the list is empty and the rect stays 0, 0, 0, 0.
                Face mFace = new Face(faceLandPoints, mFaceRects);

                pointLeftEye = mFace.getLeftEyeLandmarks();
                pointRightEye = mFace.getRightEyeLandmarks();

                pointSlimLeft = mFace.getLeftSlimLandmarks();
                pointSlimRIght = mFace.getRightSlimLandmarks();

                mRect = mFace.getFaceRect();

            } catch (Exception e) {

                // Any exception from the model copy, the detector or Face lands here; the toast
                // must be posted to the main thread because this code runs on the background
                // thread.
                e.printStackTrace();

                runOnUiThread(new CouldFindFace());
            }

            return null;
        }

        /**
         * Shows the failure toast and closes the dialog; it is posted through runOnUiThread
         * because both calls touch the UI.
         */
        public class CouldFindFace implements Runnable {
            CouldFindFace() {
            }

            @Override
            public void run() {
                showToast("Could not find face...");
                dialog.dismiss();
            }
        }

        @Override
        public void onPostExecute(Void s) {
            super.onPostExecute(s);
            // Also runs after the error path, so the dialog is dismissed a second time there;
            // dismissing a dialog that is no longer showing does nothing.
            dialog.dismiss();
        }
    }

    /**
     * The filter screen opens only from onAdDismiss, after the interstitial closes, with request
     * code 101, which onActivityResult watches for; it receives the current strBitmapPath.
     */
    class ClassDoneClick implements OnClickListener {

        @Override
        public void onClick(View v) {

            AdManager.getInstance().showInterstitialAd(Act_Beauty.this, new OnAdCallBack() {
                @Override
                public void onAdDismiss() {
                    Intent i = new Intent(Act_Beauty.this, FilterActivity.class);
                    i.putExtra("imagePath", strBitmapPath);
                    startActivityForResult(i, 101);
                }
            });

        }
    }
}
