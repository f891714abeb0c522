/*
 * Builds a SpannableString from the text and adds one ClickableSpan for each match of each
 * requested part. build then puts the spanned text on the view and installs LinkMovementMethod,
 * without which the spans would be drawn but would not react to taps.
 */
package com.prilator.view.textdecorator;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.textdecorator.callback.OnTextClickListener;

import java.util.Arrays;
import java.util.List;

/**
 * Sets a text on a TextView with some of its parts made clickable:
 * {@code TextDecorator.decorate(view, text).makeTextClickable(listener, false, "part").build()}.
 * Every occurrence of each part becomes a link in the app's blue.
 */
public class TextDecorator {

    private final TextView textView;
    private final SpannableString content;

    private TextDecorator(TextView textView, String content) {
        this.textView = textView;
        // A null text is treated as an empty one, so no part can match.
        this.content = new SpannableString(content == null ? "" : content);
    }

    public static TextDecorator decorate(TextView textView, String content) {
        return new TextDecorator(textView, content);
    }

    /**
     * A tap on a part calls the listener with the view and that part's text. underline draws a
     * line under the parts.
     */
    public TextDecorator makeTextClickable(OnTextClickListener listener, boolean underline, String... texts) {
        // Varargs form that wraps the parts in a list and uses the same path.
        return makeTextClickable(listener, underline, Arrays.asList(texts));
    }

    public TextDecorator makeTextClickable(final OnTextClickListener listener, final boolean underline, List<String> texts) {
        // The link colour is read once per call and shared by all the spans that call creates.
        final int color = ContextCompat.getColor(textView.getContext(), R.color.text_dy_blue);
        String text = content.toString();
        for (final String part : texts) {
            // Skipping empty parts is required, because indexOf of an empty string returns the
            // start position itself and the search loop would never end.
            if (part == null || part.isEmpty()) {
                continue;
            }
            // Overlapping matches of different parts each get their own span.
            int start = text.indexOf(part);
            while (start >= 0) {
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onClick(widget, part);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(underline);
                    }
                }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the end of the match, so matches of one part never
                // overlap. In "aaa" the part "aa" matches only at index 0.
                start = text.indexOf(part, start + part.length());
            }
        }
        return this;
    }

    /**
     * Puts the text on the view and lets it pass taps to the links.
     */
    public void build() {
        textView.setText(content);
        // Without this movement method the ClickableSpans would be coloured but would not react to
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
