/*
 * Handles taps on a sub-item of the left expandable menu by finding the tapped child in the shared
 * MenuRegistry.leftMenuItems list, using the group and child positions. It records an analytics
 * event for the child, then either switches a tab of the home screen or opens an activity chosen
 * for the item.
 */
package app.menu2;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import app.analytics.AnalyticsHelper;
import app.menu.MenuRegistry;

import com.calberen.activity.home.HomeActivity;
import com.calberen.response.menu.MenuItem;
import com.calberen.utils.ActivityUtils;

import java.util.List;

public class MenuChildClickListener implements ExpandableListView.OnChildClickListener {
    private Context context;
    public MenuChildClickListener(Context context) {
        this.context = context;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        String logMessage = "MENU ITEM AT " + childPosition + " CLICKED";

        try{
            List<MenuItem> parentItems = MenuRegistry.leftMenuItems;
            // Each level is checked for null, and the child must have an end point, before
            // anything is done; an out-of-range position throws and is caught by the outer catch,
            // so the tap opens nothing.
            if(parentItems.get(groupPosition) != null){
                if(parentItems.get(groupPosition).getSubMenuItems() != null){
                    if(parentItems.get(groupPosition).getSubMenuItems().get(childPosition) != null){
                        if(parentItems.get(groupPosition).getSubMenuItems().get(childPosition).getEndPoint() != null){
                            MenuItem parentItem = parentItems.get(groupPosition);
                            MenuItem childItem = parentItem.getSubMenuItems().get(childPosition);

                            // send ga analytics data
                            try {
                                // An analytics failure is caught here so that it cannot stop the
                                // navigation below.
                                AnalyticsHelper.sendEvent("Menu", parentItem.label, childItem.label, 1l);
                            }catch(Exception e){
                            }
                            // type 1 items open a tab of the home screen
                            if (this.context instanceof HomeActivity && childItem.type == 1){
                                ((HomeActivity) this.context).selectTab(childItem.getTabParam());
                            }else{
                                ActivityUtils.loadActivityByType(childItem,context);
                            }
                        }
                    }
                }
            }
        } catch (Exception e){
		}

        // This is the only return, so the click is reported as handled even when no item was found
        // or opened.
        return true;
    }



}
