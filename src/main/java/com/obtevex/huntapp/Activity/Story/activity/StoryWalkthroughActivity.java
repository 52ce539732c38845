/*
 * Shows an intro screen where close simply finishes, and start opens StoryViewActivity and then
 * finishes this screen.
 */
package com.obtevex.huntapp.Activity.Story.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.R;

public class StoryWalkthroughActivity extends AppCompatActivity {
    LinearLayout iv_start;
    ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_walkthrough);
        initializedWidget();
    }

    private void initializedWidget() {
        iv_start = findViewById(R.id.iv_start);
        iv_close = findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing right after launching takes this screen off the back stack, so leaving
                // the story viewer returns past it.
                startActivity(new Intent(StoryWalkthroughActivity.this, StoryViewActivity.class));
                finish();
            }
        });
    }
}
