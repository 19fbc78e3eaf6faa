/*
 * One category image. Gson fills it by field name, and getImage feeds OnlineAdapter, which passes
 * the value through Utils.imageUrl.
 */
package com.mivezo.colornumber.model;

/**
 * An image of a category that can be colored: its file on the pixel API.
 */
public class ImageDownload {
    private int id;
    private String image;
    private String name;
    private String type;

    public ImageDownload(int id, String image, String name, String type) {
        this.id = id;
        this.image = image;
        this.name = name;
        this.type = type;
    }

    public String getImage() { return image; }
}
