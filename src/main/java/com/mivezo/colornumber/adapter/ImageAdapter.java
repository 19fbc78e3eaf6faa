/*
 * Base of the grid adapters. A subclass supplies uri, which turns an item into an address Picasso
 * can load, and may override open to change what a tap does. Each cell is a plain ImageView, full
 * width and 120 dp high, built in code and refilled from uri(item) on every bind.
 */
package com.mivezo.colornumber.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivezo.colornumber.pixel.ColoringActivity;
import com.mivezo.colornumber.tools.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A grid of pictures, one per item, loaded from uri(item). A tap opens the picture in the
 * coloring screen unless open is overridden.
 */
public abstract class ImageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    /**
     * The list is kept as given and read on each bind and count, so the adapter must be notified
     * before changes to the caller's list show.
     */
    private final List<T> data;

    ImageAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    abstract String uri(T item);

    void open(T item) {
        ColoringActivity.start(context, uri(item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(120)));
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; it adds nothing.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the click listener captures the item of this bind. A recycled cell gets a
        // new listener on its next bind.
        final T item = data.get(position);
        Picasso.with(context).load(uri(item)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
