/*
 * Shows an animated gift box, then after 2000 ms opens MainActivity and closes itself; pressing
 * Back does the same at once.
 */
package com.obtevex.huntapp.Activity.Deals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;

public class Congratulations_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratulations);
        ImageView iv_gif = (ImageView)findViewById(R.id.iv_gif);
        // DrawableImageViewTarget lets Glide play the drawable as an animation instead of showing
        // a single frame.
        Glide.with(this).load(R.drawable.mobie_giftbox).into(new DrawableImageViewTarget(iv_gif));
        final Handler handler = new Handler();
        // Does nothing once Back has already left for MainActivity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    startActivity(new Intent(Congratulations_Activity.this, MainActivity.class));
                    finish();
                }
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity rather than the previous screen. finish() runs first, so the
        // delayed runnable sees isFinishing and does not start MainActivity a second time.
        startActivity(new Intent(Congratulations_Activity.this, MainActivity.class));
        finish();
        super.onBackPressed();
    }
}
