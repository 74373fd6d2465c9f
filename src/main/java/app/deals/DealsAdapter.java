/*
 * Backs a RecyclerView with a list of DealsHeaderItem. onCreateViewHolder inflates a
 * deal_list_item row per holder, and onBindViewHolder fills it and sets a click handler that logs
 * a fixed-category analytics event and opens the screen for the item's activity type. The list is
 * held by reference, and a null list shows as empty.
 */
package app.deals;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.deal.DealListViewItemHolder;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.utils.ActivityUtils;

import java.util.List;

public class DealsAdapter extends RecyclerView.Adapter<DealListViewItemHolder> {
	Context context;
	List<DealsHeaderItem> deals;

	LayoutInflater inflater;

	public DealsAdapter(Context context, int resource, List<DealsHeaderItem> deals) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.deals = deals;


	}

	@Override
	public void onBindViewHolder(DealListViewItemHolder holder, int position) {
		final DealsHeaderItem headerItem = deals.get(position);

		holder.bindDealItem(context,headerItem);

		// Replaced on every bind so a recycled holder opens the item now at this position, not an
		// earlier one.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A null entry gets a listener that does nothing.
				if(headerItem!=null) {
					try{
						// Analytics errors are swallowed so navigation is not blocked.
						AnalyticsHelper.sendEvent("list:deals", "deals", headerItem.getHeaderItemTitle(), 1l);
					}catch (Exception e){}
					final Bundle options;
					// activity type 7 gets its launch options from the holder
					if(headerItem.getActivityType()== 7)
						options = holder.makeDealTransitionOptions((NMobFragmentActivity) context, headerItem);
					else
						options = null;

					ActivityUtils.loadActivityByTypeWithAnimation(headerItem.getActivityType(), headerItem.detailApiEndPoint, headerItem.getTabParam(), headerItem.getExtraParam(), context, options);
				}
			}
		});

	}

	@Override
	public DealListViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.deal_list_item, parent, false);
		DealListViewItemHolder holder = new DealListViewItemHolder(view);

		return holder;
	}

	@Override
	public int getItemCount() {
		return deals != null ? deals.size() : 0;
	}


}
