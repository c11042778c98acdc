package com.garreza.camera.fatch.clean.up.activity.name.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResizeImage {

    /**
     * Decodes the file scaled to the given width, keeping the aspect ratio. Large files are
     * subsampled while decoding. Returns null when the file cannot be decoded.
     */
    public Bitmap getScaledBitamp(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0 || width <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
