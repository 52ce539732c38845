/*
 * Robolectric tests drive a post's comment screen against a stubbed backend. Each test starts from
 * Posts.start(), signs users in and creates posts, then clicks real views. It waits with
 * Backend.idleUntil until the list or the stored documents show the expected change. Results are
 * checked both on screen, by finding rows by their text, and in the store's "comments" collection.
 * The private send helper opens Comment_Activity directly with a post id, so tests that need no
 * feed skip MainActivity.
 */
package com.obtevex.huntapp.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.Pitch.activity.Comment_Activity;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the state Posts.start() sets up rather
        // than from what the previous test left.
        Posts.start();
    }

    /** Job: comment on a feed post (opened from its row), reply to that comment, delete it. */
    @Test
    public void commentReplyAndDeleteFromTheFeed() throws Exception {
        // Ann writes the post and Carl then signs in, so the comment comes from a user other than
        // the author and its userId can be told apart.
        Posts.signIn("Ann", "Author");
        String postId = Posts.create("Who opens for India tomorrow");
        JsonObject me = Posts.signIn("Carl", "Commenter");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed fills in asynchronously, so the row is waited for before it is clicked.
        Backend.idleUntil(() -> Posts.row(main.findViewById(R.id.rec_post), "Who opens for India") != null);
        Posts.row(main.findViewById(R.id.rec_post), "Who opens for India").findViewById(R.id.iv_comment).performClick();
        // Turns the activity that the comment icon started from main into a running
        // Comment_Activity to work with.
        Comment_Activity screen = Backend.follow(main, Comment_Activity.class);

        // The input is reached through a static field on the class, not through the screen
        // instance.
        Comment_Activity.et_SAddComment.setText("Rohit and Gill");
        screen.findViewById(R.id.iv_send).performClick();
        Backend.idleUntil(() -> Posts.row(screen.findViewById(R.id.rec_comment), "Rohit and Gill") != null);
        // Filtering the store by postId shows exactly one comment was saved, and its userId must
        // be Carl's, since he is the user signed in last.
        List<JsonObject> comments = Backend.store().find("comments", c -> Store.str(c, "postId").equals(postId));
        assertEquals(1, comments.size());
        assertEquals(Store.str(me, "_id"), Store.str(comments.get(0), "userId"));
        String commentId = Store.str(comments.get(0), "_id");

        View row = Posts.row(screen.findViewById(R.id.rec_comment), "Rohit and Gill");
        // Tapping reply on the comment row makes the next send a reply, stored with
        // parentCommentId equal to the first comment's id.
        row.findViewById(R.id.iv_reply).performClick();
        Comment_Activity.et_SAddComment.setText("Or Jaiswal");
        screen.findViewById(R.id.iv_send).performClick();
        Backend.idleUntil(() -> Backend.store().one("comments", c -> Store.str(c, "parentCommentId").equals(commentId)) != null);
        assertEquals("Or Jaiswal", Store.str(Backend.store().one("comments", c -> Store.str(c, "parentCommentId").equals(commentId)), "text"));
        // The parent row's label counts its replies, so one reply reads "show 1 Replies".
        Backend.idleUntil(() -> Posts.row(screen.findViewById(R.id.rec_comment), "show 1 Replies") != null);

        Posts.row(screen.findViewById(R.id.rec_comment), "Rohit and Gill").findViewById(R.id.iv_more).performClick();
        // The overflow menu opens as a popup window whose content is a ListView. Item 0 is
        // clicked, and the confirmation dialog's positive button accepts it.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until no comment for the post remains in the store.
        Backend.idleUntil(() -> Backend.store().find("comments", c -> Store.str(c, "postId").equals(postId)).isEmpty());
        // After the delete the screen starts a fresh Comment_Activity, so the final check runs on
        // that new instance once replies have settled.
        Comment_Activity again = Backend.follow(screen, Comment_Activity.class);
        Backend.settle();
        assertFalse(Backend.texts(again.findViewById(R.id.rec_comment)).contains("Rohit and Gill"));
    }

    /** An empty comment is refused on the device: a prompt, nothing sent. */
    @Test
    public void emptyCommentIsNotSent() throws Exception {
        Posts.signIn("Eve", "Empty");
        String postId = Posts.create("Toss delayed by rain");
        // Whitespace-only text counts as empty: the screen shows a toast and the store keeps no
        // comment for the post.
        send(postId, "   ");
        Backend.settle();
        assertEquals("Please enter comment", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.store().find("comments", c -> Store.str(c, "postId").equals(postId)).isEmpty());
    }

    /** A comment whose text holds a link among words is shown as text. */
    @Test
    public void commentWithALinkShowsItsText() throws Exception {
        Posts.signIn("Lee", "Linker");
        Comment_Activity screen = send(Posts.create("Scorecard talk"), "Full card at https://example.com/card");
        // The whole text, link included, must show as the text of one comment row.
        Backend.idleUntil(() -> Posts.row(screen.findViewById(R.id.rec_comment), "Full card at https://example.com/card") != null);
    }

    /** Opens a post's comments, as from the feed, and sends the text typed. */
    private static Comment_Activity send(String postId, String text) {
        // The extras mirror a launch from the feed: "postid" names the post and "from" is
        // "normal".
        Comment_Activity screen = Robolectric.buildActivity(Comment_Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                Comment_Activity.class).putExtra("postid", postId).putExtra("from", "normal")).setup().get();
        Comment_Activity.et_SAddComment.setText(text);
        screen.findViewById(R.id.iv_send).performClick();
        return screen;
    }
}
