// Stand-in for socialview's SocialTextView: a TextView whose #hashtags are clickable and reported without the '#'.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocialTextView extends AppCompatTextView implements SocialView {
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");
    private SocialView.OnClickListener hashtagListener;

    public SocialTextView(Context context) {
        this(context, null);
    }

    public SocialTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SocialTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnHashtagClickListener(SocialView.OnClickListener listener) {
        hashtagListener = listener;
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.toString().indexOf('#') < 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher m = HASHTAG.matcher(spannable);
        while (m.find()) {
            String tag = m.group(1);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (hashtagListener != null) hashtagListener.onClick(SocialTextView.this, tag);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
