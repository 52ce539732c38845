package com.obtevex.huntapp.Utility.AutoComplete;

import java.util.ArrayList;
import java.util.List;

/** A hashtag offered after '#': its text, how often it is used, and its id. USERS is filled from the last tag search. */
public class User {
    public static List<User> USERS = new ArrayList<>();

    private final String fullname;
    private final String usedCount;
    private final String userid;

    public User(String fullname, String usedCount, String userid) {
        this.fullname = fullname;
        this.usedCount = usedCount;
        this.userid = userid;
    }

    public String getFullname() {
        return fullname;
    }

    String getUsedCount() {
        return usedCount;
    }

    public String getUserid() {
        return userid;
    }
}
