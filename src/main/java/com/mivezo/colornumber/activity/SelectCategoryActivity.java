/*
 * Lists one page per block of 50 bundled works counted in assets/localPixel.txt. A tap opens
 * OfflineActivity with the zero-based page index as "position".
 */
package com.mivezo.colornumber.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages of bundled works, 50 to a page as OfflineActivity shows them.
 */
public class SelectCategoryActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int works = 0;
        try {
            // Reads the asset as a JSON tree and counts its top-level elements. A missing or
            // unreadable asset leaves works at 0 and the list empty.
            works = new ObjectMapper().readTree(getAssets().open("localPixel.txt")).size();
        } catch (IOException e) {
        }
        List<String> pages = new ArrayList<>();
        // The page count rounds up. For 120 works, pages 0, 1 and 2 are added because 0, 50 and
        // 100 are below 120, and they are shown as Page 1 to Page 3.
        for (int page = 0; page * 50 < works; page++) {
            pages.add("Page " + (page + 1));
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pages));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        startActivity(new Intent(this, OfflineActivity.class).putExtra("position", position));
    }
}
