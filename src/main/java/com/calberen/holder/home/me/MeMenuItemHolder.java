/*
 * Shows one menu row of the Me tab. The constructor binds the row's views through ButterKnife and
 * gives the three text views the Roboto regular typeface. bind then fills the row from a MenuItem:
 * the formatted label, an optional remote image, a count badge whose position depends on the
 * display type, and the trailing nav icon. bind also installs a click listener that logs analytics
 * and then opens the item's destination. Holders are reused, so every branch sets the visibility
 * of both count views explicitly.
 */
package com.calberen.holder.home.me;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.menu.MenuItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

public class MeMenuItemHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.item_img)
    ImageView itemImg;

    @InjectView(R.id.item_count_tv)
    TextView itemCountTv;

    @InjectView(R.id.item_text_tv)
    TextView itemNameTv;

    @InjectView(R.id.nav_icon)
    ImageView navIcon;

    @InjectView(R.id.item_right_count_tv)
    TextView itemRightCountTv;


    public MeMenuItemHolder(View itemView) {
        super(itemView);
        // Injection must come first, because applyFonts dereferences the injected TextViews.
        ButterKnife.inject(this, itemView);
        applyFonts();
    }

    private void applyFonts() {
        itemCountTv.setTypeface(FontUtils.getRobotoRegularFont());
        itemNameTv.setTypeface(FontUtils.getRobotoRegularFont());
        itemRightCountTv.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * A null item changes nothing, so the row keeps the text, visibility and click listener from
     * its previous bind.
     */
    public void bind(final Context context, final MenuItem item) {
        if (item != null) {
            itemNameTv.setText(StringUtils.formatSpecialChars(item.getLabel()));
            if (StringUtils.isNotEmpty(item.getImageUrl())) {
                itemImg.setVisibility(View.VISIBLE);
                PicassoUtils.getInstance().loadImage(itemImg, item.getImageUrl());
            } else {
                // INVISIBLE keeps the image slot's space in the layout, unlike GONE.
                itemImg.setVisibility(View.INVISIBLE);
            }

            // A count shows only for static items with a number above zero; type 3 puts it in the
            // right-hand text, and any other type uses the small count view.
            if (item.staticItem && item.number > 0) {
                // Display type 3 shows the count on the right side of the row
                if (item.getMenuDisplayTypeValue() == 3) {
                    itemRightCountTv.setVisibility(View.VISIBLE);
                    itemCountTv.setVisibility(View.GONE);
                    // Counts above 10 are capped: 4 gives "4 Items", 10 gives "10 Items", and 25
                    // gives "10+ Items".
                    itemRightCountTv.setText(new StringBuilder().append(item.number > 10 ? 10 + "+" : item.number).append(" Items").toString());

                } else {
                    itemRightCountTv.setVisibility(View.GONE);
                    itemCountTv.setVisibility(View.VISIBLE);
                    // Concatenating with an empty string turns the int into a String, so setText
                    // does not treat the number as a resource ID.
                    itemCountTv.setText("" + item.number);
                }
            } else {
                itemRightCountTv.setVisibility(View.GONE);
                itemCountTv.setVisibility(View.GONE);
            }

            // Display type 2 hides the nav icon but keeps its space; every other type shows it.
            navIcon.setVisibility(item.getMenuDisplayTypeValue() == 2 ? View.INVISIBLE : View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tag takes the form option=<formatted label>:loggedin=<customer
                        // flag>.
                        StringBuilder actionTagBuilder = new StringBuilder().append("option=").append(StringUtils.formatSpecialChars(item.getLabel()).toString()).append(":loggedin=").append(AnalyticsHelper.getCustomerFlag());
                        // The Activity casts sit inside the try, so a context that is not an
                        // Activity only skips analytics, and navigation below still runs.
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(((Activity) context)), "me_tab_option_click", actionTagBuilder.toString(), 1L);
                        AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(((Activity) context)), "me_tab_option_click", actionTagBuilder.toString());
                    } catch (Exception e){
                    }
                    // Signed-in users tapping type 38 or 108 open their profile (type 44). If the
                    // context is not an NMobFragmentActivity, the tap does nothing.
                    if (AppUtils.getCustomerId() > 0 && (item.type == 38 || item.type == 108)) {
                        if (context instanceof NMobFragmentActivity) {
                            ActivityUtils.loadActivityByTypeWithAnimation(44, null, null, context);
                        }
                    } else {
                        // Every other case, including signed-out users tapping type 38 or 108,
                        // passes the whole item to ActivityUtils, which picks the destination.
                        ActivityUtils.loadActivityByTypeWithAnimation(item, context);
                    }
                }
            });
        }
    }
}
