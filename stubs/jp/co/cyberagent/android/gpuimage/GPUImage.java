// Stand-in for the GPUImage GL renderer (not runnable here): no rendering, the image comes back as a copy.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
    }

    public Bitmap getBitmapWithFilterApplied() {
        return image.copy(Bitmap.Config.ARGB_8888, true);
    }
}
