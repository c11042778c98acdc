/*
 * Feeds each touch that the RecyclerView routes through it to a GestureDetector. When a single tap
 * finishes over a child, it calls the listener with that child and its adapter position, then
 * claims the event.
 */
package com.garreza.camera.fatch.clean.up.activity.name.base;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a single tap on a RecyclerView item with the item's view and adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener
{
    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener)
    {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {
                // Returning true makes the detector's onTouchEvent report true on the lifting
                // event of a tap; most other events report false.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e)
    {
        // Every event, ACTION_DOWN included, must reach the detector, or it cannot recognise the
        // tap.
        boolean isTap = mGestureDetector.onTouchEvent(e);
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (isTap && childView != null && mListener != null)
        {
            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a child that is
            // being removed, so listeners that index an array with it must allow for that.
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            // Intercepting keeps the up event from the child. onTouchEvent can stay empty because
            // the gesture ends here.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent)
    {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {
    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }
}
