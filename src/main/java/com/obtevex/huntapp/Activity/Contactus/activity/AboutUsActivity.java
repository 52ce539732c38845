/*
 * Shows the static about-us screen by inflating activity_about_us; the activity has no other
 * behaviour or state.
 */
package com.obtevex.huntapp.Activity.Contactus.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.R;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
