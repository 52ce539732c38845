/*
 * Robolectric test of stories. It fakes the content resolver so that a picked content URI leads to
 * a temporary video file, grants video read access and opens the main screen's story row. The
 * picker result is fed back, and the trimmer the upload screen starts is run for real, with its
 * result handed back. The test waits until the stub store holds the file's exact bytes, then opens
 * a story through the walkthrough into the viewer and skips until the viewer finishes.
 */
package com.obtevex.huntapp.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obtevex.huntapp.Activity.Story.activity.StoryVideoUploadActivity;
import com.obtevex.huntapp.Activity.Story.activity.StoryViewActivity;
import com.obtevex.huntapp.Activity.Story.activity.StoryWalkthroughActivity;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;
import com.quadetra.library.ui.ActVideoTrimmer;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }

    @Before
    public void setUp() {
        Posts.start();
    }

    /** Job: the feed's story row picks a video that goes through the trimmer and is uploaded; a story opens the viewer, which steps through and closes. */
    @Test
    public void addAndViewStories() throws Exception {
        Posts.signIn("Stella", "Story");
        File video = File.createTempFile("story", ".mp4");
        // Known bytes are written so the uploaded file can be compared byte for byte.
        byte[] bytes = "story video bytes".getBytes();
        Files.write(video.toPath(), bytes);
        // No provider serves this URI; the cursor set just below answers any query for it.
        Uri picked = Uri.parse("content://picker.test/video/7");
        // The cursor claims one row; only the "_data" column gets index 0, and getString returns
        // the temp file's path for any column, so a lookup of the file path finds the video.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(picked, new BaseCursor() {
                    @Override
                    public boolean moveToFirst() {
                        return true;
                    }

                    @Override
                    public int getColumnIndex(String column) {
                        return "_data".equals(column) ? 0 : -1;
                    }

                    @Override
                    public String getString(int column) {
                        return video.getAbsolutePath();
                    }

                    @Override
                    public void close() {
                    }
                });
        // Video read access is granted up front, so the pick is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView row = main.findViewById(R.id.rec_story);
        Backend.idleUntil(() -> row.getChildCount() > 0);
        // The add button sits in the story row's first child.
        row.getChildAt(0).findViewById(R.id.iv_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // 111 is the request code the add button uses for the pick.
        assertEquals(111, pick.requestCode);
        // The started intent wraps the real request under EXTRA_INTENT, and that inner intent asks
        // for both images and videos.
        Intent asked = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"image/*", "video/*"}, asked.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // The picked URI is returned as a successful result, which leads on to the upload screen.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        StoryVideoUploadActivity upload = Backend.follow(main, StoryVideoUploadActivity.class);
        ShadowActivity.IntentForResult trim = shadowOf(upload).getNextStartedActivityForResult();
        // The trimmer is built from the intent the upload screen started, and its recorded result
        // code and intent are handed back as if it had returned.
        ActVideoTrimmer trimmer = Robolectric.buildActivity(ActVideoTrimmer.class, trim.intent).setup().get();
        shadowOf(upload).receiveResult(trim.intent, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        // Uploaded files are keyed by a name ending in the temp file's name, so the key is found
        // by that suffix.
        Backend.idleUntil(() -> Backend.store().files.keySet().stream().anyMatch(k -> k.endsWith(video.getName())));
        String key = Backend.store().files.keySet().stream().filter(k -> k.endsWith(video.getName())).findFirst().get();
        assertArrayEquals(bytes, Backend.store().files.get(key));

        // The second child is tapped here, while the first child held the add button.
        row.getChildAt(1).findViewById(R.id.cardmain).performClick();
        StoryWalkthroughActivity intro = Backend.follow(main, StoryWalkthroughActivity.class);
        intro.findViewById(R.id.iv_start).performClick();
        StoryViewActivity stories = Backend.follow(intro, StoryViewActivity.class);
        // The walkthrough closes once it has started the viewer.
        assertTrue(intro.isFinishing());
        stories.findViewById(R.id.skip).performClick();
        // After the first skip the toast reads "onNext"; after the third it reads "onComplete" and
        // the viewer finishes.
        assertEquals("onNext", ShadowToast.getTextOfLatestToast());
        stories.findViewById(R.id.skip).performClick();
        stories.findViewById(R.id.skip).performClick();
        assertEquals("onComplete", ShadowToast.getTextOfLatestToast());
        assertTrue(stories.isFinishing());
    }
}
