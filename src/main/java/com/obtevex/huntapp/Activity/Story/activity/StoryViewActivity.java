/*
 * Plays three fixed remote images as a story sequence driven by a StoriesProgressView. counter
 * indexes storylist; onNext and onPrev move it and reload the image, and each load, whether it
 * succeeds or fails, restarts the progress bar at counter so timing begins once the image is
 * settled. Two overlay views step backward or forward on tap and pause the bar while pressed.
 * Finishing the last story closes the screen.
 */
package com.obtevex.huntapp.Activity.Story.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.databinding.ActivityStoryViewBinding;

import java.util.ArrayList;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public class StoryViewActivity extends AppCompatActivity implements StoriesProgressView.StoriesListener {

    ActivityStoryViewBinding storyViewBinding;

    /**
     * Time of the latest ACTION_DOWN, compared on ACTION_UP against limit (500 ms) to tell a hold
     * from a tap.
     */
    long pressTime = 0L;
    long limit = 500L;
    /**
     * Index into storylist of the story on screen; starts at 0 and is kept from going below 0 by
     * onPrev.
     */
    int counter = 0;

    ArrayList storylist = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storyViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_story_view);
        storylist.add("https://files.example/story_banner_1.png");
        storylist.add("https://files.example/story_image_2.jpg");
        storylist.add("https://files.example/story_image_3.png");
        initializedWidget();
    }

    private void initializedWidget() {
        // The count must match storylist's three entries, or counter would index past the list.
        storyViewBinding.stories.setStoriesCount(3);
        storyViewBinding.stories.setStoryDuration(3000);
        storyViewBinding.stories.setStoriesListener(this);
        // The bar starts before the first image has loaded; updateImageView then restarts it once
        // Glide reports back.
        storyViewBinding.stories.startStories(counter);
        updateImageView();

        storyViewBinding.reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storyViewBinding.stories.reverse();
            }
        });


        storyViewBinding.skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storyViewBinding.stories.skip();
            }
        });

        // On a press the bar pauses, and on release it resumes. A hold longer than 500 ms consumes
        // the event so the click doesn't fire: down at 1000 and up at 1700 gives 700 > 500,
        // returning true with no skip. Up at 1200 gives 200, returning false so the click skips or
        // reverses.
        storyViewBinding.reverse.setOnTouchListener(onTouchListener);
        storyViewBinding.skip.setOnTouchListener(onTouchListener);
    }


    private void updateImageView() {
        Glide.with(StoryViewActivity.this).load(storylist.get(counter)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                startProgressView();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                startProgressView();
                return false;
            }
        }).into(storyViewBinding.image);
    }


    @Override
    public void onNext() {
        Toast.makeText(this, "onNext", Toast.LENGTH_SHORT).show();
        counter = counter + 1;
        updateImageView();
    }

    @Override
    public void onPrev() {
        Toast.makeText(this, "onPrev", Toast.LENGTH_SHORT).show();
        // At the first story there is nothing to go back to, so counter and the image stay as they
        // are.
        if ((counter - 1) < 0) return;
        counter = counter - 1;
        updateImageView();
    }

    @Override
    public void onComplete() {
        Toast.makeText(this, "onComplete", Toast.LENGTH_SHORT).show();
        // Called after the last story's time runs out and leaves the viewer.
        onBackPressed();
    }


    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    storyViewBinding.stories.pause();
                    return false;
                case MotionEvent.ACTION_UP:
                    long now = System.currentTimeMillis();
                    storyViewBinding.stories.resume();
                    return limit < now - pressTime;
            }
            return false;
        }
    };


    @Override
    protected void onDestroy() {
        // Very important !
        storyViewBinding.stories.destroy();
        super.onDestroy();
    }

    private void startProgressView() {
        // Tearing down and restarting at counter keeps the bar's segment in line with the newly
        // loaded image instead of a timer that began before it appeared.
        storyViewBinding.stories.destroy();
        storyViewBinding.stories.startStories(counter);
    }

}
