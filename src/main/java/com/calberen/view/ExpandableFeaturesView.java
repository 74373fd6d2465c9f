/*
 * Measures its WebView twice in onMeasure. The first pass learns the page's full height; the
 * second caps the page at the collapsed height when the page is taller and the view is collapsed.
 * The button only flips expanded and its label and asks for layout, so the next measure applies
 * the new height. The button shows only while the page is taller than the cap.
 */
package com.calberen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.utils.FontUtils;

import ui.widget.ScoreUtils;

/**
 * A WebView for one block of deal text (description, key features, steps, terms) that stays
 * capped at a collapsed height while its page is taller; a more/less button opens and closes it.
 * The owner loads the page through getDescWebview.
 */
public class ExpandableFeaturesView extends LinearLayout {

    private static final float COLLAPSED_HEIGHT_DP = 150f;

    private WebView descWebview;

    private TextView viewMoreBtn;

    private boolean expanded = false;

    /**
     * COLLAPSED_HEIGHT_DP in pixels, fixed once in init; at density 2.0 it is 300 px.
     */
    private int collapsedHeight;

    public ExpandableFeaturesView(Context context) {
        super(context);
        init();
    }

    public ExpandableFeaturesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableFeaturesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        collapsedHeight = (int) ScoreUtils.dpToPx(COLLAPSED_HEIGHT_DP, getContext());

        descWebview = new WebView(getContext());
        addView(descWebview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        viewMoreBtn = new TextView(getContext());
        viewMoreBtn.setText(R.string.spec_more_btn_text);
        viewMoreBtn.setTypeface(FontUtils.getRobotoMediumFont());
        viewMoreBtn.setGravity(Gravity.CENTER);
        int padding = (int) ScoreUtils.dpToPx(8f, getContext());
        viewMoreBtn.setPadding(padding, padding, padding, padding);
        viewMoreBtn.setVisibility(View.GONE);
        viewMoreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestLayout re-runs onMeasure, which reads expanded; nothing else resizes the
                // page.
                expanded = !expanded;
                viewMoreBtn.setText(expanded ? R.string.spec_less_btn_text : R.string.spec_more_btn_text);
                requestLayout();
            }
        });
        addView(viewMoreBtn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public WebView getDescWebview() {
        return descWebview;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First pass at the page's full height, which tells whether the button is needed.
        descWebview.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height was reset to WRAP_CONTENT just before, so this reads the page's full height
        // and not an earlier cap. The button is therefore hidden again as soon as the page fits.
        boolean tall = descWebview.getMeasuredHeight() > collapsedHeight;
        viewMoreBtn.setVisibility(tall ? View.VISIBLE : View.GONE);
        if (tall && !expanded) {
            descWebview.getLayoutParams().height = collapsedHeight;
        }
        // The second pass applies the cap and the button's visibility to the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
