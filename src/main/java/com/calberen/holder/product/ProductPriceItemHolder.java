/*
 * Fills one store's price row for a product from a ProductStorePriceInfo and handles the row's
 * clicks. The constructor injects the views. setPageType, setSelectedColorCode and setShowDetails
 * then adjust behaviour. bindPriceInfo writes the price, coupon, stock, variant, offer and
 * cashback state, and installs listeners that open a variants screen, an all-offers dialog, a
 * coupon dialog or a coupon link. goToStore runs on a store-button click, sends analytics and
 * opens the landing page of the storePriceInfo saved by the last bind.
 */
package com.calberen.holder.product;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import app.analytics.StoreClickTracker;
import app.analytics.AnalyticsHelper;

import com.calberen.R;
import com.calberen.fragment.product.prices.AllOffersDialogFragment;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import session.SessionStore;

public class ProductPriceItemHolder {

	@InjectView(R.id.priceItemStoreLogo)
	ImageView storeLogo;

	@InjectView(R.id.priceItemOfferPrice)
	TextView offerPrice;

	@InjectView(R.id.priceItemOfferCash)
	TextView priceItemOfferCashBack;

	@InjectView(R.id.priceItemGoToStoreBtn)
	Button gotoStoreButton;

	@InjectView(R.id.tv_prices_item_store_features)
	TextView features;

	@InjectView(R.id.tv_prices_item_offer)
	TextView offer;

	@InjectView(R.id.tv_price_out_of_stock)
	TextView outOfStock;

	@InjectView(R.id.tv_price_coupon)
	TextView getCouponText;

	@InjectView(R.id.tv_price_coupon_prefix)
	TextView couponCodePrefix;
	
	@InjectView(R.id.priceItemOriginalPrice)
	TextView priceItemOriginalPrice;

	@InjectView(R.id.variant_color)
	ImageView variantColor;

	@InjectView(R.id.variant_color_name)
	TextView variantColorName;

	@InjectView(R.id.variant_count)
	TextView variantCount;
	
	@InjectView(R.id.tv_prices_item_offer_with_link)
	TextView offerMessageWithLink;

	@InjectView(R.id.tv_view_all_offers)
	TextView viewAllOffers;

	@InjectView(R.id.offers_container)
	LinearLayout offersContainer;

	@InjectView(R.id.lvOffer)
	LinearLayout lvOffer;

	/**
	 * Used for resources, starting activities and building dialogs. The all-offers click casts it
	 * to Activity, so it must be one.
	 */
	Context context;
	/**
	 * Compared with "overview" to decide whether the analytics events are sent. goToStore skips
	 * all tracking while this is null.
	 */
	public String pageType;

	public ProductStorePriceInfo storePriceInfo;
	/**
	 * Read when the variants label is clicked, not at bind time, so the latest
	 * setSelectedColorCode value is the one sent.
	 */
	private String selectedColorCode;
	public OverviewSpecProductDetail productDetail;
	private int itemPosition;
	


	/**
	 * Views are injected first so the bind code can use them. productDetail may be null, in which
	 * case the code falls back to an empty name and zero ids.
	 */
	public ProductPriceItemHolder(Context context, View v, OverviewSpecProductDetail productDetail)
	{

		ButterKnife.inject(this,v);
		this.context = context;
		this.productDetail = productDetail;

	}
	/**
	 * Checked inside bindPriceInfo, so setShowDetails must be called before binding to take
	 * effect. When it is false, the delivery and single-offer text are skipped, but the
	 * multi-offer views can still be shown.
	 */
	boolean showDetails = true;

	/**
	 * Starts by resetting a fixed set of views: logo, button and price are shown, and features,
	 * offer and view-all are hidden. It then turns views on according to each field of priceInfo.
	 * The product name is captured here for the coupon dialog.
	 */
	public void bindPriceInfo(final ProductStorePriceInfo priceInfo,int position){
		String name = productDetail != null ?productDetail.displayName : "";
		this.itemPosition = position;
		this.storePriceInfo = priceInfo;
		storeLogo.setVisibility(View.VISIBLE);
		features.setVisibility(View.GONE);
		offer.setVisibility(View.GONE);
		viewAllOffers.setVisibility(View.GONE);
		offer.setSingleLine(false);
		getCouponText.setTypeface(FontUtils.getRobotoBoldFont());
		getCouponText.setPaintFlags(getCouponText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		gotoStoreButton.setVisibility(View.VISIBLE);
		offerPrice.setVisibility(View.VISIBLE);
		Spanned priceStr ;

		// Total price wins over store price: with a total of 499 and a store price of 599, 499 is
		// shown. If both are 0, neither branch runs and offerPrice keeps whatever text it had
		// before.
		if(priceInfo.getTotalPrice() != 0.0){
			priceStr = StringUtils.displayNumberInRupeesWithoutColor(Double.valueOf(priceInfo.getTotalPrice()).toString());
			offerPrice.setText(priceStr);
			offerPrice.setTypeface(FontUtils.getRobotoBoldFont());

		}else if(priceInfo.getStorePrice() != 0.0){
			priceStr = StringUtils.displayNumberInRupeesWithoutColor(Double.valueOf(priceInfo.getStorePrice()).toString());
			offerPrice.setText(priceStr);
			offerPrice.setTypeface(FontUtils.getRobotoBoldFont());
		}
		outOfStock.setVisibility(View.GONE);

		// Show coupon button and original price only if
		// price to be displayed is coupon price which is less than original price
		if(priceInfo.getCouponCodeStr() != null && !priceInfo.getCouponCodeStr().trim().equals("") && priceInfo.getStorePrice() > priceInfo.getTotalPrice()){
			if(priceInfo.getStorePrice()!=0 && priceInfo.getStorePrice() > priceInfo.getTotalPrice()){
				priceStr = StringUtils.displayNumberInRupees(Double.valueOf(priceInfo.getStorePrice()).toString());
				priceItemOriginalPrice.setVisibility(View.VISIBLE);
				priceItemOriginalPrice.setText(priceStr);
				priceItemOriginalPrice.setPaintFlags(priceItemOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

				getCouponText.setVisibility(View.VISIBLE);
				couponCodePrefix.setVisibility(View.VISIBLE);
			}else{
				priceItemOriginalPrice.setVisibility(View.GONE);
				getCouponText.setVisibility(View.GONE);
				couponCodePrefix.setVisibility(View.GONE);
			}
		}
		else if(priceInfo.getCouponCode() != null && !priceInfo.getCouponCode().trim().equals("") && priceInfo.getStorePrice() > priceInfo.getTotalPrice()){

			getCouponText.setVisibility(View.VISIBLE);
			couponCodePrefix.setVisibility(View.VISIBLE);

			if(priceInfo.getStorePrice()!=0){
				priceStr = StringUtils.displayNumberInRupees(Double.valueOf(priceInfo.getStorePrice()).toString());
				priceItemOriginalPrice.setVisibility(View.VISIBLE);
				priceItemOriginalPrice.setText(priceStr);
				priceItemOriginalPrice.setPaintFlags(priceItemOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

			}
		} else {
			priceItemOriginalPrice.setVisibility(View.GONE);
			getCouponText.setVisibility(View.GONE);
			couponCodePrefix.setVisibility(View.GONE);

		}
		

		if(priceInfo.getStoreLogo() != null){
			PicassoUtils.getInstance().loadOptimizedImage(storeLogo,priceInfo.getStoreLogo());
			storeLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		// Offline stores get the place-order label before stock is considered. Out-of-stock online
		// stores also get the dark button background.
		if(priceInfo.isOfflineStore)
			gotoStoreButton.setText(context.getResources().getString(R.string.place_order_btn));
		else
			if(priceInfo.outOfStock)
			{
				gotoStoreButton.setText(R.string.out_of_stock_btn);
				gotoStoreButton.setBackgroundResource(R.drawable.cta_btn_bg_dark);

			}
			else
			gotoStoreButton.setText(context.getResources().getString(R.string.go_to_store_btn));

		// Color.parseColor throws on strings it cannot parse, so it is only called after
		// AppUtils.isValidColor has accepted the code.
		if(priceInfo.colorCode != null && !priceInfo.colorCode.isEmpty() && AppUtils.isValidColor(priceInfo.colorCode)){
			variantColor.setVisibility(View.VISIBLE);
			variantColor.setImageDrawable(new ColorDrawable(Color.parseColor(priceInfo.colorCode)));
		}
		if(priceInfo.colorName != null && !priceInfo.colorName.isEmpty()){
			variantColorName.setVisibility(View.VISIBLE);
			variantColorName.setText(priceInfo.colorName);
		}
		// With 3 variants the label reads "3 Variants", and a color name of "Red" becomes "Red +".
		// The plus is appended to whatever text the color-name view already holds.
		if(priceInfo.noOfVariants > 0){
			variantCount.setVisibility(View.VISIBLE);
			variantCount.setText(priceInfo.noOfVariants +" Variants");
			variantCount.setPaintFlags(variantCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			variantColorName.setText(variantColorName.getText() + " +");

			variantCount.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// When getIntent returns null the click does nothing. The product and category
					// ids fall back to 0 when productDetail is null.
					Intent intent = ActivityUtils.getIntent(107, null, null, null, context);
					if(intent != null) {
						intent.putExtra("productId",productDetail != null ? productDetail.productId : 0);
						intent.putExtra("catId",productDetail != null ? productDetail.categoryId : 0L);
						intent.putExtra("storeName",priceInfo.sourceName);
						intent.putExtra("storeLogo",priceInfo.getStoreLogo());
						intent.putExtra("colorCode",selectedColorCode);
						intent.putExtra("productDetailKey", SessionStore.getKey(context));

						ActivityUtils.startActivity(intent, context);

					}
				}
			});
		}
		if(showDetails) {

			String deliveryMessage = "";
			if(priceInfo.getDeliveryTime() != null){
				deliveryMessage+=priceInfo.getDeliveryTime();
			}
			// INVISIBLE rather than GONE keeps the space of the delivery text in the layout while
			// hiding it. The text is still set, from the delivery time parsed as HTML, or empty
			// when there is no delivery time.
			features.setVisibility(View.INVISIBLE);
			features.setText(Html.fromHtml(deliveryMessage));
			if (priceInfo.getOfferMessageNew() != null && !priceInfo.getOfferMessageNew().equals("")) {
				offer.setVisibility(View.VISIBLE);
				lvOffer.setVisibility(View.VISIBLE);
				offersContainer.setVisibility(View.VISIBLE);
			 	offer.setText(Html.fromHtml(priceInfo.getOfferMessageNew()));


				// A popup coupon replaces the plain offer views and the coupon-code views with
				// offerMessageWithLink. Its click opens couponEndURL through
				// loadActivityByTypeWithAnimation, and the URL is copied to a final local so the
				// listener can use it.
				if (priceInfo.couponEndURL != null && priceInfo.couponType != null && priceInfo.couponType.equals("popup")){

					final String couponEndURL = priceInfo.couponEndURL;
					getCouponText.setVisibility(View.GONE);
					couponCodePrefix.setVisibility(View.GONE);
					offer.setVisibility(View.GONE);
					lvOffer.setVisibility(View.GONE);
					offersContainer.setVisibility(View.GONE);
					offerMessageWithLink.setVisibility(View.VISIBLE);
					offerMessageWithLink.setText(Html.fromHtml(priceInfo.getOfferMessageNew()));
					offerMessageWithLink.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							ActivityUtils.loadActivityByTypeWithAnimation(10, couponEndURL, null, context);
						}
					});

				}else {
					// Without this, links in the HTML offer text would display but would not
					// respond to taps.
					offer.setMovementMethod(LinkMovementMethod.getInstance());
				}

			}else {
				offer.setVisibility(View.GONE);
				lvOffer.setVisibility(View.GONE);
				offersContainer.setVisibility(View.GONE);
			}
		}
		// Runs after the showDetails block and regardless of it, so it can show again offer views
		// hidden above. The offer line is limited to a single line showing the first offer, and
		// the full list goes to the dialog.
		if(priceInfo.isMultiOfferAvailable){
			lvOffer.setVisibility(View.VISIBLE);
			offer.setVisibility(View.VISIBLE);
			offersContainer.setVisibility(View.VISIBLE);
			viewAllOffers.setVisibility(View.VISIBLE);
			viewAllOffers.setPaintFlags(viewAllOffers.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			// LinkedHashSet drops duplicates but keeps first-seen order, so offers A, B, A reach
			// the dialog as A, B. A null or empty list leaves the set empty and the offer text
			// unchanged.
			final Set<String> set = new LinkedHashSet<String>();
			if(priceInfo.offersList != null && priceInfo.offersList.size() > 0){
				offer.setText(StringUtils.formatSpecialChars(priceInfo.offersList.get(0)));
				for(String offersEle: priceInfo.getOffersList()) {
					set.add(offersEle);
				}
			}
			offer.setSingleLine(true);
			viewAllOffers.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if("overview".equals(pageType)) AnalyticsHelper.sendEvent("PDP Overview", "Price in India", "Offers", (long) 1);
					// Casting context to Activity throws if the holder was built with a context
					// that is not an Activity.
					AllOffersDialogFragment.newInstance(new ArrayList<String>(set))
							.show(((Activity)context).getFragmentManager(), "");

				}
			});


		}

		if(StringUtils.isNotEmpty(priceInfo.getCashBackText())){
			priceItemOfferCashBack.setText(priceInfo.getCashBackText());
			priceItemOfferCashBack.setVisibility(View.VISIBLE);
		}else{
			priceItemOfferCashBack.setVisibility(View.GONE);
		}

		// Each click builds a fresh dialog from coupon_dialog, with a new CouponCodeItemHolder for
		// this row's priceInfo, bound with the product name captured at the start of the bind.
		getCouponText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(context).create();
				LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View priceItemView = inflate.inflate(R.layout.coupon_dialog, null);
				CouponCodeItemHolder couponCodeItemHolder = new CouponCodeItemHolder(context,priceItemView,priceInfo);
				couponCodeItemHolder.setProductKey(AnalyticsHelper.buildProductKey(productDetail));
				couponCodeItemHolder.bind(name);
				alertDialog.setView(priceItemView);
				alertDialog.show();
			}
		});
	}

	/**
	 * Runs on a store-button click. Before any bind, storePriceInfo is null and the method does
	 * nothing.
	 */
	@Optional
	@OnClick(R.id.priceItemGoToStoreBtn)
	public void goToStore(){
		// Send price click analytics  event
		 if(productDetail != null && storePriceInfo != null) {
			 if(pageType!=null) {

				   try {
					   if("overview".equals(pageType))AnalyticsHelper.sendEvent("PDP Overview", "Price in India", "GTS:"+storePriceInfo.sourceName, (long)1);
						   StoreClickTracker.trackStoreClick(productDetail, storePriceInfo, pageType);

					   String productKey = AnalyticsHelper.buildProductKey(productDetail);
					   String storeKey = AnalyticsHelper.buildStoreKey(productKey, storePriceInfo);
					   String storeName = storePriceInfo.getSourceName();
					   String affiliate = StringUtils.getOriginParamFromUrl(storePriceInfo.getLandingPage());
					   // The purchase value prefers the store price over the total, the reverse of
					   // the price shown. A store price of 0 and a total of 499 give 499, while a
					   // store price of 599 and a total of 499 give 599.
					   double value = storePriceInfo.getStorePrice() > 0 ? storePriceInfo.getStorePrice() : storePriceInfo.getTotalPrice();

					   AnalyticsHelper.trackPurchase(storeKey, productKey, storeName, affiliate, value);
				   } catch (Exception ex) {

				   }
			 }
		 }

		if(storePriceInfo != null &&  storePriceInfo.getLandingPage() != null){
			// The landing page is passed through ActivityUtils.getTrackingUrl, opened as an
			// ACTION_VIEW intent and wrapped by AppUtils.generateCustomChooserIntent together with
			// a one-entry package-name array.
			context.startActivity(AppUtils.generateCustomChooserIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(ActivityUtils.getTrackingUrl(storePriceInfo.getLandingPage()))),new String[]{"com.calberen"}));
		}

	}


	public void setSelectedColorCode(String selectedColorCode) {
		this.selectedColorCode = selectedColorCode;

	}

	public void setPageType(String pageType) {
		this.pageType = pageType;

	}
	public void setShowDetails(boolean showDetails){
		this.showDetails = showDetails;
	}


}
