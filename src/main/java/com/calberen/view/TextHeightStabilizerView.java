/*
 * Equalises the height of one view inside each direct child during measurement. It collects the
 * view with the chosen id under each child and clears their minimum heights, then measures. It
 * then sets each minimum to the tallest measured height and measures again if any minimum changed.
 * Until setViewResIdToStabilize is called, the layout measures as a plain LinearLayout.
 */
package com.calberen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that gives every descendant with the chosen id the height of the tallest of them,
 * so rows whose titles wrap to different line counts line up.
 */
public class TextHeightStabilizerView extends LinearLayout {

    private int viewResIdToStabilize = View.NO_ID;

    public TextHeightStabilizerView(Context context) {
        super(context);
    }

    public TextHeightStabilizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextHeightStabilizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewResIdToStabilize(int viewResIdToStabilize) {
        this.viewResIdToStabilize = viewResIdToStabilize;
        // Asks for a new measure pass so the new id takes effect without waiting for other layout
        // changes.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        List<View> targets = new ArrayList<View>();
        if (viewResIdToStabilize != View.NO_ID) {
            for (int i = 0; i < getChildCount(); i++) {
                // findViewById searches the child itself and its descendants and returns one
                // match, so at most one target is taken per child.
                View target = getChildAt(i).findViewById(viewResIdToStabilize);
                if (target != null && target.getVisibility() != View.GONE) {
                    // Clearing the minimum lets each target measure at its natural height;
                    // otherwise a minimum left from an earlier pass would stop the rows from ever
                    // shrinking.
                    target.setMinimumHeight(0);
                    targets.add(target);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With fewer than two targets there is nothing to align, and a single target keeps the
        // cleared minimum and its natural height.
        if (targets.size() < 2) {
            return;
        }
        // For example, targets measuring 40, 60 and 40 give tallest 60; the two 40s get minimum 60
        // and trigger the second measure.
        int tallest = 0;
        for (View target : targets) {
            tallest = Math.max(tallest, target.getMeasuredHeight());
        }
        // Minimums were cleared before measuring, so each target is raised to the tallest
        // natural height and measured again.
        boolean changed = false;
        for (View target : targets) {
            if (target.getMinimumHeight() != tallest) {
                target.setMinimumHeight(tallest);
                changed = true;
            }
        }
        if (changed) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
