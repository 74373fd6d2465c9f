/*
 * Turns the tab list of a deals page into pager pages, building a fresh DealFragment for a tab
 * when the pager asks for it.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calberen.fragment.deal.DealFragment;
import com.calberen.response.deals.tabs.DealsPageDTO;
import com.calberen.response.page.content.comp.BasePageTab;

import java.util.ArrayList;
import java.util.List;

/**
 * One DealFragment per tab of the deals page, titled with the tab's display value.
 */
public class DealTabsPagerAdapter extends FragmentStatePagerAdapter {

    private List<BasePageTab> tabs = new ArrayList<>();

    public DealTabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the tab list with a new one instead of filling the old one. A null page or null tab
     * list leaves zero pages. The pager is not notified here, so the caller must do that.
     */
    public void setDealPageDto(DealsPageDTO dealsPageDTO) {
        tabs = new ArrayList<>();
        if (dealsPageDTO != null && dealsPageDTO.getDealsPageTabs() != null) {
            tabs.addAll(dealsPageDTO.getDealsPageTabs());
        }
    }

    @Override
    public Fragment getItem(int position) {
        return DealFragment.newInstance(tabs.get(position));
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A tab without a display value gets an empty title rather than null.
        String title = tabs.get(position).displayValue;
        return title != null ? title : "";
    }
}
