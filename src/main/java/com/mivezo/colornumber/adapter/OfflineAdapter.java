/*
 * Grid of bundled and finished works that loads a reference containing a colon, such as a file URI
 * from MyWorkActivity, as it is, and reads any other name from the assets.
 */
package com.mivezo.colornumber.adapter;

import android.content.Context;

import com.mivezo.colornumber.bean.UserOfflineWork;

import java.util.List;

public class OfflineAdapter extends ImageAdapter<UserOfflineWork> {

    public OfflineAdapter(Context context, List<UserOfflineWork> data) {
        super(context, data);
    }

    /**
     * A bundled work names an asset, a finished work its file's URI.
     */
    @Override
    String uri(UserOfflineWork work) {
        return work.getImage().contains(":") ? work.getImage() : "file:///android_asset/" + work.getImage();
    }
}
