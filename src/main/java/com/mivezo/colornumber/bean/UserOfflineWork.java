/*
 * Holds one work's image reference: an asset name, or, when built by MyWorkActivity, a full file
 * URI.
 */
package com.mivezo.colornumber.bean;

/**
 * One bundled work of assets/localPixel.txt: its picture, an asset file name.
 */
public class UserOfflineWork {
    private String image;

    public UserOfflineWork() {
    }

    public UserOfflineWork(String image) {
        this.image = image;
    }

    public String getImage() { return image; }
}
