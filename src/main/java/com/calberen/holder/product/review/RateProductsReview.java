/*
 * Builds the "rate now" prompt for a product detail page. The constructor inflates the layout and
 * binds its views, then starts the rating bar at zero. When the user changes the rating, the
 * listener logs analytics events and opens WriteReviewActivity with the chosen star count and the
 * product's identifiers.
 */
package com.calberen.holder.product.review;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import app.product.detail.ContextViewBase;

import com.calberen.R;
import com.calberen.activity.WriteReviewActivity;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.FontUtils;

public class RateProductsReview extends ContextViewBase {

	@InjectView(R.id.rb_rate_overview_product)
	RatingBar rb_rate_product;

	@InjectView(R.id.tv_rate_product)
	TextView tv_rate_product;

	OverviewSpecProductDetail productDetail;
	View rootView;
	Context context;

	/**
	 * setupView runs before productDetail is assigned. This works because the listener reads the
	 * field only later, when the user changes the rating.
	 */
	public RateProductsReview(Context context, ViewGroup parent, OverviewSpecProductDetail productDetail) {
		super(context);
		this.context = context;
		setupView(parent);
		this.productDetail = productDetail;
	}

	private void setupView(ViewGroup parent) {
		// Without an inflater nothing is inflated, so rootView stays null and no views are bound.
		if (getInflater() != null) {
			rootView = getInflater().inflate(R.layout.rate_product, parent, false);
			ButterKnife.inject(this, rootView);
			tv_rate_product.setTypeface(FontUtils.getRobotoRegularFont());
			tv_rate_product.setText(R.string.rate_now_text);

			rb_rate_product.setRating(0.0f);
			rb_rate_product.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				
				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
					// only ratings set by the user open the review screen
					if(fromUser){
						
						// Any exception while building or sending this event is swallowed, so the
						// tracking call and the navigation below still run.
						try {
							AnalyticsHelper.sendEvent("rateproduct",
									"details-overview", AnalyticsHelper.buildOverviewKey(productDetail), 1L);
						} catch (Exception e) {

						}
						AnalyticsTracker.trackDetailEvent("detailsrateproduct", productDetail, null);
						
						// The rating the user picked goes through as numStars, along with the
						// whole detail object, so the review screen can start pre-filled.
						Intent intent = new Intent(context, WriteReviewActivity.class);
						intent.putExtra("numStars", rating);
						intent.putExtra("productId", productDetail.productId);
						intent.putExtra("catId", productDetail.categoryId);
						intent.putExtra("productName", productDetail.displayName);
						intent.putExtra("overview_product_details", productDetail);
						context.startActivity(intent);
					}
				}
			});

		}
	}

	public View getRootView() {
		return rootView;
	}

}
