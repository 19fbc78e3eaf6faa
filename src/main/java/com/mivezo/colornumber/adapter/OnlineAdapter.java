/*
 * Grid of one server category's images. Each image is mapped to its full address by
 * Utils.imageUrl, and a tap opens it for coloring.
 */
package com.mivezo.colornumber.adapter;

import android.content.Context;

import com.mivezo.colornumber.model.ImageDownload;
import com.mivezo.colornumber.tools.Utils;

import java.util.List;

public class OnlineAdapter extends ImageAdapter<ImageDownload> {

    public OnlineAdapter(Context context, List<ImageDownload> data, String tag, int position) {
        super(context, data);
    }

    @Override
    String uri(ImageDownload image) {
        return Utils.imageUrl(image.getImage());
    }
}
