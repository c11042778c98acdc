package com.garreza.camera.fatch.clean.up.activity.name.base;

import android.graphics.PointF;

/**
 * One detected face point and its index in the 68-point detector output.
 */
public class Landmark
{
    private PointF position;
    private int index;

    public Landmark(PointF position, int index)
    {
        this.position = position;
        this.index = index;
    }

    public PointF getPosition()
    {
        return position;
    }
}
