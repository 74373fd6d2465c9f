/*
 * Holds the finder page's tabs in a position-keyed SparseArray and hands the pager one
 * FinderTabFragment per position; loadTabs must run before the pager asks for items, and until it
 * does the count stays 0.
 */
package finder;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calberen.fragment.finder.FinderTabFragment;
import com.calberen.response.page.finder.FinderPageDTO;
import com.calberen.response.page.finder.tab.FinderTab;

public class FinderTabPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<FinderTab> tabs;

    public FinderTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (tabs.get(position) != null) {
            return FinderTabFragment.newInstance(tabs.get(position));
        }
        return null;
    }

    /**
     * Builds a fresh index-keyed copy only when the DTO's list is non-null, so a null list keeps
     * whatever tabs were loaded before.
     */
    public void loadTabs(FinderPageDTO finderPageDTO) {
        if (finderPageDTO.getFinderTabs() != null) {
            tabs = new SparseArray<>();
            for (int i = 0; i < finderPageDTO.getFinderTabs().size(); i++) {
                tabs.put(i, finderPageDTO.getFinderTabs().get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }
}
