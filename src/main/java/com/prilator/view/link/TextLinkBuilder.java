/*
 * Thin fluent wrapper over TextDecorator that speaks in terms of OnLinkClickListener. The
 * decorator is created with the text at construction, addLinks may be called any number of times
 * to add spans, and nothing reaches the TextView until apply is called.
 */
package com.prilator.view.link;

import android.view.View;
import android.widget.TextView;

import com.prilator.view.link.listener.OnLinkClickListener;
import com.prilator.view.textdecorator.TextDecorator;
import com.prilator.view.textdecorator.callback.OnTextClickListener;

import java.util.List;

/**
 * Puts a text on a TextView with some of its parts turned into links:
 * {@code TextLinkBuilder.with(view, text).addLinks(listener, false, parts).apply()}.
 */
public class TextLinkBuilder {

    private final TextDecorator decorator;

    private TextLinkBuilder(TextView textView, String text) {
        decorator = TextDecorator.decorate(textView, text);
    }

    public static TextLinkBuilder with(TextView textView, String text) {
        return new TextLinkBuilder(textView, text);
    }

    /**
     * Every occurrence of each of links becomes a link that calls the listener with its text.
     * underline draws a line under the links.
     */
    public TextLinkBuilder addLinks(final OnLinkClickListener listener, boolean underline, List<String> links) {
        // Adapts the link listener to the decorator's callback. A null listener still creates the
        // links, but a tap on them does nothing.
        decorator.makeTextClickable(new OnTextClickListener() {
            @Override
            public void onClick(View view, String text) {
                if (listener != null) {
                    listener.onLinkClick(view, text);
                }
            }
        }, underline, links);
        return this;
    }

    /**
     * Must be the last call. Links added after it are not shown unless apply is called again.
     */
    public void apply() {
        decorator.build();
    }
}
