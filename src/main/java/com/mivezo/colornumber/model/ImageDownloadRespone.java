/*
 * Wraps one category's images found under the JSON key data.
 */
package com.mivezo.colornumber.model;

import java.util.List;

public class ImageDownloadRespone {
    private List<ImageDownload> data;

    public List<ImageDownload> getData() { return data; }
}
