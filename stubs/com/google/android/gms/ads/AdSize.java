// Stand-in for Google Mobile Ads: banner size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /**
     * Only the height is kept; the library's BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeightInPixels(Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density);
    }
}
