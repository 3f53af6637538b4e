package com.gpw.takephoto.model;

/** Stand-in for TakePhoto's TImage (photo library): one picked or captured image file. */
public class TImage {
    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
