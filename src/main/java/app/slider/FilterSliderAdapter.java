/*
 * Binds filter header items into recycled list rows in one of two layouts. On click, a row reports
 * analytics, resets two stored selection positions and opens the item's target activity. Analytics
 * go to a fixed NLP category when NLP mode is on, and otherwise to the category and action given
 * through the setters.
 */
package app.slider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.holder.home.FilterSliderViewItemHolder;
import com.calberen.response.page.header.item.BaseHeaderItem;
import com.calberen.response.page.header.item.FilterHeaderItem;
import com.calberen.utils.ActivityUtils;
import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterSliderAdapter extends ArrayAdapter<FilterHeaderItem> {
    private Context context;
    private String section;
    /**
     * 0 selects the image item layout and any other value the text-only layout. It is read only
     * when a row is inflated, so recycled rows keep the layout they were created with.
     */
    private int layoutMode = 0;
    private boolean nlpMode = false;
    private String gaCategory, gaAction;

    public FilterSliderAdapter(Context context, int textViewResourceId, List<FilterHeaderItem> objects, String section) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.section = section;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        FilterSliderViewItemHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService((Context.LAYOUT_INFLATER_SERVICE));
        if (convertView == null) {
            if (layoutMode == 0)
                convertView = mInflater.inflate(R.layout.filter_slider_item, parent, false);
            else
                convertView = mInflater.inflate(R.layout.filter_slider_text_only_item, parent, false);
            holder = new FilterSliderViewItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FilterSliderViewItemHolder) convertView.getTag();
        }

        try {
            final FilterHeaderItem item = getItem(position);

            // The holder receives the current mode even for a recycled row that was inflated under
            // an earlier mode.
            holder.bind(context, item, layoutMode);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Analytics failures are swallowed, so the preference reset and navigation
                    // below always run.
                    try {
                        if (nlpMode) {
                            AnalyticsHelper.sendEvent("NLP", "filter", item.getHeaderItemTitle(), 1l);
                            AnalyticsTracker.trackAction("NLP", "filter", ((BaseHeaderItem) item).headerItemTitle);
                        } else {
                            AnalyticsHelper.sendEvent(gaCategory, gaAction, item.getHeaderItemTitle(), 1l);
                            Map<String, Object> gaParams = new HashMap<>();
                            gaParams.put("action", gaAction);
                            gaParams.put("label", item.getHeaderItemTitle());
                            AnalyticsTracker.track2(gaCategory, gaParams);
                        }
                    } catch (Exception e) {
                    }
                    // Both stored positions are set to -1. commit writes synchronously, so the
                    // reset is stored before the activity is launched.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putInt("item_click_position", -1);
                    editor.putInt("topFlSelItem", -1);
                    editor.commit();
                    // Unlike the content slider, no shared element bundle is passed here.
                    ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(), item.getTabParam(), item.getExtraParam(), context);
                }
            });
        } catch (Throwable t) {
            // If binding fails, the row is returned unchanged.
            t.getLocalizedMessage();
        }
        return convertView;
    }

    public void setLayoutMode(int mode) {
        this.layoutMode = mode;
    }

    public void enableNlpMode() {
        nlpMode = true;
    }

    public void setGaAction(String gaAction) {
        this.gaAction = gaAction;
    }

    public void setGaCategory(String gaCategory) {
        this.gaCategory = gaCategory;
    }
}
