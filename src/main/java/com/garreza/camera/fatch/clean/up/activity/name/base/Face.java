package com.garreza.camera.fatch.clean.up.activity.name.base;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the 68 landmarks of a face (jaw 0-16, eyes 36-41 and 42-47) and its box given as left,
 * top, right, bottom. With fewer points than a face has, the getters throw, which the callers
 * report as "Could not find face...".
 */
public class Face
{
    /**
     * Jaw points of each side: index 0 is the lower cheek point, index 1 the cheek point below the
     * ear, so point 0 lies below point 1 and the two sides' point 1 span the face width.
     */
    private static final int[] LEFT_SLIM = {5, 3};
    private static final int[] RIGHT_SLIM = {11, 13};
    private List<Landmark> landmarks;
    private int[] ltrb;

    public Face(List<Landmark> landmarks, int[] ltrb)
    {
        this.landmarks = landmarks;
        this.ltrb = ltrb;
    }

    public List<Landmark> getLeftEyeLandmarks()
    {
        return new ArrayList<>(landmarks.subList(36, 42));
    }

    public List<Landmark> getRightEyeLandmarks()
    {
        return new ArrayList<>(landmarks.subList(42, 48));
    }

    public List<Landmark> getLeftSlimLandmarks()
    {
        return pick(LEFT_SLIM);
    }

    public List<Landmark> getRightSlimLandmarks()
    {
        return pick(RIGHT_SLIM);
    }

    public Rect getFaceRect()
    {
        return new Rect(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
    }

    private List<Landmark> pick(int[] indices)
    {
        List<Landmark> list = new ArrayList<>();
        for (int i : indices)
        {
            list.add(landmarks.get(i));
        }
        return list;
    }
}
