/*
 * Serializable so that it can travel as an Intent extra to ImageUserShow. Its image and avatar
 * values are turned into addresses by Utils.imageUrl.
 */
package com.mivezo.colornumber.model;

import java.io.Serializable;

/**
 * A shared image of the image book: its file on the pixel API, who shared it, likes and tag.
 */
public class Image implements Serializable {
    private String image;
    private String user;
    private String avatar;
    private int like;
    private String tag;

    public String getImage() { return image; }
    public String getUser() { return user; }
    public String getAvatar() { return avatar; }
    public int getLike() { return like; }
    public String getTag() { return tag; }
}
