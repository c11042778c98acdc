// Stand-in for the image-chooser library (not served): the system picker, its pick copied into Pictures/bichooser.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {
    private final Activity activity;
    private final int type;
    private ImageChooserListener listener;
    private String folder = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES), "bichooser").getPath();

    /**
     * The thumbnail flag is ignored, and ChosenImage keeps only the copied file; the image-chooser
     * library also makes thumbnails when the flag is true.
     */
    public ImageChooserManager(Activity activity, int type, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.type = type;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    public void clearOldFiles() {
        File[] files = new File(folder).listFiles();
        if (files != null)
            for (File file : files)
                file.delete();
    }

    // Opens the system picker with the type as request code; returns the folder picks are copied into.
    public String choose() {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), type);
        return folder;
    }

    public void reinitialize(String path) {
        if (path != null)
            folder = path;
    }

    // Copies the picked content on a worker thread, keeping its extension, and reports from there.
    public void submit(int requestCode, final Intent data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = data == null ? null : data.getData();
                if (uri == null) {
                    listener.onError("No image picked");
                    return;
                }
                String name = uri.getLastPathSegment();
                String mime = activity.getContentResolver().getType(uri);
                int dot = name == null ? -1 : name.lastIndexOf('.');
                String ext = dot >= 0 ? name.substring(dot + 1)
                        : mime != null && mime.startsWith("image/") ? mime.substring(6) : "jpg";
                File file = new File(folder, System.currentTimeMillis() + "." + ext);
                file.getParentFile().mkdirs();
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0)
                        out.write(buffer, 0, n);
                } catch (Exception e) {
                    listener.onError(String.valueOf(e.getMessage()));
                    return;
                }
                listener.onImageChosen(new ChosenImage(file.getPath()));
            }
        }).start();
    }
}
