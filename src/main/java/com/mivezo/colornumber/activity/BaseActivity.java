/*
 * Gives subclasses a toolbar and a logo, bound by ButterKnife each time a layout is set, with the
 * toolbar installed as the support action bar.
 */
package com.mivezo.colornumber.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

/**
 * Screens with a toolbar and logo: once the content view is set, the views are bound and the
 * toolbar becomes the action bar.
 */
public class BaseActivity extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.ivLogo) ImageView ivLogo;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come after super.setContentView, because the views exist only once the
        // layout is inflated. Every layout set here needs the toolbar and ivLogo ids.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ImageView getIvLogo() {
        return ivLogo;
    }
}
