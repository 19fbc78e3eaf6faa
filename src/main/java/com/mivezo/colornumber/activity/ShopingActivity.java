/*
 * A one-row list whose tap requests the subscription product from BillingService. On success it
 * stores the subscribed flag that SandBoxDemoApplication.showAds checks before showing an ad.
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
 * The subscription: paid, it stops the ads and the daily import quota becomes 5.
 */
public class ShopingActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{"Subscribe: no ads, 5 imports a day"}));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        if (BillingService.purchase("subscription")) {
            // Only a successful purchase writes the flag; a failed one leaves the earlier value as
            // it was.
            SandboxSPF.getInstance().setSubOk(true);
            Toast.makeText(this, "Subscribed", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Not paid", Toast.LENGTH_SHORT).show();
        }
    }
}
