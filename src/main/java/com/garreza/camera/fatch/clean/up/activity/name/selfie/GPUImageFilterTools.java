package com.garreza.camera.fatch.clean.up.activity.name.selfie;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.*;

/**
 * Builds the filters the camera and the filter screens offer: five named ones and one per
 * numbered effect 1 to 16. Each type has a filter class of its own, because the screens ignore a
 * filter of the class already set.
 */
public class GPUImageFilterTools {

    // The effect types follow the five named ones in effect order, so effect n is values()[n + 4].
    public enum FilterType {
        WHITE_BALANCE, MONOCHROME, VIGNETTE, GRAYSCALE, SEPIA,
        CONTRAST, BRIGHTNESS, SATURATION, EXPOSURE, HUE, GAMMA, SHARPEN, EMBOSS,
        POSTERIZE, SKETCH, TOON, COLOR_INVERT, HAZE, HIGHLIGHT_SHADOW, SOBEL_EDGE, PIXELATION
    }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case WHITE_BALANCE: return new GPUImageWhiteBalanceFilter();
            case MONOCHROME: return new GPUImageMonochromeFilter();
            case VIGNETTE: return new GPUImageVignetteFilter();
            case GRAYSCALE: return new GPUImageGrayscaleFilter();
            case SEPIA: return new GPUImageSepiaFilter();
            case CONTRAST: return new GPUImageContrastFilter();
            case BRIGHTNESS: return new GPUImageBrightnessFilter();
            case SATURATION: return new GPUImageSaturationFilter();
            case EXPOSURE: return new GPUImageExposureFilter();
            case HUE: return new GPUImageHueFilter();
            case GAMMA: return new GPUImageGammaFilter();
            case SHARPEN: return new GPUImageSharpenFilter();
            case EMBOSS: return new GPUImageEmbossFilter();
            case POSTERIZE: return new GPUImagePosterizeFilter();
            case SKETCH: return new GPUImageSketchFilter();
            case TOON: return new GPUImageToonFilter();
            case COLOR_INVERT: return new GPUImageColorInvertFilter();
            case HAZE: return new GPUImageHazeFilter();
            case HIGHLIGHT_SHADOW: return new GPUImageHighlightShadowFilter();
            case SOBEL_EDGE: return new GPUImageSobelEdgeDetectionFilter();
            default: return new GPUImagePixelationFilter();
        }
    }

    /**
     * Hands the filter of effect 1 to 16 to the listener; other numbers choose nothing.
     */
    public void Applyeffects(int effect, Context context, OnGpuImageFilterChosenListener listener) {
        if (effect >= 1 && effect <= 16)
            listener.onGpuImageFilterChosenListener(createFilterForType(context, FilterType.values()[effect + 4]));
    }

    public interface OnGpuImageFilterChosenListener {
        void onGpuImageFilterChosenListener(GPUImageFilter filter);
    }
}
