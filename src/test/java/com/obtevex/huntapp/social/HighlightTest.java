/*
 * Robolectric tests cover highlights: creating one from a picked video, listing it among the reels
 * and on the owner's profile, commenting on it, and giving it runs from the viewer's balance. The
 * video editor starts the trimmer activity for a result, and the trimmed helper runs that trimmer
 * and passes its result back, after which the editor uploads the file to the stub server. Each
 * test signs users in through Posts and drives the real activities. It then checks both the views
 * and the documents in Backend.store(): highlights, highlight comments and the users' run totals.
 */
package com.obtevex.huntapp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.Highlights.activity.HighlightMainActivity;
import com.obtevex.huntapp.Activity.Highlights.activity.SingleHighlightViewActivity;
import com.obtevex.huntapp.Activity.Highlights.activity.VideoMain2Activity;
import com.obtevex.huntapp.Activity.Highlights.activity.WalkthroughActivity;
import com.obtevex.huntapp.Activity.Profile.Profile_Activity;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.quadetra.library.ui.ActVideoTrimmer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class HighlightTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from what Posts.start() sets up.
        Posts.start();
    }

    /** The highlight editor opened on the video, once the trimmer has handed it back. */
    static VideoMain2Activity trimmed(File video) {
        // The editor receives the video's absolute path under "videoPath", and during set-up it
        // starts the trimmer for a result.
        VideoMain2Activity create = Robolectric.buildActivity(VideoMain2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoMain2Activity.class).putExtra("videoPath", video.getAbsolutePath())).setup().get();
        ShadowActivity.IntentForResult trim = shadowOf(create).getNextStartedActivityForResult();
        // The trimmer runs on the intent the editor sent it, so it works on the same file.
        ActVideoTrimmer trimmer = Robolectric.buildActivity(ActVideoTrimmer.class, trim.intent).setup().get();
        // Delivers the trimmer's own result code and data to the editor as if the trimmer had
        // finished; the editor's upload follows from this result.
        shadowOf(create).receiveResult(trim.intent, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        return create;
    }

    /** Job: create a highlight from a picked video, browse the reels (intro first), open one, comment and give runs. */
    @Test
    public void createBrowseOpenCommentAndGiveRuns() throws Exception {
        JsonObject hugo = Posts.signIn("Hugo", "Highlighter");
        File video = File.createTempFile("reel", ".mp4");
        // The file gets some bytes so there is content to upload.
        Files.write(video.toPath(), "reel bytes".getBytes());
        VideoMain2Activity create = trimmed(video);
        // The upload has reached the server once some stored file key ends with the temporary
        // file's name.
        Backend.idleUntil(() -> Backend.store().files.keySet().stream().anyMatch(k -> k.endsWith(video.getName())));
        Backend.settle();
        ((EditText) create.findViewById(R.id.et_title)).setText("Diving catch at point");
        // Submitting stores a highlight with the typed title and the uploaded file's URL, and the
        // editor then finishes.
        create.findViewById(R.id.line_submit).performClick();
        Backend.idleUntil(create::isFinishing);
        JsonObject made = Backend.store().one("highlights", h -> Store.str(h, "highlightTitle").equals("Diving catch at point"));
        assertEquals(Store.str(hugo, "_id"), Store.str(made, "userId"));
        // The stored HighlightURL points at the uploaded file, whose name ends the URL.
        assertTrue(Store.str(made, "HighlightURL").endsWith(video.getName()));

        // Rita signs in after the highlight is made, so she browses, comments and gives runs as a
        // viewer other than Hugo.
        JsonObject rita = Posts.signIn("Rita", "Reels");
        Context c = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> main.findViewById(R.id.rel_reels) != null);
        main.findViewById(R.id.rel_reels).performClick();
        // Tapping reels first opens the walkthrough, before the reels list.
        WalkthroughActivity intro = Backend.follow(main, WalkthroughActivity.class);
        intro.findViewById(R.id.iv_start).performClick();
        // Tapping start stores a preference, read back here with the key the app uses.
        assertEquals("true", PrefUtils.getPref(c, "false"));
        HighlightMainActivity reels = Backend.follow(intro, HighlightMainActivity.class);
        // Advances the main looper clock by 2.1 seconds, so work the reels screen posts with a
        // delay up to that long runs before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Backend.idleUntil(() -> Posts.row(reels.findViewById(R.id.video_recycler_view), "Diving catch at point") != null);

        Profile_Activity profile = Robolectric.buildActivity(Profile_Activity.class,
                new Intent(c, Profile_Activity.class).putExtra("userid", Store.str(hugo, "_id"))).setup().get();
        TabLayout tabs = profile.findViewById(R.id.tablayout);
        // Tab 1 of the profile holds the user's highlights, and tapping it loads rec_myhighlights.
        tabs.getTabAt(1).view.performClick();
        Backend.idleUntil(() -> Posts.row(profile.findViewById(R.id.rec_myhighlights), "Diving catch at point") != null);
        Posts.row(profile.findViewById(R.id.rec_myhighlights), "Diving catch at point").findViewById(R.id.rel_main).performClick();
        SingleHighlightViewActivity one = Backend.follow(profile, SingleHighlightViewActivity.class);
        Backend.idleUntil(() -> Backend.texts(one.getWindow().getDecorView()).contains("Diving catch at point"));

        ((EditText) one.findViewById(R.id.et_comment)).setText("What a grab");
        one.findViewById(R.id.line_send).performClick();
        Backend.idleUntil(() -> Posts.row(one.findViewById(R.id.rec_comments), "What a grab") != null);
        // The comment is stored in highlightcomments with Rita's id, because she is the user
        // signed in.
        assertEquals(Store.str(rita, "_id"), Store.str(Backend.store().one("highlightcomments",
                x -> Store.str(x, "commentText").equals("What a grab")), "userId"));

        // Balances are read before the gift so the change can be checked: giving 4 takes 4 from
        // Rita, adds 4 to Hugo and leaves the highlight's count at 4. The later reads use these
        // same JsonObjects, so they pass only if those objects show the server's updates.
        int ritaRuns = Store.num(rita, "totalRun"), hugoRuns = Store.num(hugo, "totalRun");
        one.findViewById(R.id.tv_run4).performClick();
        // Once the runs are given, the tapped button hides, which marks the gift as handled.
        Backend.idleUntil(() -> one.findViewById(R.id.tv_run4).getVisibility() == View.GONE);
        assertEquals("4", ((TextView) one.findViewById(R.id.tv_runs)).getText().toString());
        assertEquals(ritaRuns - 4, Store.num(rita, "totalRun"));
        assertEquals(hugoRuns + 4, Store.num(hugo, "totalRun"));
        assertEquals(4, Store.num(made, "highlightRunCount"));
    }

    /** Runs beyond the viewer's balance are refused: no balance moves and the run buttons stay. */
    @Test
    public void tooFewRunsAreRefused() throws Exception {
        JsonObject owner = Posts.signIn("Olga", "Owner");
        // The highlight goes straight into the store, so no upload or editor is needed; its run
        // count starts at 0.
        JsonObject h = new JsonObject();
        h.addProperty("userId", Store.str(owner, "_id"));
        h.addProperty("userName", "Olga Owner");
        h.addProperty("highlightTitle", "Last ball four");
        h.addProperty("HighlightURL", Backend.server().baseUrl() + "files/last.mp4");
        h.addProperty("highlightRunCount", 0);
        Backend.store().insert("highlights", h);
        JsonObject poor = Posts.signIn("Pat", "Poor");
        // Pat's balance is set to 2, so asking to give 6 exceeds it.
        poor.addProperty("totalRun", 2);
        // Opens the owner's highlight at position "0", the only one inserted for that user.
        SingleHighlightViewActivity one = Robolectric.buildActivity(SingleHighlightViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SingleHighlightViewActivity.class).putExtra("position", "0").putExtra("userid", Store.str(owner, "_id"))).setup().get();
        Backend.idleUntil(() -> Backend.texts(one.getWindow().getDecorView()).contains("Last ball four"));
        one.findViewById(R.id.tv_run6).performClick();
        Backend.settle();
        // After the refusal neither balance nor the highlight's count moves, and the run6 button
        // stays visible.
        assertEquals(2, Store.num(poor, "totalRun"));
        assertEquals(100, Store.num(owner, "totalRun"));
        assertEquals(0, Store.num(h, "highlightRunCount"));
        assertEquals(View.VISIBLE, one.findViewById(R.id.tv_run6).getVisibility());
    }

    /** Offline when the trimmer returns: submit uploads the video once the network is back. */
    @Test
    public void uploadWaitsForTheNetwork() throws Exception {
        Posts.signIn("Nina", "Offline");
        File video = File.createTempFile("late", ".mp4");
        Files.write(video.toPath(), "late bytes".getBytes());
        VideoMain2Activity create = Robolectric.buildActivity(VideoMain2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoMain2Activity.class).putExtra("videoPath", video.getAbsolutePath())).setup().get();
        // Same steps as trimmed, but the network is switched off around the moment the trimmer's
        // result arrives.
        ShadowActivity.IntentForResult trim = shadowOf(create).getNextStartedActivityForResult();
        ActVideoTrimmer trimmer = Robolectric.buildActivity(ActVideoTrimmer.class, trim.intent).setup().get();
        ConnectivityManager cm = (ConnectivityManager) create.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network reads as offline while the result is delivered; the earlier info
        // is restored right after, before submit.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(create).receiveResult(trim.intent, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Submitting once the network is back must upload the file, seen as a stored key ending in
        // its name.
        create.findViewById(R.id.line_submit).performClick();
        Backend.idleUntil(() -> Backend.store().files.keySet().stream().anyMatch(k -> k.endsWith(video.getName())));
    }

    /** An upload the server refuses (the sign-in expired) is reported as failed, not left waiting. */
    @Test
    public void refusedUploadIsReported() throws Exception {
        Posts.signIn("Erin", "Expired");
        // Replaces the stored token after sign-in, so the upload that trimmed triggers is sent
        // with a token the server refuses.
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "token", "expired-token");
        File video = File.createTempFile("refused", ".mp4");
        Files.write(video.toPath(), "refused bytes".getBytes());
        VideoMain2Activity create = trimmed(video);
        // The refusal must end in an "Upload failed" toast rather than a wait with no outcome.
        Backend.idleUntil(() -> "Upload failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A video picked as a file Uri (no media row to query) still opens the editor. */
    @Test
    public void pickedFileVideoOpensTheEditor() throws Exception {
        Posts.signIn("Fred", "Files");
        File video = File.createTempFile("pick", ".mp4");
        // Granting READ_MEDIA_VIDEO lets the create button go straight to the video picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        HighlightMainActivity reels = Robolectric.buildActivity(HighlightMainActivity.class).setup().get();
        reels.findViewById(R.id.iv_createreels).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(reels).getNextStartedActivityForResult();
        // The picker's result carries a file Uri rather than a media content Uri. The next
        // activity started must be the editor, given that file's absolute path as "videoPath".
        shadowOf(reels).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent editor = shadowOf(reels).getNextStartedActivity();
        assertEquals(VideoMain2Activity.class.getName(), editor.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), editor.getStringExtra("videoPath"));
    }
}
