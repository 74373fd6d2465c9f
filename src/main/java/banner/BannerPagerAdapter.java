/*
 * Supplies the pages of a banner pager: one BannerFragment2 per banner item, plus an optional
 * first page that wraps a header view. When a header view is set, the page count grows by one and
 * every banner index shifts down by one. Each fragment is given the stored selected position when
 * it is created, so setSelectedPosition only affects pages created after the call.
 */
package banner;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calberen.response.page.header.item.BannerHeaderItem;

import header.BannerFragment2;

import java.util.List;

public class BannerPagerAdapter extends FragmentStatePagerAdapter {

    private int selectedPosition = 0;
    protected List<BannerHeaderItem> banners;
    private View headerView;

    public BannerPagerAdapter(FragmentManager fm, List<BannerHeaderItem> banners) {
        super(fm);
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // Example: three banners plus a header view give 4 pages, while null banners and no header
        // give 0.
        int count = (banners != null ? banners.size() : 0) + (headerView != null ? 1 : 0);
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        BannerFragment2 fragment;
        if (position == 0 && headerView != null) {
            fragment = BannerFragment2.withView(headerView);
        } else {
            // With a header view, pager position 1 maps to banners.get(0); without one, positions
            // map directly.
            fragment = BannerFragment2.withBanner(banners.get(headerView != null ? position - 1 : position));
        }
        fragment.setItemPosition(selectedPosition);
        return fragment;
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }
}
