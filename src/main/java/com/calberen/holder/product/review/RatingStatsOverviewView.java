/*
 * Shows a product's aggregate review score. The layout is inflated, views are bound and fonts
 * applied, and then the values come from the ReviewStats passed in. The average fills the rating
 * bar, and the numeric score and rating count are written only when there is data to show.
 */
package com.calberen.holder.product.review;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.review.ReviewStats;
import com.calberen.utils.FontUtils;

import app.product.detail.ContextViewBase;

public class RatingStatsOverviewView extends ContextViewBase {

	View rootView;

	@InjectView(R.id.stats_overview_title)
	TextView statsOverviewTitleTv;

	@InjectView(R.id.tv_overall_rating)
	TextView overallRating;

	@InjectView(R.id.maximum_rating_tv)
	TextView maximumRatingTv;

	@InjectView(R.id.rb_review_overall)
	RatingBar overallRatingBar;

	@InjectView(R.id.tv_overall_rating_based)
	TextView overallRatingBasedText;
	
	ReviewStats reviewStats;

	/**
	 * reviewStats must be assigned before setupView, because setupView reads it.
	 */
	public RatingStatsOverviewView(Context context, ViewGroup parent,ReviewStats reviewStats) {
		super (context);
		this.reviewStats = reviewStats;
		setupView(parent);
	}

	private void setupView(ViewGroup parent) {
		if (getInflater() != null) {
			rootView = getInflater().inflate(R.layout.rating_stats_overview_layout, parent, false);
			ButterKnife.inject(this, rootView);
			// Fonts are applied after injection, because the fields are null until then.
			setupTypefaces();
			
			if(reviewStats.getAverageRating()>0.0){
				// The average is converted through its decimal string, so 4.3 becomes "4.3" and
				// then 4.3f. With an average of zero or less, the bar keeps its layout default.
				overallRatingBar.setRating(Float.parseFloat(Double.toString(reviewStats.getAverageRating())));
			}
			
			// Both conditions must hold. For example, an average of 4.5 with 12 ratings shows
			// "4.5" and "Based On 12 Rating", while zero ratings leaves both texts as the layout
			// set them.
			if(reviewStats.getAverageRating()>0.0 && reviewStats.getTotalRatedReviews()>0){
				overallRating.setText(reviewStats.getAverageRating()+"");
				overallRatingBasedText.setText("Based On "+reviewStats.getTotalRatedReviews()+" Rating");
			}

		}
	}

	private void setupTypefaces() {
		statsOverviewTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
		overallRating.setTypeface(FontUtils.getRobotoRegularFont());
		overallRatingBasedText.setTypeface(FontUtils.getRobotoRegularFont());
		maximumRatingTv.setTypeface(FontUtils.getRobotoRegularFont());
	}

	public View getRootView() {
		return rootView;
	}

}
