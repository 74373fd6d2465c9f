/*
 * Supplies a view pager with one brand fragment per BrandHeaderItem, telling each fragment the
 * layout mode and its position. The constructor works out one page width fraction from the mode
 * and the screen width, and getPageWidth returns that same fraction for every page.
 */
package app.adapter;

import android.content.Context;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calberen.R;
import com.calberen.fragment.brand.BrandItemFragment;
import com.calberen.response.page.header.item.BrandHeaderItem;

import java.util.List;

/**
 * Pager adapter showing one {@link BrandItemFragment} per brand item
 */
public class BrandFragmentAdapter extends FragmentPagerAdapter {

    //items that determine the page
    private List<BrandHeaderItem> items;
    private Context context;
    private float widthRatio = 1f;

    private int mode;

    public BrandFragmentAdapter(FragmentManager fm, Context context, List<BrandHeaderItem> items, int mode) {
        super(fm);
        this.context = context;
        this.items = items;
        this.mode = mode;

        if(context != null) {
            // Screen width in pixels; with no context, the ratio keeps its default of 1, which is
            // a full-width page.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // mode 0 shows several brand items per screen width
            if(mode == 0) {
                // Item width over screen width. For example, a 360 px item on a 1080 px screen
                // gives 0.333, so about three pages show at once.
                widthRatio = (float)context.getResources().getDimensionPixelSize(R.dimen.brand_item_width)/(float)width;
            }
            else {
                widthRatio = 1f;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        BrandItemFragment fragment = BrandItemFragment.newInstanceForItem(items.get(position));
        fragment.setLayoutMode(this.mode);
        fragment.setItemPosition(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public float getPageWidth(int position) {
        return widthRatio;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags and reuses fragments by this id, so a position keeps its
        // existing fragment even if the item at that index changes.
        return position;
    }

}
