/*
 * Starts the app through its launcher activity in the same way as the tests, then prints the text
 * of every TextView on the home screen, depth first and in child order.
 */
package com.mivezo.colornumber.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Not a test: the README's start. It starts the app as Android does, against the stand-in
 * server, and prints the home screen's texts.
 */
public class StartApp extends AppHost {

    @Test
    public void start() throws Exception {
        print(launch().getWindow().getDecorView());
    }

    private static void print(View view) {
        // TextViews are printed and groups are walked into; any other view prints nothing.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
