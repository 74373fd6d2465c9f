/*
 * Shows related links as rows and, when one is clicked, opens the screen that link points to. Rows
 * are inflated from one layout and filled by RelatedLinkHolder.bind. A click first records an
 * analytics event built from the display name, the position and the string set through setSource.
 * It then passes the link's activity type, endpoint, tab and extra parameters to ActivityUtils to
 * start that screen with an animation.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.holder.product.relatedLinks.RelatedLinkHolder;
import com.calberen.response.page.detail.relatedLinks.EndpointDetails;
import com.calberen.response.page.detail.relatedLinks.RelatedLink;
import com.calberen.utils.ActivityUtils;

import java.util.List;

public class RelatedLinksAdapter extends RecyclerView.Adapter<RelatedLinkHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<RelatedLink> relatedLinks;
    /**
     * Appended to each analytics label; until setSource is called it is null, and string
     * concatenation prints it as "null".
     */
    private String source;

    public RelatedLinksAdapter(Context context, List<RelatedLink> relatedLinks) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.relatedLinks = relatedLinks;
    }

    @Override
    public void onBindViewHolder(RelatedLinkHolder holder, final int position) {
        final RelatedLink relatedLink = relatedLinks.get(position);
        holder.bind(context, relatedLink);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a link with no endpoint details, or with an activity type of zero or
                // below, does nothing, not even analytics.
                if (relatedLink != null && relatedLink.getEndpointDetails() != null && relatedLink.getEndpointDetails().getActivityType() > 0) {

                    // Any exception from the analytics calls is swallowed, so navigation below
                    // still runs.
                    try {

                        // For example, name "Cases" at position 0 with source "pdp" gives "Related
                        // Searched=Cases:Display Order=0:pdp".
                        String eventLabel = "Related Searched=" + relatedLink.getDisplayName() + ":Display Order=" + position + ":" + source;
                        AnalyticsHelper.sendEvent("details-overview", "related_searches", eventLabel, 1L);
                        AnalyticsTracker.trackAction("details-overview", "related_searches", eventLabel);

                    } catch (Exception e) {
                    }

                    EndpointDetails endpointDetails = relatedLink.getEndpointDetails();
                    ActivityUtils.loadActivityByTypeWithAnimation(endpointDetails.getActivityType(),
                            endpointDetails.getEndPoint(), endpointDetails.getTabParam(),
                            endpointDetails.getExtraParam(), null, context);
                }
            }
        });
    }

    @Override
    public RelatedLinkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.related_link_item_layout, parent, false);
        RelatedLinkHolder holder = new RelatedLinkHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (relatedLinks != null) {
            return relatedLinks.size();
        }
        return 0;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
