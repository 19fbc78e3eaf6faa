/*
 * Opens the system content picker when the stored import count is above zero. An image that comes
 * back costs one import and opens in ColoringActivity by its content URI. The screen finishes
 * after the picker returns, or at once when no imports are left.
 */
package com.mivezo.colornumber.pixel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.mivezo.colornumber.tools.SandboxSPF;

/**
 * Picks an image to color while the daily import quota lasts; each picked image uses one import.
 */
public class ImportImageActivity extends Activity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The count is checked only here, and a cancelled pick returns without spending an import.
        if (SandboxSPF.getInstance().getNumImport() > 0) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        } else {
            Toast.makeText(this, "The daily import is used up", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The count drops before coloring begins, so the import counts even if the picture is
            // never finished. With 1 left it becomes 0, and the next visit shows the used-up
            // message.
            SandboxSPF.getInstance().setNumImport(SandboxSPF.getInstance().getNumImport() - 1);
            ColoringActivity.start(this, data.getData().toString());
        }
        finish();
    }
}
