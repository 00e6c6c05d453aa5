// Replacement of SimpleText (com.jaychang.st.SimpleText), not the real library: a Spannable text whose
// chosen phrases (all()) get a colour, bold, or a click listener (onClick makes the TextView's links
// clickable).
package com.jaychang.st;

import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Spans go only on the ranges chosen by the latest all(), and each all() drops the earlier choice,
 * so call all() before textColor, bold or onClick.
 */
public class SimpleText extends SpannableStringBuilder {
    private final List<Range> ranges = new ArrayList<>();

    private SimpleText(CharSequence text) {
        super(text);
    }

    public static SimpleText from(String text) {
        return new SimpleText(text);
    }

    /** Chooses every occurrence of the phrase for the calls that follow. */
    public SimpleText all(String phrase) {
        ranges.clear();
        String text = toString();
        for (int i = text.indexOf(phrase); i >= 0 && !phrase.isEmpty(); i = text.indexOf(phrase, i + phrase.length())) {
            ranges.add(new Range(i, i + phrase.length()));
        }
        return this;
    }

    public SimpleText textColor(@ColorRes int colorRes) {
        int color = ContextCompat.getColor(Utils.getApp(), colorRes);
        for (Range range : ranges) {
            setSpan(new ForegroundColorSpan(color), range.from, range.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SimpleText bold() {
        for (Range range : ranges) {
            setSpan(new StyleSpan(Typeface.BOLD), range.from, range.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SimpleText onClick(TextView textView, final OnTextClickListener listener) {
        for (final Range range : ranges) {
            setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The tag handed to the listener is always null in this stub.
                    listener.onClicked(subSequence(range.from, range.to), range, null);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // keeps the phrase's own colour, no underline
                }
            }, range.from, range.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
