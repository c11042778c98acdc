/*
 * Lists Typefaces as rows that each show the same sample string, str, drawn in one typeface. Rows
 * reuse convertView and are bound again on every getView call.
 */
package com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garreza.camera.fatch.clean.up.R;

import java.util.ArrayList;

public class FontList_Adapter extends BaseAdapter {
    /**
     * Holds only the TextView that getView bound most recently; each call overwrites it, so it
     * does not belong to any particular row.
     */
    TextView txtFont;
    Context context;
    ArrayList<Typeface> typefaces;
    private LayoutInflater inflater;
    private final String str;

    public FontList_Adapter(Context context, ArrayList<Typeface> typefaces , String str) {
        this.context = context;
        this.typefaces = typefaces;
        this.str = str;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return typefaces.size();
    }

    @Override
    public Object getItem(int location) {
        return typefaces.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_font, null);
        txtFont = convertView.findViewById(R.id.menu_item_title);
        // Text and typeface are both set every time, because a recycled row may still carry the
        // typeface of an earlier position.
        txtFont.setText(str);
        txtFont.setTypeface(typefaces.get(position));


        System.gc();

        return convertView;
    }



}
