/*
 * Robolectric tests open a trending hashtag from MainActivity's home screen and check the list of
 * posts that carry it. Posts are created and tagged through Posts before the activity starts, so
 * the trending list has something to show. The tests then wait for rows by their text, click them,
 * and read the hashtag screen's header, post list and sort tabs.
 */
package com.obtevex.huntapp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class HashtagTest {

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

    /** Job: tap a trending hashtag on the home screen and see the posts that carry it. */
    @Test
    public void trendingHashtagOpensItsPosts() throws Exception {
        Posts.signIn("Hari", "Hashtag");
        Posts.tag(Posts.create("Kohli scores a ton #centuryday"), "centuryday");
        // An untagged post that must not appear in the hashtag's list.
        Posts.create("Rain stops play at Lords");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> Posts.row(main.findViewById(R.id.rec_hashtagtrending), "#centuryday") != null);
        Posts.row(main.findViewById(R.id.rec_hashtagtrending), "#centuryday").findViewById(R.id.line_hash).performClick();

        // The hashtag list exists only after the tap opens its screen, so the wait checks for the
        // view before looking for the row.
        Backend.idleUntil(() -> main.findViewById(R.id.rec_hashpost) != null
                && Posts.row(main.findViewById(R.id.rec_hashpost), "Kohli scores a ton") != null);
        assertEquals("#centuryday", ((TextView) main.findViewById(R.id.tv_hashtagname)).getText().toString());
        // Only one post carries #centuryday, so the count label reads "1 Pitch".
        assertEquals("1 Pitch", ((TextView) main.findViewById(R.id.tv_hashtagcount)).getText().toString());
        assertFalse(Backend.texts(main.findViewById(R.id.rec_hashpost)).contains("Rain stops play"));
        // A non-empty back stack shows the hashtag screen was pushed as a fragment over the home
        // screen.
        assertTrue(main.getSupportFragmentManager().getBackStackEntryCount() > 0);
        // a list of one post still shares it outside
        Posts.row(main.findViewById(R.id.rec_hashpost), "Kohli scores a ton").findViewById(R.id.iv_share_post).performClick();
        // The share dialog's URL field must hold a pitch preview link.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_Surl)).getText().toString().contains("/pitch-preview/"));
    }

    /** The Top and Recent tabs each keep their order when tapped again. */
    @Test
    public void sortTabsKeepTheirOrderWhenTappedAgain() throws Exception {
        Posts.signIn("Tia", "Tabs");
        Posts.tag(Posts.create("First net of the day #nets"), "nets");
        // Created second, so "Second net" is the newer of the two posts.
        Posts.tag(Posts.create("Second net of the day #nets"), "nets");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> Posts.row(main.findViewById(R.id.rec_hashtagtrending), "#nets") != null);
        Posts.row(main.findViewById(R.id.rec_hashtagtrending), "#nets").findViewById(R.id.line_hash).performClick();
        Backend.idleUntil(() -> main.findViewById(R.id.rec_hashpost) != null
                && Posts.row(main.findViewById(R.id.rec_hashpost), "Second net") != null);
        // Top is tapped twice and then Recent twice, so each tab is checked on its first tap and
        // again when tapped while already selected.
        for (int tab : new int[]{R.id.tv_top, R.id.tv_top, R.id.tv_recent, R.id.tv_recent}) {
            main.findViewById(tab).performClick();
            Posts.row(main.findViewById(R.id.rec_hashpost), "net of the day");
            String shown = Backend.texts(main.findViewById(R.id.rec_hashpost));
            // Recent must list the newer post first and Top must not. For example, on tv_top the
            // test expects indexOf("Second net") < indexOf("First net") to be false.
            assertEquals(tab == R.id.tv_recent, shown.indexOf("Second net") < shown.indexOf("First net"));
        }
    }
}
