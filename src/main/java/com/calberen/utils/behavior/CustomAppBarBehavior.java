/*
 * Slows the app bar against the user's scrolling by halving the vertical fling velocity and
 * pre-scroll distance before passing them to the stock AppBarLayout behavior.
 */
package com.calberen.utils.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarBehavior extends AppBarLayout.Behavior {
    /**
     * The same factor applies to both fling and scroll.
     */
    private final float reduceScrolBy = 0.5f;

    public CustomAppBarBehavior() {
        super();
    }



    public CustomAppBarBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }


    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY * reduceScrolBy, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {

        // The int cast truncates toward zero, so a dy of 7 becomes 3 and -7 becomes -3. A
        // one-pixel scroll passes 0.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, (int) (dy * reduceScrolBy), consumed);
    }

}
