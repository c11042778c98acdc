/*
 * Supplies one square ImageView for each drawable resource id in the given array. Position n shows
 * drawables[n], so a tapped position indexes the same array.
 */
package com.garreza.camera.fatch.clean.up.activity.name.base;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal strip of drawable thumbnails. The position of a tapped item indexes the caller's
 * sticker array.
 */
public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.Holder>
{
    private Context myContext;
    private int[] drawables;

    public StickersAdapter(Context context, int[] drawables, boolean isSticker)
    {
        this.myContext = context;
        this.drawables = drawables;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // This is 64 dp in pixels, with an eighth of it (8 dp) as margin on every side.
        int size = (int) (64 * myContext.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(myContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        imageView.setLayoutParams(params);
        // FIT_CENTER keeps each drawable's aspect ratio inside the square cell.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position)
    {
        ((ImageView) holder.itemView).setImageResource(drawables[position]);
    }

    @Override
    public int getItemCount()
    {
        return drawables.length;
    }

    /**
     * The holder keeps no extra references. Binding casts itemView back to ImageView, which is the
     * type onCreateViewHolder creates.
     */
    static class Holder extends RecyclerView.ViewHolder
    {
        Holder(ImageView itemView)
        {
            super(itemView);
        }
    }
}
