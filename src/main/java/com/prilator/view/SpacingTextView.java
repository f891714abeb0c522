/*
 * A TextView with extra pixel spacing between characters, applied in one of two ways depending on
 * the platform version. From API 21 setSpacing and setTextSize turn the pixel value into letter
 * spacing relative to the current text size. Below that, setText stores the caller's text and
 * shows a copy with a horizontally scaled space between each pair of characters. applySpacing
 * re-runs setText with the stored text whenever the spacing or size changes.
 */
package com.prilator.view;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with extra space between characters, set in pixels by {@link #setSpacing(float)}.
 * From API 21 this is the view's letter spacing (kept in pixels when the text size changes);
 * below it, a narrowed space is put between the characters of the text.
 */
public class SpacingTextView extends TextView {

    private float spacing;
    /**
     * The text as given, without the inserted spaces; set from the TextView constructor on.
     */
    private CharSequence originalText;

    public SpacingTextView(Context context) {
        super(context);
    }

    public SpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The TextView constructor already calls this while spacing is still 0, so text from XML
        // is stored unspaced.
        originalText = text == null ? "" : text;
        if (spacing > 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below API 21, getText() then returns the spaced copy rather than the stored text.
            super.setText(spaced(originalText), type);
        } else {
            super.setText(text, type);
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        applySpacing();
    }

    private void applySpacing() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getTextSize() > 0) {
                // Letter spacing is measured in ems, so pixels are divided by the text size: 4 px
                // at 16 px text gives 0.25.
                setLetterSpacing(spacing / getTextSize());
            }
        } else if (originalText != null) {
            // Re-setting the stored text rebuilds the spaced copy using the new spacing and the
            // current width of a space.
            setText(originalText);
        }
    }

    private CharSequence spaced(CharSequence text) {
        float spaceWidth = getPaint().measureText(" ");
        if (text.length() < 2 || spaceWidth <= 0) {
            return text;
        }
        // For example, 6 px of spacing with a 12 px space gives scale 0.5; each inserted space is
        // scaled, while the characters are not.
        float scale = spacing / spaceWidth;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            if (i < text.length() - 1) {
                builder.append(' ');
                builder.setSpan(new ScaleXSpan(scale), builder.length() - 1, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
