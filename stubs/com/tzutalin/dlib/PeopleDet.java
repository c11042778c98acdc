// Stand-in for the dlib face-landmark detector (native, not served): one face from the bitmap's size.
package com.tzutalin.dlib;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds one face centred in the bitmap: a box half the shorter side wide and 1.25 times as tall,
 * with the 68 landmarks in iBUG order placed proportionally inside it. A null bitmap gives none.
 */
public class PeopleDet {
    private ArrayList<Point> points;
    private int left, top, width, height;

    public List<VisionDetRet> detBitmapFace(Bitmap bitmap, String modelPath) {
        List<VisionDetRet> faces = new ArrayList<>();
        if (bitmap == null)
            return faces;
        width = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2;
        height = width * 5 / 4;
        left = (bitmap.getWidth() - width) / 2;
        top = (bitmap.getHeight() - height) / 2;
        points = new ArrayList<>();
        for (int i = 0; i <= 16; i++) { // jaw 0-16: from the left temple down to the chin and up
            double a = Math.PI * i / 16;
            add(0.5 - 0.5 * Math.cos(a), 0.35 + 0.65 * Math.sin(a));
        }
        for (int i = 0; i < 10; i++) // brows 17-21 and 22-26, slightly arched
            add(0.12 + 0.075 * (i % 5) + (i < 5 ? 0 : 0.46), 0.30 - 0.04 * Math.sin(Math.PI * (i % 5) / 4));
        for (int i = 0; i < 4; i++) // nose bridge 27-30
            add(0.5, 0.40 + 0.07 * i);
        for (int i = 0; i < 5; i++) // nostrils 31-35
            add(0.40 + 0.05 * i, i == 2 ? 0.68 : 0.66);
        ring(0.30, 0.42, 0.09, 0.035, 6); // left eye 36-41
        ring(0.70, 0.42, 0.09, 0.035, 6); // right eye 42-47
        ring(0.5, 0.76, 0.18, 0.07, 12); // outer lip 48-59
        ring(0.5, 0.76, 0.12, 0.03, 8); // inner lip 60-67
        faces.add(new VisionDetRet(left, top, left + width, top + height, points));
        return faces;
    }

    // n points around an ellipse, clockwise on screen from its left end.
    private void ring(double cx, double cy, double rx, double ry, int n) {
        for (int k = 0; k < n; k++) {
            double a = Math.PI - 2 * Math.PI * k / n;
            add(cx + rx * Math.cos(a), cy - ry * Math.sin(a));
        }
    }

    private void add(double fx, double fy) {
        points.add(new Point(left + (int) Math.round(fx * width), top + (int) Math.round(fy * height)));
    }
}
