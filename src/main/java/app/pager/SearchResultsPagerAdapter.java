/*
 * Builds one list fragment per position from the results map given to setResults, and counts the
 * pages by the map's size.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calberen.fragment.product.list.ProductSearchListFragment;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager with one ProductSearchListFragment per search result tab. The results are keyed by tab
 * position, in the order in which the tabs were added.
 */
public class SearchResultsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Keys must be positions 0 to size minus one. A gap gives that page an empty list.
     */
    private HashMap<Integer, ArrayList<OverviewSpecProductDetail>> results;

    public SearchResultsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setResults(HashMap<Integer, ArrayList<OverviewSpecProductDetail>> results) {
        // Stores the map itself, not a copy, and does not notify the pager, so the pager shows new
        // results only after it is notified.
        this.results = results;
    }

    @Override
    public Fragment getItem(int position) {
        // A tab without a product list gets an empty list, which shows the empty state.
        ArrayList<OverviewSpecProductDetail> products = results.get(position);
        return ProductSearchListFragment.newInstance(products != null ? products : new ArrayList<OverviewSpecProductDetail>());
    }

    @Override
    public int getCount() {
        // Zero pages until setResults has been called.
        return results != null ? results.size() : 0;
    }
}
