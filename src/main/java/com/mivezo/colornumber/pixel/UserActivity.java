/*
 * Reads the user id and name from SandboxSPF into layout_user. Save stores whatever the field
 * holds, an empty name included, and ImageBookActivity later shows that name.
 */
package com.mivezo.colornumber.pixel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivezo.colornumber.tools.SandboxSPF;

import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

/**
 * Shows the user's id and name; the name can be changed.
 */
public class UserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user);
        ((TextView) findViewById(R.id.user_id)).setText("ID: " + SandboxSPF.getInstance().getUserId());
        final EditText name = findViewById(R.id.user_name);
        name.setText(SandboxSPF.getInstance().getUserName());
        findViewById(R.id.save_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is stored until the button is pressed, so leaving the screen drops an
                // unsaved edit.
                SandboxSPF.getInstance().setUserName(name.getText().toString());
            }
        });
    }
}
