/*
 * Converts a length in dp to whole pixels using the system display density, dropping any fraction.
 */
package com.garreza.camera.fatch.clean.up.activity.name.My_Creation;

import android.content.res.Resources;

public class Globals {

    public static int getDensity(double valueInDP) {
        double density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (valueInDP * density);
    }

}
