/*
 * Offers the packs in PACKS as list rows. A tap runs a purchase through BillingService and adds
 * the pack to the stored bean count only if that purchase reports success.
 */
package com.mivezo.colornumber.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.mivezo.colornumber.tools.SandboxSPF;

import billing.BillingService;

/**
 * Bean packs for sale; a paid pack adds its beans.
 */
public class ShopBean extends ListActivity {

    /**
     * Row order follows this array, and both the label and the product id come from each value.
     * For example, 120 gives "Buy 120 beans" and the product id beans_120.
     */
    private static final int[] PACKS = {50, 120, 300};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] items = new String[PACKS.length];
        for (int i = 0; i < PACKS.length; i++) {
            items[i] = "Buy " + PACKS[i] + " beans";
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        if (BillingService.purchase("beans_" + PACKS[position])) {
            // Reads the stored count, adds the pack and writes the sum back: 30 beans plus the 50
            // pack stores 80.
            SandboxSPF.getInstance().setNumBean(SandboxSPF.getInstance().getNumBean() + PACKS[position]);
            Toast.makeText(this, "+" + PACKS[position] + " beans", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Not paid", Toast.LENGTH_SHORT).show();
        }
    }
}
