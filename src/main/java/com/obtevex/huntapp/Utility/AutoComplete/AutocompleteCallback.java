package com.obtevex.huntapp.Utility.AutoComplete;

import android.text.Editable;

public interface AutocompleteCallback<T> {
    /** Returns true when the click was handled; the popup is then closed. */
    boolean onPopupItemClicked(Editable editable, T item);

    void onPopupVisibilityChanged(boolean shown);
}
