/*
 * Runs a Camera-API preview on a SurfaceView and saves a JPEG capture into app storage. It then
 * hands the capture to Act_Camera_Preview together with the framing, orientation and camera
 * extras. The camera is opened in onResume and released in onPause, while the surface callbacks
 * track whether a drawing target exists. The preview starts at whichever of the two becomes ready
 * second. The chosen filter sits in a static field that the preview screen reads, and the shutter
 * locks after one press until the save fails or the screen finishes.
 */
package com.garreza.camera.fatch.clean.up.activity.name.selfie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreza.camera.fatch.clean.up.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Camera screen: live preview, front/back switch, square/full frame, a filter choice that
 * Act_Camera_Preview applies to the capture, a gallery button and the shutter.
 */
public class Act_Camera extends Activity implements SurfaceHolder.Callback {
    /**
     * This is shared with Act_Camera_Preview. A plain GPUImageFilter leaves the picture unchanged.
     */
    public static GPUImageFilter gpuImageFilter = new GPUImageFilter();
    /**
     * It is static so the highlighted entry matches gpuImageFilter when this screen opens again in
     * the same process.
     */
    private static int filterIndex = 0;
    private Camera camera;
    private int cameraId = 0;
    /**
     * 0 means full frame and 1 means the square crop. It is sent to the preview as the flag extra.
     */
    private int selectFlag = 0;
    /**
     * The last known device orientation, in degrees from 0 to 359, as reported by the orientation
     * listener.
     */
    private int rotation = 0;
    /**
     * boolCapture blocks a second takePicture while one is still in progress.
     */
    private boolean surfaceReady = false, boolCapture = false;
    private SurfaceView svCamera;
    private LinearLayout linSquareMask, linFilters;
    private OrientationEventListener orientationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_camera);
        svCamera = findViewById(R.id.svCamera);
        svCamera.getHolder().addCallback(this);
        linSquareMask = findViewById(R.id.linSquareMask);
        linFilters = findViewById(R.id.linCameraFilters);

        // The square window is centred and as wide as the screen, as Act_Camera_Preview crops it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        findViewById(R.id.viewSquare).getLayoutParams().height = dm.widthPixels;

        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Flat positions report ORIENTATION_UNKNOWN, so the last real angle is kept
                // instead.
                if (orientation != ORIENTATION_UNKNOWN) {
                    rotation = orientation;
                }
            }
        };

        findViewById(R.id.btnCameraBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        final Button btnSquare = findViewById(R.id.btnCameraSquare);
        btnSquare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFlag = selectFlag == 1 ? 0 : 1;
                linSquareMask.setVisibility(selectFlag == 1 ? View.VISIBLE : View.GONE);
                // The label names the mode that the next tap switches to.
                btnSquare.setText(selectFlag == 1 ? "Full" : "1:1");
            }
        });
        findViewById(R.id.btnCameraSwitch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a single camera the tap does nothing. The current camera must be released
                // before another is opened, and ids cycle: 0, 1, 0 with two cameras.
                if (Camera.getNumberOfCameras() > 1) {
                    releaseCamera();
                    cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
                    openCamera();
                }
            }
        });
        findViewById(R.id.btnCameraGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a file_cap extra the preview screen opens the gallery picker.
                startActivity(new Intent(Act_Camera.this, Act_Camera_Preview.class));
                finish();
            }
        });
        findViewById(R.id.btnCameraCapture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (camera != null && !boolCapture) {
                    boolCapture = true;
                    // Only the JPEG callback is given; the shutter and raw callbacks are null.
                    camera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera cam) {
                            savePicture(data);
                        }
                    });
                }
            }
        });
        fillFilters();
    }

    private void fillFilters() {
        final String[] names = {"None", "Balance", "Mono", "Vignette", "Gray", "Sepia"};
        // This array runs parallel to names, and index 0 means no filter.
        final GPUImageFilterTools.FilterType[] types = {null,
                GPUImageFilterTools.FilterType.WHITE_BALANCE, GPUImageFilterTools.FilterType.MONOCHROME,
                GPUImageFilterTools.FilterType.VIGNETTE, GPUImageFilterTools.FilterType.GRAYSCALE,
                GPUImageFilterTools.FilterType.SEPIA};
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            TextView txtFilter = new TextView(this);
            txtFilter.setText(names[i]);
            txtFilter.setTextColor(Color.WHITE);
            txtFilter.setPadding(30, 20, 30, 20);
            txtFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterIndex = index;
                    gpuImageFilter = types[index] == null ? new GPUImageFilter()
                            : GPUImageFilterTools.createFilterForType(Act_Camera.this, types[index]);
                    markFilter();
                }
            });
            linFilters.addView(txtFilter);
        }
        // This highlights the starting entry, which may be one chosen on an earlier visit.
        markFilter();
    }

    private void markFilter() {
        for (int i = 0; i < linFilters.getChildCount(); i++) {
            linFilters.getChildAt(i).setBackgroundColor(i == filterIndex
                    ? getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        }
    }

    /**
     * Writes the JPEG into the app files directory (Act_Camera_Preview clears it on delete and
     * edit) and opens the preview with the frame flag, device orientation and camera id.
     */
    private void savePicture(byte[] data) {
        // The timestamp keeps successive captures from overwriting each other.
        File file = new File(getFilesDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // The shutter is re-enabled here because the screen stays open after a failed write.
            boolCapture = false;
            Toast.makeText(getApplicationContext(), "Please try again.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Act_Camera.this, Act_Camera_Preview.class);
        intent.putExtra("file_cap", file.getPath());
        intent.putExtra("flag", selectFlag);
        intent.putExtra("rotation", rotation);
        intent.putExtra("cameraId", cameraId);
        startActivity(intent);
        // Finishing means Back from the preview does not return to this screen.
        finish();
    }

    private void openCamera() {
        try {
            camera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // getRotation gives 0 to 3 quarter turns, which are converted to degrees here.
            int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // For the front camera the sensor angle and display angle are added and the sum
                // inverted. For example, sensor 270 with display 0 gives (360 − 270) % 360 = 90.
                camera.setDisplayOrientation((360 - (info.orientation + degrees) % 360) % 360);
            } else {
                // For the back camera, for example, sensor 90 with the display turned 90 gives 0.
                camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
            }
            if (surfaceReady) {
                startPreview();
            }
        } catch (RuntimeException e) {
            // Camera.open throws RuntimeException when the camera is busy or absent. camera then
            // stays null, since every call follows a release or the first resume, and the shutter
            // ignores taps.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Camera not available", Toast.LENGTH_SHORT).show();
        }
    }

    private void startPreview() {
        try {
            // This needs a live surface, which is why callers check surfaceReady or call from
            // surfaceCreated.
            camera.setPreviewDisplay(svCamera.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientationListener.enable();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationListener.disable();
        // Releasing here frees the camera for other apps, and onResume opens it again.
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            // The surface is gone, so the preview must stop. The camera itself stays open until
            // onPause.
            camera.stopPreview();
        }
    }
}
