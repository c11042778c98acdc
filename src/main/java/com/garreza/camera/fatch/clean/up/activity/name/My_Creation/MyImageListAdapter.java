/*
 * Adapter that shows each MyCreationVideoData in the list it is given as a thumbnail card, and
 * reports taps to an ImageSelectListener. It keeps the caller's list by reference, so its item
 * count and its click lookups follow any change the owner makes to that list. Each card is
 * inflated from row_layout_image_list, and its thumbnail is loaded from the entry's file path.
 */
package com.garreza.camera.fatch.clean.up.activity.name.My_Creation;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.camera.fatch.clean.up.R;

import java.util.ArrayList;

public class MyImageListAdapter extends RecyclerView.Adapter<MyImageListAdapter.MyViewHolder> {

    private Context context;
    public ArrayList<MyCreationVideoData> imagesList;
    ImageSelectListener imageSelectListener;

    public MyImageListAdapter(ArrayList<MyCreationVideoData> imagesList, Context context, ImageSelectListener imageSelectListener) {
        this.context = context;
        this.imagesList = imagesList;
        this.imageSelectListener = imageSelectListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_image_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MyCreationVideoData myImage = imagesList.get(position);
        // The path has no scheme, so the parsed URI is loaded as a plain file path.
        holder.imageListThumb.setImageURI(Uri.parse(myImage.getFilePath()));
        Log.e("ss", "onBindViewHolder: " + myImage.getFilePath());
        holder.cvImageList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageSelectListener != null) {
                    // The position is read when the card is tapped, not captured at bind time, so
                    // it reflects any move made after binding.
                    imageSelectListener.onImageSelectListener(holder.getAdapterPosition(), imagesList.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    public int getItemCount() {
        return imagesList.size();
    }



    /**
     * Caches one row's views so that binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageListThumb;
        public CardView cvImageList;
        LinearLayout change_border;

        public MyViewHolder(View view) {
            super(view);
            imageListThumb = view.findViewById(R.id.image_list_thumb);
            cvImageList = view.findViewById(R.id.cv_image_list);
            change_border = view.findViewById(R.id.change_border);
        }
    }

    public interface ImageSelectListener {
        void onImageSelectListener(int position, MyCreationVideoData data);
    }
}
