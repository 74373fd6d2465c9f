/*
 * Keeps the caller's text in fullText and shows either that text or a trimmed copy with a
 * clickable link; showText makes the choice. setText is overridden so that any new text is stored
 * and shown collapsed. The setters for trim length, link text and underline redisplay at once.
 * Tapping the link sets expanded and shows the full text, which stays until the next setText.
 */
package com.calberen.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calberen.R;

/**
 * A TextView that shows text longer than the trim length cut short, followed by a "read more"
 * link; tapping the link shows the whole text.
 */
public class ExpandableTextViewWithViewMore extends TextView {

    private static final String ELLIPSIS = "... ";

    /** Characters kept while collapsed; 0 or less never trims. */
    private int trimLength = 0;

    private CharSequence readMoreText;

    private boolean underlineReadMore = false;

    private boolean expanded = false;

    private CharSequence fullText;

    private BufferType bufferType = BufferType.NORMAL;

    /** False while TextView's own constructor runs, before this class's fields exist. */
    private boolean initialised;

    public ExpandableTextViewWithViewMore(Context context) {
        super(context);
        init();
    }

    public ExpandableTextViewWithViewMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextViewWithViewMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        readMoreText = getResources().getString(R.string.read_more_text);
        // Picks up text set from XML, which went straight to TextView while initialised was still
        // false.
        fullText = getText();
        initialised = true;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        showText();
    }

    public void setReadMoreText(String readMoreText) {
        this.readMoreText = readMoreText;
        showText();
    }

    public void setUnderlineReadMore(boolean underlineReadMore) {
        this.underlineReadMore = underlineReadMore;
        showText();
    }

    /**
     * New text starts collapsed again.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!initialised) {
            super.setText(text, type);
            return;
        }
        fullText = text;
        bufferType = type;
        expanded = false;
        showText();
    }

    private void showText() {
        if (!initialised) {
            return;
        }
        // The full text shows when already expanded, when trimming is off or when the text fits;
        // with trimLength 100, a 100-character text shows whole.
        if (expanded || trimLength <= 0 || fullText == null || fullText.length() <= trimLength) {
            super.setText(fullText, bufferType);
            return;
        }
        // With trimLength 100, a 250-character text shows its first 100 characters, then the
        // ellipsis, then the link.
        SpannableStringBuilder trimmed = new SpannableStringBuilder(fullText.subSequence(0, trimLength));
        trimmed.append(ELLIPSIS);
        int linkStart = trimmed.length();
        trimmed.append(readMoreText);
        // The span covers only the link text, so taps on the trimmed text do nothing.
        trimmed.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = true;
                showText();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // The paint's link colour keeps the theme's link colour; underline follows
                // underlineReadMore.
                paint.setColor(paint.linkColor);
                paint.setUnderlineText(underlineReadMore);
            }
        }, linkStart, trimmed.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan gets no taps unless LinkMovementMethod is set.
        setMovementMethod(LinkMovementMethod.getInstance());
        super.setText(trimmed, BufferType.SPANNABLE);
    }
}
