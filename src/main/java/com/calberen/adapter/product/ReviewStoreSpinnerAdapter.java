/*
 * Supplies spinner rows for stores with reviews, for both the closed spinner and its drop-down
 * list. getView and getDropDownView run the same steps. Each takes a recycled row and its
 * StoreHolder from the row tag, or inflates review_store_layout. It then sets the store name
 * through the reviews_by_text string, a review count with a " Reviews" suffix, and the store logo.
 * The count and the logo are each set only when their string is non-empty.
 */
package com.calberen.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.review.StoreStats;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.List;

public class ReviewStoreSpinnerAdapter extends ArrayAdapter<StoreStats> {

    private LayoutInflater inflater;

    public ReviewStoreSpinnerAdapter(Context context, int resourceId, List<StoreStats> items) {
        // resourceId goes only to the superclass; both view methods inflate review_store_layout
        // directly.
        super(context, resourceId, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View rowView;
        StoreHolder storeHolder = null;
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.review_store_layout, parent, false);
            storeHolder = new StoreHolder(rowView);
            // The holder is stored on the row so a recycled row reuses it without new lookups.
            rowView.setTag(storeHolder);
        } else {
            rowView = convertView;
            storeHolder = (StoreHolder) rowView.getTag();
        }

        StoreStats storeStats = getItem(position);
        // A null item leaves the row as it was, inflated blank or still showing the recycled
        // content.
        if(null != storeStats) {
            // The store name fills the placeholder in the reviews_by_text resource string.
            storeHolder.tvStoreName.setText(getContext().getResources().getString(R.string.reviews_by_text,storeStats.getStoreName()));
            // The count is shown as given plus a suffix. For example, "120" is shown as "120
            // Reviews".
            if (StringUtils.isNotEmpty(storeStats.getStoreTotalReviews()))
                storeHolder.tvReviewsCount.setText(storeStats.getStoreTotalReviews() + " Reviews");
            if(StringUtils.isNotEmpty(storeStats.getStoreLogo()))
                PicassoUtils.getInstance().loadOptimizedImage(storeHolder.ivStoreLogo, storeStats.getStoreLogo());
        }



        return rowView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        StoreHolder storeHolder;
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.review_store_layout, parent, false);
            storeHolder = new StoreHolder(rowView);
            rowView.setTag(storeHolder);
        } else {
            rowView = convertView;
            storeHolder = (StoreHolder) rowView.getTag();
        }

        StoreStats storeStats = getItem(position);
        if(null != storeStats) {
            storeHolder.tvStoreName.setText(getContext().getResources().getString(R.string.reviews_by_text,storeStats.getStoreName()));
            if (StringUtils.isNotEmpty(storeStats.getStoreTotalReviews()))
                storeHolder.tvReviewsCount.setText(storeStats.getStoreTotalReviews() + " Reviews");
            if(StringUtils.isNotEmpty(storeStats.getStoreLogo()))
                PicassoUtils.getInstance().loadOptimizedImage(storeHolder.ivStoreLogo, storeStats.getStoreLogo());
        }

        return rowView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Typefaces are set
     * on the two text views only.
     */
    public class StoreHolder {

        @InjectView(R.id.tv_store_name)
        TextView tvStoreName;

        @InjectView(R.id.tv_reviews_count)
        TextView tvReviewsCount;

        @InjectView(R.id.iv_store_logo)
        ImageView ivStoreLogo;

        public StoreHolder(View view) {
            ButterKnife.inject(this, view);
            applyTypefaces();
        }

        private void applyTypefaces() {
            tvStoreName.setTypeface(FontUtils.getRobotoRegularFont());
            tvReviewsCount.setTypeface(FontUtils.getRobotoRegularFont());
        }
    }

}
