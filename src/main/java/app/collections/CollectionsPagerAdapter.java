/*
 * Feeds one CollectionsTabFragment per category of a CollectionsPageDto to a ViewPager.
 * setCollectionsPage copies the category list into a SparseArray keyed by position. getCount,
 * getItem and getPageTitle then read that array, and getCount returns 0 until a page with a list
 * has been set.
 */
package app.collections;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calberen.fragment.collections.CollectionsTabFragment;
import com.calberen.response.page.collections.home.CollectionsCategoryDto;
import com.calberen.response.page.collections.home.CollectionsPageDto;

public class CollectionsPagerAdapter extends FragmentStatePagerAdapter {
    private SparseArray<CollectionsCategoryDto> categories;

    @Override
    public Fragment getItem(int i) {
        // A position with no category returns null instead of a fragment.
        if (categories.get(i) != null) {
            return CollectionsTabFragment.newInstance(categories.get(i));
        }
        return null;
    }

    public void setCollectionsPage(CollectionsPageDto page){
        // A page with a null list leaves the previously set categories in place.
        if (page.getCollectionsCategoryList() != null) {
            categories = new SparseArray<>();

            for (int i = 0; i < page.getCollectionsCategoryList().size(); i++) {
                categories.put(i, page.getCollectionsCategoryList().get(i));
            }
        }
    }

    public CollectionsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Expects categories to have been set and the position to hold a category. Otherwise it
        // throws NullPointerException.
        return categories.get(position).getCategoryLabel();
    }
}
