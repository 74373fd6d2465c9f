/*
 * Overrides only onInterceptTouchEvent, so the interceptor is asked on every touch event that
 * passes through the pager on its way to the page.
 */
package com.calberen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that asks its TouchInterceptor before taking a drag from its page, so a zoomed image
 * can be panned without flipping pages. With no interceptor it behaves as a plain ViewPager.
 */
public class ObservableViewPager extends ViewPager {

    public interface TouchInterceptor {
        /** True when the pager may take the touch from the current page. */
        boolean shouldIntercept();
    }

    private TouchInterceptor touchInterceptor;

    public ObservableViewPager(Context context) {
        super(context);
    }

    public ObservableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchIntercepter(TouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the page, so no swipe starts. Otherwise
        // ViewPager's own drag detection decides.
        if (touchInterceptor != null && !touchInterceptor.shouldIntercept()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
