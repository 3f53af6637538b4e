package com.youth.banner;

/** Stand-in for Banner 1.4's BannerConfig (image carousel view): indicator style and gravity values. */
public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
