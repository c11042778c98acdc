// Stand-in for the dlib face-landmark detector (native, not served): the shared landmark list.
package com.tzutalin.dlib;

import android.graphics.Point;

import java.util.ArrayList;

public class FaceLandmark {
    public static ArrayList<Point> mLandmarkPoints = new ArrayList<>();
}
