package com.luck.picture.lib.config;

/** Stand-in for PictureSelector v2's PictureConfig (photo picker): selection mode values. */
public class PictureConfig {
    public static final int SINGLE = 1;
}
