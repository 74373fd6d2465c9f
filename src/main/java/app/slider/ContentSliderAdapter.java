/*
 * Binds content header items into recycled list rows and wires each row's click to analytics,
 * campaign click tracking and navigation. Rows are inflated once and keep their holder in the view
 * tag. On click, events go either to a fixed NLP category or to the category and action given
 * through the setters. Campaign URLs then fire if the item has campaign data, and finally the
 * target activity opens, with a shared element bundle for activity type 8. The context is cast to
 * Activity and NMobFragmentActivity on click, so it must be that activity.
 */
package app.slider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.home.ContentSliderViewItemHolder;
import com.calberen.response.page.header.item.BaseHeaderItem;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.AppUtils;
import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import tracking.ImpressionTrackerImpl;
import services.ServiceLocator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentSliderAdapter extends ArrayAdapter<ContentHeaderItem> {
    private Context context;
    private String section;
    /**
     * When true, clicks are reported under category NLP with action content, and the gaCategory
     * and gaAction fields are ignored.
     */
    private boolean nlpMode = false;

    /**
     * Both stay null until their setters are called. They are read at click time, so values set
     * after rows are bound still apply.
     */
    private String gaCategory = null, gaAction = null;

    public ContentSliderAdapter(Context context, int textViewResourceId, List<ContentHeaderItem> objects, String section) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.section = section;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ContentSliderViewItemHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService((Activity.LAYOUT_INFLATER_SERVICE));
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.content_slider_item, parent, false);
            holder = new ContentSliderViewItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set in the branch above, so its child
            // views are not looked up again.
            holder = (ContentSliderViewItemHolder) convertView.getTag();
        }

        try {
            final ContentHeaderItem item = getItem(position);

            holder.bind(context, item);

            // A new listener is attached on every bind, so the captured item always matches the
            // row's current position.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = null;
                    // Analytics and campaign tracking have their own try, so any failure there is
                    // swallowed and the navigation below still runs.
                    try {
                        if (nlpMode) {
                            AnalyticsHelper.sendEvent("NLP", "content", item.getHeaderItemTitle(), 1l);
                            AnalyticsTracker.trackAction("NLP", "content", ((BaseHeaderItem) item).headerItemTitle);
                        } else {
                            AnalyticsHelper.sendEvent(gaCategory, gaAction, item.getHeaderItemTitle(), 1l);
                            Map<String, Object> gaParams = new HashMap<>();
                            gaParams.put("action", gaAction);
                            gaParams.put("label", item.getHeaderItemTitle());
                            AnalyticsTracker.track2(gaCategory, gaParams);
                        }

                        if (item.getCampaignData() != null) {
                            // The click tracking URLs are fired. The campaign click action is then
                            // reported both through the impression tracker and directly to the
                            // analytics tracker.
                            ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                            impressionTracker.fireUrls(item.getCampaignData().getClickTrackingUrl());
                            impressionTracker.trackGaAction(item.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) context),
                                    item.getCampaignData().getGaActionClick(), null);
                            AnalyticsTracker.trackAction(AppUtils.getGaEventCategory((Activity) context), item.getCampaignData().getGaActionClick(), null);
                        }

                    } catch (Exception e) {
                    }

                    // activity type 8 opens with a shared element transition
                    if(null != v &&  v.getTag() instanceof ContentSliderViewItemHolder && item.getActivityType() == 8) {
                        // The holder comes from the clicked view's tag. If the tag is not a
                        // ContentSliderViewItemHolder, the bundle stays null and the activity
                        // opens without the shared element transition.
                        bundle =  ((ContentSliderViewItemHolder)v.getTag()).buildSharedElementBundle((NMobFragmentActivity)context, item);
                    }

                    ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(), item.getTabParam(), item.getExtraParam(), context, bundle);
                }
            });
        } catch (Throwable t) {
            // If binding fails, the row is returned as it was, so a recycled row can still show
            // the previous item's data.
            t.getLocalizedMessage();
        }
        return convertView;
    }

    /**
     * Nothing on this adapter turns NLP mode back off.
     */
    public void enableNlpMode() {
        nlpMode = true;
    }

    public void setGaCategory(String gaCategory) {
        this.gaCategory = gaCategory;
    }

    public void setGaAction(String gaAction) {
        this.gaAction = gaAction;
    }
}
