/*
 * Widens the gaps between characters by inserting scaled spaces into the displayed text. The
 * caller's text is kept unspaced in originalText, and setSpacing re-runs setText on it, so
 * changing the spacing never spaces text that is already spaced. With spacing 0 the text is shown
 * unchanged; otherwise getText returns the spaced version.
 */
package com.velverix.zgby.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with letter spacing for devices below API 21: a no-break space, scaled by the spacing,
 * goes between every two characters.
 */
public class ChangeSpacingTextView extends TextView {

    private static final String SPACE = "\u00A0";

    private float spacing;
    /**
     * Keeps the unspaced text even while the view shows the spaced one.
     */
    private CharSequence originalText;

    public ChangeSpacingTextView(Context context) {
        super(context);
    }

    public ChangeSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
        // Stored before the branch so applySpacing can rebuild the display from it.
        originalText = text;
        if (spacing == 0 || text == null) {
            super.setText(text, type);
        } else {
            // The result carries spans, so it is set as SPANNABLE whatever buffer type the caller
            // asked for.
            super.setText(spaced(text), BufferType.SPANNABLE);
        }
    }

    private void applySpacing() {
        if (originalText != null) {
            setText(originalText, BufferType.NORMAL);
        }
    }

    private CharSequence spaced(CharSequence text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            if (i + 1 < text.length()) {
                builder.append(SPACE);
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        // Each character is followed by one inserted space, so those spaces sit at the odd
        // indices: "abc" becomes a, space, b, space, c, with spaces at 1 and 3.
        for (int i = 1; i < builder.length(); i += 2) {
            // The scale is (spacing + 1) / 10; for example spacing 1 gives 0.2 of a normal space's
            // width and spacing 9 a full one.
            finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return finalText;
    }
}
