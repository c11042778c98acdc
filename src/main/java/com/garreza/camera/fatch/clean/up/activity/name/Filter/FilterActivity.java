/*
 * Loads an image from the path in the starting intent into the shared Glob.bitmap and shows it,
 * then lets the user apply color effects, rotate or mirror the view, and lay picture or text
 * stickers over it. Each effect icon gets the same Effects call as a preview that tapping it later
 * applies to the main image. Stickers are StickerViews added to main_frm; mViews keeps them in
 * order and mCurrentView is the one in edit mode, which onTouch ends before touches on the frame,
 * tool switches and capture. Saving waits for an interstitial to close, draws main_frm into a
 * bitmap cropped to its non-transparent pixels, writes it as a JPEG, stores it and its path in
 * Glob and opens the share screen. An OK result from that screen finishes this one with OK.
 */
package com.garreza.camera.fatch.clean.up.activity.name.Filter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melvetia.admanager.AdManager;
import com.melvetia.admanager.OnAdCallBack;
import com.garreza.camera.fatch.clean.up.R;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.Adapter.StickerAdapter;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New.Act_TextEffect;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New.OnTouch;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New.StickerView;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.subfile.Effects;
import com.garreza.camera.fatch.clean.up.activity.name.Share.ShareNewActivity;
import com.garreza.camera.fatch.clean.up.utils.Glob;
import com.martin.ads.omoshiroilib.filtercommom;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FilterActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to true each time save is tapped and never set back to false in this class; being
     * static, it outlives this activity instance.
     */
    public static boolean save_filter = false;
    ImageView imgEffect, imgText, imgstricker, imgF_Ver, imgF_Hor;
    TextView txtEffect, txtText, txtstricker, txtF_Ver, txtF_Hor, save;
    LinearLayout image_flip, text, stricker, rotate_left, rotate_right, image_flip2;
    LinearLayout effect;
    FrameLayout main_frm;
    /**
     * The numbered effect icons plus the original; each one gets its matching Effects call as a
     * preview and routes its click to onClick.
     */
    ImageView ef1, ef2, ef3, ef4, ef5, ef6, ef7, ef8, ef9, ef10, ef11, ef12, ef13, ef14, ef15, ef16, ef17, ef18, ef19, ef20, ef21, ef22, ef_original;
    private String imagePath;
    ImageView iv_back_filter, display_image;

    Bitmap bit;
    private int angle = 0;
    LinearLayout effect_list, ll_stickerlist;
    GridView hl_stickerlist;
    /**
     * Drawable ids of the stickers, rebuilt each time the sticker panel opens; a grid position is
     * an index into this list.
     */
    ArrayList<Integer> stikerlist2;
    private StickerAdapter stickerAdaptr;

    private Integer stickerId;

    /**
     * True means the next horizontal flip tap mirrors the image; false means the next tap turns it
     * back. flagForFlip2 does the same for the vertical flip.
     */
    private boolean flagForFlip = true;
    private boolean flagForFlip2 = true;


    File tempfilepath;
    private Uri tempuri;
    private File filterfile;
    private String L;
    /**
     * Stickers in the order they were added; onTop moves an entry to the end, and delete removes
     * it along with its view.
     */
    private ArrayList<View> mViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        AdManager.getInstance().loadInterstitialAd(this);
        // The path comes from the "imagePath" extra. BitmapFactory.decodeFile returns null when
        // the file can't be decoded, and that null then becomes the shared Glob.bitmap.
        imagePath = getIntent().getStringExtra("imagePath");
        Glob.bitmap = BitmapFactory.decodeFile(imagePath);

        // Both binders need the layout set above; the effect icons are found and previewed before
        // the main image is shown.
        bindEffectIcon();
        bind();
    }

    private void bind() {
        main_frm = findViewById(R.id.main_frm);
        // A touch on the frame ends edit mode on the current sticker. Returning false leaves the
        // event unconsumed, so the frame's own touch handling still runs.
        main_frm.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onTouch.removeBorder();
                return false;
            }
        });

        display_image = findViewById(R.id.display_image);
        display_image.setImageBitmap(Glob.bitmap);

        ll_stickerlist = findViewById(R.id.ll_stickerlist);
        hl_stickerlist = findViewById(R.id.hl_stickerlist);
        effect_list = findViewById(R.id.effect_list);
        iv_back_filter = findViewById(R.id.iv_back_filter);
        iv_back_filter.setOnClickListener(this);
        text = findViewById(R.id.text);
        text.setOnClickListener(this);
        stricker = findViewById(R.id.stricker);
        stricker.setOnClickListener(this);
        rotate_left = findViewById(R.id.rotate_left);
        rotate_left.setOnClickListener(this);
        rotate_right = findViewById(R.id.rotate_right);
        rotate_right.setOnClickListener(this);
        image_flip = findViewById(R.id.image_flip);
        image_flip.setOnClickListener(this);
        image_flip2 = findViewById(R.id.image_flip2);
        image_flip2.setOnClickListener(this);
        save = findViewById(R.id.save);
        save.setOnClickListener(this);


        effect = findViewById(R.id.effect);

        imgF_Ver = findViewById(R.id.imgF_Ver);
        imgF_Hor = findViewById(R.id.imgF_Hor);
        imgEffect = findViewById(R.id.imgEffect);
        imgText = findViewById(R.id.imgText);
        imgstricker = findViewById(R.id.imgstricker);

        txtEffect = findViewById(R.id.txtEffect);
        txtText = findViewById(R.id.txtText);
        txtstricker = findViewById(R.id.txtstricker);
        txtF_Hor = findViewById(R.id.txtF_Hor);
        txtF_Ver = findViewById(R.id.txtF_Ver);

        // The Effect tab starts highlighted.
        imgEffect.setColorFilter(getResources().getColor(R.color.colorAccent));
        txtEffect.setTextColor(getResources().getColor(R.color.colorAccent));


        // The Effect tab has its own listener instead of a case in onClick; it highlights itself,
        // shows the effect list and hides the sticker grid.
        effect.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {

                                          resetToolColors();
                                          imgEffect.setColorFilter(getResources().getColor(R.color.colorAccent));
                                          txtEffect.setTextColor(getResources().getColor(R.color.colorAccent));

                                          effect_list.setVisibility(View.VISIBLE);
                                          ll_stickerlist.setVisibility(View.GONE);

                                      }
                                  }
        );


    }

    /**
     * Paints every tab icon and label black. Each caller then tints only the chosen tab with the
     * accent color, so at most one tab looks selected. The rotate tabs have no icon fields here
     * and are never tinted.
     */
    public void resetToolColors() {
        imgEffect.setColorFilter(getResources().getColor(R.color.black));
        txtEffect.setTextColor(getResources().getColor(R.color.black));
        imgText.setColorFilter(getResources().getColor(R.color.black));
        txtText.setTextColor(getResources().getColor(R.color.black));
        imgstricker.setColorFilter(getResources().getColor(R.color.black));
        txtstricker.setTextColor(getResources().getColor(R.color.black));
        imgF_Hor.setColorFilter(getResources().getColor(R.color.black));
        txtF_Hor.setTextColor(getResources().getColor(R.color.black));
        imgF_Ver.setColorFilter(getResources().getColor(R.color.black));
        txtF_Ver.setTextColor(getResources().getColor(R.color.black));


    }

    @Override
    public void onClick(View v) {
        // One dispatcher serves both the toolbar and all the effect icons. An id with no case,
        // such as the Effect tab, does nothing here.
        switch (v.getId()) {


            // Ends sticker editing and hides both panels before leaving through onBackPressed.
            case R.id.iv_back_filter:
                onTouch.removeBorder();
                ll_stickerlist.setVisibility(View.GONE);
                effect_list.setVisibility(View.INVISIBLE);
                onBackPressed();
                break;


            // Rotation only changes the view's drawing angle, not Glob.bitmap. Because capture
            // draws main_frm as shown, the angle still ends up in the saved image.
            case R.id.rotate_left:


                ll_stickerlist.setVisibility(View.GONE);
                effect_list.setVisibility(View.INVISIBLE);

                // Clears any touch listener set on the image view.
                display_image.setOnTouchListener(null);

                // Angles add up without wrapping: four taps give 360 and a fifth gives 450, which
                // looks the same as 90.
                display_image.setRotation(display_image.getRotation() + 90);
                break;
            case R.id.rotate_right:
                ll_stickerlist.setVisibility(View.GONE);
                effect_list.setVisibility(View.INVISIBLE);
                onTouch.removeBorder();
                display_image.setOnTouchListener(null);

                // Subtracts 90 each tap, so one tap after a rotate_left tap brings the angle back
                // to where it started.
                display_image.setRotation(display_image.getRotation() - 90);
                break;


            // Highlights the Sticker tab, ends sticker editing, swaps the effect list for the
            // sticker grid and rebuilds the grid's contents.
            case R.id.stricker:

                resetToolColors();
                imgstricker.setColorFilter(getResources().getColor(R.color.colorAccent));
                txtstricker.setTextColor(getResources().getColor(R.color.colorAccent));

                onTouch.removeBorder();
                ll_stickerlist.setVisibility(View.VISIBLE);
                effect_list.setVisibility(View.GONE);
                showStickerList();

                break;
            // Ends edit mode on the current sticker and hides both panels before the frame is
            // drawn for saving.
            case R.id.save:
                save_filter = true;
                onTouch.removeBorder();
                effect_list.setVisibility(View.INVISIBLE);

                ll_stickerlist.setVisibility(View.GONE);
                createSaveImage();
                break;

            case R.id.image_flip:
                resetToolColors();
                imgF_Hor.setColorFilter(getResources().getColor(R.color.colorAccent));
                txtF_Hor.setTextColor(getResources().getColor(R.color.colorAccent));

                effect_list.setVisibility(View.INVISIBLE);
                ll_stickerlist.setVisibility(View.GONE);

                // The flip toggles between 180 and 360 degrees around the Y axis. 360 looks the
                // same as 0, so a second tap shows the image unmirrored again. Like rotation, it
                // changes the view, not the bitmap.
                if(flagForFlip) {
                    display_image.setRotationY(180);
                    flagForFlip = false;
                } else {
                    display_image.setRotationY(360);
                    flagForFlip = true;
                }


                break;
            case R.id.image_flip2:
                resetToolColors();
                imgF_Ver.setColorFilter(getResources().getColor(R.color.colorAccent));
                txtF_Ver.setTextColor(getResources().getColor(R.color.colorAccent));

                effect_list.setVisibility(View.INVISIBLE);
                ll_stickerlist.setVisibility(View.GONE);

                // The same toggle around the X axis gives a top-to-bottom flip.
                if(flagForFlip2) {
                    display_image.setRotationX(180);
                    flagForFlip2 = false;
                } else {
                    display_image.setRotationX(360);
                    flagForFlip2 = true;
                }

                break;


            case R.id.text:

                resetToolColors();
                imgText.setColorFilter(getResources().getColor(R.color.colorAccent));
                txtText.setTextColor(getResources().getColor(R.color.colorAccent));

                onTouch.removeBorder();
                ll_stickerlist.setVisibility(View.GONE);
                effect_list.setVisibility(View.INVISIBLE);

                // Request 200 comes back to onActivityResult. Only an OK result adds a text
                // sticker there.
                Intent intent = new Intent(this, Act_TextEffect.class);
                startActivityForResult(intent, 200);

                break;
            // Each effect case passes the main image view to the Effects method with the same
            // number that createAllEffect applied to its icon, so the thumbnail previews what the
            // tap does.
            case R.id.ef_original:
                Effects.applyEffectNone(display_image);
                break;

            case R.id.ef1:

                Effects.applyEffect1(display_image);
                break;


            case R.id.ef2:
                Effects.applyEffect2(display_image);
                break;
            case R.id.ef3:
                Effects.applyEffect3(display_image);
                break;

            case R.id.ef4:

                Effects.applyEffect4(display_image);
                break;

            case R.id.ef5:
                Effects.applyEffect5(display_image);
                break;

            case R.id.ef6:
                Effects.applyEffect6(display_image);
                break;

            case R.id.ef7:
                Effects.applyEffect7(display_image);
                break;

            case R.id.ef8:
                Effects.applyEffect8(display_image);
                break;
            case R.id.ef9:
                Effects.applyEffect9(display_image);
                break;

            case R.id.ef10:
                Effects.applyEffect10(display_image);
                break;

            case R.id.ef11:
                Effects.applyEffect11(display_image);
                break;

            case R.id.ef12:
                Effects.applyEffect12(display_image);
                break;

            case R.id.ef13:
                Effects.applyEffect13(display_image);
                break;
            case R.id.ef14:
                Effects.applyEffect14(display_image);
                break;

            case R.id.ef15:
                Effects.applyEffect15(display_image);
                break;

            case R.id.ef16:
                Effects.applyEffect16(display_image);
                break;

            case R.id.ef17:
                Effects.applyEffect17(display_image);
                break;

            case R.id.ef18:
                Effects.applyEffect18(display_image);
                break;
            case R.id.ef19:
                Effects.applyEffect19(display_image);
                break;

            case R.id.ef20:
                Effects.applyEffect20(display_image);
                break;

            case R.id.ef21:
                Effects.applyEffect21(display_image);
                break;

            case R.id.ef22:
                Effects.applyEffect22(display_image);
                break;


        }
    }

    /**
     * The class's only OnTouch instance. It does nothing until a sticker exists, and otherwise
     * takes the current sticker out of edit mode without changing which sticker is current.
     */
    OnTouch onTouch = new OnTouch() {
        @Override
        public void removeBorder() {

            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }

        }
    };

    /**
     * Saving happens in the interstitial's dismiss callback, so nothing is captured or written
     * until that callback runs.
     */
    private void createSaveImage() {
        AdManager.getInstance().showInterstitialAd(this, new OnAdCallBack() {
            @Override
            public void onAdDismiss() {
                // This runs only after the interstitial closes. The capture comes first so
                // ShareNewActivity starts after Glob.finalBitmap is set and the file is written.
                // The result is null when the frame has no visible pixel; then, or when the write
                // fails, the share screen does not open.
                Glob.finalBitmap = getbitmap(main_frm);
                if (Glob.finalBitmap == null || !saveImagenew(Glob.finalBitmap)) {
                    Toast.makeText(FilterActivity.this, "Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Request 101: an OK result from the share screen makes onActivityResult finish
                // this screen with OK.
                startActivityForResult(new Intent(FilterActivity.this, ShareNewActivity.class), 101);
            }
        });


    }

    /**
     * Writes the bitmap into Glob.Edit_Folder_name under the external storage root. The file is
     * named from a yyyyMMdd_HHmmss timestamp, so two saves in the same second get the same name
     * and the second replaces the first. It returns true only when the write and the media scan
     * broadcast both finish without an exception.
     */
    private boolean saveImagenew(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File externalRootDir = Environment.getExternalStorageDirectory();
        File file = new File(externalRootDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name);
        // The mkdirs result is not checked. If the folder can't be made, opening the stream below
        // throws and the catch returns false.
        file.mkdirs();

        SimpleDateFormat timestampFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        String name = timestampFormat.format(new Date()) + ".jpeg";
        File img_file = new File(file, name);
        String path = "file://" + externalRootDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + name;
        Glob.shareuri = externalRootDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + name;
        Log.d("cache uri=", path);
        // A write failure is printed, the partial file removed and false returned. Glob.shareuri
        // was already set above and still points at the intended path.
        try {
            // try-with-resources closes the stream even when compress or flush throws. JPEG has no
            // alpha channel, so transparent areas of the capture are not kept as transparent.
            try (FileOutputStream out = new FileOutputStream(img_file)) {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
            // Asks the media scanner to index the new file so it shows up among the device's
            // media.
            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(img_file)));
        } catch (Exception e) {
            e.printStackTrace();
            img_file.delete();
            return false;
        }
        return true;
    }


    /**
     * Draws the view at its current size, so it must already be laid out: a width or height of
     * zero makes Bitmap.createBitmap throw IllegalArgumentException. Children are drawn with their
     * rotation and flips, so what the user sees is what gets saved.
     */
    private Bitmap getbitmap(View mContent) {
        Bitmap returnedBitmap = Bitmap.createBitmap(mContent.getWidth(),
                mContent.getHeight(), Bitmap.Config.ARGB_8888);
        mContent.draw(new Canvas(returnedBitmap));
        return CropBitmapTransparency(returnedBitmap);

    }


    /**
     * Finds the bounding box of every pixel with nonzero alpha and cuts it out. The minimums start
     * at width and height and the maximums at -1, so if no pixel counts, max stays below min and
     * null is returned. For example, in a 4x3 bitmap whose only opaque pixels are (1,0) and (2,2),
     * the bounds are x 1..2 and y 0..2, which gives a 2x3 crop starting at (1,0). The scan makes
     * one getPixel call per pixel, width times height in all.
     */
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // getPixel returns a packed ARGB int; shifting right by 24 and masking with 255
                // leaves the alpha byte, 0 to 255.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private String saveImage(Bitmap image) {
        // Create a directory to save the image
        String extr = Environment.getExternalStorageDirectory().toString();
        File mFolder = new File(extr + "/saved_images");
        mFolder.mkdirs();
        // Create the image file
        File imageFile = new File(mFolder, "temp.jpg");
        // Check if the same image file name already exists before saving
        if (imageFile.exists()) {
            imageFile.delete();
        }
        // Save the image to the file
        try {
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tempfilepath = imageFile;
        // Return the saved image path
        return imageFile.getAbsolutePath();
    }


    /**
     * Dispatches on the request code. 200 with OK adds a text sticker. 86, with any result, takes
     * the bitmap held by the filtercommom singleton into Glob.bitmap and shows it. 21 and 51, with
     * any result, show whatever Glob.bitmap holds now. 101 with OK passes OK up and closes this
     * screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 200) {
            addTextSticker();
        }

        if(requestCode == 86) {
            Glob.bitmap = filtercommom.getInstance().bitmap;
            display_image.setImageBitmap(Glob.bitmap);
        }

        if(requestCode == 21) {
            display_image.setImageBitmap(Glob.bitmap);
        }

        if(requestCode == 51) {
            display_image.setImageBitmap(Glob.bitmap);
        }

        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }


    }


    /**
     * Takes the bitmap from the static Act_TextEffect.finalBitmapText, so that field must be set
     * by the time the OK result for request 200 arrives. The new sticker goes over everything
     * already in the frame and becomes the one being edited.
     */
    public void addTextSticker() {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(Act_TextEffect.finalBitmapText);

        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                main_frm.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView1) {
                // mCurrentView can't be null here, because setCurrentEdit below sets it as soon as
                // any sticker is added, before that sticker can send events.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView1;
                mCurrentView.setInEdit(true);
            }


            @Override
            public void onTop(StickerView stickerView1) {
                // If the sticker is already last, nothing changes; otherwise it moves to the end.
                // For example, [A, B, C] with onTop(A) becomes [B, C, A].
                int position = mViews.indexOf(stickerView1);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        // Each sticker view spans the whole frame and can take touches anywhere in it.
        main_frm.addView(stickerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mViews.add(stickerView);
        setCurrentEdit(stickerView);

    }

    /**
     * The one sticker in edit mode, or null before the first sticker is added.
     */
    private StickerView mCurrentView;

    /**
     * Turns off edit mode on the previous sticker before turning it on for the new one, so at most
     * one sticker is in edit mode at a time.
     */
    private void setCurrentEdit(StickerView stickerView) {

        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);

    }


    /**
     * Each call builds a new list, adapter and click listener. Tapping a grid cell adds a sticker
     * made from that cell's drawable.
     */
    private void showStickerList() {

        setArraylistForSticker();
        stickerAdaptr = new StickerAdapter(this, stikerlist2);
        hl_stickerlist.setAdapter(stickerAdaptr);
        hl_stickerlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                final StickerView stickerView = new StickerView(FilterActivity.this);
                // The grid position picks the drawable id from the list built by
                // setArraylistForSticker, so the adapter and this lookup must use the same list.
                stickerId = stikerlist2.get(position);
                stickerView.setImageResource(stickerId);

                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        mViews.remove(stickerView);
                        main_frm.removeView(stickerView);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        mCurrentView.setInEdit(true);
                    }

                    @Override
                    public void onTop(StickerView stickerView) {
                        int position = mViews.indexOf(stickerView);
                        if (position == mViews.size() - 1) {
                            return;
                        }
                        StickerView stickerTemp = (StickerView) mViews.remove(position);
                        mViews.add(mViews.size(), stickerTemp);
                    }
                });
                main_frm.addView(stickerView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mViews.add(stickerView);
                setCurrentEdit(stickerView);


            }

            // The unqualified setCurrentEdit call in onItemClick resolves to this method of the
            // anonymous listener. It does the same thing as the activity's own setCurrentEdit.
            private void setCurrentEdit(StickerView stickerView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mCurrentView = stickerView;
                stickerView.setInEdit(true);

            }
        });

    }

    /**
     * Builds 49 drawable ids in display order. e_32 and e_42 are not in the list, so from e_33 on
     * a grid position is not the drawable number minus one.
     */
    private void setArraylistForSticker() {
        stikerlist2 = new ArrayList<Integer>();
        stikerlist2.add(R.drawable.e_1);
        stikerlist2.add(R.drawable.e_2);
        stikerlist2.add(R.drawable.e_3);
        stikerlist2.add(R.drawable.e_4);
        stikerlist2.add(R.drawable.e_5);
        stikerlist2.add(R.drawable.e_6);
        stikerlist2.add(R.drawable.e_7);
        stikerlist2.add(R.drawable.e_8);
        stikerlist2.add(R.drawable.e_9);
        stikerlist2.add(R.drawable.e_10);
        stikerlist2.add(R.drawable.e_11);
        stikerlist2.add(R.drawable.e_12);
        stikerlist2.add(R.drawable.e_13);
        stikerlist2.add(R.drawable.e_14);
        stikerlist2.add(R.drawable.e_15);
        stikerlist2.add(R.drawable.e_16);
        stikerlist2.add(R.drawable.e_17);
        stikerlist2.add(R.drawable.e_18);
        stikerlist2.add(R.drawable.e_19);
        stikerlist2.add(R.drawable.e_20);
        stikerlist2.add(R.drawable.e_21);
        stikerlist2.add(R.drawable.e_22);
        stikerlist2.add(R.drawable.e_23);
        stikerlist2.add(R.drawable.e_24);
        stikerlist2.add(R.drawable.e_25);
        stikerlist2.add(R.drawable.e_26);
        stikerlist2.add(R.drawable.e_27);
        stikerlist2.add(R.drawable.e_28);
        stikerlist2.add(R.drawable.e_29);
        stikerlist2.add(R.drawable.e_30);
        stikerlist2.add(R.drawable.e_31);
        stikerlist2.add(R.drawable.e_33);
        stikerlist2.add(R.drawable.e_34);
        stikerlist2.add(R.drawable.e_35);
        stikerlist2.add(R.drawable.e_36);
        stikerlist2.add(R.drawable.e_37);
        stikerlist2.add(R.drawable.e_38);
        stikerlist2.add(R.drawable.e_39);
        stikerlist2.add(R.drawable.e_40);
        stikerlist2.add(R.drawable.e_41);
        stikerlist2.add(R.drawable.e_43);
        stikerlist2.add(R.drawable.e_44);
        stikerlist2.add(R.drawable.e_45);
        stikerlist2.add(R.drawable.e_46);
        stikerlist2.add(R.drawable.e_47);
        stikerlist2.add(R.drawable.e_48);
        stikerlist2.add(R.drawable.e_49);
        stikerlist2.add(R.drawable.e_50);
        stikerlist2.add(R.drawable.e_51);


    }

    /**
     * Finds each effect icon and routes its clicks to onClick. Then it applies the previews, which
     * needs every icon field assigned first.
     */
    private void bindEffectIcon() {
        ef_original = findViewById(R.id.ef_original);
        ef_original.setOnClickListener(this);
        ef1 = findViewById(R.id.ef1);
        ef1.setOnClickListener(this);
        ef2 = findViewById(R.id.ef2);
        ef2.setOnClickListener(this);
        ef3 = findViewById(R.id.ef3);
        ef3.setOnClickListener(this);
        ef4 = findViewById(R.id.ef4);
        ef4.setOnClickListener(this);
        ef5 = findViewById(R.id.ef5);
        ef5.setOnClickListener(this);
        ef6 = findViewById(R.id.ef6);
        ef6.setOnClickListener(this);
        ef7 = findViewById(R.id.ef7);
        ef7.setOnClickListener(this);
        ef8 = findViewById(R.id.ef8);
        ef8.setOnClickListener(this);
        ef9 = findViewById(R.id.ef9);
        ef9.setOnClickListener(this);
        ef10 = findViewById(R.id.ef10);
        ef10.setOnClickListener(this);
        ef11 = findViewById(R.id.ef11);
        ef11.setOnClickListener(this);
        ef12 = findViewById(R.id.ef12);
        ef12.setOnClickListener(this);
        ef13 = findViewById(R.id.ef13);
        ef13.setOnClickListener(this);
        ef14 = findViewById(R.id.ef14);
        ef14.setOnClickListener(this);
        ef15 = findViewById(R.id.ef15);
        ef15.setOnClickListener(this);
        ef16 = findViewById(R.id.ef16);
        ef16.setOnClickListener(this);
        ef17 = findViewById(R.id.ef17);
        ef17.setOnClickListener(this);
        ef18 = findViewById(R.id.ef18);
        ef18.setOnClickListener(this);
        ef19 = findViewById(R.id.ef19);
        ef19.setOnClickListener(this);
        ef20 = findViewById(R.id.ef20);
        ef20.setOnClickListener(this);
        ef21 = findViewById(R.id.ef21);
        ef21.setOnClickListener(this);
        ef22 = findViewById(R.id.ef22);
        ef22.setOnClickListener(this);
        createAllEffect();

    }


    /**
     * Applies to each icon the same Effects method its click case applies to the main image, so
     * the thumbnails match the effects a tap gives.
     */
    private void createAllEffect() {
        Effects.applyEffectNone(ef_original);
        Effects.applyEffect1(ef1);
        Effects.applyEffect2(ef2);
        Effects.applyEffect3(ef3);
        Effects.applyEffect4(ef4);
        Effects.applyEffect5(ef5);
        Effects.applyEffect6(ef6);
        Effects.applyEffect7(ef7);
        Effects.applyEffect8(ef8);
        Effects.applyEffect9(ef9);
        Effects.applyEffect10(ef10);
        Effects.applyEffect11(ef11);
        Effects.applyEffect12(ef12);
        Effects.applyEffect13(ef13);
        Effects.applyEffect14(ef14);
        Effects.applyEffect15(ef15);
        Effects.applyEffect16(ef16);
        Effects.applyEffect17(ef17);
        Effects.applyEffect18(ef18);
        Effects.applyEffect19(ef19);
        Effects.applyEffect20(ef20);
        Effects.applyEffect21(ef21);
        Effects.applyEffect22(ef22);


    }
}
