package com.mivezo.colornumber.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Opened by Play on the bean screen. Nothing more of it is known: a plain screen with its title.
 */
public class MultilPlayerTest extends AppCompatActivity {
}
