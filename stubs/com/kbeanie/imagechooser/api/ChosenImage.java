// Stand-in for the image-chooser library (not served): a picked image, as its copied file.
package com.kbeanie.imagechooser.api;

public class ChosenImage {
    private final String filePathOriginal;

    public ChosenImage(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }
}
