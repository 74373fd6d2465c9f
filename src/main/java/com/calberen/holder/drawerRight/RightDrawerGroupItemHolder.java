/*
 * Header row of an expandable right-drawer list. The constructor binds the five views through
 * ButterKnife and sets fonts once. bind is then called for each group to fill the title, an
 * optional item count and the expand arrow, and to show a "Compare" label above the first group
 * only.
 */
package com.calberen.holder.drawerRight;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.menu.RightMenuItem;
import com.calberen.utils.FontUtils;

public class RightDrawerGroupItemHolder {
    @InjectView(R.id.compare)
    TextView compare;

    @InjectView(R.id.tvRightDrawerTitle)
    TextView title;

    @InjectView(R.id.tvRightDrawerCount)
    TextView count;

    @InjectView(R.id.ivRightDrawerIcon)
    ImageView rightDrawerIcon;

    @InjectView(R.id.group_parent)
    LinearLayout groupParent;

    /**
     * Injection must run before applyTypefaces, since the title and count fields are null until
     * ButterKnife fills them.
     */
    public RightDrawerGroupItemHolder(View convertView) {
        ButterKnife.inject(this, convertView);
        applyTypefaces();
    }

    private void applyTypefaces(){
        title.setTypeface(FontUtils.getRobotoMediumFont());
        count.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bind(Context context, RightMenuItem menuItem, boolean isExpanded, int groupPosition) {
        try{
            // Only group 0 shows the "Compare" label; every other position hides it so a recycled
            // row does not keep it.
            if(groupPosition==0){
                compare.setVisibility(View.VISIBLE);
                compare.setText("Compare");
                compare.setTypeface(FontUtils.getRobotoMediumFont());
            }else {
                compare.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        title.setText(menuItem.categoryName);
        // A count of 5 shows "(5)"; a count of zero or below hides the view instead.
        if(menuItem.count>0){
            count.setText("("+menuItem.count+")");
            count.setVisibility(View.VISIBLE);
        }
        else
            count.setVisibility(View.GONE);

        if(isExpanded){
            rightDrawerIcon.setImageResource(R.drawable.ic_action_up_arrow);
        }else{
            rightDrawerIcon.setImageResource(R.drawable.ic_action_down_arrow);
        }
    }
}
