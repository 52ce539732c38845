// Stand-in for socialview's SocialView interface (hashtag click callback).
package com.hendraanggrian.appcompat.widget;

import androidx.annotation.NonNull;

public interface SocialView {
    interface OnClickListener {
        void onClick(@NonNull SocialView view, @NonNull CharSequence text);
    }
}
