/*
 * Fills one filter-group row from a FilterItem: it always shows the name, and shows a
 * selected-count badge only when something is selected. The constructor has ButterKnife bind the
 * annotated views, then sets the font on the name. bindData sets visibility both ways on every
 * call, so it can be called again on the same holder.
 */
package com.calberen.activity.finder.filter.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.FontUtils;

import app.catalog.filter.FilterItem;

public class FilterGroupListItemHolder {
    @InjectView(R.id.finderFilterListItemTv)
    TextView finderFilterListItemTv;

    @InjectView(R.id.rlfinderFilterListItemCount)
    RelativeLayout relativeLayout;

    @InjectView(R.id.finderFilterListItemCount)
    TextView finderFilterListItemCount;

    /**
     * The injection must come first, because applyRobotoFont uses the injected name TextView.
     */
    public FilterGroupListItemHolder(View view) {
        ButterKnife.inject(this, view);
        applyRobotoFont();
    }

    public void bindData(Context context, FilterItem filterItem) {

        int selectedCount = filterItem.getSelectedCount();
        String itemName = filterItem.displayName();

        // Any non-zero count shows the count text and its container; zero hides both with GONE, so
        // they take no space.
        if(selectedCount != 0){
            finderFilterListItemCount.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
            // The int is turned into a String first, because TextView.setText(int) treats an int
            // as a resource id; for example, 3 becomes "3".
            finderFilterListItemCount.setText(((Integer) selectedCount).toString());
        } else {
            finderFilterListItemCount.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
        }
        finderFilterListItemTv.setText(itemName);

    }


    /**
     * Only the name text gets this font; the count keeps its layout font.
     */
    private void applyRobotoFont() {
        finderFilterListItemTv.setTypeface(FontUtils.getRobotoRegularFont());
    }
}
