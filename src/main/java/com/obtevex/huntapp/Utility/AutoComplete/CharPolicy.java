package com.obtevex.huntapp.Utility.AutoComplete;

import android.text.Spannable;
import android.text.Spanned;

/** A query is the word typed after the trigger character, which must start a word. */
public class CharPolicy {
    private final char ch;

    public CharPolicy(char ch) {
        this.ch = ch;
    }

    /** Marks the query that ends at the cursor and returns its range, or null when there is none. */
    int[] markQuery(Spannable text, int cursor) {
        clearQuery(text);
        int i = cursor - 1;
        while (i >= 0 && text.charAt(i) != ch && !Character.isWhitespace(text.charAt(i))) {
            i--;
        }
        if (i < 0 || text.charAt(i) != ch || (i > 0 && !Character.isWhitespace(text.charAt(i - 1)))) {
            return null;
        }
        text.setSpan(new QuerySpan(), i + 1, cursor, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return new int[]{i + 1, cursor};
    }

    static void clearQuery(Spannable text) {
        for (QuerySpan span : text.getSpans(0, text.length(), QuerySpan.class)) {
            text.removeSpan(span);
        }
    }

    /** The range of the query being typed, without the trigger character; null when there is none. */
    public static int[] getQueryRange(Spannable text) {
        QuerySpan[] spans = text.getSpans(0, text.length(), QuerySpan.class);
        if (spans.length == 0) {
            return null;
        }
        return new int[]{text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])};
    }

    private static class QuerySpan {
    }
}
