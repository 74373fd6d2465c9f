/*
 * Maps each pager position to a tab name through the map given to setData and builds the fragment
 * for that name. getCount and the page titles come from the same map. Only the Expert Reviews tab
 * gets its data when it is created, looked up in SessionStore by the activity's key. The other
 * fragments are created without arguments.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.productreview.ExpertReviewFragment;

import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.fragment.product.competitors.ProductCompetitorsFragment;
import com.calberen.fragment.product.offline.OfflineDealersFragment;
import com.calberen.fragment.product.overview.ProductOverviewFragment;
import com.calberen.fragment.product.prices.PricesFragment;
import com.calberen.fragment.product.qna.ProductQnaFragment;
import com.calberen.fragment.product.review.ReviewFragment;
import com.calberen.fragment.product.specs.SpecsFragment;
import com.calberen.response.page.detail.DetailPageResponse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import session.SessionStore;

/**
 * The tabs of a product page. The activity builds the tab list from the page response (position to
 * tab name, Overview always first) and each name maps to the fragment of that section. The
 * fragments read the page response from SessionStore under the activity's key.
 */
public class ProductDetailPagerAdapter extends FragmentStatePagerAdapter {

    private ProductDetailActivity activity;
    /**
     * Keys are positions, so they must run from 0 to size minus one. A missing key gives an
     * Overview fragment and a null title.
     */
    private Map<Integer, String> tabs = new LinkedHashMap<>();

    public ProductDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(ProductDetailActivity activity, LinkedHashMap<Integer, String> tabs, HashMap<String, Integer> tabIndexByName) {
        this.activity = activity;
        // A null map is replaced by an empty one, giving zero pages. notifyDataSetChanged makes
        // the pager ask for the count and the pages again.
        this.tabs = tabs != null ? tabs : new LinkedHashMap<Integer, String>();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        String tab = tabs.get(position);
        if (tab == null) {
            return ProductOverviewFragment.newInstance();
        }
        switch (tab) {
            case "Prices":
                return PricesFragment.newInstance();
            case "Specs":
                return SpecsFragment.newInstance();
            case "Competitors":
                return ProductCompetitorsFragment.newInstance();
            case "Expert Reviews":
                // Without an activity or a stored response, the fragment gets a null review. The
                // stored object is cast, so it must be a DetailPageResponse.
                DetailPageResponse response = activity != null
                        ? (DetailPageResponse) SessionStore.getInstance().get(SessionStore.getKey(activity)) : null;
                return ExpertReviewFragment.newInstance(response != null ? response.getExpertReview() : null);
            case "User Reviews":
                return ReviewFragment.newInstance();
            case "Q&A":
                return ProductQnaFragment.newInstance();
            case "Dealers":
                return OfflineDealersFragment.newInstance();
            case "Overview":
            // Unknown tab names fall back to the overview, the same as a missing position.
            default:
                return ProductOverviewFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }
}
