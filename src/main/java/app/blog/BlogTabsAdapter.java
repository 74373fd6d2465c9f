/*
 * Supplies a view pager with one ContentFragment per blog page tab, each titled by the tab's
 * displayValue. loadTabs copies the DTO's tab list into a SparseArray keyed by position, and
 * getCount, getItem and getPageTitle read from that array; until loadTabs has run with a non-null
 * list, the count stays zero.
 */
package app.blog;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calberen.fragment.content.ContentFragment;
import com.calberen.response.page.content.BlogPageDTO;
import com.calberen.response.page.content.comp.BasePageTab;

public class BlogTabsAdapter extends FragmentStatePagerAdapter {

    private SparseArray<BasePageTab> tabs;


    public BlogTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (tabs.get(position) != null) {
            return ContentFragment.newInstance(tabs.get(position));
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return tabs.get(i) != null ? tabs.get(i).displayValue : "";
    }

    public void loadTabs(BlogPageDTO pageDTO) {

        // A null tab list leaves any previously loaded tabs in place; otherwise the tabs are keyed
        // 0 to n-1 in list order.
        if (pageDTO.getBasePageTabs() != null) {
            int i = 0;
            tabs = new SparseArray<BasePageTab>();

            for (BasePageTab basePageTab : pageDTO.getBasePageTabs()) {
                tabs.put(i, basePageTab);
                i++;
            }
        }
    }

}
