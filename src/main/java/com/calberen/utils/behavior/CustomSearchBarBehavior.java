/*
 * Keeps a view attached beneath the AppBarLayout inside a CoordinatorLayout. onLayoutChild places
 * it after normal layout, using the first app bar found. onDependentViewChanged moves it again
 * whenever the app bar moves. When the stored hideSearchBar preference is set, the child just
 * follows the app bar's bottom edge. Otherwise, once the app bar has left the top, upward movement
 * is limited by actionBarHeight. Only the attribute-set constructor reads the preference and
 * actionBarHeight. The no-argument constructor leaves them at true and 0.
 */
package com.calberen.utils.behavior;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.calberen.utils.SharedPrefUtil;

public class CustomSearchBarBehavior extends CoordinatorLayout.Behavior<View> {

    private boolean show = true;
    private Handler uiHandler = new Handler();
    /**
     * Stays 0 if the theme does not resolve actionBarSize.
     */
    int actionBarHeight = 0;
    private boolean hideSearchBar = true;

    public CustomSearchBarBehavior() {
        super();
    }

    private void init(Context context) {
        // Calculate ActionBar height
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
    }


    public CustomSearchBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        hideSearchBar = SharedPrefUtil.getInstance().hideSearchBar();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

        // A child that is not VISIBLE depends on nothing. onLayoutChild then finds no dependency
        // and leaves the child at its laid-out position.
        if (dependency instanceof AppBarLayout && (child.getVisibility() == View.VISIBLE)) {
            return true;
        }

        return false;

    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent,
                                          View child, View dependency) {

        if (hideSearchBar) {
            // Offsetting by the difference in bottoms lines the child's bottom up with the app
            // bar's. For example, an app bar bottom of 300 and a child bottom of 350 give an
            // offset of -50.
            child.offsetTopAndBottom(dependency.getBottom() - child.getBottom());
            return true;
        } else {
            if (child.getVisibility() == View.GONE) {
                return true;
            }
            // A top of 0 means the app bar is fully expanded, so the child is aligned directly
            // with no clamp.
            if (dependency.getTop() == 0) {
                new StringBuilder().append("dependency.getTop():").append(dependency.getBottom() - child.getBottom());
                show = true;
                child.offsetTopAndBottom(dependency.getBottom() - child.getBottom());
            } else {
                if (dependency.getBottom() != child.getBottom()) {

                    show = false;

                    int dependencyScrollTo = dependency.getBottom() - child.getBottom();
                    // Upward moves are clamped so the child's top goes no higher than
                    // -actionBarHeight. With a height of 168 and a child top of -40, the bound is
                    // -128, so a requested -200 becomes -128 and the top lands at -168.
                    if (dependencyScrollTo < 0) {
                        dependencyScrollTo = Math.max(dependencyScrollTo, -(actionBarHeight - Math.abs(child.getTop())));
                    }
                    child.offsetTopAndBottom(dependencyScrollTo);
                    new StringBuilder().append("else:").append(dependencyScrollTo);

                }
            }
        }
        return true;
    }

    @Override
    public boolean onLayoutChild(
            CoordinatorLayout parent,
            View child,
            int layoutDirection) {
        // The parent lays the child out normally first; the offsets below are relative to that
        // position.
        parent.onLayoutChild(child, layoutDirection);
        View dependency = null;
        // Uses the first child that layoutDependsOn accepts and ignores any later app bars.
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View v = parent.getChildAt(i);
            if (layoutDependsOn(parent, child, v)) {
                dependency = v;
                break;
            }
        }
        if (dependency != null) {
            if (hideSearchBar) {
                child.offsetTopAndBottom(dependency.getBottom() - child.getBottom());
                return true;
            } else {
                if (dependency.getTop() == 0) {
                   child.offsetTopAndBottom(dependency.getBottom() - child.getBottom());
                } else {

                    if (dependency.getBottom() != child.getBottom()) {
                        int dependencyScrollTo = dependency.getBottom() - child.getBottom();
                        // Prevent to scroll up from Toolbar
                        if (dependencyScrollTo < 0) {
                            dependencyScrollTo = Math.max(dependencyScrollTo, -(actionBarHeight - Math.abs(child.getTop())));
                        }
                        child.offsetTopAndBottom(dependencyScrollTo);
                    }
                }
            }
        }
        // Returns true even when no dependency was found, because the child was already laid out
        // above.
        return true;
    }
}
