/*
 * Robolectric test of the notification bell: one user posts, and a second user gives that post
 * four runs through the API. The test then puts back the first user's saved token and id and opens
 * the bell from the main screen. It waits for the notification text, then waits until the stub
 * store holds no unseen notification for that user. Finally it taps the first item and expects the
 * post to open in the home frame without a video.
 */
package com.obtevex.huntapp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }

    @Before
    public void setUp() {
        Posts.start();
    }

    /** Job: the bell lists what others did to my post; opening the screen marks them seen; a tap opens the post. */
    @Test
    public void notificationsListAndOpenThePost() throws Exception {
        JsonObject me = Posts.signIn("Nina", "Notified");
        // The author's token is saved now so the author's session can be put back after the second
        // user acts.
        String myToken = PrefUtils.getPref(RuntimeEnvironment.getApplication(), "token");
        String postId = Posts.create("Super over thriller last night");
        Posts.signIn("Omar", "Other");
        // The keys are the addrun body fields; the "4" given here is the number the expected text
        // "gave 4 runs" checks for.
        HashMap<String, String> run = new HashMap<>();
        run.put("pitchId", postId);
        run.put("givenRun", "4");
        // Posts.auth reads the stored token at call time, so these runs are given as Omar.
        Posts.api().addrun(Posts.auth(), run).execute();
        Context c = RuntimeEnvironment.getApplication();
        // Both the token and the user id are restored, so the app loads Nina's notifications
        // rather than Omar's.
        PrefUtils.setPref(c, "token", myToken);
        PrefUtils.setPref(c, "userid", Store.str(me, "_id"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> main.findViewById(R.id.iv_notification) != null);
        main.findViewById(R.id.iv_notification).performClick();
        Backend.idleUntil(() -> main.findViewById(R.id.list_notification) != null
                && Backend.texts(main.findViewById(R.id.list_notification)).contains("Omar Other gave 4 runs to your post"));
        // The store query keeps Nina's notifications whose seen flag is false; an empty result
        // means opening the screen marked every one of them seen.
        Backend.idleUntil(() -> Backend.store().find("notifications", n -> Store.str(n, "userId").equals(Store.str(me, "_id"))
                && !n.get("seen").getAsBoolean()).isEmpty());

        ListView list = main.findViewById(R.id.list_notification);
        // The first visible item is clicked as position 0, which here is the run notification just
        // checked.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Backend.idleUntil(() -> main.findViewById(R.id.tv_posttext) != null
                && Backend.texts(main.findViewById(R.id.homeFrame)).contains("Super over thriller last night"));
        assertTrue(Backend.texts(main.findViewById(R.id.homeFrame)).contains("Nina Notified"));
        // The opened post was a text post, so its video view must be hidden.
        assertEquals(View.GONE, main.findViewById(R.id.homeFrame).findViewById(R.id.videoview).getVisibility());
    }
}
