// Stand-in for the GPUImage GL view (a renderer, not runnable here): shows the picture unfiltered and saves it.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private Bitmap bitmap;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
    }

    public void requestRender() {
        imageView.invalidate();
    }

    /**
     * Writes the shown picture as JPEG to Pictures/folderName/fileName (an absolute folderName is
     * joined under Pictures too, as callers rebuild the path that way) and reports its Uri on the
     * main thread.
     */
    public void saveToPictures(String folderName, String fileName, final OnPictureSavedListener listener) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                folderName + "/" + fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            final Uri uri = Uri.fromFile(file);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onPictureSaved(uri);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }
}
