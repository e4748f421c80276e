/*
 * setMyText stores the text as pending and shows it plain. The next onMeasure with a known width
 * checks the line count; above maxShowLines it swaps in cut text plus a clickable span and
 * measures again. setsqText clears the pending text and shows the full text with its span at once.
 * Each span takes the listener held when it is built, so set the listener before the text.
 */
package com.ixmelia.lib.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text cut to a number of lines with a "全文" link; setsqText shows it whole with a "收起" link.
 */
public class ShowAllTextView extends TextView {
    /**
     * Integer.MAX_VALUE means no cut until setMaxShowLines is called.
     */
    private int maxShowLines = Integer.MAX_VALUE;
    private ShowAllSpan.OnAllSpanClickListener onAllSpanClickListener;
    private String pendingText;

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod lets the ShowAllSpan receive clicks.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
    }

    public void setOnAllSpanClickListener(ShowAllSpan.OnAllSpanClickListener onAllSpanClickListener) {
        this.onAllSpanClickListener = onAllSpanClickListener;
    }

    public void setMyText(String text) {
        pendingText = text;
        setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The line breaks of setMyText's text are known once it is measured to a width.
        Layout layout = getLayout();
        if (pendingText != null && layout != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            String text = pendingText;
            // Cleared before setSpanText so the layout pass that the new text triggers does not
            // cut it again.
            pendingText = null;
            if (layout.getLineCount() > maxShowLines) {
                // Cuts five characters before the last allowed line's end to leave room for the
                // ellipsis and link, so a line ending at 120 cuts at 115; the result is clamped at
                // 0.
                int end = Math.max(0, layout.getLineEnd(maxShowLines - 1) - 5);
                setSpanText(text.substring(0, end) + "...", "全文");
                // The text changed after the first measure, so it is measured again.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public void setsqText(String text) {
        pendingText = null;
        setSpanText(text + " ", "收起");
    }

    private void setSpanText(String text, String link) {
        SpannableString span = new SpannableString(text + link);
        span.setSpan(new ShowAllSpan(getContext(), onAllSpanClickListener), text.length(), span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(span);
    }
}
