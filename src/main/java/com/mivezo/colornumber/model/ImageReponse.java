/*
 * Wraps the image book's shared images found under the JSON key data.
 */
package com.mivezo.colornumber.model;

import java.util.List;

public class ImageReponse {
    private List<Image> data;

    public List<Image> getData() { return data; }
}
