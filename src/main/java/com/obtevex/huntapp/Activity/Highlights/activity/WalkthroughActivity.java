/*
 * Shows the highlights introduction with two exits: close just leaves, while start records the
 * pref and moves on to HighlightMainActivity.
 */
package com.obtevex.huntapp.Activity.Highlights.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

/**
 * Intro shown before the highlights while the pref with key "false" is empty (MainActivity,
 * PitchFragment). Start marks it seen and opens HighlightMainActivity.
 */
public class WalkthroughActivity extends AppCompatActivity {
    LinearLayout iv_start;
    ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        iv_start = findViewById(R.id.iv_start);
        iv_close = findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing writes no pref, so the intro is shown again the next time.
                finish();
            }
        });
        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefUtils.setPref(WalkthroughActivity.this, "false", "true");
                startActivity(new Intent(WalkthroughActivity.this, HighlightMainActivity.class));
                // Finishing here keeps the intro off the back stack, so Back from the highlights
                // does not return to it.
                finish();
            }
        });
    }
}
