/*
 * Supplies the shared hashtag list to the autocomplete popup. It matches the query against each
 * tag's text and shows a row such as "#run  (12)" with the use count.
 */
package com.obtevex.huntapp.Utility.AutoComplete;

import android.content.Context;

import java.util.List;

public class UserPresenter extends RecyclerViewPresenter<User> {

    public UserPresenter(Context context) {
        super(context);
    }

    @Override
    protected List<User> items() {
        return User.USERS;
    }

    @Override
    protected String name(User item) {
        return item.getFullname();
    }

    @Override
    protected String describe(User item) {
        return "#" + item.getFullname() + "  (" + item.getUsedCount() + ")";
    }
}
