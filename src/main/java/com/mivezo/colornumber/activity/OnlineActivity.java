/*
 * Fetches the images of one category from the server and shows them in a two-column staggered
 * grid. The category index and a tag come from the intent extras, and both are passed to the
 * adapter along with the list. The refresh spinner shows from the start and stops when the request
 * completes or fails. The grid is built only from a successful response. onResume redraws the
 * adapter once it exists, and leaving with back calls showAds first.
 */
package com.mivezo.colornumber.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.mivezo.colornumber.SandBoxDemoApplication;
import com.mivezo.colornumber.adapter.OnlineAdapter;
import com.mivezo.colornumber.host.Service;
import com.mivezo.colornumber.model.ImageDownload;
import com.mivezo.colornumber.model.ImageDownloadRespone;

import java.util.List;

import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OnlineActivity extends AppCompatActivity  {
    List<ImageDownload> data;

    OnlineAdapter onlineAdapter;
    RecyclerView recyclerView;
    /**
     * Category index, sent in the request and passed on to the adapter.
     */
    int position;
String tag;
    SwipeRefreshLayout swipeRefreshLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as OfflineActivity.
        setContentView(R.layout.layout_offline_activity);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setRefreshing(true);
        position=getIntent().getExtras().getInt("position");
        tag=getIntent().getExtras().getString("tag");
        recyclerView=findViewById(R.id.recyclerview);
        initOnlineData();
    }

    private void initOnlineData() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(SandBoxDemoApplication.pixelUrl)
                .addConverterFactory(GsonConverterFactory.create()
                )
                .build();
        Service service = retrofit.create(Service.class);
        recyclerView=findViewById(R.id.recyclerview);
        service.getImageFromCategory(position).enqueue(new Callback<ImageDownloadRespone>() {
            @Override public void onResponse(Call<ImageDownloadRespone> call, Response<ImageDownloadRespone> response) {
                if (response.isSuccessful()) {
                    data = response.body().getData();
                    // A fixed extra item goes in at index 2, or at the end of a shorter list.
                    data.add(Math.min(2,data.size()),new ImageDownload(1234432132,"1ddda1logo.png","xx","free"));
                    // The adapter and layout manager are created only here. Until the first
                    // successful response onlineAdapter stays null, which is why onResume checks
                    // it.
                    onlineAdapter = new OnlineAdapter(OnlineActivity.this, data,tag,position);
                    recyclerView.setAdapter(onlineAdapter);
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                }
                // Also reached for unsuccessful HTTP responses, so the spinner never stays on
                // after any reply.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override public void onFailure(Call<ImageDownloadRespone> call, Throwable t) {
                t.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
if(onlineAdapter!=null) {
    onlineAdapter.notifyDataSetChanged();
}
    }
    @Override public void onBackPressed() {
        SandBoxDemoApplication.showAds();
        super.onBackPressed();
    }
}
