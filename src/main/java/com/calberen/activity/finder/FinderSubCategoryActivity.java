/*
 * Shows the sub-categories of a finder category, passed in the launching intent, as a three-column
 * grid, and opens a detail screen when a leaf sub-category is tapped. Both onCreate and
 * onNewIntent send the intent through loadCategoryFromIntent. That method stores selectedItem and
 * fills the title and grid from it. The grid click handler reads the same selectedItem again, so a
 * new intent changes which items later taps resolve against.
 */
package com.calberen.activity.finder;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import app.analytics.AnalyticsHelper;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.home.HomeFinderHeadersAdapter;
import com.calberen.response.page.header.item.FinderHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.view.CustomExpandableGridList;

public class FinderSubCategoryActivity extends NMobFragmentActivity {


    @InjectView(R.id.finder_category_title)
    TextView finderCategoryTitle;

    @InjectView(R.id.sub_category_grid)
    CustomExpandableGridList subCategoryGrid;

    FinderHeaderItem selectedItem;

    private void populateSubCategoryGrid() {

        if(selectedItem!=null){
            finderCategoryTitle.setText(selectedItem.getHeaderItemTitle());
            // With a null or empty sub-category list, only the title is set and the grid is left
            // as it was.
            if(selectedItem.getSubCategoryList()!=null && selectedItem.getSubCategoryList().size()>0){
                subCategoryGrid.setNumColumns(3);


                // Integer division plus one leaves room for a partial last row: 7 items give 7/3+1
                // = 3 rows, and 6 items also give 6/3+1 = 3 rows.
                subCategoryGrid.setNumDefaultRows((selectedItem.getSubCategoryList().size() / 3) + 1);
                subCategoryGrid.setItemPadding(R.dimen.very_very_small_padding);
                subCategoryGrid.setStyle(CustomExpandableGridList.GridStyle.GRID);
                subCategoryGrid.setOnItemClickListener(new CustomExpandableGridList.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object object) {
                        FinderHeaderItem item = (FinderHeaderItem) FinderSubCategoryActivity.this.selectedItem.getSubCategoryList().get(position);
                        // Only items of type 0 start navigation; taps on items of any other type
                        // do nothing.
                        if(item.getFinderItemType()==0){
                            // Analytics errors are swallowed so they cannot stop the navigation
                            // below.
                            try {
                                AnalyticsHelper.sendEvent("sub_category", "gadgetfinder", item.headerItemTitle, 1L);
                            }catch (Exception e){}
                            // Passes the fixed type 2, the item's detail endpoint and its finder
                            // category as a string.
                            ActivityUtils.loadActivityByTypeWithAnimation(2,item.getDetailApiEndPoint(),"" + item.getFinderCategory(),FinderSubCategoryActivity.this);
                        }
                    }
                });

                HomeFinderHeadersAdapter adapter = new HomeFinderHeadersAdapter(this,selectedItem.getSubCategoryList());
                subCategoryGrid.setAdapter(adapter);

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCategoryFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadCategoryFromIntent(intent);
    }

    public void loadCategoryFromIntent(Intent intent){
        if(intent.hasExtra("finderCategoryItem")){
            selectedItem = intent.getParcelableExtra("finderCategoryItem");
            if(selectedItem!=null){
                populateSubCategoryGrid();
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the whole menu_grp group on this screen, and returning true keeps the menu shown.
        menu.setGroupVisible(R.id.menu_grp, false);
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.finder_sub_category_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.empty;
    }
}
