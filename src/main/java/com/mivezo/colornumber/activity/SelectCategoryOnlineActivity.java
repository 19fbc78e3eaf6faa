/*
 * Lists the names of the categories string array. A tap passes the index to OnlineActivity as
 * "position" and the name as "tag".
 */
package com.mivezo.colornumber.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

/**
 * The server's categories; the index of one is the category that OnlineActivity asks for.
 */
public class SelectCategoryOnlineActivity extends ListActivity {

    String[] categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categories = getResources().getStringArray(R.array.categories);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // Only the array index travels on as the category. Reordering the array therefore changes
        // which category each name requests.
        startActivity(new Intent(this, OnlineActivity.class).putExtra("position", position).putExtra("tag", categories[position]));
    }
}
