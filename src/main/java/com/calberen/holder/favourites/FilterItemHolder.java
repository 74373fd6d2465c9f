/*
 * Renders one filter as a title plus a comma-separated summary of its selected values. bindGroup
 * lists range values first and then term values, while bindBrands lists brand names. Both stop
 * after maxNames entries and add a "+N more" suffix for the rest. setShowAll and setSingleLine
 * only change fields, so they must be called before a bind to affect the text.
 */
package com.calberen.holder.favourites;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.utils.FontUtils;

import java.util.ArrayList;

public class FilterItemHolder {

    @InjectView(R.id.top_level_parent)
    LinearLayout topLevelParent;

    @InjectView(R.id.filter_name)
    TextView filterName;

    @InjectView(R.id.sub_filter_names)
    TextView subFilterNames;

    /**
     * Applied to the summary view at each bind; false lets the value list wrap.
     */
    private boolean singleLine = false;
    /**
     * Cap on names written into the summary; setShowAll switches it between 2 and 100.
     */
    private int maxNames = 2;

    public FilterItemHolder(View view) {
        ButterKnife.inject(this, view);
        applyFonts();
    }

    private void applyFonts() {
        if (filterName != null) {
            filterName.setTypeface(FontUtils.getRobotoRegularFont());
        }

        if (subFilterNames != null) {
            subFilterNames.setTypeface(FontUtils.getRobotoRegularFont());
        }

    }

    public void bindGroup(Context context, BrowseNodeFilterGroup node) {
        if (node != null) {
            filterName.setText(node.displayName());

            StringBuilder filterValueText = new StringBuilder();

            int count = 0;
            // count is shared across both loops, so the cap covers range and term values together.
            if (node.rangeFilterValues != null && node.rangeFilterValues.size() > 0) {
                for (int i = 0; i < node.rangeFilterValues.size(); i++) {
                    filterValueText.append(node.rangeFilterValues.get(i).displayName);
                    count++;
                    if (count >= maxNames || count >= node.rangeFilterValues.size()) {
                        break;
                    } else {
                        filterValueText.append(", ");
                    }
                }
            }

            // Term values are added only if the range values left room, and the comma joins them
            // to any range names already written.
            if (count < maxNames && node.termFilterValues.size() > 0) {
                if (count > 0) {
                    filterValueText.append(", ");
                }

                for (int i = 0; i < node.termFilterValues.size(); i++) {
                    filterValueText.append(node.termFilterValues.get(i).displayName);
                    count++;
                    if (count >= maxNames || (i + 1) >= node.termFilterValues.size()) {
                        break;
                    } else {
                        filterValueText.append(", ");
                    }
                }
            }

            // Worked case with maxNames 2, one range value r1 and three term values: r1 is
            // written, then ", t1", and the total of 4 exceeds 2, giving "r1, t1 +2 more".
            int totalSize = node.rangeFilterValues.size() + node.termFilterValues.size();
            if (totalSize > maxNames) {
                filterValueText.append(" +" + (totalSize - maxNames) + " more");
            }

            subFilterNames.setText(filterValueText.toString());

            subFilterNames.setSingleLine(singleLine);
        }

    }

    /**
     * Brand summary under the fixed title "Brands"; a null or empty list leaves the row as it was.
     */
    public void bindBrands(Context context, ArrayList<BrowseNodeBrand> node) {
        if (node != null && node.size() > 0) {
            filterName.setText("Brands");

            StringBuilder filterValueText = new StringBuilder();

            for (int i = 0; i < node.size(); i++) {
                filterValueText.append(node.get(i).brandName);
                int count = i;
                // With three brands A, B, C and maxNames 2, A is followed by a comma, B reaches
                // the cap at index 1, and the suffix gives "A, B +1 more".
                if (count >= (maxNames - 1) || count >= (node.size() - 1)) {
                    break;
                } else {
                    filterValueText.append(", ");
                }

            }

            if (node.size() > maxNames) {
                filterValueText.append(" +" + (node.size() - maxNames) + " more");
            }

            subFilterNames.setText(filterValueText.toString());

            subFilterNames.setSingleLine(singleLine);
        }


    }

    /**
     * 100 acts as a practical "show all"; lists longer than that still get a "+N more" suffix.
     */
    public void setShowAll(boolean showAll) {
        if (showAll) {
            maxNames = 100;
        } else {
            maxNames = 2;
        }
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }
}
