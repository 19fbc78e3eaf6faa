/*
 * Base for screens that hide the status bar by calling hideStatusBar; ColoringActivity calls it
 * right after super.onCreate.
 */
package com.mivezo.colornumber.activity;

import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

public class FullScreenActivity extends FragmentActivity {


    /**
     * Adds the fullscreen flag to the window attributes and keeps every flag already set.
     */
    protected void hideStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

}
