/*
 * Lets the user cut a rectangle out of a picture and passes the result to the next editing screen.
 * onCreate scales the picture named by the "imagePath" extra to the screen width, puts it in a
 * CropView and wires the back and done buttons. cropDone asks the view for the cropped pixels,
 * writes them as a JPEG into the temp folder and opens Act_MakeUp or Act_Filters with request code
 * 101. When that screen returns RESULT_OK this one also returns RESULT_OK and closes, so a
 * finished edit unwinds the chain. CropView keeps its frame in view pixels and converts to bitmap
 * pixels only when asked.
 */
package com.garreza.camera.fatch.clean.up.activity.name.Crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.garreza.camera.fatch.clean.up.R;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_MakeUp;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_Option;
import com.garreza.camera.fatch.clean.up.activity.name.base.ResizeImage;
import com.garreza.camera.fatch.clean.up.activity.name.selfie.Act_Camera_Preview;
import com.garreza.camera.fatch.clean.up.activity.name.selfie.Act_Filters;
import com.garreza.camera.fatch.clean.up.utils.Glob;
import com.garreza.camera.fatch.clean.up.utils.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture under "imagePath" with a crop frame. Done crops and hands on: the Makeup path
 * (Act_Option.flag1) to Act_MakeUp through Glob.bitmap, the Beauty and camera paths to Act_Filters
 * with the saved file.
 */
public class CropActivity extends Activity {
    private CropView cropView;
    /**
     * Copy of Act_Option.flag1 taken before the static is cleared; cropDone uses it to pick the
     * next screen.
     */
    private boolean boolMakeUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_crop);
        // The flags say who opened this screen; they are read once and cleared so a later path
        // does not see them.
        boolMakeUp = Act_Option.flag1;
        Act_Option.flag1 = false;
        Act_Option.flag = false;
        Act_Camera_Preview.flag_camera_crop = false;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Bitmap bitmap = new ResizeImage().getScaledBitamp(getIntent().getStringExtra("imagePath"), dm.widthPixels);
        // A null bitmap ends the screen before any view is built, so CropView never receives a
        // null bitmap.
        if (bitmap == null) {
            Toast.makeText(getApplicationContext(), "Image not supported", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The view is added in code; its size, and so the fitted picture rectangle, is only known
        // after layout, in onSizeChanged.
        cropView = new CropView(this, bitmap);
        ((FrameLayout) findViewById(R.id.frameCrop)).addView(cropView);

        findViewById(R.id.btnCropBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnCropDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropDone();
            }
        });
    }

    private void cropDone() {
        // The crop is taken in bitmap pixels, so the saved image keeps the resolution ResizeImage
        // produced rather than the on-screen size.
        Bitmap cropped = cropView.getCroppedBitmap();
        new File(Global.TEMP_FOLDER_NAME).mkdirs();
        // The name is appended straight to Global.TEMP_FOLDER_NAME, so that value has to end with
        // a path separator for the file to land inside the folder; the timestamp keeps successive
        // crops from overwriting each other.
        File file = new File(Global.TEMP_FOLDER_NAME + "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 keeps JPEG loss as low as the format allows before later screens edit
            // the image further.
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The makeup path hands over only the in-memory bitmap through the static Glob.bitmap; the
        // filter path hands over the path of the file just written.
        if (boolMakeUp) {
            Glob.bitmap = cropped;
            startActivityForResult(new Intent(this, Act_MakeUp.class), 101);
        } else {
            Intent intent = new Intent(this, Act_Filters.class);
            intent.putExtra("imagePath", file.getPath());
            startActivityForResult(intent, 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both targets use request code 101; only RESULT_OK is passed back, so a cancelled edit
        // leaves the user on this screen to crop again.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Draws the bitmap fitted and centred, and a frame over it. A touch near a corner drags that
     * corner; a touch inside the frame moves it. The frame stays inside the picture.
     */
    public static class CropView extends View {
        private final Bitmap bitmap;
        /**
         * Where the fitted bitmap is drawn, in view pixels; empty until onSizeChanged sets it.
         */
        private final RectF imageRect = new RectF();
        /**
         * Crop frame in view pixels, kept inside imageRect by the touch code.
         */
        private final RectF frame = new RectF();
        private final Paint paint = new Paint();
        /**
         * touchSize is a 30dp hit distance around corners; minSize, twice that, is the smallest
         * frame side resize allows.
         */
        private final float touchSize, minSize;
        /**
         * Index of the corner being dragged, numbered as in findCorner, or -1 when none is.
         */
        private int corner = -1;
        private boolean moving;
        /**
         * Previous pointer position; each move applies only the change since the last event.
         */
        private float lastX, lastY;

        public CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            touchSize = 30 * context.getResources().getDisplayMetrics().density;
            minSize = touchSize * 2;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The smaller ratio keeps the whole bitmap visible. Example: a 1000x500 bitmap in a
            // 500x800 view gives scale 0.5, a 500x250 picture with its top at (800 - 250) / 2 =
            // 275.
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float bw = bitmap.getWidth() * scale, bh = bitmap.getHeight() * scale;
            imageRect.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
            frame.set(imageRect);
            // Starts the frame 10% in from each edge, covering the middle 80% of each side.
            frame.inset(bw / 10, bh / 10);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A null source rectangle draws the whole bitmap scaled into imageRect.
            canvas.drawBitmap(bitmap, null, imageRect, null);
            canvas.drawRect(frame, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Corners take priority: a press near a corner resizes even when it is also
                    // inside the frame.
                    corner = findCorner(x, y);
                    moving = corner < 0 && frame.contains(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = x - lastX, dy = y - lastY;
                    if (corner >= 0) {
                        resize(dx, dy);
                    } else if (moving) {
                        // The shift is clamped so no frame edge passes the picture's edge; e.g.
                        // with the frame 5px right of the picture's left edge and dx -20, dx
                        // becomes -5.
                        dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
                        dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
                        frame.offset(dx, dy);
                    }
                    invalidate();
                    break;
                // Up, cancel and any other action end the gesture.
                default:
                    corner = -1;
                    moving = false;
            }
            lastX = x;
            lastY = y;
            // Every event is consumed, so the view keeps receiving the move events that follow a
            // down.
            return true;
        }

        /** Corners numbered 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right; -1 for none. */
        private int findCorner(float x, float y) {
            // Each corner is hit within a square of half-side touchSize; on a frame small enough
            // for several to match, the lower-numbered corner wins.
            boolean left = Math.abs(x - frame.left) < touchSize, right = Math.abs(x - frame.right) < touchSize;
            boolean top = Math.abs(y - frame.top) < touchSize, bottom = Math.abs(y - frame.bottom) < touchSize;
            if (top && left) return 0;
            if (top && right) return 1;
            if (bottom && left) return 2;
            if (bottom && right) return 3;
            return -1;
        }

        private void resize(float dx, float dy) {
            // The smallest allowed side is minSize, or the picture's smaller side if that is less,
            // so a tiny picture can still hold a frame.
            float min = Math.min(minSize, Math.min(imageRect.width(), imageRect.height()));
            // Corners 0 and 2 move the left edge, 1 and 3 the right; each edge stays between the
            // picture's edge and min away from the opposite edge.
            if (corner == 0 || corner == 2) {
                frame.left = Math.max(imageRect.left, Math.min(frame.right - min, frame.left + dx));
            } else {
                frame.right = Math.min(imageRect.right, Math.max(frame.left + min, frame.right + dx));
            }
            // Corners 0 and 1 move the top edge, 2 and 3 the bottom, with the same clamping.
            if (corner == 0 || corner == 1) {
                frame.top = Math.max(imageRect.top, Math.min(frame.bottom - min, frame.top + dy));
            } else {
                frame.bottom = Math.min(imageRect.bottom, Math.max(frame.top + min, frame.bottom + dy));
            }
        }

        /** The part of the bitmap under the frame, in bitmap pixels. */
        public Bitmap getCroppedBitmap() {
            // Before layout there is no frame to map, so the whole bitmap is returned.
            if (imageRect.isEmpty()) {
                return bitmap;
            }
            // View-to-bitmap factor; the fit is uniform, so the width alone gives it. Example: a
            // bitmap 1000 wide shown 500 wide gives 2, so a frame starting 50px inside the picture
            // starts at column 100.
            float scale = bitmap.getWidth() / imageRect.width();
            int left = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
            int top = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
            // Width and height are clamped so rounding never reaches past the bitmap's right or
            // bottom edge and never drops to zero.
            int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width() * scale)));
            int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height() * scale)));
            return Bitmap.createBitmap(bitmap, left, top, width, height);
        }
    }
}
