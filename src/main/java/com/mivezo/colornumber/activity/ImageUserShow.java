/*
 * Displays the Image passed as the serializable "image" extra. The text fields are filled at once,
 * while Picasso loads the avatar and the picture asynchronously through Utils.imageUrl. The reveal
 * background is set straight to its finished frame, so this screen shows no reveal animation.
 */
package com.mivezo.colornumber.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivezo.colornumber.model.Image;
import com.mivezo.colornumber.tools.Utils;
import com.mivezo.colornumber.view.CircleImageView;
import com.mivezo.colornumber.view.RevealBackgroundView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

/**
 * One shared image of the image book, the "image" extra: the picture, who shared it, likes and
 * tag. ImageUserShow_ViewBinding binds the fields.
 */
public class ImageUserShow extends BaseActivity {
    /**
     * These are filled during setContentView through BaseActivity's ButterKnife.bind, so onCreate
     * must not use them before that call.
     */
    RevealBackgroundView vRevealBackground;
    CardView cardView;
    ImageView ivFeedCenter;
    TextView nameUser;
    TextView likeTotal;
    LinearLayout ivUserProfile;
    RecyclerView rvComments;
    ImageButton comment;
    TextView txtTag;
    ImageView follow_me;
    ProgressBar progress_bar;
    CoordinatorLayout content;
    CircleImageView avatarImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_image_user_show);
        vRevealBackground.setToFinishedFrame();
        // Requires the "image" extra, which UserProfileAdapter.open supplies.
        Image image = (Image) getIntent().getSerializableExtra("image");
        nameUser.setText(image.getUser());
        // Shown as, for example, 12 likes.
        likeTotal.setText(image.getLike() + " likes");
        txtTag.setText(image.getTag());
        Picasso.with(this).load(Utils.imageUrl(image.getAvatar())).into(avatarImage);
        // The callback hides the spinner on success and on error alike, so a failed load leaves an
        // empty picture instead of an endless spinner.
        Picasso.with(this).load(Utils.imageUrl(image.getImage())).into(ivFeedCenter, new Callback() {
            @Override
            public void onSuccess() {
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progress_bar.setVisibility(View.GONE);
            }
        });
    }
}
