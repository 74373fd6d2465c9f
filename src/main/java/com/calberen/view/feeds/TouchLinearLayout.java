/*
 * Steals all touches from its children with one flag: while it is set, every event from
 * ACTION_DOWN on goes to this layout's own onTouchEvent instead of the children; while it is
 * clear, LinearLayout's normal interception applies.
 */
package com.calberen.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that, while interceptTouch is on, takes every touch from its children, so a tap
 * anywhere on it (images included) goes to its own click listener.
 */
public class TouchLinearLayout extends LinearLayout {

    /**
     * Off by default, so children get touches until setInterceptTouch(true).
     */
    private boolean interceptTouch = false;

    public TouchLinearLayout(Context context) {
        super(context);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouch || super.onInterceptTouchEvent(ev);
    }
}
