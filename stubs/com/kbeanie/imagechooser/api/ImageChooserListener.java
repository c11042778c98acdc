// Stand-in for the image-chooser library (not served): the chooser's callbacks.
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {
    void onImageChosen(ChosenImage image);

    void onImagesChosen(ChosenImages images);

    void onError(String reason);
}
