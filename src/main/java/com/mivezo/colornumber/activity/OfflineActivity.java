/*
 * Shows one page of locally bundled works in a two-column staggered grid. onCreate reads the page
 * number from the launching intent. The whole list is then parsed from the localPixel.txt asset
 * with Jackson, ignoring unknown JSON properties. The page is cut from that list and handed to the
 * adapter. onResume asks the adapter to redraw, so changes made while the screen was in the
 * background show up.
 */
package com.mivezo.colornumber.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.mivezo.colornumber.adapter.OfflineAdapter;
import com.mivezo.colornumber.bean.UserOfflineWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

public class OfflineActivity extends AppCompatActivity {
    private List<UserOfflineWork> mUserOfflineWork;

    OfflineAdapter  offlineAdapter;
    RecyclerView recyclerView;
    /**
     * Page number taken from the intent extras. Each page holds 50 items.
     */
    int position;
    private ArrayList<UserOfflineWork> mUserOfflineWorkArrayList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_offline_activity);
        position=getIntent().getExtras().getInt("position");
        recyclerView=findViewById(R.id.recyclerview);

        initOfflineData();
    }
    private void initOfflineData() {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
            // Parsed into an ArrayList of UserOfflineWork. If an IOException occurs, the grid is
            // not set up.
            mUserOfflineWorkArrayList = objectMapper.readValue(getAssets().open("localPixel.txt"), TypeFactory.defaultInstance().constructCollectionType(ArrayList.class, UserOfflineWork.class));

            setupOffline();
        } catch (IOException e) {
        }
    }

    private void setupOffline() {
       // The end of subList is exclusive. Position 1 gives items 50 to 99, or to the end of a
       // shorter list.
       mUserOfflineWork = mUserOfflineWorkArrayList.subList(position*50,Math.min((position+1)*50,mUserOfflineWorkArrayList.size()));
        // The page is a subList view backed by the full list, not a copy.
        offlineAdapter = new OfflineAdapter(this, mUserOfflineWork);
        recyclerView.setAdapter(offlineAdapter);
        // Two columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        offlineAdapter.notifyDataSetChanged();
    }
}
