/*
 * Lets the user pick light or dark mode. Each choice is saved under the "mode" preference and then
 * applied straight away through AppCompatDelegate. The back arrow closes the screen.
 */
package com.obtevex.huntapp.Activity.theme.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

/**
 * Stores pref "mode" ("light" or "dark"), which SplashScreenActivity and MainActivity apply on
 * start, and applies it at once.
 */
public class Theme_Activity extends AppCompatActivity {
    LinearLayout line_light, line_dark;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        line_light = findViewById(R.id.line_light);
        line_dark = findViewById(R.id.line_dark);
        iv_back = findViewById(R.id.iv_back);

        line_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before the mode changes because setDefaultNightMode
                // can recreate running activities. Saving first makes sure the choice is already
                // stored at that point.
                PrefUtils.setPref(Theme_Activity.this, "mode", "light");
                // MODE_NIGHT_NO forces light mode for the whole app, whatever the system setting
                // is.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        });
        line_dark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtils.setPref(Theme_Activity.this, "mode", "dark");
                // MODE_NIGHT_YES forces dark mode for the whole app, whatever the system setting
                // is.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }
}
