/*
 * Watches an EditText: after each change it asks the CharPolicy for the query range at the cursor,
 * passes that slice to the presenter, and shows or hides a PopupWindow holding the presenter's
 * view depending on whether the presenter reports any results. Item clicks come back from the
 * presenter through onItemClicked, which lets the callback edit the text with the watcher paused,
 * then clears the query mark and closes the popup if the callback handled the click.
 */
package com.obtevex.huntapp.Utility.AutoComplete;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * A suggestion popup under an EditText, shown while the user types a query (see CharPolicy).
 * Built with Autocomplete.on(editText).with(...).build().
 */
public class Autocomplete<T> implements TextWatcher {
    private final EditText source;
    private final CharPolicy policy;
    private final RecyclerViewPresenter<T> presenter;
    private final AutocompleteCallback<T> callback;
    private final PopupWindow popup;
    /**
     * True only while the callback runs for an item click, so afterTextChanged ignores the
     * callback's own edits and does not requery.
     */
    private boolean block;

    /**
     * The policy and presenter are used without null checks: a missing presenter throws here, and
     * a missing policy throws on the first text change.
     */
    private Autocomplete(Builder<T> builder) {
        source = builder.source;
        policy = builder.policy;
        presenter = builder.presenter;
        callback = builder.callback;
        // Gives the presenter a back-reference so its item clicks can reach onItemClicked.
        presenter.autocomplete = this;
        popup = new PopupWindow(source.getContext());
        popup.setContentView(presenter.getView());
        popup.setBackgroundDrawable(builder.background);
        popup.setElevation(builder.elevation);
        popup.setOutsideTouchable(true);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Reports the popup as hidden when it is dismissed, including by a touch outside it.
        popup.setOnDismissListener(() -> {
            if (callback != null) {
                callback.onPopupVisibilityChanged(false);
            }
        });
        // Registered last, once the popup exists, because afterTextChanged uses it.
        source.addTextChangedListener(this);
    }

    public static <T> Builder<T> on(EditText source) {
        return new Builder<>(source);
    }

    void onItemClicked(T item) {
        block = true;
        // The callback returns true to close the popup; with no callback, handled is false and the
        // popup stays open.
        boolean handled = callback != null && callback.onPopupItemClicked(source.getText(), item);
        block = false;
        if (handled) {
            dismissPopup();
        }
    }

    /**
     * Unlike the bare popup.dismiss() in afterTextChanged, this also clears the query mark through
     * CharPolicy.
     */
    public void dismissPopup() {
        CharPolicy.clearQuery(source.getText());
        popup.dismiss();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (block) {
            return;
        }
        // The pair is used as [start, end) for subSequence; for example, {3, 7} passes the four
        // characters at indexes 3 to 6.
        int[] range = policy.markQuery(s, source.getSelectionEnd());
        // Because of short-circuit evaluation, the presenter is queried only when a range exists,
        // and zero results hide the popup.
        if (range == null || presenter.onQuery(s.subSequence(range[0], range[1])) == 0) {
            popup.dismiss();
        } else if (!popup.isShowing() && source.getWindowToken() != null) {
            // The field's width is measured each time the popup opens, not while it stays open.
            popup.setWidth(source.getWidth());
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.showAsDropDown(source);
            if (callback != null) {
                callback.onPopupVisibilityChanged(true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * No setting is required at compile time; elevation defaults to 0 and background to null.
     */
    public static final class Builder<T> {
        private final EditText source;
        private float elevation;
        private Drawable background;
        private CharPolicy policy;
        private RecyclerViewPresenter<T> presenter;
        private AutocompleteCallback<T> callback;

        private Builder(EditText source) {
            this.source = source;
        }

        public Builder<T> with(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public Builder<T> with(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder<T> with(CharPolicy policy) {
            this.policy = policy;
            return this;
        }

        /**
         * The cast is unchecked, so the presenter and the callback must agree on T; a mismatch
         * shows up only as a ClassCastException once an item reaches the callback.
         */
        @SuppressWarnings("unchecked")
        public Builder<T> with(RecyclerViewPresenter<?> presenter) {
            this.presenter = (RecyclerViewPresenter<T>) presenter;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder<T> with(AutocompleteCallback<?> callback) {
            this.callback = (AutocompleteCallback<T>) callback;
            return this;
        }

        public Autocomplete<T> build() {
            return new Autocomplete<>(this);
        }
    }
}
