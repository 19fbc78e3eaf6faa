/*
 * Lists every file of the works folder in a two-column staggered grid. Each file becomes a
 * UserOfflineWork holding its file URI, which OfflineAdapter loads as it is because it contains a
 * colon. The list is rebuilt in onResume, so a work finished in the coloring screen appears on
 * return.
 */
package com.mivezo.colornumber.pixel;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.mivezo.colornumber.adapter.OfflineAdapter;
import com.mivezo.colornumber.bean.UserOfflineWork;
import com.mivezo.colornumber.constants.FilePathConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The finished works of the works folder; a tap opens one in the coloring screen.
 */
public class MyWorkActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        setContentView(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<UserOfflineWork> works = new ArrayList<>();
        // listFiles returns null when the folder cannot be listed, which leaves the grid empty.
        // The order is whatever the file system returns.
        File[] files = getExternalFilesDir(FilePathConstants.WORK_SAVE_PATH).listFiles();
        if (files != null) {
            for (File file : files) {
                // A tap reopens the file in ColoringActivity, which strips the finish suffix, so
                // coloring it again saves over the same file.
                works.add(new UserOfflineWork(Uri.fromFile(file).toString()));
            }
        }
        recyclerView.setAdapter(new OfflineAdapter(this, works));
    }
}
