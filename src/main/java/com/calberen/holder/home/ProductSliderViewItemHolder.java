/*
 * Fills a product slider card from a ProductHeaderItem and prepares its shared-image transition.
 * The constructor injects the views. bind sets the image, the name, a price text chosen by price
 * status, an optional price note and the spec score, and it rebuilds the favourite listener on
 * every call. buildSharedElementBundle hides the spec score block for the transition and schedules
 * it to reappear after the activity resumes.
 */
package com.calberen.holder.home;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.ProductHeaderItem;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SetSpecsColor;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import transition.SharedElementBundle;

import app.favourite.ui.FavouriteButtonListener;

public class ProductSliderViewItemHolder {

	
	@InjectView(R.id.iv_addFavourite)
	@Optional
	ImageView addFavBtn;
	
	@InjectView(R.id.iv_slider_item)
	ImageView imageView;

	@InjectView(R.id.tv_slider_mobilename)
	TextView name;

	@InjectView(R.id.tv_slider_mobileprice)
	TextView price;

	@InjectView(R.id.tv_slider_item_mobile_spec_score)
	TextView specScore;

	@InjectView(R.id.ll_spec_score)
	LinearLayout llSpecScore;

	@InjectView(R.id.tv_slider_mobile_expected_text)
	TextView tvExpected;

	@InjectView(R.id.tv_slider_item_mobile_hundred_text)
	TextView specScoreHundredText;
	
	
	/**
	 * Kept across binds so the previous listener can be unregistered from its bus before a new one
	 * replaces it. It stays null when the layout has no favourite button.
	 */
	private FavouriteButtonListener favouriteButton;

	public ProductSliderViewItemHolder(View view) {
		ButterKnife.inject(this, view);
	}

	/**
	 * Returns null unless the platform check passes and the detail is non-null and material-design
	 * ready. Otherwise the drawable and the detail go into the activity's shared bundle under
	 * "image" and "product_header".
	 */
	public Bundle buildSharedElementBundle(NMobFragmentActivity nMobFragmentActivity, OverviewSpecProductDetail detail) {
		if(AppUtils.isLolipopAndAbove() && detail!=null && detail.isMaterialDesignReady ) {
			SharedElementBundle bundle = nMobFragmentActivity.getSharedElementBundle();
            bundle.put("image",  imageView.getDrawable());
            bundle.put("product_header", detail);
			// The block is hidden during the transition and made visible again by the Runnable the
			// activity runs after resume. The null check there covers the case where reset has
			// already cleared the field.
			llSpecScore.setVisibility(View.INVISIBLE);
			nMobFragmentActivity.runAfterResume(new Runnable() {
				@Override public void run() {
					if (llSpecScore != null) {
						llSpecScore.setVisibility(View.VISIBLE);
					}
				}
			});
			return ActivityOptionsCompat.makeSceneTransitionAnimation(nMobFragmentActivity, imageView, "image").toBundle();
		}
		return  null;
	}

	public void bind(final Context context, final ProductHeaderItem headerItem) {
		String imgUrl = null;
		// Made visible first because an earlier bind with a score of 0 may have hidden it.
		specScore.setVisibility(View.VISIBLE);

		// The whole favourite setup is skipped when the layout lacks the optional button.
		if(addFavBtn!=null){
			
			if(favouriteButton!=null){
				// Unregistering first keeps a rebound holder from leaving the old listener
				// subscribed.
				favouriteButton.unregisterBus();
			}
			
			// The header item is wrapped in an OverviewSpecProductDetail for the listener.
			// refreshIcon draws the icon after the grey unselected drawable has been set.
			favouriteButton = new FavouriteButtonListener(context, addFavBtn, new OverviewSpecProductDetail(headerItem));
			favouriteButton.setUnselectedDrawableRes(R.drawable.favourite_unselected_grey);
			favouriteButton.refreshIcon();
		}
		
		if (headerItem.getThumbImageUrl() != null) {
			imgUrl = headerItem.getThumbImageUrl();
		}
		// imgUrl is null when the item has no thumbnail, and loadImage receives that null.
		PicassoUtils.getInstance().loadImage(imageView, imgUrl);
		name.setText(StringUtils.formatSpecialChars(headerItem.getHeaderItemTitle()));
		price.setVisibility(View.VISIBLE);
		name.setTypeface(FontUtils.getRobotoRegularFont());
		price.setTypeface(FontUtils.getRobotoBoldFont());

		tvExpected.setTypeface(FontUtils.getRobotoRegularFont());
		specScore.setTypeface(FontUtils.getRobotoBoldFont());
		specScore.setPaintFlags(specScore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		specScoreHundredText.setTypeface(FontUtils.getRobotoMediumFont());
		// A null or empty status skips the switch, so the price stays visible with whatever text
		// it already had.
		if(StringUtils.isNotEmpty(headerItem.getAppPriceStatus())) {
			// Each status picks one price field and falls back to a rupee "N/A" when that field is
			// 0. outOfStock tries the discontinued price, then the expected price. For example,
			// discontinued 0 and expected 15000 shows 15000.
			switch (headerItem.getAppPriceStatus()) {
			case "available":
						if (headerItem.price != 0) {
							price.setText(StringUtils.displayNumberInRupees(headerItem.getPrice() + "", null, "#de000000"));
						} else {
							price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
						}
						break;
			case "outOfStock":
						if (headerItem.discontinuedPrice != 0) {
							price.setText(StringUtils.displayNumberInRupees(headerItem.getDiscontinuedPrice() + "", null, "#de000000"));
						} else if (headerItem.expectedPrice != 0) {
							price.setText(StringUtils.displayNumberInRupees(headerItem.getExpectedPrice() + "", null, "#de000000"));
						} else {
							price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
						}
						break;
			case "rumoured":
			case "upcoming":
						if (headerItem.expectedPrice != 0) {
							price.setText(StringUtils.displayNumberInRupees(headerItem.getExpectedPrice() + "", null, "#de000000"));
						} else {
							price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
						}
						break;
			case "discontinued":
						if (headerItem.discontinuedPrice != 0) {
							price.setText(StringUtils.displayNumberInRupees(headerItem.getDiscontinuedPrice() + "", null, "#de000000"));
						} else {
							price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
						}
						break;
			// notAvailable sets a plain "N/A", without the rupee formatting the other fallbacks
			// use.
			case "notAvailable":
				price.setText("N/A");
				break;
			// Any other status hides the price but keeps its space. Matching is exact and
			// case-sensitive.
			default:
				price.setVisibility(View.INVISIBLE);
				break;
			}
		}
		// The price note is shown only for non-empty text, and it is collapsed with GONE
		// otherwise.
		if(StringUtils.isNotEmpty(headerItem.getAppPriceText()))
		{
			tvExpected.setVisibility(View.VISIBLE);
			tvExpected.setText(StringUtils.formatSpecialChars(headerItem.getAppPriceText()));
		}
		else
			tvExpected.setVisibility(View.GONE);
		// The background color is set from the overall score on every bind, including a score of
		// 0.
		if ((headerItem.getOverallScore() + "") != null) {
			llSpecScore.setBackgroundColor(SetSpecsColor.getBackRoundColorForSpecScore(headerItem.getOverallScore()));
		}
		// A nonzero score such as 82 shows "82%". A score of 0 hides both the score and its
		// hundred text with INVISIBLE.
		if (headerItem.getOverallScore() != 0) {
			specScore.setText(headerItem.getOverallScore() + "%");
			specScoreHundredText.setVisibility(View.VISIBLE);
		} else {
			specScore.setVisibility(View.INVISIBLE);
			specScoreHundredText.setVisibility(View.INVISIBLE);
		}
	}
}
