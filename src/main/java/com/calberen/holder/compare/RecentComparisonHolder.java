/*
 * Shows a horizontal slider of recent comparisons under a bold title, or collapses the whole row
 * when there is nothing to show.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.compare.saved.RecentComparisionItem;
import com.calberen.response.menu.MenuItem;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import java.util.List;

import adapter.ProductListAdapter;

public class RecentComparisonHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.slider_see_all)
    TextView seeAllBtn;

    @InjectView(R.id.slider_list)
    RecyclerView sliderList;

    @InjectView(R.id.slider_title)
    TextView sliderTitle;

    @InjectView(R.id.title_container)
    RelativeLayout titleContainer;


    public RecentComparisonHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bindSlider(Context context, MenuItem sliderContent, List<RecentComparisionItem> itemList) {

        // A null menu item or an empty list collapses the row.
        if (sliderContent!=null && AppCollectionUtils.isNotEmpty(itemList)) {

            itemView.setVisibility(View.VISIBLE);
            // Restores full width and wrapped height, undoing the zero height an earlier collapse
            // may have set on this reused holder.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
            sliderTitle.setText(StringUtils.formatSpecialChars(sliderContent.getLabel()));
            sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
            // This slider always hides its see-all button.
            seeAllBtn.setVisibility(View.GONE);
            // A new horizontal layout manager and adapter are created on each bind, replacing
            // whatever the slider showed before.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            sliderList.setLayoutManager(linearLayoutManager);
            ProductListAdapter listAdapter=new ProductListAdapter(context,itemList);
            sliderList.setAdapter(listAdapter);

        }
        else{
            // Zero height together with GONE keeps the collapsed row from taking space in the
            // parent list.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,0));
            itemView.setVisibility(View.GONE);
        }

    }
}
