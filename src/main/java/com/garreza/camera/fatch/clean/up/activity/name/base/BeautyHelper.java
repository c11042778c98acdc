package com.garreza.camera.fatch.clean.up.activity.name.base;

/**
 * Hair tints for the makeup screen's palette. Each is used as a LightingColorFilter multiplier.
 */
public class BeautyHelper
{
    public static int[] colorPaletteHairColor = {
            0xFF2B1B17, 0xFF4E2A14, 0xFF6F3D1E, 0xFF8B4513, 0xFFA0522D, 0xFFB87333,
            0xFFD2691E, 0xFFE6BE8A, 0xFFF5E6B8, 0xFFB0B0B0, 0xFF8E1B1B, 0xFF800020};
}
