/*
 * Binds the optional child views of a swipe row onto a SwipeDeleteButtonHolder's fields and later
 * clears them. inject looks up each view by resource id in the given source through the
 * ButterKnife finder, and reset sets the same five fields back to null.
 */
package com.calberen.holder.swipe;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class SwipeDeleteButtonHolder$$ViewInjector
{
    /**
     * Every lookup is optional, so a layout without one of these ids leaves that field null
     * instead of failing. The caller therefore has to null-check before use.
     */
    public static void inject(ButterKnife.Finder finder, final SwipeDeleteButtonHolder target, Object source)
    {
        target.leftImg = (ImageView) finder.findOptionalView(source, R.id.swipe_img_left);
        target.rightImg = (ImageView) finder.findOptionalView(source, R.id.swipe_img_right);
        target.deletedTv = (TextView) finder.findOptionalView(source, R.id.txt_delete);
        target.undoParentLl = (LinearLayout) finder.findOptionalView(source, R.id.undo_parent);
        target.undoTv = (TextView) finder.findOptionalView(source, R.id.txt_undo);
    }

    /**
     * Drops the holder's references to the five views so the detached row can be released.
     */
    public static void reset(SwipeDeleteButtonHolder target) 
    {
        target.leftImg = null;
        target.rightImg = null;
        target.deletedTv = null;
        target.undoParentLl = null;
        target.undoTv = null;
    }
}
