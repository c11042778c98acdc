// Stand-in for the image-chooser library (not served): a multiple pick, which the callers never ask for.
package com.kbeanie.imagechooser.api;

public class ChosenImages {
}
