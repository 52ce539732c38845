/*
 * Robolectric test of the menu on feed rows, with the backend started before the test and settled
 * after it. It seeds a post with an image and a poll for the signed-in user and a post for another
 * user through Api.post, opens the home feed, then edits the post and the poll, reports the other
 * user's post and deletes its own post, checking the stored records after each step. The feed
 * shows newest first, so the other user's post is row 0, the poll row 1 and the own post row 2.
 * menu opens a row's menu and chooses an item; find returns the first EditText in a view tree.
 */
package com.obtevex.huntapp.pitch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.Pitch.activity.CreatePostActivity;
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

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class EditDeleteReportTest {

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
    public void editOwnPostAndPollDeleteOwnPostReportAnothers() {
        JsonObject other = Backend.signIn("Other Writer", 0);
        // Signing in "me" last makes it the device's user; Api.post acts as whichever user it is
        // given.
        JsonObject me = Backend.signIn("Own Writer", 0);
        String picture = Backend.server().baseUrl() + "files/old.png";
        // The image is sent as "postImageURL" and read back below from the stored "postImageURLs".
        JsonObject post = Api.data(Api.post(me, "pitch/create", "{\"postMessage\":\"Old words\",\"postImageURL\":[\"" + picture + "\"]}"));
        JsonObject poll = Api.data(Api.post(me, "poll/createPoll", "{\"question\":\"Old question?\",\"options\":[\"Yes\",\"No\"],\"noOfActiveDay\":6}"));
        JsonObject rude = Api.data(Api.post(other, "pitch/create", "{\"postMessage\":\"Rude words\"}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Row 2 is the first post written, the caller's own; item 0 of its menu opens the edit
        // screen filled with the old text.
        menu(Api.feedRow(main, 2), 0);
        CreatePostActivity edit = Backend.follow(main, CreatePostActivity.class);
        EditText text = edit.findViewById(R.id.et_SText);
        assertEquals("Old words", text.getText().toString());
        text.setText("New words");
        edit.findViewById(R.id.rel_submit).performClick();
        Backend.idleUntil(edit::isFinishing);
        assertEquals("New words", Store.str(Backend.store().byId("feeds", Store.str(post, "_id")), "postMessage"));
        // Editing the words leaves the stored image URL as it was.
        assertEquals(picture, Backend.store().byId("feeds", Store.str(post, "_id")).getAsJsonArray("postImageURLs").get(0).getAsString());

        menu(Api.feedRow(main, 1), 0);
        edit = Backend.follow(main, CreatePostActivity.class);
        ((EditText) edit.findViewById(R.id.et_SText)).setText("New question?");
        edit.findViewById(R.id.rel_submit).performClick();
        Backend.idleUntil(edit::isFinishing);
        JsonObject storedPoll = Backend.store().byId("feeds", Store.str(poll, "_id"));
        assertEquals("New question?", Store.str(storedPoll, "question"));
        // Changing the question keeps both stored options.
        assertEquals(2, storedPoll.getAsJsonArray("options").size());

        // On another user's post item 0 opens a platform report dialog, whose text field is found
        // by searching its views.
        menu(Api.feedRow(main, 0), 0);
        android.app.AlertDialog report = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        find(report.getWindow().getDecorView()).setText("Abusive");
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The report is looked up by the reported post's id, first waiting for it to arrive and
        // then reading its reason.
        Backend.idleUntil(() -> Backend.store().one("pitchreports", r -> Store.str(r, "pitchId").equals(Store.str(rude, "_id"))) != null);
        assertEquals("Abusive", Store.str(Backend.store().one("pitchreports", r -> Store.str(r, "pitchId").equals(Store.str(rude, "_id"))), "reason"));

        // Item 1 on the own post asks for a delete, confirmed through the AppCompat dialog's
        // positive button.
        menu(Api.feedRow(main, 2), 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idleUntil(() -> Backend.store().byId("feeds", Store.str(post, "_id")) == null);
        // The toast is awaited separately because it may appear after the record is already gone.
        Backend.idleUntil(() -> "Pitch deleted".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the row's menu and chooses the item. */
    private static void menu(View row, int item) {
        // The menu icon opens a popup whose content is a ListView; the item is clicked by position
        // with no view and id 0.
        row.findViewById(R.id.iv_menupost).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, item, 0);
    }

    /**
     * Depth-first search in child order; a view that is neither an EditText nor a ViewGroup ends
     * its branch, and null comes back when no EditText is found.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
