/*
 * Fills one product suggestion row with a name, an optional price and an optional image. The
 * constructor binds the views through the generated injector and sets the name font. bind is then
 * called for each suggestion: it picks which price to show from the price status and which image
 * URL to load, and formatPrice builds the rupee text.
 */
package com.calberen.activity.compare;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

public class AutoCompleteSuggestionItemHolder
{
	@InjectView(R.id.search_item_holder)
	View view;
	@InjectView(R.id.tv_search_item)
	TextView tvSearchItemName;
	@InjectView(R.id.tv_search_item_price)
	TextView tvItemPrice;
	@InjectView(R.id.search_item_thumb)
	ImageView thumbIv;

	/**
	 * Injection must run first, since applyTypeface writes to tvSearchItemName, which is null
	 * until bound.
	 */
	public AutoCompleteSuggestionItemHolder(View view) {
		ButterKnife.inject(this,view);
		applyTypeface();
	}

	/**
	 * An empty price yields the plain N/A text. Otherwise a non-empty priceText selects the
	 * overload with three colours, and without it the two-colour overload is used; both are
	 * prefixed with Starting From.
	 */
	private Spanned formatPrice(String price, String priceText)
	{
		if(StringUtils.isEmpty(price))
		{
			return StringUtils.displayStringInRupeesWithoutColor("N/A");
		}
		if(StringUtils.isNotEmpty(priceText))
		{
			return StringUtils.displayNumberInRupees(String.valueOf(price), "Starting From  ", priceText,
													 "#de000000", "#8a000000", "#8a000000");
		}
		else
		{
			return StringUtils.displayNumberInRupees(String.valueOf(price), "Starting From  ", "#de000000", "#8a000000");
		}
	}

	public void bind(Context context, BasicProductDetail suggestion) {
		// The price is hidden up front, and each status case makes it visible only when its chosen
		// price is nonzero, so a reused row never keeps an earlier price.
		view.setVisibility(View.VISIBLE);
		tvItemPrice.setVisibility(View.GONE);
		tvSearchItemName.setText(suggestion.getNameToDisplay());
		if(StringUtils.isNotEmpty(suggestion.getAppPriceStatus()))
		{
			switch (suggestion.getAppPriceStatus())
			{
				case "available":
					if(suggestion.latestPrice != 0)
					{
						tvItemPrice.setVisibility(View.VISIBLE);
						tvItemPrice.setText(formatPrice(suggestion.getLatestPrice() + "", suggestion.getAppPriceText()));
					}
					break;
				case "outOfStock":
					// Out of stock prefers the discontinued price and falls back to the expected
					// one: discontinuedPrice 0 with expectedPrice 15000 shows 15000, and both 0
					// leaves the price hidden.
					if(suggestion.discontinuedPrice != 0)
					{
						tvItemPrice.setVisibility(View.VISIBLE);
						tvItemPrice.setText(formatPrice(suggestion.getDiscontinuedPrice() + "", suggestion.getAppPriceText()));
					}
					else if(suggestion.expectedPrice != 0){
						tvItemPrice.setVisibility(View.VISIBLE);
						tvItemPrice.setText(formatPrice(suggestion.getExpectedPrice() + "", suggestion.getAppPriceText()));
					}
					break;
				case "rumoured":
				case "upcoming":
					if(suggestion.expectedPrice != 0){
						tvItemPrice.setVisibility(View.VISIBLE);
						tvItemPrice.setText(formatPrice(suggestion.getExpectedPrice()+ "", suggestion.getAppPriceText()));
					}
					break;
				case "discontinued":
					if(suggestion.discontinuedPrice != 0){
						tvItemPrice.setVisibility(View.VISIBLE);
						tvItemPrice.setText(formatPrice(suggestion.getDiscontinuedPrice()+ "", suggestion.getAppPriceText()));
					}
					break;
				case "notAvailable":
					tvItemPrice.setVisibility(View.GONE);
					break;
				default:
					tvItemPrice.setVisibility(View.GONE);
			}
		}
		else
		{
			tvItemPrice.setVisibility(View.GONE);
		}

		// Image Binding
		if(StringUtils.isNotEmpty(suggestion.thumbImageURL) || StringUtils.isNotEmpty(suggestion.largeImageURL))
		{
			thumbIv.setVisibility(View.VISIBLE);
			// When both URLs are present the large image wins over the thumbnail.
			PicassoUtils.getInstance().loadOptimizedImage(thumbIv,
														  StringUtils.isNotEmpty(suggestion.largeImageURL)
														  ? suggestion.largeImageURL
														  : suggestion.thumbImageURL);
		}
		else
		{
			thumbIv.setVisibility(View.GONE);
		}

	}

	private void applyTypeface()
	{
		tvSearchItemName.setTypeface(FontUtils.getRobotoRegularFont());
	}
}
