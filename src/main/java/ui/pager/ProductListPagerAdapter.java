/*
 * Pager adapter over a list of list-page DTOs: each position builds a fresh TopProductListFragment
 * from its DTO and titles the tab with the DTO's displayName.
 */
package ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calberen.fragment.product.list.TopProductListFragment;
import com.calberen.response.page.list.ProductListPageDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * One TopProductListFragment per tab of a top-product list page, titled with the tab's display
 * name. Lists page as they scroll, except the "Top 10" tab, which the fragment keeps fixed.
 */
public class ProductListPagerAdapter extends FragmentStatePagerAdapter {

    private List<ProductListPageDTO> pages = new ArrayList<>();

    public ProductListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPages(List<ProductListPageDTO> pages) {
        // Null becomes an empty list, so getCount returns 0. The given list is kept by reference,
        // and the pager is not notified here.
        this.pages = pages != null ? pages : new ArrayList<ProductListPageDTO>();
    }

    @Override
    public Fragment getItem(int position) {
        // The second argument is true for every tab.
        return TopProductListFragment.newInstance(pages.get(position), true);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).displayName;
    }
}
