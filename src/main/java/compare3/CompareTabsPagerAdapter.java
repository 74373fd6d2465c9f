/*
 * Pager adapter for the compare screen tabs. setTabs stores each tab response under its list
 * index. getCount, getItem and getPageTitle then read that map. getItem builds a
 * CompareHomeFragment for each tab with API endpoints.
 */
package compare3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calberen.fragment.compare.CompareHomeFragment;
import com.calberen.response.compare.CompareTabsItemResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompareTabsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Keys are list positions starting at 0. The map is never cleared, so a later, shorter list
     * overwrites only the lower indices and older higher entries stay.
     */
    Map<Integer, CompareTabsItemResponse> tabResponses = new HashMap<>();

    public CompareTabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Tabs are looked up by list index. A missing tab, or one without API endpoints, yields an
        // empty placeholder fragment.
        CompareTabsItemResponse tabResponse = tabResponses.get(position);
        Fragment frag = null;

        if (tabResponse != null && tabResponse.getApiEndPoints() != null) {
            frag = CompareHomeFragment.newInstance(tabResponse);
        }

        return frag != null ? frag : new Fragment();
    }

    public void setTabs(List<CompareTabsItemResponse> tabs) {

        // A null or empty list leaves the stored tabs as they are.
        if (tabs != null && tabs.size() > 0) {

            for (int i = 0; i < tabs.size(); i++) {

                tabResponses.put(i, tabs.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        // The page count is the number of stored keys. For example, three tabs give a count of 3.
        return tabResponses != null ? tabResponses.keySet().size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must have a stored tab, because the title is read straight from the
        // looked-up entry.
        return tabResponses.get(position).getCategoryName();
    }
}
