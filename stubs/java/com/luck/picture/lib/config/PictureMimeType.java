package com.luck.picture.lib.config;

/** Stand-in for PictureSelector v2's PictureMimeType (photo picker): the kind of media to take. */
public class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
