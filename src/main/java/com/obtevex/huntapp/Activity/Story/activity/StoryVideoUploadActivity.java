/*
 * Takes a local video path from the "videoPath" extra and immediately opens the trimmer on it. The
 * trimmed file comes back in onActivityResult and is uploaded as a multipart request through
 * HighlightViewModal with the stored bearer token. The first returned location becomes fileurl and
 * is shown in iv_sample. When there is no network, the trimmed path is kept in pendingUploadPath
 * and the submit button retries the upload. A cancelled trim, or a submit with nothing uploaded or
 * pending, closes the screen.
 */
package com.obtevex.huntapp.Activity.Story.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtevex.huntapp.Activity.BaseActivity;
import com.obtevex.huntapp.Activity.Highlights.ViewModels.HighlightViewModal;
import com.obtevex.huntapp.Models.CreateHighlightResponse;
import com.obtevex.huntapp.Models.UploadFileResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OptiFileUtils;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.quadetra.library.utils.CompressOption;
import com.quadetra.library.utils.TrimType;
import com.quadetra.library.utils.TrimVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StoryVideoUploadActivity extends BaseActivity {

    ImageView iv_back, iv_sample;
    RelativeLayout rel_submit;
    HighlightViewModal highlightViewModal;
    CreateHighlightResponse createhighlightdata;
    /**
     * Holds the latest upload response list; only its first entry's location is used.
     */
    List<UploadFileResponse> data = new ArrayList<>();
    String from;
    /**
     * Stays empty until an upload returns at least one entry, and the submit listener treats empty
     * as "no video yet".
     */
    String fileurl = "";
    String videopath;
    /**
     * Trimmed video waiting to be uploaded because there was no network.
     */
    String pendingUploadPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_video_upload);

        highlightViewModal = ViewModelProviders.of(this).get(HighlightViewModal.class);
        iv_sample = findViewById(R.id.iv_sample);
        rel_submit = findViewById(R.id.rel_submit);
        iv_back = findViewById(R.id.iv_back);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });


        rel_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A video left waiting for the network is uploaded now. Otherwise only the empty
                // case is handled; with a file already uploaded, submit does nothing here.
                if (fileurl.equalsIgnoreCase("") && pendingUploadPath != null) {
                    uploadvideofile(pendingUploadPath);
                } else if (fileurl.equalsIgnoreCase("")) {
                    Toast.makeText(StoryVideoUploadActivity.this, "Video not selected, please select video", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                    finish();
                }
            }
        });

        Progress_Setup(this);
        // The extra must be present, because new File(null) throws before the trimmer can start.
        videopath = getIntent().getStringExtra("videoPath");



        // The trimmer is opened here rather than on a tap, so the screen's real work begins in
        // onActivityResult. Output goes to the app's external files directory, with duration
        // bounds of 10 and 60 under MIN_MAX_DURATION.
        TrimVideo.activity(Uri.fromFile(new File(videopath)).toString())
                .setCompressOption(new CompressOption(9))
                .setMinToMax(10L, 60L)
                .setDestination(getExternalFilesDir(null).getAbsolutePath())
                .setTrimType(TrimType.MIN_MAX_DURATION)
                .setHideSeekBar(true)
                .start(StoryVideoUploadActivity.this);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read, so any result with non-null data under the trimmer code is
        // treated as a trimmed file. Other request codes and null data fall to the else branch and
        // close the screen.
        if (requestCode == TrimVideo.VIDEO_TRIMMER_REQ_CODE && data != null) {
            Uri uri = Uri.parse(TrimVideo.getTrimmedVideoPath(data));
            Log.e("Trimmed path:: ", "" + uri);
            Log.e("Trimmed path:: ", "" + OptiFileUtils.getPath(this,uri));

            // The parsed URI's string form is passed on as a file path to uploadvideofile.
            uploadvideofile(uri.toString());
        } else {
            onBackPressed();
            finish();
            Log.e("Trimmed path:: ", "Errror................");
        }
    }



    private void uploadvideofile(String fileurl) {
        // Without a network the path is kept for submit to upload again.
        if (CommandMethod.isNetworkAvailable(this)) {
            // Clearing the pending path first means that a later submit with fileurl still empty
            // shows the "not selected" toast instead of re-sending this file.
            pendingUploadPath = null;
            CommandMethod.showProgressDialog(this);

            File videofile = new File(fileurl);
            MultipartBody.Part pdfFile = MultipartBody.Part.createFormData("uploader", videofile.getName(), RequestBody.create(MediaType.parse("video/*"), videofile));

            String token = PrefUtils.getPref(StoryVideoUploadActivity.this, "token");
            highlightViewModal.getuploadfiledata("Bearer " + token, pdfFile);
            highlightViewModal.getUploadfilelivedata().observe(this, data -> {
                if (data != null) {
                    // The progress dialog is dismissed only on a non-null result.
                    CommandMethod.hideProgressDialog(this);

                    this.data = data;
                    // An empty response leaves fileurl empty; with pendingUploadPath already null,
                    // submit then shows the toast and closes.
                    if (this.data.size() > 0) {
                        Log.e("uploadvideofile: ", this.data.get(0).getLocation().toString());
                        this.fileurl = this.data.get(0).getLocation().toString();
                        RequestOptions requestOptions = new RequestOptions();

                        Glide.with(this).setDefaultRequestOptions(requestOptions).load(this.fileurl).into(iv_sample);
                    }


                }
            });
        } else {
            // Storing the path here is the only way the submit listener's retry branch becomes
            // reachable.
            pendingUploadPath = fileurl;
            Toast.makeText(this, "No internet connection, tap submit to upload again", Toast.LENGTH_SHORT).show();
        }
    }


}
