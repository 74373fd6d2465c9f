/*
 * Every constructor ends in init, which makes the layout clickable so that taps reach
 * performClick. performClick toggles the state before the normal click handling runs, so a click
 * listener already sees the new value. setChecked is the only place the state changes, and it
 * redraws and notifies only when the value really changes.
 */
package com.calberen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import ui.widget.ViewSelectionListener;

/**
 * A LinearLayout that toggles a checked state when tapped and shows it through state_checked in
 * its drawables (and its children's, when they duplicate the parent state). The listener hears each
 * change.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    /**
     * The single state merged into the drawable state while the layout is checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked = false;

    private ViewSelectionListener onCheckedChangeListener;

    public CheckableLinearLayout(Context context) {
        super(context);
        init();
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    public void setOnCheckedChangeListener(ViewSelectionListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again does nothing, so setChecked(true) called twice notifies the
        // listener once. A call from code notifies the listener just as a tap does.
        if (this.checked != checked) {
            this.checked = checked;
            // refreshDrawableState calls back into onCreateDrawableState, which adds state_checked
            // when the layout is checked.
            refreshDrawableState();
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onSelectionChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room to add state_checked to
        // the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
