/*
 * Lets the user dress a face photo with accessory stickers: goggles, bindi, eyebrows, hair styles,
 * hair colour, hair band, crown, necklace and earrings. On create, FaceDetectTask copies the
 * landmark model into the app's files directory if it is absent, runs PeopleDet on the photo from
 * Glob.bitmap, and stores landmark lists and a face rectangle in fields. Each category tap
 * computes a sticker size and anchor from those fields into shared fields, and ClassStickerClick
 * reads them to add StickerImageView children to frameLayout1. Done flattens the frame into a PNG,
 * shows an interstitial ad, then opens FilterActivity, whose OK result also closes this screen
 * with OK.
 */
package com.garreza.camera.fatch.clean.up.activity.name.accessories;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetia.admanager.AdManager;
import com.melvetia.admanager.OnAdCallBack;
import com.garreza.camera.fatch.clean.up.R;
import com.garreza.camera.fatch.clean.up.activity.name.Filter.FilterActivity;
import com.garreza.camera.fatch.clean.up.activity.name.base.BeautyHelper;
import com.garreza.camera.fatch.clean.up.activity.name.base.ColorAdapter;
import com.garreza.camera.fatch.clean.up.activity.name.base.Face;
import com.garreza.camera.fatch.clean.up.activity.name.base.Landmark;
import com.garreza.camera.fatch.clean.up.activity.name.base.RecyclerItemClickListener;
import com.garreza.camera.fatch.clean.up.activity.name.base.StickerImageView;
import com.garreza.camera.fatch.clean.up.activity.name.base.StickersAdapter;
import com.garreza.camera.fatch.clean.up.utils.Glob;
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

public class Act_MakeUp extends Activity implements View.OnClickListener
{
    /**
     * Left, top, right and bottom of the detected face box, in that order; a new array is made on
     * each onCreate and filled by FaceDetectTask.
     */
    public static int[] mRects;
    /**
     * Every landmark point returned by detection, each tagged with its index within its face;
     * static, but replaced with a new list on each onCreate so points from an earlier run do not
     * pile up.
     */
    public static List<Landmark> facePointLandMarks;
    /**
     * Same face box as mRects, kept as a Rect.
     */
    public static Rect rectView;
    /**
     * True only while the eyebrow category is active; it sends sticker taps to the branch that
     * places a matched pair over both brows.
     */
    public static boolean boolEyebrowSelect;
    /**
     * Set to true when an eyebrow pair is placed.
     */
    public static boolean boolEyeSelect;
    /**
     * Static so showToast can cancel the previous message before showing the next one.
     */
    private static Toast toast;
    private int bitmapCount = 1000;
    PeopleDet myPeopledats;
    String strFilePath;
    StickerImageView stickerImageView;
    /**
     * Padding passed to each new StickerImageView: 120 for most categories and 0 for hair styles.
     */
    int paddingView;
    /**
     * True while the hair-style row is active; a placed sticker copies it into boolSelectHair,
     * which unlocks the colour palette.
     */
    Boolean boolHairPatterns;
    LinearLayout linHairColors, linHairPattern, linHairPatterns;
    private boolean boolDoneClick = false;
    private Context myContex;
    private AlertDialog alertDIalog;
    private Bitmap srcBitmap, finalBitmap = null;
    private ImageView srcImg;
    private ImageView linClose, linSave;
    private TextView linMakeup;
    private FrameLayout frameLayout1;
    private LinearLayout relativeBottomView, linHairBand;
    private int[] stickerArray;
    private RecyclerView stickerRecycle;
    private StickersAdapter stickAdapter;
      private ColorAdapter colorAdapters;
    private int unSelectColor, selectColor;
    private RelativeLayout relMakeup;
    private LinearLayout linSunglasses, linBindis, linEyeBrow, linHairLayouts, linCrown, linNecklace,
            linEar;

    private ImageView imgSunglasses, imgEyeBrow, imgHairColors, imgHairBand, imgCrown, imgNecklace, imgbindi,
            imgEar;

    private TextView txtSunglasses, txtEyeBrows, txtHair, txtHairBand, txtCrown, txtNecklace,
            txtbindi, txtEar, txtHairPatterns, txtHairColors, txtHeaders;

    /**
     * Size of the next sticker and the anchors of the pairs (eyebrows); written by the
     * get...Location methods and read when a sticker is tapped.
     */
    private int stickWidth, stickHeight, eyeBrowIndexY, eyeBrowIndexX, eyeBrowIndexX1, eyeBrowIndexY1;
    /**
     * Anchor for single stickers: goggles, bindi, necklace, hair and hair band.
     */
    private int eyeIndexX, eyeIndexY;
    /**
     * Anchors for the left and right earring.
     */
    private int earPositionLeftY, earPositionLeftX, earPositionRightX, earPositionRightY;
    /**
     * The landmark lists stay empty until detection succeeds, so the location methods' get() calls
     * throw until then; onClick catches this and shows a toast.
     */
    private List<Landmark> pointLeftEye = new ArrayList<>();
    private List<Landmark> pointRightSlim = new ArrayList<>();
    private List<Landmark> pointRightEye = new ArrayList<>();
    private List<Landmark> pointLeftSlim = new ArrayList<>();
    /**
     * Face rectangle from Face; null until detection succeeds, and used by the hair and hair band
     * placements.
     */
    private Rect mainRects;
    /**
     * True only while the earring category is active; it routes taps to the branch that places a
     * stickered pair at the ears.
     */
    private boolean boolEarringSelect;
    private HorizontalScrollView hscSticker;
    /**
     * True while taps place stickers; set to false once the colour palette is shown, so the next
     * tap tints the current hair sticker instead.
     */
    boolean boolHairPattern = true;
    /**
     * Last sticker bitmap rendered at stickWidth by stickHeight; the tint branch starts from it,
     * and close and done recycle it.
     */
    Bitmap myBitmap = null;
    /**
     * True once a hair-style sticker has been placed; the colour button refuses to show the
     * palette until then.
     */
    Boolean boolSelectHair = false;

    /**
     * The eyebrow flag is static and survives from an earlier instance, so each new screen starts
     * it off here.
     */
    public Act_MakeUp()
    {
        boolEyebrowSelect = false;
    }

    @Override

    public void onCreate(Bundle savedInstanceState)
    {
        // The photo in Glob.bitmap must already be set by the caller. findViewByIds shows
        // srcBitmap, so the bitmap is read first; myContex is also set before the task is made,
        // because the task's dialog is built from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeup_activity);
        AdManager.getInstance().loadInterstitialAd(this);
        myContex = this;
        // Both start as the same bitmap; saveSticker later points finalBitmap at a flattened copy.
        finalBitmap = srcBitmap = Glob.bitmap;
        findViewByIds();
        // These shared containers are made before the task starts, because doInBackground writes
        // into them.
        facePointLandMarks = new ArrayList<>();
        mRects = new int[4];
        rectView = new Rect();
        // Detection runs in the background; a category tapped before it finishes reads empty
        // landmark lists and ends in the "Could not find face" toast.
        new FaceDetectTask().execute();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
    }

    /**
     * The framework's base version of this overload forwards to onCreate(Bundle), so the setup
     * above still runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState)
    {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Binds the views and click listeners, and starts the bottom strip on goggles. The adapter
     * shows an array while taps index stickerArray by position, so the two arrays must share order
     * and length.
     */
    private void findViewByIds()
    {
        frameLayout1 = findViewById(R.id.frameMakeUpBitmap);
        frameLayout1.setOnClickListener(this);
        srcImg = findViewById(R.id.imgMakeUpBitmap);
        srcImg.setImageBitmap(srcBitmap);

        linHairColors = findViewById(R.id.linMakeUpHairColor);
        linHairPatterns = findViewById(R.id.linMakeUpHair1);
        linHairPattern = findViewById(R.id.linearMakeUpHairStyle);


        linSunglasses = findViewById(R.id.linMakeUpGoggles);
        linBindis = findViewById(R.id.linMakeUpBindi);
        linEyeBrow = findViewById(R.id.linMakeUpEyeBrow);
        linHairLayouts = findViewById(R.id.linMakeUpHairFashion);
        linCrown = findViewById(R.id.linMakeUpHairCrown);
        linNecklace = findViewById(R.id.linMakeUpNecklace);
        linHairBand = findViewById(R.id.linMakeupHairRing);
        linMakeup = findViewById(R.id.linMakeUpDone);
        linEar = findViewById(R.id.linMakeUpEaring);

        linSunglasses.setOnClickListener(this);
        linBindis.setOnClickListener(this);
        linEyeBrow.setOnClickListener(this);
        linHairLayouts.setOnClickListener(this);
        linCrown.setOnClickListener(this);
        linNecklace.setOnClickListener(this);
        linHairBand.setOnClickListener(this);
        linMakeup.setOnClickListener(this);
        linEar.setOnClickListener(this);
        linHairColors.setOnClickListener(this);
        linHairPatterns.setOnClickListener(this);

        imgSunglasses = findViewById(R.id.imgMakeupSunglasses);
        imgEyeBrow = findViewById(R.id.imgMakeUpEyebrow);
        imgHairColors = findViewById(R.id.imgMakeupHair);
        imgHairBand = findViewById(R.id.imgMakeupHairBand);
        imgCrown = findViewById(R.id.imgMakeupCrown);
        imgNecklace = findViewById(R.id.imgMakeupNecklace);
        imgbindi = findViewById(R.id.imgMakeUpBindi);
        imgEar = findViewById(R.id.imgMakeupEaring);

        txtSunglasses = findViewById(R.id.txtMakeupSunglasses);
        txtEyeBrows = findViewById(R.id.txtMakeUpEyebrow);
        txtHair = findViewById(R.id.txtMakeupHair);
        txtHairBand = findViewById(R.id.txtMakeupHairBand);
        txtCrown = findViewById(R.id.txtMakeupCrown);
        txtNecklace = findViewById(R.id.txtMakeupNecklace);
        txtbindi = findViewById(R.id.txtMakeUpBindi);
        txtHeaders = findViewById(R.id.textviewMakeUpHeader);
        txtEar = findViewById(R.id.txtMakeupEaring);
        txtHairColors = findViewById(R.id.txtMakeUpHairColor);
        txtHairPatterns = findViewById(R.id.txtMakeUpHair1);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stickerRecycle = findViewById(R.id.recycleMakeUpBottom);
        stickerRecycle.setLayoutManager(layoutManager1);

        stickerArray = Global.goggles;

        stickAdapter = new StickersAdapter(myContex, stickerArray, true);
        stickerRecycle.setAdapter(stickAdapter);
        // Item taps are handled by ClassStickerClick, which picks its branch from the category
        // flags set in onClick.
        stickerRecycle.addOnItemTouchListener(new RecyclerItemClickListener(myContex, new ClassStickerClick()));

        linClose = findViewById(R.id.linMakeUpClose);
        linClose.setOnClickListener(this);
        linSave = findViewById(R.id.linMakeUpDone1);
        linSave.setOnClickListener(this);
        relativeBottomView = findViewById(R.id.relMakeUpBottom);

        relMakeup = findViewById(R.id.relMakeUpBitmap);
        relMakeup.setOnClickListener(new ClassDisableAll());

        hscSticker = findViewById(R.id.hscMakeUpBottom);
    }

    /**
     * Paints all eight category icons and labels black, so the caller can then accent only the one
     * just chosen.
     */
    private void resetCategoryColors()
    {
        imgSunglasses.setColorFilter(getResources().getColor(R.color.black));
        txtSunglasses.setTextColor(getResources().getColor(R.color.black));
        imgHairBand.setColorFilter(getResources().getColor(R.color.black));
        txtHairBand.setTextColor(getResources().getColor(R.color.black));
        imgEyeBrow.setColorFilter(getResources().getColor(R.color.black));
        txtEyeBrows.setTextColor(getResources().getColor(R.color.black));
        imgEar.setColorFilter(getResources().getColor(R.color.black));
        txtEar.setTextColor(getResources().getColor(R.color.black));
        imgNecklace.setColorFilter(getResources().getColor(R.color.black));
        txtNecklace.setTextColor(getResources().getColor(R.color.black));
        imgHairColors.setColorFilter(getResources().getColor(R.color.black));
        txtHair.setTextColor(getResources().getColor(R.color.black));
        imgCrown.setColorFilter(getResources().getColor(R.color.black));
        txtCrown.setTextColor(getResources().getColor(R.color.black));
        imgbindi.setColorFilter(getResources().getColor(R.color.black));
        txtbindi.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * The file check and the editor launch wait until the interstitial ad is dismissed; request
     * code 101 is the one onActivityResult matches.
     */
    private void shareImage(final String str)
    {
        AdManager.getInstance().showInterstitialAd(this, new OnAdCallBack()
        {
            @Override
            public void onAdDismiss()
            {
                if (new File(str).exists())
                {
                    Intent intent = new Intent(Act_MakeUp.this, FilterActivity.class);
                    intent.putExtra("imagePath", str);
                    startActivityForResult(intent, 101);
                }
                else
                {
                    showToast("Please try again.");
                }
            }
        });
    }

    /**
     * When the editor returns OK, this screen also finishes with OK, so the result passes back up
     * the chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The name comes from the current millisecond, e.g. FOLDER_NAME + "1700000000000.png". Write
     * errors are printed and the partial file removed; the path is still returned, so callers
     * check that the file exists.
     */
    private String saveBitmap()
    {
        String strCapturedImagePath;
        strCapturedImagePath = Global.FOLDER_NAME + System.currentTimeMillis() + ".png";
        // Creates the target folder on the first save so the stream can open.
        new File(strCapturedImagePath).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(strCapturedImagePath))
        {
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            new File(strCapturedImagePath).delete();
        }
        return strCapturedImagePath;
    }

    /**
     * Flattens the photo and every placed sticker into one bitmap, then makes that the new base
     * image. Later categories therefore draw on top of the baked result.
     */
    private void saveSticker()
    {
        // Stickers are switched to their disabled state before capture, so the saved image shows
        // them that way.
        disableall();
        frameLayout1.refreshDrawableState();
        frameLayout1.setDrawingCacheEnabled(true);
        // The drawing cache is rendered at the frame's on-screen size, so the saved image has view
        // resolution, not the source photo's. The copy is made before destroyDrawingCache frees
        // the cache.
        finalBitmap = Bitmap.createBitmap(frameLayout1.getDrawingCache());

        srcImg.setImageBitmap(finalBitmap);
        frameLayout1.destroyDrawingCache();

        // Stickers are now part of the image, so the live views are cleared.
        removeSticker();
        removeSticker();
    }

    /**
     * Sizes one eyebrow sticker from the distance between the two index-1 slim landmarks: half as
     * tall as it is wide. Each sticker is centred on the x midpoint of points 0 and 3 of its own
     * eye. Both stickers sit on a row set by left-eye point 2. Example: slim x 100 and 300 gives
     * width 200 and height 100; left-eye x 120 and 180 give centre 150, so X is 150 - 100 = 50 and
     * Y is point2.y - 50.
     */
    private void getEyebroLocation()
    {
        paddingView = 120;

        stickHeight = (int) (pointLeftEye.get(2).getPosition().y - pointLeftEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        // This overrides the height taken from the eye points on the line above; the final height
        // is always half the width.
        stickHeight = stickWidth / 2;
        eyeBrowIndexX = (int) ((pointLeftEye.get(3).getPosition().x + pointLeftEye.get(0).getPosition().x) / 2 - stickWidth / 2);
        eyeBrowIndexY = (int) (pointLeftEye.get(2).getPosition().y - stickHeight / 2);

        stickHeight = (int) (pointRightEye.get(2).getPosition().y - pointRightEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;

        eyeBrowIndexX1 = (int) ((pointRightEye.get(3).getPosition().x + pointRightEye.get(0).getPosition().x) / 2 - stickWidth / 2);
        // The right brow's Y also comes from the left eye, so the pair stays level.
        eyeBrowIndexY1 = (int) (pointLeftEye.get(2).getPosition().y - stickHeight / 2);
    }

    /**
     * Goggles span the slim width and are half as tall, centred horizontally between left-eye
     * point 3 and right-eye point 0, and vertically on left-eye point 0. Example: slim width 200,
     * left x3 160 and right x0 240 give centre 200, so X is 100 and Y is point0.y - 50.
     */
    private void getEyeLocation()
    {
        paddingView = 120;

        stickHeight = (int) (pointLeftEye.get(5).getPosition().y - pointLeftEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;
        eyeIndexX = (int) ((pointLeftEye.get(3).getPosition().x + pointRightEye.get(0).getPosition().x) / 2 - stickWidth / 2);
        eyeIndexY = (int) (pointLeftEye.get(0).getPosition().y - stickHeight / 2);
    }

    /**
     * Same size and horizontal centre as the goggles, but centred vertically on left-eye point 1.
     */
    private void getBindiLocation()
    {
        paddingView = 120;

        stickHeight = (int) (pointLeftEye.get(2).getPosition().y - pointLeftEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;
        eyeIndexX = (int) ((pointLeftEye.get(3).getPosition().x + pointRightEye.get(0).getPosition().x) / 2 - stickWidth / 2);
        eyeIndexY = (int) (pointLeftEye.get(1).getPosition().y - stickHeight / 2);
    }

    /**
     * The earring height is the vertical gap between left slim points 0 and 1, and the width is
     * 5/7 of it. Each earring is centred on its index-1 slim point. Example: y 400 and 260 give
     * height 140 and width 100; left X is x - 50 and left Y is y - 40 (140 / 3.5). On the right,
     * int division of 140 / 3 gives y - 46, so the two sides' vertical offsets differ.
     */
    private void getEarLocation()
    {
        paddingView = 120;
        stickHeight = (int) (pointLeftSlim.get(0).getPosition().y - pointLeftSlim.get(1).getPosition().y);
        stickWidth = (int) (stickHeight * .714285714285714f);
        earPositionLeftX = (int) (pointLeftSlim.get(1).getPosition().x - (stickWidth / 2));
        earPositionLeftY = (int) ((int) pointLeftSlim.get(1).getPosition().y - (stickHeight / 3.5f));

        earPositionRightX = (int) (pointRightSlim.get(1).getPosition().x - (stickWidth / 2));
        earPositionRightY = (int) pointRightSlim.get(1).getPosition().y - (int) (stickHeight / 3);
    }

    /**
     * The necklace width is the slim width and its height is 7/5 of that. Its left edge is at left
     * slim point 1, and it sits below that point by height/2.5. Example: width 200 gives height
     * 280, X at the point's x, and Y at y + 112.
     */
    private void getNecklaceLocation()
    {
        paddingView = 120;

        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth * 7 / 5;
        eyeIndexX = (int) pointLeftSlim.get(1).getPosition().x;
        eyeIndexY = (int) ((int) pointLeftSlim.get(1).getPosition().y + (stickHeight / 2.5f));
    }

    /**
     * A square twice the face-rectangle width, centred on the face, with its top raised by two
     * thirds of the face height. Example: left 100, width 200, height 240, top 150 give side 400,
     * X 0 and Y -10. Padding is 0 here only.
     */
    private void gethairLocation()
    {
        paddingView = 0;

        stickWidth = (int) (mainRects.width() * 2f);
        stickHeight = stickWidth;
        eyeIndexX = (mainRects.left + mainRects.width() / 2) - (stickWidth / 2);
        eyeIndexY = (int) (mainRects.top - (mainRects.height() / 1.5f));
    }

    /**
     * Also used for the crown. Width is 1.2 times the face width and height is 17/40 of that,
     * multiplied before the division. It is shifted left by width/8 and its bottom sits on the
     * face top. Example: face width 200 gives 240 by 102, X at left - 30 and Y at top - 102.
     */
    private void gethairbandLocation()
    {
        paddingView = 120;

        stickWidth = (int) (mainRects.width() * 1.2f);
        stickHeight = stickWidth * 17 / 40;
        eyeIndexX = (int) (mainRects.left - (stickWidth / 8f));
        eyeIndexY = mainRects.top - (stickHeight);
    }

    /**
     * Only StickerImageView children are touched; the base photo view and other children are
     * skipped.
     */
    public void disableall()
    {
        for (int i = 0; i < frameLayout1.getChildCount(); i++)
        {
            if (frameLayout1.getChildAt(i) instanceof StickerImageView)
            {
                ((StickerImageView) frameLayout1.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * Walks from the last child down, so that if a call detaches its view, the children not yet
     * visited keep their indices.
     */
    public void removeSticker()
    {
        for (int i = frameLayout1.getChildCount() - 1; i >= 0; i--)
        {
            if (frameLayout1.getChildAt(i) instanceof StickerImageView)
            {
                ((StickerImageView) frameLayout1.getChildAt(i)).removeSticker();
            }
        }
    }

    /**
     * Draws the drawable scaled to exactly the given box. Bitmap.createBitmap throws
     * IllegalArgumentException when either size is zero or negative, for example when no category
     * has set stickWidth yet or the landmarks give an inverted span.
     */
    public Bitmap convertToBitmap(Drawable d, int widthPixels, int heightPixels)
    {
        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        d.setBounds(0, 0, widthPixels, heightPixels);
        d.draw(canvas);

        return mutableBitmap;
    }

    /**
     * Copies the raw landmark model to strFilePath in 4 KB chunks. strFilePath must already be
     * set, which doInBackground does before calling this. Errors are printed and the partial copy
     * removed, so a later run copies it again.
     */
    private void copyDatToSdcard()
    {
        InputStream in = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);
        FileOutputStream out = null;
        try
        {
            out = new FileOutputStream(strFilePath);
            byte[] buff = new byte[4096];
            int read;
            // read returns -1 at the end of the stream, which ends the loop; each chunk writes
            // only the bytes actually read.
            while ((read = in.read(buff)) > 0)
            {
                out.write(buff, 0, read);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            new File(strFilePath).delete();
        }
        finally
        {
            // Each stream is closed in its own try, so a failed close of one does not skip the
            // other.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cancelling first replaces a pending message instead of queueing it. The application context
     * keeps the static toast from referring to this activity.
     */
    private void showToast(String str)
    {
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onClick(View v)
    {
        // Most category cases follow one pattern: accent the chosen tab, load the full-size array
        // into stickerArray and a matching thumbnail adapter, compute the placement from
        // landmarks, set the routing flags, and swap the category strip for the sticker panel. Any
        // exception thrown on the way lands in the catch below.
        try
        {
            switch (v.getId())
            {


                // Both pair flags are cleared, so taps place a single sticker at the goggle
                // anchor.
                case R.id.linMakeUpGoggles:
                    //Sunglasses goggle
                    resetCategoryColors();
                    imgSunglasses.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtSunglasses.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;

                    stickerArray = Global.goggles;
                    stickAdapter = new StickersAdapter(myContex, Global.goggleThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    getEyeLocation();
                    boolEyebrowSelect = false;
                    boolEarringSelect = false;
                    relativeBottomView.setVisibility(LinearLayout.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                //Bindi
                case R.id.linMakeUpBindi:
                    resetCategoryColors();

                    imgbindi.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtbindi.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;
                    stickerArray = Global.Bindi;
                    stickAdapter = new StickersAdapter(myContex, Global.BindiThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    getBindiLocation();
                    boolEyebrowSelect = false;
                    boolEarringSelect = false;
                    relativeBottomView.setVisibility(LinearLayout.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                //Eye brow
                case R.id.linMakeUpEyeBrow:
                    resetCategoryColors();
                    imgEyeBrow.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtEyeBrows.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;

                    stickerArray = Global.EyeBrow;
                    stickAdapter = new StickersAdapter(myContex, Global.EyebrowThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    getEyebroLocation();
                    boolEyebrowSelect = true;
                    boolEarringSelect = false;
                    relativeBottomView.setVisibility(LinearLayout.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                //Hair Look
                case R.id.linMakeUpHairFashion:
                    resetCategoryColors();
                    imgHairColors.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtHair.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = true;
                    linHairPattern.setVisibility(View.VISIBLE);
                    boolHairPattern = true;


                    stickerArray = Global.hairStyle;
                    stickAdapter = new StickersAdapter(myContex, Global.hairThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    gethairLocation();
                    boolEyebrowSelect = false;
                    boolEarringSelect = false;
                    relativeBottomView.setVisibility(LinearLayout.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                //Hair Band
                case R.id.linMakeupHairRing:
                    resetCategoryColors();
                    imgHairBand.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtHairBand.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;


                    stickerArray = Global.hairband;
                    stickAdapter = new StickersAdapter(myContex, Global.hairBandThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    gethairbandLocation();
                    boolEyebrowSelect = false;
                    boolEarringSelect = false;
                    relativeBottomView.setVisibility(LinearLayout.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
//              Earing make up section
                case R.id.linMakeUpEaring:
                    resetCategoryColors();
                    imgEar.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtEar.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;


                    stickerArray = Global.earrings;
                    stickAdapter = new StickersAdapter(myContex, Global.earringThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    boolEyebrowSelect = false;

                    // boolEarringSelect routes taps to the earring branch in ClassStickerClick,
                    // which places a pair at both ears.
                    boolEarringSelect = true;
                    getEarLocation();
                    relativeBottomView.setVisibility(LinearLayout.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                //Hair Crown
                case R.id.linMakeUpHairCrown:
                    resetCategoryColors();
                    imgCrown.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtCrown.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;

                    stickerArray = Global.crown;
                    stickAdapter = new StickersAdapter(myContex, Global.crownThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    gethairbandLocation();
                    boolEyebrowSelect = false;
                    boolEarringSelect = false;
                    relativeBottomView.setVisibility(LinearLayout.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                //Necklace
                case R.id.linMakeUpNecklace:
                    resetCategoryColors();
                    imgNecklace.setColorFilter(getResources().getColor(R.color.colorAccent));
                    txtNecklace.setTextColor(getResources().getColor(R.color.colorAccent));
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.INVISIBLE);
                    boolHairPattern = true;

                    stickerArray = Global.necklace;
                    stickAdapter = new StickersAdapter(myContex, Global.neckThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    getNecklaceLocation();
                    boolEyebrowSelect = false;
                    boolEarringSelect = false;
                    relativeBottomView.setVisibility(LinearLayout.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                // Drops any unsaved stickers and returns to the category strip; the base image
                // keeps whatever was flattened earlier.
                case R.id.linMakeUpClose:
                    //Close
                    boolHairPatterns = false;
                    boolSelectHair = false;
                    removeSticker();
                    removeSticker();
                    relativeBottomView.setVisibility(LinearLayout.GONE);
                    hscSticker.setVisibility(View.VISIBLE);
                    if (myBitmap != null)
                    {
                        myBitmap.recycle();
                        myBitmap = null;
                    }
                    break;
                // The stickers are flattened and saved on every tap. Only the ad and editor
                // hand-off is held back by boolDoneClick.
                case R.id.linMakeUpDone:
                    //Next Button
                    boolSelectHair = false;
                    boolHairPatterns = false;
                    saveSticker();
                    String strPath = saveBitmap();
                    if (!boolDoneClick)
                    {
                        boolDoneClick = true;
                        // ClassDoneClick clears the flag after 1000 ms, so a second tap within a
                        // second does not open the editor twice.
                        v.postDelayed(new ClassDoneClick(), 1000);
                        shareImage(strPath);
                        if (myBitmap != null)
                        {
                            myBitmap.recycle();
                            myBitmap = null;
                        }
                    }
                    break;
                // A tap on the photo frame takes stickers out of their editing state.
                case R.id.frameMakeUpBitmap:
                    disableall();
                    break;
                case R.id.relMakeUpCloseDone:
                    boolHairPatterns = false;
                    relativeBottomView.setVisibility(LinearLayout.GONE);
                    hscSticker.setVisibility(View.VISIBLE);
                    break;
                // Bakes the current stickers into the image but stays on this screen, so more
                // categories can be layered on top.
                case R.id.linMakeUpDone1:
                    boolHairPatterns = false;
                    boolSelectHair = false;
                    saveSticker();
                    relativeBottomView.setVisibility(LinearLayout.GONE);
                    hscSticker.setVisibility(View.VISIBLE);
                    if (myBitmap != null)
                    {
                        myBitmap.recycle();
                        myBitmap = null;
                    }
                    break;

                // Returns from the palette to hair styles; boolHairPattern goes back to true, so
                // taps place stickers again.
                case R.id.linMakeUpHair1:
                    // Hair Styles
                    boolHairPatterns = true;
                    boolHairPattern = true;
                    stickerArray = Global.hairStyle;
                    stickAdapter = new StickersAdapter(myContex, Global.hairThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    break;

                // The palette opens only after a hair style is placed. Setting boolHairPattern to
                // false turns the next sticker tap into a tint of that sticker.
                case R.id.linMakeUpHairColor:
                    // Hair Colors
                    if (boolSelectHair)
                    {
                        boolHairPattern = false;
                        colorAdapters = new ColorAdapter(myContex, BeautyHelper.colorPaletteHairColor, false);
                        stickerRecycle.setAdapter(colorAdapters);
                    }
                    else
                    {
                        showToast("select hair pattern first");
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            // Reached mainly when a location method reads landmarks or the face rectangle before
            // detection has filled them, or after detection failed.
            showToast("Could not find face...");
            showToast("Could not find face...");
        }
    }

    /**
     * Set on the outer bitmap layout, so a tap around the photo also takes every sticker out of
     * its editing state.
     */
    public class ClassDisableAll
            implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            disableall();
        }
    }

    /**
     * Async task
     */

    public class FaceDetectTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Built when the task object is created, so myContex must already be set; onCreate does
         * that before execute.
         */
        AlertDialog dialog = new SpotsDialog.Builder()
                .setContext(myContex)
                .setCancelable(false)
                .setMessage("Detecting Face...")
                .build();
        FaceLandmark myFaceLands;

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            dialog.show();
        }

        /**
         * Runs off the main thread and fills the landmark lists and face rectangle that the
         * location methods read later.
         */
        @Override
        public Void doInBackground(Void... voids)
        {
            try
            {
                // The model lives in the app's private files directory and is copied from raw
                // resources only when it is absent, so later runs skip the copy.
                strFilePath = new File(Act_MakeUp.this.getFilesDir().getAbsolutePath()
                        + "/shape_detector.dat").toString();
                File fileDir = new File(strFilePath);

                if (!fileDir.exists())
                {
                    copyDatToSdcard();
                }

                List<VisionDetRet> results = new PeopleDet().detBitmapFace(srcBitmap, strFilePath);
                // For each detected face, the box fields are overwritten, so the last face's box
                // remains. facePointLandMarks gathers the points of all faces, so Face receives
                // every point together with the last box.
                for (final VisionDetRet ret : results)
                {
                    mRects[0] = ret.getLeft();
                    mRects[1] = ret.getTop();
                    mRects[2] = ret.getRight();
                    mRects[3] = ret.getBottom();
                    rectView.left = mRects[0];
                    rectView.top = mRects[1];
                    rectView.right = mRects[2];
                    rectView.bottom = mRects[3];
                    FaceLandmark.mLandmarkPoints.clear();
                    FaceLandmark.mLandmarkPoints = ret.getFaceLandmarks();
                    // Each point becomes a Landmark tagged with its index inside its face, from 0
                    // up to that face's point count minus one.
                    for (int nIndex = 0; nIndex != ret.getFaceLandmarks().size(); nIndex++)
                    {
                        PointF pointF = new PointF();
                        pointF.set(FaceLandmark.mLandmarkPoints.get(nIndex).x, FaceLandmark.mLandmarkPoints.get(nIndex).y);
                        facePointLandMarks.add(new Landmark(pointF, nIndex));
                    }
                }
                Face myFace = new Face(facePointLandMarks, mRects);
                pointLeftEye = myFace.getLeftEyeLandmarks();
                pointRightEye = myFace.getRightEyeLandmarks();

                pointLeftSlim = myFace.getLeftSlimLandmarks();
                pointRightSlim = myFace.getRightSlimLandmarks();
                mainRects = myFace.getFaceRect();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Toasts must be shown on the UI thread, so the failure is posted there; the lists
                // stay empty and later category taps also end in the toast.
                runOnUiThread(new CouldNotFindFace());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after both success and failure.
            dialog.dismiss();
        }

        public class CouldNotFindFace
                implements Runnable
        {
            @Override
            public void run()
            {
                showToast("Could not find face...");
                dialog.dismiss();
            }
        }
    }

    /**
     * Picks a branch from the flags set by the last category tap: pairs for eyebrows and earrings,
     * a single sticker otherwise, or a tint once the hair palette is showing.
     */
    public class ClassStickerClick
            implements RecyclerItemClickListener.OnItemClickListener
    {
        @Override
        public void onItemClick(View view, int position)
        {
            if (boolEyebrowSelect)
            {
                boolSelectHair = false;
                // Earlier stickers are cleared first, and one rendered bitmap is shared by both
                // brows so the pair matches in size.
                removeSticker();
                removeSticker();
                myBitmap = convertToBitmap(getResources().getDrawable(stickerArray[position]), stickWidth, stickHeight);
                StickerImageView stickerImageView = new StickerImageView(myContex, eyeBrowIndexX, eyeBrowIndexY, myBitmap, paddingView);
                frameLayout1.addView(stickerImageView);
                stickerImageView.setImageBitmap(myBitmap);
                boolEyeSelect = true;
                StickerImageView stickerImageView1 = new StickerImageView(myContex, eyeBrowIndexX1, eyeBrowIndexY1, myBitmap, paddingView);
                stickerImageView1.setImageBitmap(myBitmap);
                frameLayout1.addView(stickerImageView1);

            }
            else if (boolEarringSelect)
            {
                boolSelectHair = false;
                // Both earrings share one bitmap sized by getEarLocation and are placed at the
                // left and right ear anchors.
                removeSticker();
                removeSticker();
                myBitmap = convertToBitmap(getResources().getDrawable(stickerArray[position]), stickWidth, stickHeight);
                StickerImageView stickerImageView = new StickerImageView(myContex, earPositionLeftX, earPositionLeftY, myBitmap, paddingView);
                StickerImageView stickerImageView1 = new StickerImageView(myContex, earPositionRightX, earPositionRightY, myBitmap, paddingView);
                stickerImageView.setImageBitmap(myBitmap);
                stickerImageView1.setImageBitmap(myBitmap);
                frameLayout1.addView(stickerImageView);
                frameLayout1.addView(stickerImageView1);
            }
            else
            {
                if (boolHairPattern)
                {
                    if (boolHairPatterns)
                    {
                        // Only hair styles unlock the colour palette; any other single sticker
                        // locks it again.
                        boolSelectHair = true;
                    }
                    else
                    {
                        boolSelectHair = false;
                    }
                    myBitmap = convertToBitmap(getResources().getDrawable(stickerArray[position]), stickWidth, stickHeight);
                    // The view is kept in a field because a later tint tap recolours this same
                    // sticker.
                    stickerImageView = new StickerImageView(myContex, eyeIndexX, eyeIndexY, myBitmap, paddingView);
                    stickerImageView.setImageBitmap(myBitmap);
                    disableall();
                }
                else
                {
                    // Tint the selected hair sticker with the chosen palette color
                    Bitmap cloneBitmap = Bitmap.createBitmap(myBitmap, 0, 0, stickerImageView.getImageBitmap().getWidth() - 1, stickerImageView.getImageBitmap().getHeight() - 1).copy(Bitmap.Config.ARGB_8888, true);
                    Paint paint = new Paint();
                    // The multiply colour comes from the palette entry at the tapped position, so
                    // the palette adapter and colorPaletteHairColor must share order; the add
                    // value 1 raises only the blue channel by one.
                    paint.setColorFilter(new LightingColorFilter(BeautyHelper.colorPaletteHairColor[position], 1));
                    stickerImageView.setImageBitmap(cloneBitmap);
                    Canvas colorCanvas = new Canvas(cloneBitmap);
                    colorCanvas.drawBitmap(cloneBitmap, 0, 0, paint);
                }
                // Clears the stickers in the frame before adding this one.
                removeSticker();
                frameLayout1.addView(stickerImageView);

            }
        }
    }

    /**
     * Posted one second after a done tap to re-enable the ad and editor hand-off.
     */
    class ClassDoneClick implements Runnable
    {

        @Override
        public void run()
        {
            boolDoneClick = false;
        }
    }
}
