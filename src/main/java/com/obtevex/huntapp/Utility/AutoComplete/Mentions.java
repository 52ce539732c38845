/*
 * Holds one mentionable user as final strings, with the counts kept as text rather than numbers.
 * MENTION_USER is the shared, mutable source that MentionPresenter reads on every query.
 */
package com.obtevex.huntapp.Utility.AutoComplete;

import java.util.ArrayList;
import java.util.List;

/** A user offered after '@'. MENTION_USER is filled from the last name search. */
public class Mentions {
    /**
     * Public and non-final, so other code may replace the list or add to it; the popup uses
     * whatever it holds when a query arrives.
     */
    public static List<Mentions> MENTION_USER = new ArrayList<>();

    private final String fullname;
    private final String followers;
    private final String runs;
    private final String userid;

    public Mentions(String fullname, String followers, String runs, String photo, String userid) {
        this.fullname = fullname;
        this.followers = followers;
        this.runs = runs;
        this.userid = userid;
    }

    public String getFullname() {
        return fullname;
    }

    String getFollowers() {
        return followers;
    }

    String getRuns() {
        return runs;
    }

    public String getUserid() {
        return userid;
    }
}
