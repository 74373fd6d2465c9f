/*
 * Animation listener that sets a view's visibility when an animation finishes. It does nothing on
 * start or repeat; at the end it hides or shows the target depending on the hideOnEnd flag.
 */
package animation;

import android.view.View;
import android.view.animation.Animation;

public class VisibilityAnimationListener implements Animation.AnimationListener {

    protected View target;

    /**
     * False by default, so the target is made VISIBLE at the end unless setHideOnEnd(true) is
     * called first.
     */
    private boolean hideOnEnd = false;

    public VisibilityAnimationListener(View target) {

        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        if(hideOnEnd) {

            // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
            this.target.setVisibility(View.GONE);
        } else {

            this.target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void setHideOnEnd(boolean hideOnEnd) {
        this.hideOnEnd = hideOnEnd;
    }
}
