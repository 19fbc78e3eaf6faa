/*
 * Shows a three-column staggered grid of images fetched from the server, revealed by a background
 * animation that starts at a screen location passed in by the launching activity. onCreate sets up
 * the reveal, shows the refresh spinner and enqueues the first fetch. Each successful response,
 * from that first fetch or from a swipe refresh, replaces data and rebuilds the adapter. The grid
 * stays invisible until the reveal view reports state 2 through onStateChange. The toolbar intro
 * animation is deferred to onCreateOptionsMenu and runs only on a fresh start, not after a state
 * restore.
 */
package com.mivezo.colornumber.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.mivezo.colornumber.SandBoxDemoApplication;
import com.mivezo.colornumber.adapter.UserProfileAdapter;
import com.mivezo.colornumber.host.Service;
import com.mivezo.colornumber.model.Image;
import com.mivezo.colornumber.model.ImageReponse;
import com.mivezo.colornumber.tools.Utils;
import com.mivezo.colornumber.view.RevealBackgroundView;

import java.util.List;

import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewImageActivity extends BaseActivity
    implements RevealBackgroundView.OnStateChangeListener {
  @BindView(R.id.vRevealBackground) RevealBackgroundView vRevealBackground;
  @BindView(R.id.rvUserProfile) RecyclerView rvUserProfile;

  private UserProfileAdapter userPhotosAdapter;
  Service service;
  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
  private static final int ANIM_DURATION_TOOLBAR = 300;
  public List<Image> data;

  /**
   * Launches this activity. startingLocation is stored under the same extra key that
   * setupRevealBackground reads back as the origin of the reveal.
   */
  public static void startUserProfileFromLocation(int[] startingLocation, Activity startingActivity) {
    Intent intent = new Intent(startingActivity, NewImageActivity.class);
    intent.putExtra("reveal_start_location", startingLocation);
    startingActivity.startActivity(intent);
  }

  /**
   * Set only when there is no saved state, and cleared once the intro animation has started, so
   * the animation plays at most once per creation.
   */
  private boolean pendingIntroAnimation;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_new_image_activity);
    this.setupRevealBackground(savedInstanceState);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });

    if (savedInstanceState == null) {
      pendingIntroAnimation = true;
    }
    swipeRefreshLayout.setRefreshing(true);
    // The Retrofit client is built per activity, and the service is kept in a field so the refresh
    // listener can reuse it.
    Retrofit retrofit = new Retrofit.Builder().baseUrl(SandBoxDemoApplication.pixelUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    service = retrofit.create(Service.class);
    service.getAllImage().enqueue(new Callback<ImageReponse>() {
      @Override public void onResponse(Call<ImageReponse> call, Response<ImageReponse> response) {
        swipeRefreshLayout.setRefreshing(false);
        if (response.isSuccessful()) {
          // A successful response replaces the whole list and creates a new adapter. A failure
          // only stops the spinner, so any earlier grid stays on screen.
          data = response.body().getData();
          setupUserProfileGrid();
        }
      }

      @Override public void onFailure(Call<ImageReponse> call, Throwable t) {
        t.printStackTrace();
        swipeRefreshLayout.setRefreshing(false);
      }
    });

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // Handled the same way as the initial request. The spinner started by the swipe gesture is
        // stopped in both callbacks.
        service.getAllImage().enqueue(new Callback<ImageReponse>() {
          @Override public void onResponse(Call<ImageReponse> call, Response<ImageReponse> response) {
            swipeRefreshLayout.setRefreshing(false);
            if (response.isSuccessful()) {
              data = response.body().getData();
              setupUserProfileGrid();
            }
          }

          @Override public void onFailure(Call<ImageReponse> call, Throwable t) {
            t.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
          }
        });
      }
    });
  }

  private void startIntroAnimation() {
    // Both views start one toolbar height (56dp) above their place and slide down over 300 ms. The
    // toolbar waits 300 ms and the logo waits 100 ms more, 400 ms in all.
    int actionbarSize = Utils.dpToPx(56);
    getToolbar().setTranslationY(-actionbarSize);
    getIvLogo().setTranslationY(-actionbarSize);
    getToolbar().animate().translationY(0).setDuration(ANIM_DURATION_TOOLBAR).setStartDelay(300);
    getIvLogo().animate()
        .translationY(0)
        .setDuration(ANIM_DURATION_TOOLBAR)
        .setStartDelay(300 + 100)
        .start();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    if (pendingIntroAnimation) {
      pendingIntroAnimation = false;
      startIntroAnimation();
    }
    return true;
  }

  private void setupRevealBackground(Bundle savedInstanceState) {
    vRevealBackground.setOnStateChangeListener(this);
    if (savedInstanceState == null) {
      final int[] startingLocation = getIntent().getIntArrayExtra("reveal_start_location");
      // The reveal waits for the first pre-draw, when the view has its size. The listener removes
      // itself before starting, so the reveal starts only once.
      vRevealBackground.getViewTreeObserver()
          .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw() {
              vRevealBackground.getViewTreeObserver().removeOnPreDrawListener(this);
              vRevealBackground.startFromLocation(startingLocation);
              return true;
            }
          });
    } else {
      // On restore the reveal is skipped and drawn as already complete.
      vRevealBackground.setToFinishedFrame();
      // The adapter only exists once the first response has arrived
      if (userPhotosAdapter != null) {
        userPhotosAdapter.setLockedAnimations(true);
      }
    }
  }

  private void setupUserProfileGrid() {
    userPhotosAdapter = new UserProfileAdapter(this, data);
    rvUserProfile.setAdapter(userPhotosAdapter);
    // Three columns.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    rvUserProfile.setLayoutManager(layoutManager);
    // Every change of scroll state locks the adapter's animations, from the first scroll onward.
    rvUserProfile.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        userPhotosAdapter.setLockedAnimations(true);
      }
    });
  }

  @Override public void onStateChange(int state) {
    // Only state 2 from the reveal view shows the grid. Any other state hides it while it keeps
    // its layout space.
    if (2 == state) {
      rvUserProfile.setVisibility(View.VISIBLE);
    } else {
      rvUserProfile.setVisibility(View.INVISIBLE);
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
  }
}
