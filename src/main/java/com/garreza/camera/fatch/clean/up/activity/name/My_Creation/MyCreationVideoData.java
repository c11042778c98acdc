package com.garreza.camera.fatch.clean.up.activity.name.My_Creation;

/**
 * One saved picture of the album: its file name, path and pixel size.
 */
public class MyCreationVideoData {
    private final String name;
    private final String path;
    private final int height;
    private final int width;

    public MyCreationVideoData(String name, String path, int height, int width) {
        this.name = name;
        this.path = path;
        this.height = height;
        this.width = width;
    }

    public String getFilePath() {
        return path;
    }
}
