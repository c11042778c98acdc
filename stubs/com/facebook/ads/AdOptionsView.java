// Stand-in for Facebook Audience Network: the "AdChoices" mark of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("AdChoices");
    }
}
