/*
 * onCreate asks the view model for the highlights of the "userid" extra. Its observer stores the
 * list, clamps the start index and calls showhighlight, which binds the item at current, plays its
 * video, and refetches its comments and the user's own run. The current index and the data list
 * are shared by the previous/next buttons, the comment sender and the run buttons, each guarded so
 * they do nothing before the list loads. Every request goes through HighlightViewModal and returns
 * its result through LiveData observed with this activity as owner.
 */
package com.obtevex.huntapp.Activity.Highlights.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.BaseActivity;
import com.obtevex.huntapp.Activity.Highlights.ViewModels.HighlightViewModal;
import com.obtevex.huntapp.Activity.Highlights.adapter.HighCommentAdapter;
import com.obtevex.huntapp.Models.GetAllHighlightResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plays one user's highlights, starting at the "position" extra (a String index) of the list
 * loaded for the "userid" extra, with its comments and runs.
 */
public class SingleHighlightViewActivity extends BaseActivity {
    ImageView iv_back;
    VideoView videoview;
    CircleImageView iv_profile;
    TextView tv_username, tv_title, tv_runs, tv_run2, tv_run4, tv_run6;
    LinearLayout line_previous, line_next, line_send;
    EditText et_comment;
    RecyclerView rec_comments;
    HighlightViewModal highlightViewModal;
    /**
     * The list starts empty so the size guards on next, send and run work before the first load.
     */
    List<GetAllHighlightResponse> data = new ArrayList<>();
    int current = 0;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_highlight_view);
        highlightViewModal = ViewModelProviders.of(this).get(HighlightViewModal.class);
        Progress_Setup(this);
        // The token is built once with its "Bearer " prefix and reused for every view model call.
        token = "Bearer " + PrefUtils.getPref(this, "token");
        initializedwidget();

        String position = getIntent().getStringExtra("position");
        String userid = getIntent().getStringExtra("userid");
        // The position extra must be a numeric string, because parseInt throws on anything else;
        // for example, "3" starts at index 3.
        current = position != null ? Integer.parseInt(position) : 0;
        highlightViewModal.getsinglehighlightbyiddata(token, userid);
        highlightViewModal.getSingleHighlightlivedata().observe(this, data -> {
            // A null or empty list is ignored, so the screen stays unbound and the guards on the
            // buttons keep everything inactive.
            if (data != null && data.size() > 0) {
                this.data = data;
                // This clamps an index past the end, for example position "5" with 3 items gives
                // current 2.
                if (current >= data.size()) {
                    current = data.size() - 1;
                }
                showhighlight();
            }
        });
    }

    private void initializedwidget() {
        iv_back = findViewById(R.id.iv_back);
        videoview = findViewById(R.id.videoview);
        iv_profile = findViewById(R.id.iv_profile);
        tv_username = findViewById(R.id.tv_username);
        tv_title = findViewById(R.id.tv_title);
        tv_runs = findViewById(R.id.tv_runs);
        tv_run2 = findViewById(R.id.tv_run2);
        tv_run4 = findViewById(R.id.tv_run4);
        tv_run6 = findViewById(R.id.tv_run6);
        line_previous = findViewById(R.id.line_previous);
        line_next = findViewById(R.id.line_next);
        line_send = findViewById(R.id.line_send);
        et_comment = findViewById(R.id.et_comment);
        rec_comments = findViewById(R.id.rec_comments);
        rec_comments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        line_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous stops at the first item, and next stops at the last, so the index
                // always stays within the list.
                if (current > 0) {
                    current--;
                    showhighlight();
                }
            }
        });
        line_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current < data.size() - 1) {
                    current++;
                    showhighlight();
                }
            }
        });
        line_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment is sent only once the list has loaded and the text is non-blank after
                // trimming.
                if (data.size() > 0 && et_comment.getText().toString().trim().length() > 0) {
                    addcomment(et_comment.getText().toString().trim());
                }
            }
        });
        // Each button passes its run value as a string, and addrun later parses it to update the
        // local count.
        tv_run2.setOnClickListener(v -> addrun("2"));
        tv_run4.setOnClickListener(v -> addrun("4"));
        tv_run6.setOnClickListener(v -> addrun("6"));
    }

    private void showhighlight() {
        GetAllHighlightResponse item = data.get(current);
        tv_username.setText(item.getUserName());
        tv_title.setText(item.getHighlightTitle());
        // A null run count is shown as "0".
        tv_runs.setText(item.getHighlightRunCount() != null ? item.getHighlightRunCount().toString() : "0");
        Glide.with(this).load(item.getProfilePhoto()).placeholder(R.drawable.placeholder).into(iv_profile);
        // The highlight's URL is parsed as the video source and played at once; onPause pauses it.
        videoview.setVideoURI(Uri.parse(item.getHighlightURL()));
        videoview.start();
        // Comments and the user's run status are refetched each time the shown highlight changes.
        getcomments();
        getmyrun();
    }

    private void getcomments() {
        highlightViewModal.getcomment(token, data.get(current).getId());
        highlightViewModal.getcommentlivedata().observe(this, comments -> {
            if (comments != null) {
                // A new adapter is built for each reply, replacing the previous comment list
                // outright.
                rec_comments.setAdapter(new HighCommentAdapter(this, comments));
            }
        });
    }

    private void addcomment(String text) {
        HashMap<String, String> body = new HashMap<>();
        body.put("highlightId", data.get(current).getId());
        body.put("commentText", text);
        highlightViewModal.createcomment(token, body);
        highlightViewModal.createcommentlivedata().observe(this, s -> {
            if (s != null) {
                // The input is cleared and the comments reloaded only when the create reply is
                // non-null.
                et_comment.setText("");
                getcomments();
            }
        });
    }

    /**
     * The runs the signed-in user already gave this highlight; the run buttons hide once given.
     */
    private void getmyrun() {
        highlightViewModal.getRunByID(token, PrefUtils.getPref(this, "userid"), data.get(current).getId());
        highlightViewModal.getRunByidlivedata().observe(this, run -> {
            // A positive run hides all three buttons, for example run 4 gives GONE; a null or zero
            // run shows them.
            int visible = (run != null && run > 0) ? View.GONE : View.VISIBLE;
            tv_run2.setVisibility(visible);
            tv_run4.setVisibility(visible);
            tv_run6.setVisibility(visible);
        });
    }

    private void addrun(String runs) {
        // Without this guard, data.get(current) would throw on an empty list.
        if (data.size() == 0) {
            return;
        }
        HashMap<String, String> body = new HashMap<>();
        body.put("highlightId", data.get(current).getId());
        body.put("givenRun", runs);
        highlightViewModal.addhighlightrun(token, body);
        highlightViewModal.addhighlightrunlivedata().observe(this, s -> {
            if (s != null) {
                Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
                GetAllHighlightResponse item = data.get(current);
                // The count is updated locally, without a refetch, and a null count is treated as
                // 0. For example, a count of 10 plus "4" gives 14.
                item.setHighlightRunCount((item.getHighlightRunCount() != null ? item.getHighlightRunCount() : 0) + Integer.parseInt(runs));
                tv_runs.setText(item.getHighlightRunCount().toString());
                // The user's run is re-queried so the buttons hide once the server records this
                // run.
                getmyrun();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video is paused whenever the activity leaves the foreground, so it does not keep
        // playing in the background.
        videoview.pause();
    }
}
