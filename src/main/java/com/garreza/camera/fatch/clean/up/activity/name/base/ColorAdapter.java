/*
 * Supplies one square plain-colour view for each entry of the given int array. The view at
 * position n shows colors[n], so a tapped position indexes the same array.
 */
package com.garreza.camera.fatch.clean.up.activity.name.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal strip of color swatches. The position of a tapped swatch indexes the caller's
 * color array.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder>
{
    private Context myContext;
    private int[] colors;

    public ColorAdapter(Context context, int[] colors, boolean isSticker)
    {
        this.myContext = context;
        this.colors = colors;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // This is 48 dp converted to pixels. Margins of a sixth of it give 8 dp of spacing on each
        // side of a swatch.
        int size = (int) (48 * myContext.getResources().getDisplayMetrics().density);
        View view = new View(myContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 6, size / 6, size / 6, size / 6);
        // The views are built in code, so their size must be set here through layout params.
        view.setLayoutParams(params);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position)
    {
        holder.itemView.setBackgroundColor(colors[position]);
    }

    @Override
    public int getItemCount()
    {
        return colors.length;
    }

    static class Holder extends RecyclerView.ViewHolder
    {
        Holder(View itemView)
        {
            super(itemView);
        }
    }
}
