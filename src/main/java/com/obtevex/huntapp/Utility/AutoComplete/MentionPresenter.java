/*
 * Supplies the shared mention list to the generic autocomplete popup. It matches the query against
 * each full name and shows the name above the follower and run counts, on two lines.
 */
package com.obtevex.huntapp.Utility.AutoComplete;

import android.content.Context;

import java.util.List;

public class MentionPresenter extends RecyclerViewPresenter<Mentions> {

    public MentionPresenter(Context context) {
        super(context);
    }

    @Override
    protected List<Mentions> items() {
        return Mentions.MENTION_USER;
    }

    @Override
    protected String name(Mentions item) {
        return item.getFullname();
    }

    @Override
    protected String describe(Mentions item) {
        return item.getFullname() + "\n" + item.getFollowers() + " followers  " + item.getRuns() + " runs";
    }
}
