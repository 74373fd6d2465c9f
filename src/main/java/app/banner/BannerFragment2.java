/*
 * Wraps a view built elsewhere inside a fragment. create stores that view, and onCreateView
 * inflates a LinearLayout from banner_fragment and moves the view into it. setShowPadding only
 * takes effect if it is called before the fragment's view is created.
 */
package app.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calberen.R;

import base.BaseFragment;

public class BannerFragment2 extends BaseFragment {

    private View contentView;

    private boolean showPadding = true;
    /**
     * The view is kept in a plain field rather than in the arguments Bundle, so an instance made
     * through the default constructor has a null contentView and shows an empty container.
     */
    public static BannerFragment2 create(View contentView)
    {
        BannerFragment2 mFragment = new BannerFragment2();

        mFragment.contentView = contentView;
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout bannerContainer = (LinearLayout)inflater.inflate(R.layout.banner_fragment, container, false);

        if (contentView != null) {

            // A view can have only one parent, and addView throws IllegalStateException if it
            // still has one, so it is detached first.
            if (contentView.getParent() != null) {
                ((ViewGroup)contentView.getParent()).removeView(contentView);
            }

            bannerContainer.addView(contentView);

            // A GONE content view hides the whole container, padding included, so no empty padded
            // strip is left behind.
            if (contentView.getVisibility() == View.GONE) {
                bannerContainer.setVisibility(View.GONE);
            }
        }
        if(!showPadding){
            bannerContainer.setPadding(0,0,0,0);
        }
        return bannerContainer;
    }

    public void setShowPadding(boolean showPadding){
        this.showPadding= showPadding;
    }
}
