/*
 * Follows one post from repost to outside share. The signed-in user reposts the author's newer
 * post with a comment through the share dialog. The stored repost and its feed row, which shows
 * both the sharer and the original author, are then checked. Last, the repost's share-outside
 * dialog sends its link to another app and copies it.
 */
package com.obtevex.huntapp.pitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }

    @Before
    public void setUp() {
        Api.start();
    }

    @Test
    public void repostWithCommentThenShareItsLinkOutside() {
        JsonObject author = Backend.signIn("Share Author", 0);
        JsonObject me = Backend.signIn("Re Poster", 0);
        me.addProperty("firstName", "Rita");
        me.addProperty("lastName", "Poster");
        // A filler post comes before the one to be shared. The stored originalPitchId check shows
        // that the feed's first row is the newer post.
        Api.post(author, "pitch/create", "{\"postMessage\":\"Filler\"}");
        String original = Api.data(Api.post(author, "pitch/create", "{\"postMessage\":\"Worth sharing\"}")).get("_id").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Api.feedRow(main, 0).findViewById(R.id.iv_share).performClick();
        View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A text post shows no play icon in the share dialog.
        assertEquals(View.GONE, share.findViewById(R.id.iv_play).getVisibility());
        ((EditText) share.findViewById(R.id.et_SText)).setText("Must read");
        share.findViewById(R.id.line_submit).performClick();
        Backend.idleUntil(() -> "Shared Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The newest stored feed record is the repost.
        List<JsonObject> feeds = Backend.store().all("feeds");
        JsonObject repost = feeds.get(feeds.size() - 1);
        assertEquals(Store.str(me, "_id"), Store.str(repost, "sharedbyUserId"));
        assertEquals("Must read", Store.str(repost.getAsJsonObject("sharedDetail"), "sharedText"));
        assertEquals(original, Store.str(repost.getAsJsonObject("sharedDetail"), "originalPitchId"));

        // Waiting for the feed list to show the comment makes row 0 the repost.
        Backend.idleUntil(() -> Backend.texts(main.findViewById(R.id.rec_post)).contains("Must read"));
        View row = Api.feedRow(main, 0);
        String texts = Backend.texts(row);
        assertTrue(texts, texts.contains("Rita Poster") && texts.contains("Must read") && texts.contains("Worth sharing"));
        // The sharer's block, line11, starts with the sharer's name. The original block, line12,
        // starts with the original author's name. A text repost shows no video view.
        assertTrue(texts, Backend.texts(row.findViewById(R.id.line11)).startsWith("Rita Poster\n"));
        assertTrue(texts, Backend.texts(row.findViewById(R.id.line12)).startsWith("Share Author\n"));
        assertEquals(View.GONE, row.findViewById(R.id.videoview0).getVisibility());

        row.findViewById(R.id.iv_share_post).performClick();
        View outside = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String link = ((TextView) outside.findViewById(R.id.et_Surl)).getText().toString();
        // The link ends with the repost's own feed_id, not the original post's id.
        assertTrue(link, link.endsWith("/pitch-preview/" + Store.str(repost, "feed_id")));
        outside.findViewById(R.id.rel_whatsapp).performClick();
        // The messaging-app option starts a send intent aimed at that app's package, with the link
        // as its text.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT));
        // Copying puts the same link on the clipboard as its first item.
        outside.findViewById(R.id.line_copyurl).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
