package com.youth.banner.listener;

/** Stand-in for Banner 1.4's OnBannerListener (image carousel view): told the position of a clicked image. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
