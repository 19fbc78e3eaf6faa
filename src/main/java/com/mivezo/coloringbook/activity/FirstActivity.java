package com.mivezo.coloringbook.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Opened by the home screen's User work button. Nothing more of it is known: a plain screen with
 * its title.
 */
public class FirstActivity extends AppCompatActivity {
}
