package com.obtevex.huntapp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }

    @Before
    public void setUp() {
        Posts.start();
    }

    /** Job: from the home screen's search, find posts by their text and people by their name. */
    @Test
    public void searchFindsPostsAndPeople() throws Exception {
        Posts.signIn("Sachin", "Searchable");
        Posts.create("Yorker masterclass at the death");
        Posts.create("Spin friendly pitch in Chennai");
        Posts.signIn("Priya", "Seeker");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> main.findViewById(R.id.iv_search) != null);
        main.findViewById(R.id.iv_search).performClick();
        Backend.idleUntil(() -> main.findViewById(R.id.et_search) != null);

        ((EditText) main.findViewById(R.id.et_search)).setText("yorker");
        Backend.idleUntil(() -> Posts.row(main.findViewById(R.id.rec_post), "Yorker masterclass") != null);
        assertFalse(Backend.texts(main.findViewById(R.id.rec_post)).contains("Spin friendly"));

        ((EditText) main.findViewById(R.id.et_search)).setText("searchable");
        main.findViewById(R.id.tv_people).performClick();
        Backend.idleUntil(() -> Posts.row(main.findViewById(R.id.rec_people), "Sachin Searchable") != null);
        assertTrue(main.findViewById(R.id.rec_people).getVisibility() == View.VISIBLE);
        assertFalse(Backend.texts(main.findViewById(R.id.rec_people)).contains("Priya Seeker"));
        assertEquals(View.GONE, Posts.row(main.findViewById(R.id.rec_people), "Sachin Searchable").findViewById(R.id.line_unfollow).getVisibility());
    }

    /** The home screen's search, with the text typed. */
    static MainActivity search(String text) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> main.findViewById(R.id.iv_search) != null);
        main.findViewById(R.id.iv_search).performClick();
        Backend.idleUntil(() -> main.findViewById(R.id.et_search) != null);
        ((EditText) main.findViewById(R.id.et_search)).setText(text);
        return main;
    }

    /** Job: a found YouTube link plays in its row when its thumbnail is tapped. */
    @Test
    public void foundYouTubePostShowsItsPlayerOnATap() throws Exception {
        Posts.signIn("Yash", "Tuber");
        Posts.create("https://www.youtube.com/watch?v=qRsTuv12345");
        MainActivity main = search("qrstuv12345");
        Backend.idleUntil(() -> Posts.row(main.findViewById(R.id.rec_post), "Yash Tuber") != null);
        View row = Posts.row(main.findViewById(R.id.rec_post), "Yash Tuber");
        row.findViewById(R.id.iv_thumbimg).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.youtube_playerview).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_thumbimg).getVisibility());
    }
}
