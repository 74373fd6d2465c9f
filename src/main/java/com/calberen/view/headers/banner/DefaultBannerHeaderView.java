/*
 * Inflates default_banner_header_layout in the constructor and injects the pager and indicator
 * into the annotated fields. It then sets the title, padding and indicator visibility and, when
 * the context is a FragmentActivity, the pager adapter. Nothing runs after construction; getView
 * only hands back the inflated root.
 */
package com.calberen.view.headers.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import banner.BannerPagerAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.header.BannerHeader;
import com.calberen.utils.StringUtils;
import com.viewpagerindicator.CirclePageIndicator;

import base.HeaderView;

/**
 * A banner header as its title over a pager of its banner items, with a circle indicator when there
 * is more than one. getView stays null without a context, header or items.
 */
public class DefaultBannerHeaderView extends HeaderView {

    /**
     * Left null when init returns early, so callers get nothing to add.
     */
    private View headerView = null;

    /**
     * Package-visible so the injector class in this package can assign it directly.
     */
    @InjectView(R.id.banner_pager)
    ViewPager bannerPager;

    @InjectView(R.id.indicator)
    CirclePageIndicator indicator;

    private final BannerHeader header;

    public DefaultBannerHeaderView(Context context, ViewGroup container, BannerHeader header) {
        super(context);
        this.header = header;
        init(container);
    }

    private void init(ViewGroup container) {
        if (getInflater() == null || header == null || header.getHeaderItems() == null
                || header.getHeaderItems().isEmpty()) {
            return;
        }
        // Not attached to the container; the caller adds the view.
        headerView = getInflater().inflate(R.layout.default_banner_header_layout, container, false);
        // Must come before any use of bannerPager or indicator, which stay null until injected.
        ButterKnife.inject(this, headerView);
        // Product-themed banners fill edge to edge.
        if (header.isProductTheme()) {
            headerView.setPadding(0, 0, 0, 0);
        }
        TextView title = (TextView) headerView.findViewById(R.id.banner_header_title);
        title.setText(header.getHeaderTitle());
        // The text is set even when empty; the visibility alone decides whether it shows.
        title.setVisibility(StringUtils.isNotEmpty(header.getHeaderTitle()) ? View.VISIBLE : View.GONE);
        // Counts entries in the list as given: a single item hides the indicator, two or more show
        // it.
        indicator.setVisibility(header.getHeaderItems().size() > 1 ? View.VISIBLE : View.GONE);
        // The pages are fragments, which need the activity's support FragmentManager; the pager
        // needs an id of its own so that two banner headers on one screen keep their pages apart.
        if (getContext() instanceof FragmentActivity) {
            bannerPager.setId(View.generateViewId());
            bannerPager.setAdapter(new BannerPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(),
                    header.getHeaderItems()));
            // Attached only after the adapter is set, since the indicator reads its pages from the
            // pager's adapter; with any other context the pager stays empty and the indicator
            // unattached.
            indicator.setViewPager(bannerPager);
        }
    }

    @Override
    public View getView() {
        return headerView;
    }
}
