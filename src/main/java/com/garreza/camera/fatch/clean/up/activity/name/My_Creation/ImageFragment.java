/*
 * Lists the .jpg, .png and .jpeg files in one folder on external storage as a two-column staggered
 * grid, and opens a detail screen for a tapped image. Each onResume rescans the folder through
 * getImageList, which reads only each image's size, and then setData builds a new adapter over the
 * shared myImagesList. The adapter calls back onImageSelectListener, which passes the file path on
 * to MyImageActivity. onCreate must run first, because setData and onResume use the views it looks
 * up.
 */
package com.garreza.camera.fatch.clean.up.activity.name.My_Creation;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvetia.admanager.AdManager;
import com.garreza.camera.fatch.clean.up.R;
import com.garreza.camera.fatch.clean.up.utils.Glob;

import java.io.File;
import java.util.ArrayList;

public class ImageFragment extends AppCompatActivity implements MyImageListAdapter.ImageSelectListener {

    /**
     * Shared by getImageList, which refills this same list in place, and by each adapter that
     * setData creates over it.
     */
    ArrayList<MyCreationVideoData> myImagesList = new ArrayList<>();
    public MyImageListAdapter imageListAdapter;

    private Context mContext;
    private SwipeRefreshLayout swipeImageList;
    private ProgressBar progressImageList;
    private RecyclerView rv_image_list;

    public StaggeredGridLayoutManager staggeredGridLayoutManager;
    ImageView ivBack;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_images);

        AdManager.getInstance().showSmallNativeAd(this, findViewById(R.id.admobNativeSmall));

        mContext = this;

        swipeImageList = findViewById(R.id.swipe_image_list);
        progressImageList = findViewById(R.id.progress_image_list);
        rv_image_list = findViewById(R.id.rv_image_list);
        // Pull-to-refresh is turned off, so the list reloads only in onResume.
        swipeImageList.setEnabled(false);

        ivBack = findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });


    }

    public void setData() {
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_image_list.setLayoutManager(staggeredGridLayoutManager);
        imageListAdapter = new MyImageListAdapter(myImagesList, mContext, this);
        rv_image_list.setAdapter(imageListAdapter);


    }

    public ArrayList<MyCreationVideoData> getImageList() {
        // Clearing first stops each resume from adding the same files again.
        myImagesList.clear();
        File src = new File(getFilePath());
        // Creates the folder, with any missing parents, when it is absent, so a first run gives an
        // empty list.
        if (!src.exists()) {
            src.mkdirs();
        }

        File[] listFile = src.listFiles();
        // listFiles returns null when the path is not a readable directory; a null or empty result
        // leaves the list empty.
        if (listFile != null && listFile.length > 0) {
            for (File file : listFile) {
                if (file == null) {
                    continue;
                }
                if (file.getAbsolutePath() == null || file.getAbsolutePath().isEmpty()) {
                    continue;
                }
                try {
                    // The test is a case-sensitive substring match on the whole path:
                    // photo.jpg.bak passes, and photo.JPG does not.
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        BitmapFactory.Options options = new BitmapFactory.Options();  // read only the image size, without decoding the pixels
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                        // Both values are -1 when the file cannot be decoded, and the entry is
                        // still added with them.
                        int height = options.outHeight;
                        int width = options.outWidth;

                        myImagesList.add(new MyCreationVideoData(file.getName(), file.getAbsolutePath(), height, width));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return myImagesList;
    }

    /**
     * Builds the external storage root, then Glob.Edit_Folder_name, with a trailing slash; this is
     * the folder that getImageList scans.
     */
    public final String getFilePath() {
        String filepath = Environment.getExternalStorageDirectory().getPath();
        filepath = filepath + "/" + Glob.Edit_Folder_name + "/";
        return filepath;
    }

    @Override
    public void onResume() {
        super.onResume();

        myImagesList = getImageList();
        Log.e("ss", "onResume: " + myImagesList.size());
        // A new adapter on each resume shows the list as it is now, even when it is empty.
        setData();
        progressImageList.setVisibility(View.GONE);
    }

    @Override
    public void onImageSelectListener(int position, MyCreationVideoData data) {
        // The image path is sent under the extra key videoFilePath.
        startActivity(new Intent(this, MyImageActivity.class).putExtra("videoFilePath", data.getFilePath()));
    }
}
