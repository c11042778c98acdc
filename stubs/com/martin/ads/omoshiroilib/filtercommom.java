// Stand-in for the omoshiroi filter library's shared holder: a singleton carrying a bitmap.
package com.martin.ads.omoshiroilib;

import android.graphics.Bitmap;

public class filtercommom {
    private static final filtercommom instance = new filtercommom();
    public Bitmap bitmap;

    public static filtercommom getInstance() {
        return instance;
    }
}
