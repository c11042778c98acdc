package com.garreza.camera.fatch.clean.up.activity.name.accessories;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.garreza.camera.fatch.clean.up.activity.name.base.ResizeImage;
import com.garreza.camera.fatch.clean.up.utils.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the four beauty editors share: the picture loaded at the scale of Act_Beauty's landmarks,
 * face outlines from those landmarks, the colour swatches, and the result handed back.
 */
final class BeautyEditor {

    private BeautyEditor() {
    }

    static Bitmap load(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new ResizeImage().getScaledBitamp(activity.getIntent().getStringExtra("imagePath"), dm.widthPixels);
    }

    static boolean hasFace() {
        return Act_Beauty.faceLandPoints != null && Act_Beauty.faceLandPoints.size() >= 68;
    }

    static PointF point(int index) {
        return Act_Beauty.faceLandPoints.get(index).getPosition();
    }

    /**
     * Adds one closed outline through the landmarks of each run given as a pair from, to (counting
     * down when from > to): (48, 59) is the outer lip, (0, 16, 26, 17) the jaw and then the brows.
     */
    static Path outline(Path path, int... runs) {
        boolean first = true;
        for (int r = 0; r < runs.length; r += 2) {
            int step = runs[r] <= runs[r + 1] ? 1 : -1;
            for (int i = runs[r]; i != runs[r + 1] + step; i += step) {
                PointF p = point(i);
                if (first)
                    path.moveTo(p.x, p.y);
                else
                    path.lineTo(p.x, p.y);
                first = false;
            }
        }
        path.close();
        return path;
    }

    /**
     * The skin of the face: jaw and brow line without the eyes and mouth, or an oval in mRects
     * when there are no landmarks; null when neither is known.
     */
    static Path face() {
        Path path = new Path();
        if (!hasFace()) {
            if (Act_Beauty.mRects == null || Act_Beauty.mRects.isEmpty())
                return null;
            path.addOval(new RectF(Act_Beauty.mRects), Path.Direction.CW);
            return path;
        }
        path.setFillType(Path.FillType.EVEN_ODD);
        outline(path, 0, 16, 26, 17);
        outline(path, 36, 41);
        outline(path, 42, 47);
        return outline(path, 48, 59);
    }

    // Each swatch carries its colour as its tag.
    static void swatches(LinearLayout row, int[] colors, View.OnClickListener listener) {
        int size = Global.dpToPx(row.getContext(), 40);
        for (int color : colors) {
            View swatch = new View(row.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 5, size / 5, size / 5, size / 5);
            swatch.setBackgroundColor(color);
            swatch.setTag(color);
            swatch.setOnClickListener(listener);
            row.addView(swatch, params);
        }
    }

    /**
     * Saves the edited picture as a JPEG in the temp folder (Act_Beauty deletes it on leaving) and
     * returns its Uri to Act_Beauty under the editor's result code.
     */
    static void done(Activity activity, Bitmap bitmap, int resultCode) {
        File folder = new File(Global.TEMP_FOLDER_NAME);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            activity.setResult(resultCode, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}
