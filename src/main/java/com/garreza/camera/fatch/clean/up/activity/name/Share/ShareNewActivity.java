/*
 * Shows the finished image whose path is in Glob.shareuri and offers to share it through WhatsApp,
 * Facebook, Instagram or the system chooser. onCreate binds the views first and then sets
 * outputFile from that same path. Every click goes to onClick, which picks a branch by view id.
 * Each share branch builds an ACTION_SEND intent with a caption and the image, given as a
 * FileProvider content URI on Android 7.0 and later and as a file URI before that. Tapping the
 * preview opens it full-screen in a dialog, and back or home finishes the screen with RESULT_OK.
 */
package com.garreza.camera.fatch.clean.up.activity.name.Share;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.melvetia.admanager.AdManager;
import com.garreza.camera.fatch.clean.up.R;
import com.garreza.camera.fatch.clean.up.utils.Glob;

import java.io.File;

public class ShareNewActivity extends AppCompatActivity implements View.OnClickListener {
    static int id;
    public static final String TAG = "ShareActivity";
    private Bitmap bitmap;
    private ImageView iv_whatsapp, iv_facebook, iv_instragram, iv_more, Iv_back_save;
    private ImageView finalimg,home;
    /**
     * Made from Glob.shareuri; the share branches pass it to FileProvider to get a content URI.
     */
    public File outputFile;
    TextView Iv_home,tvFinalImagePath;
    Intent shareIntent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_new);

        bindview();
        // Set after bindview, but only the click handlers read it, so it is ready before any tap.
        outputFile = new File(Glob.shareuri);

        AdManager.getInstance().showSmallNativeAd(this, findViewById(R.id.admobNativeSmall));

    }

    private void bindview() {
        Iv_back_save = findViewById(R.id.Iv_back_save);
        Iv_back_save.setOnClickListener(this);
        Iv_home = findViewById(R.id.Iv_home);
        Iv_home.setOnClickListener(this);
        finalimg = findViewById(R.id.finalimg);
        // Glob.shareuri is used as a bare path, so the parsed URI is loaded as a file.
        finalimg.setImageURI(Uri.parse(Glob.shareuri));

        finalimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A translucent theme, the fullscreen flag and a window sized to the display
                // together make this dialog cover the whole screen.
                Dialog builder = new Dialog(ShareNewActivity.this, android.R.style.Theme_Translucent);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ShareNewActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builder.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                builder.setContentView(R.layout.activity_full_image_disply);
                // Uses the display's pixel size read just above, for example 1080 by 2340, because
                // a dialog window otherwise wraps its content.
                builder.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
                // A touch outside the image view's content closes the preview.
                builder.setCanceledOnTouchOutside(true);


                ImageView imageView = builder.findViewById(R.id.iv_image);
                imageView.setImageURI(Uri.parse(Glob.shareuri));


                builder.show();
            }
        });

        tvFinalImagePath = findViewById(R.id.tvFinalImagePath);
        // Selected state is what lets a marquee run, so a long path scrolls if the layout sets
        // marquee ellipsizing.
        tvFinalImagePath.setSelected(true);
        tvFinalImagePath.setText(Glob.shareuri);


        iv_whatsapp = findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);
        iv_facebook = findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);
        iv_instragram = findViewById(R.id.iv_instragram);
        iv_instragram.setOnClickListener(this);
        iv_more = findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));

        switch (view.getId()) {
            // The back arrow and the home button only close this screen, through onBackPressed.
            case R.id.Iv_back_save:
            case R.id.Iv_home:
                onBackPressed();

                break;
            case R.id.iv_facebook:
                // getUriForFile needs a FileProvider declared under this authority whose paths
                // cover outputFile.
                Uri uri = FileProvider.getUriForFile(this, "com.garreza.camera.fatch.clean.up.provider", outputFile);
                Intent sharefacebook = new Intent(Intent.ACTION_SEND);
                sharefacebook.setType("image/*");
                sharefacebook.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);
                // From Android 7.0, a file URI sent in an intent raises FileUriExposedException,
                // so the content URI is used there and the file URI only on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sharefacebook.putExtra(Intent.EXTRA_STREAM, uri);
                } else {
                    sharefacebook.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                try {
                    // setPackage limits delivery to the Facebook app; when that app is absent,
                    // startActivity throws ActivityNotFoundException and the toast is shown
                    // instead.
                    sharefacebook.setPackage("com.facebook.katana");
                    startActivity(sharefacebook);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_instragram:
                Uri instafile = FileProvider.getUriForFile(this, "com.garreza.camera.fatch.clean.up.provider", outputFile);
                Intent shareinstagram = new Intent(Intent.ACTION_SEND);
                shareinstagram.setType("image/*");
                shareinstagram.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareinstagram.putExtra(Intent.EXTRA_STREAM, instafile);
                } else {
                    shareinstagram.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                try {

                    // Same pattern as the Facebook branch, but it targets the Instagram package.
                    shareinstagram.setPackage("com.instagram.android");
                    startActivity(shareinstagram);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_more:
                Uri filemore = FileProvider.getUriForFile(this, "com.garreza.camera.fatch.clean.up.provider", outputFile);
                Intent sharemore = new Intent(Intent.ACTION_SEND);
                sharemore.setType("image/*");
                // This caption uses the folder name where the other branches use the app name.
                sharemore.putExtra(Intent.EXTRA_TEXT, Glob.Edit_Folder_name + " Create By : " + Glob.app_link);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sharemore.putExtra(Intent.EXTRA_STREAM, filemore);
                } else {
                    sharemore.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                // The chooser lists the apps that accept an image send, so no package is forced
                // and there is no install check.
                startActivity(Intent.createChooser(sharemore, "Share Image using"));
                break;
            case R.id.iv_whatsapp:
                Uri filewhatsapp = FileProvider.getUriForFile(this, "com.garreza.camera.fatch.clean.up.provider", outputFile);
                Intent sharewhatsapp = new Intent(Intent.ACTION_SEND);
                sharewhatsapp.setType("image/*");
                sharewhatsapp.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sharewhatsapp.putExtra(Intent.EXTRA_STREAM, filewhatsapp);
                } else {
                    sharewhatsapp.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                try {

                    // Same pattern again, this time limited to the WhatsApp package.
                    sharewhatsapp.setPackage("com.whatsapp");
                    startActivity(sharewhatsapp);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }


    @Override
    public void onBackPressed() {
        // RESULT_OK goes back to any activity that started this one for a result, whether the user
        // pressed the system back key or one of the two on-screen buttons.
        setResult(RESULT_OK);
        finish();
    }
}
