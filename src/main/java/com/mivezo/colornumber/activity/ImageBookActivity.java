/*
 * Shows the stored user name over a full-screen text view. When a touch is released, it hands the
 * touch's screen coordinates to NewImageActivity so that the reveal can start from that point.
 */
package com.mivezo.colornumber.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivezo.colornumber.tools.SandboxSPF;

/**
 * The user's image book: a tap opens every shared image, revealed from the tapped point.
 */
public class ImageBookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView book = new TextView(this);
        book.setGravity(Gravity.CENTER);
        book.setTextSize(22);
        book.setText(SandboxSPF.getInstance().getUserName() + "\n\nTap to open the image book");
        book.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true for every event, ACTION_DOWN included, is what lets the view
                // receive the later ACTION_UP. Only the release opens the book, so one tap starts
                // one activity.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Raw coordinates are relative to the screen, not the view: a release at
                    // screen point (540, 960) is passed as {540, 960}.
                    NewImageActivity.startUserProfileFromLocation(new int[]{(int) event.getRawX(), (int) event.getRawY()}, ImageBookActivity.this);
                }
                return true;
            }
        });
        setContentView(book);
    }
}
