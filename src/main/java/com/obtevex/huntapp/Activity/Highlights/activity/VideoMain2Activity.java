/*
 * Sends the picked video straight into the trimmer when the screen opens, plays the trimmed file
 * as a preview, uploads it, and posts a highlight that points at the uploaded location once a
 * title is entered. Control runs from onCreate to the trimmer, back through onActivityResult, and
 * into uploadvideofile, whose LiveData answer fills fileurl. The submit button then either retries
 * a pending upload or calls createhighlight. fileurl and pendingUploadPath are the shared state: a
 * highlight is created only after fileurl is set, and a pending path exists only while an offline
 * upload waits for a retry.
 */
package com.obtevex.huntapp.Activity.Highlights.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.obtevex.huntapp.Activity.BaseActivity;
import com.obtevex.huntapp.Activity.Highlights.ViewModels.HighlightViewModal;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.quadetra.library.utils.CompressOption;
import com.quadetra.library.utils.TrimType;
import com.quadetra.library.utils.TrimVideo;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Trims the picked video ("videoPath" extra) as StoryVideoUploadActivity does, uploads it, and
 * with a title creates the highlight.
 */
public class VideoMain2Activity extends BaseActivity {
    ImageView iv_back;
    VideoView videoview;
    EditText et_title;
    LinearLayout line_submit;
    HighlightViewModal highlightViewModal;
    /**
     * Stays empty until the upload returns a location.
     */
    String fileurl = "";
    /**
     * Trimmed video waiting to be uploaded because there was no network.
     */
    String pendingUploadPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_main2);
        highlightViewModal = ViewModelProviders.of(this).get(HighlightViewModal.class);
        Progress_Setup(this);
        iv_back = findViewById(R.id.iv_back);
        videoview = findViewById(R.id.videoview);
        et_title = findViewById(R.id.et_title);
        line_submit = findViewById(R.id.line_submit);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        line_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order so that an offline upload is retried first, and the
                // title is checked only once fileurl holds a location. For example, if the video
                // was trimmed with no network, the first tap uploads again, and a tap after the
                // location arrives creates the highlight.
                if (fileurl.equalsIgnoreCase("") && pendingUploadPath != null) {
                    uploadvideofile(pendingUploadPath);
                } else if (fileurl.equalsIgnoreCase("")) {
                    Toast.makeText(VideoMain2Activity.this, "Video not uploaded yet", Toast.LENGTH_SHORT).show();
                } else if (et_title.getText().toString().trim().length() <= 0) {
                    et_title.setError("Please Enter Title");
                } else {
                    createhighlight(et_title.getText().toString().trim());
                }
            }
        });

        // Trimming starts as soon as the screen is created. The trimmer returns its result through
        // onActivityResult with TrimVideo.VIDEO_TRIMMER_REQ_CODE, and the trimmed file is written
        // under the app's external files directory.
        String videopath = getIntent().getStringExtra("videoPath");
        TrimVideo.activity(Uri.fromFile(new File(videopath)).toString())
                .setCompressOption(new CompressOption(9))
                .setMinToMax(10L, 60L)
                .setDestination(getExternalFilesDir(null).getAbsolutePath())
                .setTrimType(TrimType.MIN_MAX_DURATION)
                .setHideSeekBar(true)
                .start(VideoMain2Activity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a trimmer result that carries no Intent, closes the screen
        // because there is no file to upload.
        if (requestCode == TrimVideo.VIDEO_TRIMMER_REQ_CODE && data != null) {
            String trimmed = TrimVideo.getTrimmedVideoPath(data);
            Log.e("Trimmed path:: ", "" + trimmed);
            // The trimmed file plays as a preview while its upload runs.
            videoview.setVideoURI(Uri.fromFile(new File(trimmed)));
            videoview.start();
            uploadvideofile(trimmed);
        } else {
            finish();
        }
    }

    private void uploadvideofile(String path) {
        if (CommandMethod.isNetworkAvailable(this)) {
            // Clearing the pending path makes a later submit go to the "not uploaded yet" or title
            // checks instead of uploading again. If this upload then fails, fileurl stays empty
            // and submit only shows that toast.
            pendingUploadPath = null;
            CommandMethod.showProgressDialog(this);
            File videofile = new File(path);
            MultipartBody.Part part = MultipartBody.Part.createFormData("uploader", videofile.getName(), RequestBody.create(MediaType.parse("video/*"), videofile));
            String token = PrefUtils.getPref(VideoMain2Activity.this, "token");
            highlightViewModal.getuploadfiledata("Bearer " + token, part);
            // The view model reports back through LiveData observed with this activity as
            // lifecycle owner. Only the first returned entry's location is kept as fileurl.
            highlightViewModal.getUploadfilelivedata().observe(this, data -> {
                CommandMethod.hideProgressDialog(this);
                if (data != null && data.size() > 0) {
                    this.fileurl = data.get(0).getLocation();
                } else {
                    Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With no network the path is kept, so the submit button can retry the upload with the
            // same trimmed file.
            pendingUploadPath = path;
            Toast.makeText(this, "No internet connection, tap submit to upload again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the uploaded location and the trimmed title under the keys HighlightURL and
     * highlightTitle. A non-null answer closes the screen; a null one leaves it open so submit can
     * be tapped again.
     */
    private void createhighlight(String title) {
        CommandMethod.showProgressDialog(this);
        HashMap<String, String> body = new HashMap<>();
        body.put("HighlightURL", fileurl);
        body.put("highlightTitle", title);
        String token = PrefUtils.getPref(VideoMain2Activity.this, "token");
        highlightViewModal.createhighlight("Bearer " + token, body);
        highlightViewModal.getCreateHighlightlivedata().observe(this, data -> {
            CommandMethod.hideProgressDialog(this);
            if (data != null) {
                Toast.makeText(this, "Highlight created", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "Highlight not created", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
