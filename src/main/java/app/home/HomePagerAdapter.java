/*
 * Supplies the home screen's tab fragments to a view pager. setTabs sorts the given tabs by
 * display order and keys them by position from 0; getCount, getItem, getPageTitle and getTab all
 * read that map. Fragments the pager instantiates are kept by position, so getFragment can return
 * them and clearFragments can remove them.
 */
package app.home;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calberen.response.page.home.HomePageTab;
import com.calberen.utils.app.AppUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<HomePageTab> tabs;

    private HashMap<Integer,Fragment> fragments = new HashMap<>();

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager=fm;
    }

    private FragmentManager fragmentManager;

    /**
     * Sorts the caller's list in place; e.g. display orders 5, 1, 3 end up at positions 0, 1, 2 as
     * 1, 3, 5. A null list keeps the previous tabs.
     */
    public void setTabs(List<HomePageTab> tabItems) {

        if(tabItems!=null){
            tabs = new SparseArray<>();
            Collections.sort(tabItems, new Comparator<HomePageTab>() {
                @Override
                public int compare(HomePageTab o1, HomePageTab o2) {
                    return o1.getDisplayOrder()-o2.getDisplayOrder();
                }
            });
            for (int i=0;i< tabItems.size();i++){
                HomePageTab tab = tabItems.get(i);
                tabs.put(i,tab);
            }
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Records the fragment the superclass returns for this position, which getFragment later
        // hands out.
        Object obj = super.instantiateItem(container, position);
        if(obj instanceof Fragment){
            fragments.put(position,(Fragment)obj);
        }
        return obj;
    }

    @Override
    public Fragment getItem(int pos) {
        // The pager asks only for positions below getCount, which stays 0 until setTabs has run.
        return AppUtils.getFragmentByTab(tabs.get(pos));
    }

    public void clearFragments(){
        if(fragments.size()>0){
            // Each fragment is removed in its own committed transaction. An IllegalStateException
            // from a commit silently ends the loop, and the map is cleared either way.
            try {
                for (Fragment fragment : fragments.values()) {
                    fragmentManager.beginTransaction().remove(fragment).commit();
                }
            }catch (IllegalStateException e){}
        }
        fragments.clear();
    }

    public HomePageTab getTab(int position){
        if(tabs!=null){
            return tabs.get(position);
        }
        return null;
    }



    @Override
    public int getCount() {
        return tabs!=null?tabs.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is empty when there are no tabs or no tab at this position.
        return tabs!=null?tabs.get(position)!=null?tabs.get(position).displayValue:"":"";
    }


    public Fragment getFragment(int pos){
        return fragments.get(pos);
    }
}
