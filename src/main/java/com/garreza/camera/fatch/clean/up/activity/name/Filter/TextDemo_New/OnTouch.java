/*
 * Single-method callback; implementers decide what removeBorder clears when it is invoked.
 */
package com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New;

public interface OnTouch {
    void removeBorder();
}
