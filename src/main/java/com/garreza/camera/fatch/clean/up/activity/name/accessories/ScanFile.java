package com.garreza.camera.fatch.clean.up.activity.name.accessories;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Asks the media scanner to rescan one path, so the gallery drops a deleted file or shows a new one.
 */
public class ScanFile {
    private Context context;

    public ScanFile() {
    }

    public ScanFile(Context context) {
        this.context = context;
    }

    public void refreshAlbum(Context context, String path, int sdk) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
