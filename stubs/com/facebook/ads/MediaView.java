// Stand-in for Facebook Audience Network: a native ad's media/icon area, usable in layouts.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(label);
    }
}
