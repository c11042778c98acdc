/*
 * Places a bitmap view inside a FrameLayout by translation rather than by margins, and draws an
 * accent-coloured frame around the content area while the sticker is selected. A press on the
 * bitmap selects this sticker and clears the frame of every sibling sticker, so at most one frame
 * shows after each press. Later moves drag the view with the finger. getImageBitmap returns the
 * bitmap last set.
 */
package com.garreza.camera.fatch.clean.up.activity.name.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garreza.camera.fatch.clean.up.R;

/**
 * A sticker for a FrameLayout: the bitmap's top-left corner starts at x, y of the parent, with
 * padding free around it. It shows a frame until disableAll() and can be dragged by its bitmap;
 * touches on the padding fall through to the views below.
 */
public class StickerImageView extends ImageView
{
    private Bitmap mBitmap;
    private boolean isFrameShown = true;
    private Paint framePaint;
    /**
     * These hold the raw screen position at ACTION_DOWN and the translation at that moment, which
     * are the base for each move.
     */
    private float downX, downY, startX, startY;

    public StickerImageView(Context context, int x, int y, Bitmap bitmap, int padding)
    {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmap.getWidth() + 2 * padding, bitmap.getHeight() + 2 * padding);
        // Negative end margins keep a wrap_content frame at the picture's size.
        params.setMargins(0, 0, -params.width, -params.height);
        setLayoutParams(params);
        setPadding(padding, padding, padding, padding);
        // The content area equals the bitmap size, so FIT_XY draws the bitmap unscaled.
        setScaleType(ScaleType.FIT_XY);
        // Shifting by the padding puts the bitmap's top-left corner, not the view's, at x, y.
        setTranslationX(x - padding);
        setTranslationY(y - padding);
        framePaint = new Paint();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(context.getResources().getColor(R.color.colorAccent));
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bm)
    {
        // The bitmap is kept so that getImageBitmap can return it directly instead of a drawable.
        mBitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getImageBitmap()
    {
        return mBitmap;
    }

    public void disableAll()
    {
        isFrameShown = false;
        invalidate();
    }

    public void removeSticker()
    {
        if (getParent() != null)
        {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (isFrameShown)
        {
            // The frame traces the content rectangle, which matches the bitmap's bounds.
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < getPaddingLeft() || event.getX() > getWidth() - getPaddingRight()
                        || event.getY() < getPaddingTop() || event.getY() > getHeight() - getPaddingBottom())
                {
                    // Returning false on ACTION_DOWN means this view gets no more events of the
                    // gesture, so views beneath can handle it.
                    return false;
                }
                ViewGroup parent = (ViewGroup) getParent();
                for (int i = 0; i < parent.getChildCount(); i++)
                {
                    if (parent.getChildAt(i) instanceof StickerImageView)
                    {
                        ((StickerImageView) parent.getChildAt(i)).disableAll();
                    }
                }
                isFrameShown = true;
                invalidate();
                // Raw coordinates are used because the view moves under the finger, and local
                // coordinates would shift with each translation. For example, a start translation
                // of 50, a down at raw x 300 and a move to 340 give a translation of 90.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(startX + event.getRawX() - downX);
                setTranslationY(startY + event.getRawY() - downY);
                break;
        }
        // Returning true keeps ACTION_MOVE events coming after an accepted down.
        return true;
    }
}
