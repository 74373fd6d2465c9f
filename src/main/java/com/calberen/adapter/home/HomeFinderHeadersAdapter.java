/*
 * Feeds a grid of finder header tiles, each with a title and an image, and supplies the grid's
 * more-button view. getView colors each title by the item's finder type and activity type. It
 * binds any campaign overlay chosen by the campaign type and loads the material image, falling
 * back to the category image. The list passed in is kept as is, not copied, so getCount and
 * getItem reflect later changes to it.
 */
package com.calberen.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.page.header.item.FinderHeaderItem;
import com.calberen.utils.FontUtils;
import com.calberen.utils.campaign.CampaignUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.CustomExpandableGridList;

import campaign.CampaignHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeFinderHeadersAdapter extends BaseAdapter implements CustomExpandableGridList.MoreButtonProvider {

	private Context context = null;
	/**
	 * Replaced by the constructor's list; the empty list only matters before that assignment.
	 */
	private List<FinderHeaderItem> items = new ArrayList<FinderHeaderItem>();

	private LayoutInflater inflater = null;

	public HomeFinderHeadersAdapter(Context _context, List<FinderHeaderItem> _items) {
		super();
		this.context = _context;
		this.items = _items;
		inflater = LayoutInflater.from(_context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's id is its position, so ids change when items shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;

		// The inflater is set in the constructor; should it be null, getView returns a null row.
		if (inflater != null) {
			// convertView is not used: each call inflates a new tile and builds a new holder.
			rowView = inflater.inflate(R.layout.finder_header_item_layout, parent, false);
			ViewHolder viewHolder = new ViewHolder(rowView);

			FinderHeaderItem item = (FinderHeaderItem) getItem(position);

			viewHolder.finderItemText.setText(item.getHeaderItemTitle());
            // Finder item type 0 is a category, 1 is a filter
            if (item.getFinderItemType() == 0) {
                // Among category items, activity type 58 gets the primary call-to-action color,
                // while others get the listing text color. Finder types other than 0 and 1 keep
                // the layout's own color.
                if (item.getActivityType() == 58) {
                    viewHolder.finderItemText.setTextColor(context.getResources().getColor(R.color.cta_primary_color));
                } else {
                    viewHolder.finderItemText.setTextColor(context.getResources().getColor(R.color.category_listing_textcolor));
                }
            }else if(item.getFinderItemType() == 1) {
                viewHolder.finderItemText.setTextColor(context.getResources().getColor(R.color.finder_dull_text_color));
            }

			CampaignData campaignData = item.getCampaignData();
			if (campaignData != null) {
				// Picks the overlay holder for this campaign type from the tile. A null result
				// means nothing is bound for that type.
				CampaignHolder campaignHolder = CampaignUtils.getCampaignHolder(rowView, campaignData.getType());
				if (campaignHolder != null) {
					campaignHolder.bind(context, campaignData);
				}
			}

            // Prefers the material image. For example, a null material image means the category
            // image is loaded instead.
            PicassoUtils.getPicasso()
                    .load(item.getFinderCategoryImageMaterial() != null ? item.getFinderCategoryImageMaterial() : item.getFinderCategoryImage())
                    .into(viewHolder.finderItemImg);
		}

		return rowView;
	}

    @Override
    public View createMoreButtonView(ViewGroup parent){
        // Reuses ViewHolder, so finder_more_btn must contain both injected ids or injection fails.
        // Only the text is set here; the image keeps whatever the layout gives it.
        View moreView = inflater.inflate(R.layout.finder_more_btn, parent, false);
        ViewHolder viewHolder = new ViewHolder(moreView);
        viewHolder.finderItemText.setText(R.string.spec_more_btn_text);
        return moreView;
    }

	public static class ViewHolder {

		@InjectView(R.id.gadgetFinderButtonImage)
		public ImageView finderItemImg;

		@InjectView(R.id.gadgetFinderButtonText)
		public TextView finderItemText;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
			applyTypefaces();
		}

		private void applyTypefaces() {
			finderItemText.setTypeface(FontUtils.getRobotoMediumFont());

		}
	}
}
