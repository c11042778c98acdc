/*
 * Feeds a list of Integer items into an AdapterView, one row per item, and loads each into an
 * ImageView through Glide, with the launcher icon as placeholder while it loads. Rows are recycled
 * through convertView.
 */
package com.garreza.camera.fatch.clean.up.activity.name.Filter.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garreza.camera.fatch.clean.up.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Integer> stiker;

    public StickerAdapter(Context context, ArrayList<Integer> stiker) {
        this.context = context;
        this.stiker =stiker;
    }

    @Override
    public int getCount() {
        return stiker.size();
    }

    @Override
    public Object getItem(int position) {
        return stiker.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // A row is only inflated when none is recycled; a recycled row still has its image
        // reloaded below, which replaces the old picture.
        if (convertView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.list_sticker, parent, false);
        }

        ImageView iv_list_stker = rowView.findViewById(R.id.iv_list_stker);

        Glide.with(context).load(stiker.get(position)).placeholder(R.drawable.ic_launcher).into(iv_list_stker);

        return rowView;
    }


}
