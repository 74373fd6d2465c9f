/*
 * Binds each DealsHeaderItem into a recycled deal_slider_item row through DealSliderViewItemHolder
 * and, on a tap, records an analytics event and opens the screen chosen by the item's activity
 * type. showBadge is applied when a row is bound, but the analytics fields and the enableNlp flag
 * are read only at click time, so they can be set after the rows are shown.
 */
package app.deals;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.home.DealSliderViewItemHolder;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.utils.ActivityUtils;

import java.util.List;

public class DealSliderAdapter extends ArrayAdapter<DealsHeaderItem> {
  private Context context;
  private Long sourceId;

  private String analyticsCategory = null;
  private String analyticsAction = null;
  private boolean nlpEnabled = false;

  private boolean showBadge = false;

  public DealSliderAdapter(Context context, int resource, List<DealsHeaderItem> dealList, Long sourceId) {
    super(context, resource, dealList);
    this.context = context;
    this.sourceId = sourceId;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    final DealsHeaderItem dealItem = getItem(position);
    LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    DealSliderViewItemHolder viewHolder = null;
    // A row is inflated only when no recycled view is offered; its holder is kept in the view's
    // tag so reuse skips the child lookups.
    if(convertView == null){
      convertView = mInflater.inflate(R.layout.deal_slider_item, parent,false);
      viewHolder = new DealSliderViewItemHolder(convertView);
      convertView.setTag(viewHolder);
    }
    else {
      viewHolder = (DealSliderViewItemHolder) convertView.getTag();
    }
    // Set on every bind because a recycled row keeps the badge state of the item it showed before.
    viewHolder.setStoreButtonVisible(showBadge);
    viewHolder.bind(context, dealItem);

    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // After enableNlp the event uses the fixed "NLP"/"deals" pair and also goes to
        // AnalyticsTracker; otherwise the configured category and action are used. Exceptions from
        // these calls are dropped so the launch below still runs.
        try {
          if (nlpEnabled) {
            AnalyticsHelper.sendEvent("NLP", "deals", dealItem.getHeaderItemTitle(), 1l);
            AnalyticsTracker.trackAction("NLP", "deals", dealItem.headerItemTitle);
          }
          else
            AnalyticsHelper.sendEvent(analyticsCategory, analyticsAction, dealItem.getHeaderItemTitle(), 1l);
        }catch (Exception e){}
        Bundle options = null;

        // activity type 7 gets its launch options from the holder
        if(view !=null && view.getTag() instanceof DealSliderViewItemHolder )
          if(dealItem.getActivityType()== 7)
            options = ((DealSliderViewItemHolder)view.getTag()).buildSharedElementBundle((NMobFragmentActivity)context, dealItem);

        ActivityUtils.loadActivityByTypeWithAnimation(dealItem.getActivityType(), dealItem.detailApiEndPoint, dealItem.getTabParam(), dealItem.getExtraParam(), context, options);
      }
    });

    return convertView;
  }

  public void enableNlp() {
    nlpEnabled = true;
  }

  public void setAnalyticsAction(String analyticsAction) {
    this.analyticsAction = analyticsAction;
  }

  public void setAnalyticsCategory(String analyticsCategory) {
    this.analyticsCategory = analyticsCategory;
  }

  public void setShowBadge(boolean showBadge) {
    this.showBadge = showBadge;
  }
}
