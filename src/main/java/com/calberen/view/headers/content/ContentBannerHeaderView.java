/*
 * Builds a swipeable banner header from a ContentHeader: the constructor stores the header and
 * immediately runs init, which inflates the banner layout, binds the pager and indicator, and
 * fills the pager with one fragment per header item. The inflated root is kept in headerView and
 * handed out by getView. getView returns null when there is no inflater, no header, or a view type
 * other than the banner type. Pages are created on demand by the nested FragmentStatePagerAdapter
 * from its own copy of the item list.
 */
package com.calberen.view.headers.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.fragment.content.ContentBannerItemFragment;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import base.HeaderView;

public class ContentBannerHeaderView extends HeaderView {

    private View headerView = null;

    @InjectView(R.id.banner_pager)
    ViewPager bannerPager;

    @InjectView(R.id.indicator)
    CirclePageIndicator indicator;

    private ContentHeader header;
    private boolean nlpSource;

    public ContentBannerHeaderView(Context context, ViewGroup container, ContentHeader header, boolean nlpSource) {
        super(context);
        this.header = header;
        this.nlpSource = nlpSource;
        init(container);
    }


    private void init(ViewGroup container) {
        if (getInflater() == null || header == null)
            return;
        int layoutRes = getLayoutRes(header.getViewType());
        if (layoutRes < 1) {
            return;
        }
        // Inflated with attachToRoot false: container only supplies layout params, and the caller
        // decides where headerView is added.
        headerView = getInflater().inflate(layoutRes, container, false);
        // Binding has to follow inflation, because bannerPager and indicator are looked up inside
        // headerView.
        ButterKnife.inject(this, headerView);
        if (header.getHeaderItems() != null && header.getHeaderItems().size() > 0) {

            // Dots appear only when there is more than one page, so a single banner hides the
            // indicator. With no items at all, neither branch runs and the indicator keeps its
            // layout default.
            if (header.getHeaderItems().size() > 1)
                indicator.setVisibility(View.VISIBLE);
            else
                indicator.setVisibility(View.GONE);

            // The adapter needs the activity's support FragmentManager. With any other context the
            // pager gets no adapter, and the indicator, which needs one, is not bound to it.
            if (getContext() instanceof NMobFragmentActivity) {
                NMobFragmentActivity activity = (NMobFragmentActivity) getContext();
                BannerPagerAdapter adapter = new BannerPagerAdapter(activity.getSupportFragmentManager(), header.getHeaderItems());
                bannerPager.setAdapter(adapter);
                indicator.setViewPager(bannerPager);
            }
        }
    }


    // Only the banner view type (5) has a layout; 0 means unsupported
    private int getLayoutRes(int viewType) {
        if (viewType == 5) {
            return R.layout.content_banner_header_layout;
        } else
            return 0;
    }

    @Override
    public View getView() {
        return headerView;
    }

    /**
     * Being static, the adapter holds no reference to the header view, and it asks for a fragment
     * only when the pager needs that position.
     */
    static class BannerPagerAdapter extends FragmentStatePagerAdapter {

        private List<ContentHeaderItem> items = new ArrayList<>();

        public BannerPagerAdapter(FragmentManager fm, List<ContentHeaderItem> items) {
            super(fm);
            // Copies the header's items into a list of its own, so later changes to the header's
            // list do not change the page count. A null list would throw here, which init avoids
            // by checking first.
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built from one item; position runs from 0 to getCount() - 1.
            return ContentBannerItemFragment.newInstance(items.get(position));
        }
    }

}
