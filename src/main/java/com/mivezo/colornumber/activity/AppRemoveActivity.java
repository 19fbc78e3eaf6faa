/*
 * Shows a screen whose button opens the Play Store details page for the package id passed in the
 * "change" extra. FirstActivity starts it when the remote app list marks this app as inactive.
 */
package com.mivezo.colornumber.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

public class AppRemoveActivity extends Activity {

    /**
     * Package id taken from the launching intent; the Play Store link is built from it on each
     * tap.
     */
    String change="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_app_remove);
        // The caller must put extras on the intent. A missing "change" key leaves the link ending
        // in "null".
        change=getIntent().getExtras().getString("change");
        Button button=findViewById(R.id.button_remove);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String link= "https://play.google.com/store/apps/details?id="+change;
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(myIntent);
            }
        });
    }
}
