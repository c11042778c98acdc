/*
 * A movable, rotatable image overlay laid over a photo. Position, scale and rotation all live in
 * one Matrix; drawing, hit tests and handle positions come from mapping the bitmap's corners
 * through it or through its inverse. setBitmap resets the placement and place sets the centred
 * starting scale once the view has a size, whichever of setBitmap and onSizeChanged comes last. A
 * press on the bitmap drags it, a press on the bottom-right handle rotates and scales it about its
 * centre, and a press on the top-left handle is reported to the listener as a delete.
 */
package com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A full-frame view holding one bitmap drawn through a Matrix. While in edit it shows a frame, a
 * delete handle at the top-left corner and a rotate/scale handle at the bottom-right corner.
 * Touches outside the bitmap and its handles are not consumed, so they reach the views below.
 */
public class StickerView extends View {

    /**
     * onDeleteClick fires on a press on the delete handle; an accepted drag or rotate press calls
     * onEdit and then onTop.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private static final int NONE = 0, DRAG = 1, ROTATE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle radius of 14dp; hit tests accept 1.5 times this.
     */
    private final float radius;
    /**
     * placed stops place from resetting the matrix on later size changes; setBitmap clears it.
     */
    private boolean inEdit, placed;
    private int mode = NONE;
    /**
     * Last pointer position, and for rotate mode the last distance and angle from the centre.
     */
    private float lastX, lastY, lastDist, lastAngle;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        radius = 14 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 6);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        // Does nothing yet if the view has no size; onSizeChanged finishes the placement.
        place();
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    // Centres the bitmap with its longer side at half the frame's shorter side, once sized.
    private void place() {
        if (placed || getWidth() == 0 || getHeight() == 0) return;
        // Example: a 1080x1920 view and a 400x200 bitmap give s = 540 / 400 = 1.35, a 540x270
        // image centred.
        float s = Math.min(getWidth(), getHeight()) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    // Corners in view coordinates: top-left, top-right, bottom-right, bottom-left.
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Order matches the frame loop and the handles: p[0..1] top-left, p[4..5] bottom-right.
        float[] p = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (!inEdit) return;
        float[] p = corners();
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 8; i += 2) {
            // Each edge runs from one corner to the next; % 8 wraps the last edge back to the
            // first corner.
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
        }
        // Red circle with a white cross at the top-left corner for delete; blue circle with a
        // white dot at the bottom-right for rotate and scale.
        float r = radius, x = p[0], y = p[1], d = r / 2;
        paint.setColor(Color.RED);
        canvas.drawCircle(x, y, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(x - d, y - d, x + d, y + d, paint);
        canvas.drawLine(x - d, y + d, x + d, y - d, paint);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(p[4], p[5], r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(p[4], p[5], d, paint);
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= radius * 1.5;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap space makes the test follow any rotation exactly, not
        // just the bounding box.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    private float[] center() {
        float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        return c;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                // Delete is tested before rotate, so where the two handles overlap on a tiny
                // sticker, delete wins; handles react only while in edit.
                if (inEdit && near(x, y, p[0], p[1])) {
                    if (operationListener != null) operationListener.onDeleteClick();
                    return true;
                }
                if (inEdit && near(x, y, p[4], p[5])) {
                    mode = ROTATE;
                    float[] c = center();
                    lastDist = (float) Math.hypot(x - c[0], y - c[1]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                } else {
                    // A down outside the bitmap is not consumed, so it reaches the views beneath
                    // and this view gets no more events of that gesture.
                    return false;
                }
                lastX = x;
                lastY = y;
                if (operationListener != null) {
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == ROTATE) {
                    float[] c = center();
                    float dist = (float) Math.hypot(x - c[0], y - c[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
                    // Scale changes only once the finger is more than one radius from the centre,
                    // where small moves would give large ratios; lastDist moves only when a scale
                    // is applied.
                    if (dist > radius && lastDist > 0) {
                        // Scales about the centre by the distance ratio; moving from 100px to
                        // 150px away enlarges by 1.5.
                        matrix.postScale(dist / lastDist, dist / lastDist, c[0], c[1]);
                        lastDist = dist;
                    }
                    // Turns by the change in angle; where atan2 jumps from 179 to -179 the step is
                    // -358 degrees, which lands where +2 would.
                    matrix.postRotate(angle - lastAngle, c[0], c[1]);
                    lastAngle = angle;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        // Other actions are consumed only while a drag or rotate is running.
        return mode != NONE;
    }
}
