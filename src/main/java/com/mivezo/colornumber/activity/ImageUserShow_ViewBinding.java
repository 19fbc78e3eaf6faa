/*
 * Binds the view fields of an ImageUserShow screen to views found in its layout, and clears them
 * again when unbound. The constructor lets the base binding handle the inherited fields first,
 * then fills each field of this screen from the source view by id. unbind runs the base unbind and
 * then nulls the same fields, so the constructor and unbind must list the same fields whenever one
 * is added or removed.
 */
package com.mivezo.colornumber.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivezo.colornumber.view.CircleImageView;
import com.mivezo.colornumber.view.RevealBackgroundView;

import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

public class ImageUserShow_ViewBinding<T extends ImageUserShow> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ImageUserShow_ViewBinding(T target, View source) {
    super(target, source);

    target.vRevealBackground = Utils.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.ivFeedCenter = Utils.findRequiredViewAsType(source, R.id.ivFeedCenter, "field 'ivFeedCenter'", ImageView.class);
    target.nameUser = Utils.findRequiredViewAsType(source, R.id.username, "field 'nameUser'", TextView.class);
    target.likeTotal = Utils.findRequiredViewAsType(source, R.id.like, "field 'likeTotal'", TextView.class);
    // The field ivUserProfile is bound as a LinearLayout, not an ImageView, so the view with this
    // id in the layout must be a LinearLayout.
    target.ivUserProfile = Utils.findRequiredViewAsType(source, R.id.ivUserProfile, "field 'ivUserProfile'", LinearLayout.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ImageButton.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txtTag, "field 'txtTag'", TextView.class);
    target.follow_me = Utils.findRequiredViewAsType(source, R.id.follow_me, "field 'follow_me'", ImageView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImage'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the fields below are nulled on that same target
    // even after the base unbind has run.
    T target = this.target;

    super.unbind();

    target.vRevealBackground = null;
    target.cardView = null;
    target.ivFeedCenter = null;
    target.nameUser = null;
    target.likeTotal = null;
    target.ivUserProfile = null;
    target.rvComments = null;
    target.comment = null;
    target.txtTag = null;
    target.follow_me = null;
    target.progress_bar = null;
    target.content = null;
    target.avatarImage = null;
  }
}
