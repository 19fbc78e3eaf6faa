/*
 * Grid of the image book. Items load through Utils.imageUrl, and a tap passes the Image as the
 * "image" extra to ImageUserShow. Until the lock is set, each bind starts a staggered grow-in
 * animation.
 */
package com.mivezo.colornumber.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivezo.colornumber.activity.ImageUserShow;
import com.mivezo.colornumber.model.Image;
import com.mivezo.colornumber.tools.Utils;

import java.util.List;

/**
 * The image book's grid. Items grow in one after another until the animations are locked; a tap
 * shows the image in ImageUserShow.
 */
public class UserProfileAdapter extends ImageAdapter<Image> {

    private boolean lockedAnimations;

    public UserProfileAdapter(Context context, List<Image> data) {
        super(context, data);
    }

    /**
     * Once this is true, binds leave the cell's scale untouched, so scrolling back does not replay
     * the grow-in.
     */
    public void setLockedAnimations(boolean lockedAnimations) {
        this.lockedAnimations = lockedAnimations;
    }

    @Override
    String uri(Image image) {
        return Utils.imageUrl(image.getImage());
    }

    @Override
    void open(Image image) {
        context.startActivity(new Intent(context, ImageUserShow.class).putExtra("image", image));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        View view = holder.itemView;
        if (!lockedAnimations) {
            view.setScaleX(0);
            view.setScaleY(0);
            // Each cell waits 50 ms per adapter position before its 300 ms grow, so position 4
            // starts after 200 ms. Because the delay uses the position, a far-down cell bound
            // later still waits a long time.
            view.animate().scaleX(1).scaleY(1).setDuration(300).setStartDelay(position * 50);
        }
    }
}
