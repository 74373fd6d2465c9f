/*
 * Supplies a view pager with one card fragment per CardHeaderItem and passes the compact flag on
 * as the fragment's two-line setting.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calberen.fragment.card.CardItemFragment;
import com.calberen.response.page.header.item.CardHeaderItem;

import java.util.List;

/**
 * Pager adapter showing one card fragment per card item
 */
public class CardFragmentAdapter extends FragmentPagerAdapter {
    private List<CardHeaderItem> items;
    private int type;

    private boolean compact = false;

    public CardFragmentAdapter(FragmentManager fm, List<CardHeaderItem> items, int type) {
        super(fm);
        this.items = items;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        CardItemFragment fragment =  CardItemFragment.newInstance(items.get(position));
        // The flag is read only when a fragment is built, so setCompact affects only pages created
        // after it is called.
        fragment.setTwoLines(compact);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a failure.
        return (items != null) ? items.size() : 0;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }
}
