// Stand-in for the video trimmer's screen: no UI, returns the given video's path untrimmed as the result.
package com.quadetra.library.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quadetra.library.utils.TrimVideo;

public class ActVideoTrimmer extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uri = getIntent().getStringExtra(TrimVideo.VIDEO_URI);
        if (uri == null) {
            setResult(RESULT_CANCELED);
        } else {
            Uri parsed = Uri.parse(uri);
            String path = "file".equals(parsed.getScheme()) ? parsed.getPath() : uri;
            setResult(RESULT_OK, new Intent().putExtra(TrimVideo.TRIMMED_VIDEO_PATH, path));
        }
        finish();
    }
}
