// Stand-in for the video trimmer's TrimVideo: start() returns the picked video itself as the trimmed result.
package com.quadetra.library.utils;

import android.app.Activity;
import android.content.Intent;

import com.quadetra.library.ui.ActVideoTrimmer;

public class TrimVideo {
    public static final int VIDEO_TRIMMER_REQ_CODE = 324;
    public static final String TRIMMED_VIDEO_PATH = "trimmed_video_path";
    public static final String VIDEO_URI = "video_uri";

    public static ActivityBuilder activity(String uri) {
        return new ActivityBuilder(uri);
    }

    public static String getTrimmedVideoPath(Intent intent) {
        return intent.getStringExtra(TRIMMED_VIDEO_PATH);
    }

    public static final class ActivityBuilder {
        private final String uri;

        ActivityBuilder(String uri) {
            this.uri = uri;
        }

        /**
         * Each setter in this stub ignores its argument, and start() opens a screen that returns
         * the source path untrimmed, while the real trimmer applies these options.
         */
        public ActivityBuilder setCompressOption(CompressOption option) {
            return this;
        }

        public ActivityBuilder setMinToMax(long min, long max) {
            return this;
        }

        public ActivityBuilder setDestination(String destination) {
            return this;
        }

        public ActivityBuilder setTrimType(TrimType trimType) {
            return this;
        }

        public ActivityBuilder setHideSeekBar(boolean hide) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, ActVideoTrimmer.class).putExtra(VIDEO_URI, uri),
                    VIDEO_TRIMMER_REQ_CODE);
        }
    }
}
