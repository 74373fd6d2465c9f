/*
 * Fills the product overview header of a detail screen from a DetailPageResponse: name, brand,
 * release line, spec score, hero image, album tiles, price header, store availability, and the
 * favourite, compare, price-alert and share buttons. The constructor injects the views and sets
 * their fonts. bind then releases old helpers and runs bindDetails, bindFavourite, bindGallery,
 * bindPrices, bindCompare and bindNotification in that order. releaseHelpers and startHelpers
 * pause and resume the three helper objects between lifecycle phases. bindSharedTransition can
 * fill a partial header earlier, from objects stored in the SharedElementBundle, until bind
 * arrives with the full response.
 */
package com.calberen.holder.product.overview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseTracker;

import album.type.AlbumType;

import app.compare.CompareButtonToggle;

import app.favourite.ui.FavouriteButtonListener;

import overview.ButtonPriceAlertController;

import text.TextCallback;

import services.ServiceLocator;
import transition.SharedElementBundle;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.response.NineOneIntent;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SetSpecsColor;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.ShareUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class ProductOverviewSectionHolder {

	@InjectView(R.id.overviewProductNameTv)
	TextView overviewProductNameTv;

	@InjectView(R.id.by_brand_tv)
	TextView byBrandTv;

	@InjectView(R.id.release_status_tv)
	TextView releaseStatusTv;

	@InjectView(R.id.iv_addFavourite)
	ImageView addFavouriteButton;

	@InjectView(R.id.prodHeroImage)
	ImageView prodHeroImage;

	@InjectView(R.id.ll_product_overview_spec_score)
	LinearLayout llSpecScore;

	@InjectView(R.id.overviewRatingTv)
	TextView overviewRatingTv;

	@InjectView(R.id.tv_product_overview_hundred_text)
	TextView overviewRatingHundredText;

	@InjectView(R.id.ll_album_thumb_container)
	LinearLayout llGalleryThumbContainer;

	@InjectView(R.id.overview_price_header)
	LinearLayout priceHeader;

	@InjectView(R.id.price_header_tv)
	TextView priceHeaderTv;

	@InjectView(R.id.availability_status_tv)
	TextView availabilityStatusTv;

	@InjectView(R.id.check_prices_btn)
	LinearLayout checkPricesBtn;

	@InjectView(R.id.check_prices_btn_tv)
	TextView checkPriceBtnTv;

	@InjectView(R.id.b_product_overview_notfication)
	Button bNotification;

	@InjectView(R.id.b_product_overview_add_to_compare)
	Button buttonAddToCompare;

	@InjectView(R.id.iv_share)
	ImageView sharebBtn;

	/**
	 * Replaced on every bindNotification. The previous instance is unregistered first, and
	 * releaseHelpers also unregisters it.
	 */
	private ButtonPriceAlertController notificationHelper;

	/**
	 * Replaced on every bindFavourite after the old instance's bus registration is dropped;
	 * startHelpers calls refreshIcon again after a release.
	 */
	private FavouriteButtonListener favouriteHelper;

	/**
	 * Replaced on every bindCompare. startHelpers only calls refreshState on it and never
	 * unregisters it.
	 */
	private CompareButtonToggle compareHelper;

	/**
	 * Holds the last non-empty display name passed through bindDetails; an empty name leaves the
	 * previous value in place.
	 */
	String productName;

	/**
	 * Receives the tapped album's gallery id, or -1 from the view-all tile. It may be null, in
	 * which case taps only send analytics.
	 */
	private OnAlbumSelectedListener albumListener;

	public void setAlbumListener(OnAlbumSelectedListener albumListener) {
		this.albumListener = albumListener;
	}

	/**
	 * Callback through which album taps leave this holder. The id comes from
	 * GalleryNode.getGalleryId, or is -1 for the view-all tile.
	 */
	public interface OnAlbumSelectedListener {
		void onAlbumSelected(int galleryId);
	}

	/**
	 * The injection must come first, because setupTypefaces dereferences the injected views and
	 * would fail on null fields.
	 */
	public ProductOverviewSectionHolder(View view) {
		ButterKnife.inject(this, view);
		setupTypefaces();
	}

	/**
	 * Picks the thumbnail icon for a non-360, non-video album from its category name. A null item,
	 * an empty name or any name outside the three cases keeps the camera-sample icon.
	 */
	private int getGalleryIcon(GalleryNode item) {
		int defaultResId = R.drawable.ic_camera_sample;
		if (item != null) {
			if (StringUtils.isNotEmpty(item.getGlCatName())) {
				String glCatName = item.getGlCatName();
				switch (glCatName) {
					case "Camera Samples":
						defaultResId = R.drawable.ic_camera_sample;
						break;
					case "Screenshots":
						defaultResId = R.drawable.ic_screenshot;
						break;
					case "Benchmarks":
						defaultResId = R.drawable.ic_benchmark;
						break;
				}
			}
		}
		return defaultResId;
	}

	/**
	 * Runs only when the response has an overview detail; bind passes a non-null response, so
	 * response itself is not rechecked here.
	 */
	private void bindFavourite(final Context context, final DetailPageResponse response) {
		if (response.getOverviewSpecProductDetail() != null) {
			if (addFavouriteButton != null) {
				if (favouriteHelper != null) {
					// Unregistering the old helper before replacing it stops the previous
					// product's listener from still reacting to bus events on the same button.
					favouriteHelper.unregisterBus();
				}
				favouriteHelper = new FavouriteButtonListener(context, addFavouriteButton, response.getOverviewSpecProductDetail());
				favouriteHelper.setUnselectedDrawableRes(R.drawable.favourite_unselected_grey);
				favouriteHelper.refreshIcon();
			}
		}
	}

	/**
	 * Shows the compare button and builds a fresh toggle for the current product, then syncs its
	 * state at once so the label matches whether the product is already in the compare list.
	 */
	private void bindCompare(final Context context, final DetailPageResponse response) {
		if (response != null) {
			if (buttonAddToCompare != null) {
				buttonAddToCompare.setVisibility(View.VISIBLE);
				compareHelper = new CompareButtonToggle(context, buttonAddToCompare, response.getOverviewSpecProductDetail());
				compareHelper.refreshState();
			}
		}
	}

	/**
	 * Sets the hero image and builds the album tiles. When gallery nodes exist, the hero is the
	 * first image of the first design album and tapping it opens the gallery. When there are no
	 * nodes, the first plain image is the hero and no tiles are built.
	 */
	private void bindGallery(final Context context, final DetailPageResponse response) {
		if (response != null) {
			if (AppCollectionUtils.isNotEmpty(response.getGalleryNodes())) {
				if (AppCollectionUtils.isNotEmpty(response.getGalleryNodes())) {
					// The name "image" must match the name given to makeSceneTransitionAnimation
					// below and in bindSharedTransition; otherwise the shared-element animation
					// finds no view.
					prodHeroImage.setTransitionName("image");
					if (context instanceof ProductDetailActivity) {
						ProductDetailActivity activity = (ProductDetailActivity) context;
						if (activity.getSharedImage() != null) {
							prodHeroImage.setImageDrawable(activity.getSharedImage());
						}
					}
					// Hands the activity a task that hides the spec score container. The null
					// check guards against the views having been cleared by the time the task
					// runs.
					if (context instanceof NMobFragmentActivity) {
						((NMobFragmentActivity) context).setBackPressTask(new Runnable() {
							@Override
							public void run() {
								if (llSpecScore != null)
									llSpecScore.setVisibility(View.GONE);
							}
						});
					}
					prodHeroImage.setVisibility(View.VISIBLE);
					// Only the first non-null design node is used. If no node is a design album,
					// the hero keeps whatever drawable it already has, such as the shared image
					// set above.
					GalleryNode galleryNode = null;
					for (GalleryNode node : response.getGalleryNodes()) {
						if (node != null) {
							if (node.isDesign()) {
								galleryNode = node;
								break;
							}
						}
					}
					if (galleryNode != null) {
						if (AppCollectionUtils.isNotEmpty(galleryNode.getAllImages())) {
							if (galleryNode.getAllImages().get(0) != null) {
								// Loads without resetting the ImageView, so a drawable already
								// shown from the shared transition stays visible until the new
								// image arrives.
								PicassoUtils.getInstance().loadImageWithoutReset(prodHeroImage, galleryNode.getAllImages().get(0).getLargeImagePath());
							}
						}
					}
					// The tap sends analytics first, then optionally prepares a shared-element
					// transition, then opens the gallery endpoint of the overview detail.
					prodHeroImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Analytics failures are swallowed so that a tracking error never
							// blocks navigation to the gallery.
							try {
								AnalyticsHelper.sendEvent(
										"PDP Overview",
										"Overview",
										"Product Image",
										1
								);
								AnalyticsHelper.sendEvent(
										"details-overview", "design", AnalyticsHelper.buildOverviewKey(response.getOverviewSpecProductDetail()),
										1
								);
							} catch (Exception e) {
								//do nothing
							}
							AnalyticsTracker.trackDetailEvent("Details Overview Images", response.getOverviewSpecProductDetail(), null);
							Bundle options = null;
							// The scene transition is only built on Lollipop and newer, when the
							// product is marked isMaterialDesignReady. The drawable and the whole
							// response are stored under "image" and "gallery" for the next screen
							// to pick up. Otherwise options stays null and the activity starts
							// without a shared element.
							if (AppUtils.isLolipopAndAbove()) {
								if (response != null) {
									if (response.getOverviewSpecProductDetail() != null) {
										if (response.getOverviewSpecProductDetail().isMaterialDesignReady) {
											SharedElementBundle sharedElementBundle = ServiceLocator.getInstance().get(SharedElementBundle.class);
											sharedElementBundle.put("image", prodHeroImage.getDrawable());
											sharedElementBundle.put("gallery", response);
											options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, prodHeroImage, "image").toBundle();
										}
									}
								}
							}
							// Navigation depends on the overview detail for its gallery endpoint;
							// without it, the tap only records analytics.
							if (response.getOverviewSpecProductDetail() != null)
								ActivityUtils.startActivity(ActivityUtils.getIntent(25, response.getOverviewSpecProductDetail().galleryEndPoint, "0", null, context), context, options);
						}
					});
				}
				// The gallery list is already known to be non-empty inside this branch, so the
				// GONE path here is not reached.
				if (AppCollectionUtils.isEmpty(response.getGalleryNodes())) {
					llGalleryThumbContainer.setVisibility(View.GONE);
				} else {
					// The copy is filtered and sorted, so the response's own list keeps its order.
					// For example, nodes [design, 360, videos] leave [360, videos] as candidate
					// tiles.
					ArrayList<GalleryNode> tempGalleries = new ArrayList<>(response.getGalleryNodes());
					// design albums are shown as the hero image, not as thumbnails
					for (GalleryNode node : response.getGalleryNodes()) {
						if (node != null) {
							if (node.isDesign()) {
								tempGalleries.remove(node);
							}
						}
					}
					if (AppCollectionUtils.isNotEmpty(tempGalleries)) {
						boolean showViewAllAlbumsText = false;
						llGalleryThumbContainer.setVisibility(View.VISIBLE);
						// Sorts ascending by displayOder. Nodes with orders 3, 1, 2 become 1, 2,
						// 3, and only the first two are shown.
						Collections.sort(tempGalleries, new Comparator<GalleryNode>() {
							@Override
							public int compare(GalleryNode lhs, GalleryNode rhs) {
								return lhs.displayOder - rhs.displayOder;
							}
						});

						if (tempGalleries.size() > 0) {
							showViewAllAlbumsText = true;
						}
						LayoutInflater inflater = LayoutInflater.from(context);
						// At most two album tiles are added. For example, five non-design albums
						// give two tiles plus the view-all tile, and one album gives one tile plus
						// view-all.
						for (int i = 0; i < Math.min(tempGalleries.size(), 2); i++) {
							final GalleryNode item = tempGalleries.get(i);
							if (item != null) {
								AlbumType albumType = AppUtils.getGalleryType(item);

								View convertView = inflater.inflate(R.layout.product_overview_album_item, llGalleryThumbContainer, false);
								llGalleryThumbContainer.addView(convertView);

								ImageView ivViewAlbum = (ImageView) convertView.findViewById(R.id.iv_overview_view_album);
								final TextView tvViewAlbum = (TextView) convertView.findViewById(R.id.tv_overview_view_album);
								tvViewAlbum.setTypeface(FontUtils.getRobotoMediumFont());
								// 360 albums show their category text; video albums use the fixed
								// videos string; all other types take an icon from getGalleryIcon
								// and show their category text.
								switch (albumType) {
									case TYPE_360_ALBUM:
										ivViewAlbum.setImageResource(R.drawable.ic_view_360);
										tvViewAlbum.setText(StringUtils.formatSpecialChars(item.getGlCatText()));
										break;
									case TYPE_VIDEOS_ALBUM:
										ivViewAlbum.setImageResource(R.drawable.ic_play_butn);
										tvViewAlbum.setText(R.string.videos);
										break;
									default:
										ivViewAlbum.setImageResource(getGalleryIcon(item));
										tvViewAlbum.setText(StringUtils.formatSpecialChars(item.getGlCatText()));
										break;
								}
								// item and tvViewAlbum are captured per tile, so each click
								// reports its own gallery id and label. The two analytics blocks
								// are guarded separately, so a failure in the first does not skip
								// the second.
								convertView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (albumListener != null) {
											albumListener.onAlbumSelected(item.getGalleryId());
										}
										try {
											AnalyticsHelper.sendEvent(
													"PDP Overview",
													"Overview",
													tvViewAlbum.getText().toString(),
													1
											);
											AnalyticsHelper.sendEvent(
													"details-overview", item.getGlCatText(), AnalyticsHelper.buildOverviewKey(response.getOverviewSpecProductDetail()),
													1
											);

										} catch (Exception e) {
											//do nothing
										}
										try {
											Map<String, Object> properties = new HashMap<>();
											properties.put("action", item.getGlCatText());
											properties.put("label", AnalyticsHelper.buildOverviewKey(response.getOverviewSpecProductDetail()));
											AnalyticsTracker.track2("details-overview", properties);
										} catch (Exception e) {
											//do nothing
										}
									}
								});
							}
						}
						// This flag is set whenever any non-design album remains, so the view-all
						// tile always follows the album tiles in that case.
						if (showViewAllAlbumsText) {
							View convertView = inflater.inflate(R.layout.product_overview_album_item, llGalleryThumbContainer, false);
							llGalleryThumbContainer.addView(convertView);
							ImageView ivViewAllAlbum = (ImageView) convertView.findViewById(R.id.iv_overview_view_album);
							final TextView tvViewAllAlbum = (TextView) convertView.findViewById(R.id.tv_overview_view_album);
							tvViewAllAlbum.setTypeface(FontUtils.getRobotoMediumFont());
							ivViewAllAlbum.setImageResource(R.drawable.view_all_albums);
							tvViewAllAlbum.setText(R.string.view_all_albums_text);
							convertView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (albumListener != null) {
										// -1 is the value that tells the listener no single album
										// was chosen.
										albumListener.onAlbumSelected(-1);
									}
									try {
										AnalyticsHelper.sendEvent(
												"PDP Overview",
												"Overview",
												"See All",
												1
										);
										AnalyticsHelper.sendEvent(
												"details-overview", "viewallalbums", AnalyticsHelper.buildOverviewKey(response.getOverviewSpecProductDetail()),
												1
										);

									} catch (Exception e) {
										//do nothing
									}
									try {
										Map<String, Object> properties = new HashMap<>();
										properties.put("action", "viewallalbums");
										properties.put("label", AnalyticsHelper.buildOverviewKey(response.getOverviewSpecProductDetail()));
										AnalyticsTracker.track2("details-overview", properties);
									} catch (Exception e) {
										//do nothing
									}
								}
							});
						}
					} else {
						llGalleryThumbContainer.setVisibility(View.GONE);
					}
				}
			} else if (AppCollectionUtils.isNotEmpty(response.getImages())) {
				if (response.getImages().get(0) != null) {
					PicassoUtils.getInstance().loadImageWithoutReset(prodHeroImage, response.getImages().get(0).getLargeImagePath());
					prodHeroImage.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Shows the store-count line and the check-prices button when at least one store has stock. It
	 * then builds the price header from the product's appPriceStatus. Unknown statuses hide the
	 * header; an empty status or a missing detail leaves it as it was.
	 */
	private void bindPrices(final Context context, DetailPageResponse response) {
		if (response != null) {
			final BasicProductDetail object = response.getOverviewSpecProductDetail();
			if (AppCollectionUtils.isNotEmpty(response.getProductPriceList())) {
				int availableStoreCount = 0;
				// Counts only in-stock stores. Three entries with one out of stock give 2, which
				// selects the plural string below.
				for (ProductStorePriceInfo productStorePriceInfo : response.getProductPriceList()) {
					if (!productStorePriceInfo.isOutOfStock()) {
						availableStoreCount++;
					}
				}
				if (availableStoreCount > 0) {
					checkPricesBtn.setVisibility(View.VISIBLE);
					availabilityStatusTv.setVisibility(View.VISIBLE);
					checkPricesBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The click is only handled when the hosting context implements
							// TextCallback; it then asks the host for its "Prices" result.
							if (context instanceof TextCallback) {
								try {
									AnalyticsHelper.sendEvent("PDP Overview", "Overview", "See Prices", 1);
									AnalyticsHelper.sendEvent("details-overview", "Check Prices", response.getOverviewSpecProductDetail().getNameToDisplay() + ":" + response.getOverviewSpecProductDetail().getProductId() + ":" + response.getOverviewSpecProductDetail().categoryId, 1);
									AnalyticsTracker.trackAction("details-overview", "Check Prices", response.getOverviewSpecProductDetail().getNameToDisplay() + ":" + response.getOverviewSpecProductDetail().getProductId() + ":" + response.getOverviewSpecProductDetail().categoryId);
								} catch (Exception e) {
									//do nothing
								}
								((TextCallback) context).onResult("Prices");
							}
						}
					});
					// A count of 1 selects availability_at_store and any higher count selects
					// availability_at_stores; the count is passed as the format argument of either
					// string.
					availabilityStatusTv.setText(context.getResources().getString(availableStoreCount > 1 ? R.string.availability_at_stores : R.string.availability_at_store, availableStoreCount));
				} else {
					availabilityStatusTv.setVisibility(View.GONE);
					checkPricesBtn.setVisibility(View.GONE);
				}
			} else {
				availabilityStatusTv.setVisibility(View.GONE);
				checkPricesBtn.setVisibility(View.GONE);
			}
			if (object != null && StringUtils.isNotEmpty(object.getAppPriceStatus())) {
				switch (object.getAppPriceStatus()) {
					case "available":
						// A zero latestPrice means no price. That case writes the N/A text but
						// does not itself make priceHeader visible.
						if (object.latestPrice != 0) {
							priceHeader.setVisibility(View.VISIBLE);
							Spannable wordtoSpan = new SpannableString(StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(response.getOverviewSpecProductDetail().latestPrice)));
							wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), 0, wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new AbsoluteSizeSpan(22, true), 0, wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							priceHeaderTv.setText(wordtoSpan);
						} else {
							priceHeaderTv.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
						}
						break;
					case "rumoured":
					case "upcoming":
						priceHeader.setVisibility(View.VISIBLE);
						if (object.expectedPrice != 0) {
							// The string is the formatted price, a space, then appPriceText. The
							// first span range runs from 0 to length minus the suffix length, so
							// bold, black and 22dp cover the price and the joining space. The
							// light, hint-colour 16dp spans cover only the suffix. For example, a
							// 10-character suffix in a 20-character string splits at index 10.
							Spannable wordtoSpan = new SpannableString(StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(response.getOverviewSpecProductDetail().expectedPrice)) + " " + object.getAppPriceText());
							wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, wordtoSpan.length() - object.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), 0, wordtoSpan.length() - object.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new AbsoluteSizeSpan(22, true), 0, wordtoSpan.length() - object.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

							wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoLightFont().getStyle()), wordtoSpan.length() - object.getAppPriceText().length(), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_hint_text_color)), wordtoSpan.length() - object.getAppPriceText().length(), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new AbsoluteSizeSpan(16, true), wordtoSpan.length() - object.getAppPriceText().length(), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

							priceHeaderTv.setText(wordtoSpan);
						} else {
							priceHeaderTv.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
						}
						if (StringUtils.isNotEmpty(response.getOverviewSpecProductDetail().getReleaseInfo())) {
							availabilityStatusTv.setVisibility(View.VISIBLE);
							availabilityStatusTv.setText(response.getOverviewSpecProductDetail().getReleaseInfo());
						} else {
							availabilityStatusTv.setVisibility(View.GONE);
						}
						break;
					case "discontinued":
						priceHeader.setVisibility(View.VISIBLE);
						if (object.discontinuedPrice != 0) {
							Spannable wordtoSpan = new SpannableString(StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(response.getOverviewSpecProductDetail().discontinuedPrice)) + " " + object.getAppPriceText());
							wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, wordtoSpan.length() - object.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), 0, wordtoSpan.length() - object.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new AbsoluteSizeSpan(22, true), 0, wordtoSpan.length() - object.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

							wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoLightFont().getStyle()), wordtoSpan.length() - object.getAppPriceText().length(), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_hint_text_color)), wordtoSpan.length() - object.getAppPriceText().length(), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new AbsoluteSizeSpan(16, true), wordtoSpan.length() - object.getAppPriceText().length(), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

							priceHeaderTv.setText(wordtoSpan);
						} else {
							priceHeaderTv.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
						}
						break;
					case "outOfStock":
						priceHeader.setVisibility(View.VISIBLE);
						// Out-of-stock uses whichever stored price exists. discontinuedPrice wins
						// when it is non-zero, so discontinued 12000 with expected 15000 shows
						// 12000, and discontinued 0 with expected 15000 shows 15000.
						if (object.expectedPrice != 0 || object.discontinuedPrice != 0) {
							long tempPrice = object.discontinuedPrice == 0 ? object.expectedPrice : object.discontinuedPrice;
							Spannable wordtoSpan = new SpannableString(StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(tempPrice)) + " " + object.getAppPriceText());
							wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, wordtoSpan.length() - object.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), 0, wordtoSpan.length() - object.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new AbsoluteSizeSpan(22, true), 0, wordtoSpan.length() - object.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

							wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoLightFont().getStyle()), wordtoSpan.length() - object.getAppPriceText().length(), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_hint_text_color)), wordtoSpan.length() - object.getAppPriceText().length(), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new AbsoluteSizeSpan(16, true), wordtoSpan.length() - object.getAppPriceText().length(), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

							priceHeaderTv.setText(wordtoSpan);
						} else {
							// Even with no price, the N/A text keeps the same two-part styling so
							// the status suffix still appears after it.
							Spannable wordtoSpan = new SpannableString(StringUtils.displayStringInRupeesWithoutColor("N/A") + " " + object.getAppPriceText());
							wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, wordtoSpan.length() - object.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), 0, wordtoSpan.length() - object.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new AbsoluteSizeSpan(22, true), 0, wordtoSpan.length() - object.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

							wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoLightFont().getStyle()), wordtoSpan.length() - object.getAppPriceText().length(), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_hint_text_color)), wordtoSpan.length() - object.getAppPriceText().length(), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							wordtoSpan.setSpan(new AbsoluteSizeSpan(16, true), wordtoSpan.length() - object.getAppPriceText().length(), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

							priceHeaderTv.setText(wordtoSpan);
						}
						// For rumoured, upcoming and outOfStock, this line replaces any
						// store-count text set above with the release info, or hides it when the
						// info is empty.
						if (StringUtils.isNotEmpty(response.getOverviewSpecProductDetail().getReleaseInfo())) {
							availabilityStatusTv.setVisibility(View.VISIBLE);
							availabilityStatusTv.setText(response.getOverviewSpecProductDetail().getReleaseInfo());
						} else {
							availabilityStatusTv.setVisibility(View.GONE);
						}
						break;

					default:
						priceHeader.setVisibility(View.GONE);
						break;

				}
			}

		}
	}

	/**
	 * Unregisters the previous price-alert controller before creating a new one for the current
	 * product and wiring its click listener to bNotification.
	 */
	private void bindNotification(final Context context, DetailPageResponse response) {
		if (response != null) {
			if (bNotification != null) {
				if (notificationHelper != null) {
					notificationHelper.unregister();
				}
				notificationHelper = new ButtonPriceAlertController(context, response.getOverviewSpecProductDetail(), bNotification);
				notificationHelper.bindClickListener();
			}
		}
	}

	/**
	 * Writes the name, brand link, release line, spec score and share button. priceAvailable only
	 * adds the availability suffix to a released product's line. A null intent leaves the brand
	 * text unclickable, as in the shared-transition path.
	 */
	private void bindDetails(final Context context, final OverviewSpecProductDetail detail, boolean priceAvailable, final NineOneIntent intent) {
		if (detail != null) {
			if (StringUtils.isNotEmpty(detail.getNameToDisplay())) {
				overviewProductNameTv.setText(detail.getNameToDisplay());
				productName = detail.getNameToDisplay();
			}
			if (StringUtils.isNotEmpty(detail.getBrandName())) {
				// The fixed prefix "By " is exactly 3 characters, so index 3 splits the grey
				// prefix from the underlined, brand-coloured name.
				Spannable wordtoSpan = new SpannableString("By " + detail.getBrandName());
				wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 3, wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_hint_text_color)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.product_overview_brand_color)), 3, wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				wordtoSpan.setSpan(new UnderlineSpan(), 3, wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				byBrandTv.setText(wordtoSpan);
				byBrandTv.setVisibility(View.VISIBLE);
				if (intent != null) {
					byBrandTv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								AnalyticsHelper.sendEvent("details-overview", "brand_name_clicked", detail.getNameToDisplay() + ":" + detail.getProductId() + ":" + detail.categoryId, 1);
								AnalyticsTracker.trackAction("details-overview", "brand_name_clicked", detail.getNameToDisplay() + ":" + detail.getProductId() + ":" + detail.categoryId);
							} catch (Exception e) {
								//do nothing
							}
							if (intent != null) {
								// Only a positive intent type triggers navigation; a type of 0 or
								// less makes the brand tap analytics-only.
								if (intent.getType() > 0) {
									ActivityUtils.loadActivityByTypeWithAnimation(intent.getType(), intent.getEndPoint(), intent.getTabParam(), intent.getExtraParam(), null, context);
								}
							}
						}
					});
				}
			} else {
				byBrandTv.setVisibility(View.GONE);
			}
			// A release line is shown only for categories listed in the server's
			// releaseStatusCategories. In a listed category, a missing date or an unmatched status
			// sets INVISIBLE, which keeps the row's space. Otherwise GONE removes the row.
			if (ServerVariableUtils.serverVariableResponse != null) {
				if (AppCollectionUtils.isNotEmpty(ServerVariableUtils.serverVariableResponse.releaseStatusCategories)) {
					if (ServerVariableUtils.serverVariableResponse.releaseStatusCategories.contains(detail.categoryId)) {
						if (StringUtils.isNotEmpty(detail.expectedReleaseDate)) {
							if (detail.latestPrice > 0) {
								// "Released on " is 12 characters, so the date spans from 12 to 12
								// plus the date length. For example, a 10-character date is styled
								// from 12 to 22, and the availability suffix follows in the hint
								// colour.
								Spannable wordtoSpan = new SpannableString("Released on " + detail.expectedReleaseDate + (priceAvailable ? " (Available in India)" : ""));
								wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_hint_text_color)), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 12, (12 + detail.expectedReleaseDate.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.product_overview_brand_color)), 12, (12 + detail.expectedReleaseDate.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), (12 + detail.expectedReleaseDate.length()), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_hint_text_color)), (12 + detail.expectedReleaseDate.length()), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								releaseStatusTv.setVisibility(View.VISIBLE);
								releaseStatusTv.setText(wordtoSpan);
							} else if ("discontinued".equalsIgnoreCase(detail.getAppPriceStatus()) || "outOfStock".equalsIgnoreCase(detail.getAppPriceStatus())) {
								Spannable wordtoSpan = new SpannableString("Released on " + detail.expectedReleaseDate);
								wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_hint_text_color)), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 12, wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.product_overview_brand_color)), 12, wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								releaseStatusTv.setVisibility(View.VISIBLE);
								releaseStatusTv.setText(wordtoSpan);
							} else if ("upcoming".equalsIgnoreCase(detail.getAppPriceStatus()) || "rumoured".equalsIgnoreCase(detail.getAppPriceStatus())) {
								// The optional suffix is " (" + releaseStatus + ")", which is 3
								// characters longer than the status itself. Subtracting length + 3
								// ends the brand colour at the end of the date. For example, the
								// status "Expected" trims 11 characters from the coloured range.
								Spannable wordtoSpan = new SpannableString("Releasing on " + detail.expectedReleaseDate + (StringUtils.isNotEmpty(detail.getReleaseStatus()) ? " (" + detail.getReleaseStatus() + ")" : ""));
								wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_hint_text_color)), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								wordtoSpan.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 12, wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.product_overview_brand_color)), 12, (wordtoSpan.length() - (StringUtils.isNotEmpty(detail.getReleaseStatus()) ? (detail.getReleaseStatus().length() + 3) : 0)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								releaseStatusTv.setVisibility(View.VISIBLE);
								releaseStatusTv.setText(wordtoSpan);
							} else {
								releaseStatusTv.setVisibility(View.INVISIBLE);
							}
						} else {
							releaseStatusTv.setVisibility(View.INVISIBLE);
						}
					} else {
						releaseStatusTv.setVisibility(View.GONE);
					}
				} else {
					releaseStatusTv.setVisibility(View.GONE);
				}
			} else {
				releaseStatusTv.setVisibility(View.GONE);
			}
			// The background colour is set from the score even when it is 0; the percentage text
			// and the info dialog are only wired up for non-zero scores.
			llSpecScore.setBackgroundColor(SetSpecsColor.getBackRoundColorForSpecScore(detail.specScore));
			if (detail.specScore != 0) {
				// A score of 82 is shown as "82%".
				String ratingPercent = detail.specScore + "%";
				overviewRatingHundredText.setVisibility(View.VISIBLE);
				overviewRatingTv.setText("" + ratingPercent);
				overviewRatingTv.setVisibility(View.VISIBLE);
				llSpecScore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// The dialog appears only when the server supplied a non-empty explanation
						// message; otherwise tapping the score does nothing.
						if (ServerVariableUtils.serverVariableResponse != null && StringUtils.isNotEmpty(ServerVariableUtils.serverVariableResponse.specScoreInfoMsg)) {
							AlertDialog dialog = new AlertDialog.Builder(context)
									.setMessage(ServerVariableUtils.serverVariableResponse.specScoreInfoMsg)
									.setCancelable(true)
									.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									}).create();

							// The positive button is recoloured in the show listener because
							// AlertDialog builds its buttons during show.
							dialog.setOnShowListener(new DialogInterface.OnShowListener() {
								@Override
								public void onShow(DialogInterface arg0) {
									dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.nineOneBrand));
								}
							});
							dialog.show();

							FirebaseTracker.sendEvent(
									"details-overview", "specscore", AnalyticsHelper.buildOverviewKey(detail), 1
							);
						}
					}
				});
			}
			// Sharing sends detail.pageUrl through ShareUtils after the analytics calls, which are
			// guarded so that a tracking error does not block the share.
			sharebBtn.setVisibility(View.VISIBLE);
			sharebBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						AnalyticsHelper.sendEvent("PDP Overview", "Overview", "Share", 1);
						AnalyticsHelper.sendEvent(
								"details-overview", "share", "pId="+detail.getProductId()+":cid="+detail.categoryId, 1
						);
						AnalyticsTracker.trackAction("details-overview", "share", "pId="+detail.getProductId()+":cid="+detail.categoryId);

					} catch (Exception e) {
						//do nothing
					}
					ShareUtils.share(context, "Share this product", detail.pageUrl);
				}
			});
		}
	}

	/**
	 * Applies the Roboto fonts to the static labels once at construction; the rating text is also
	 * underlined by adding the underline paint flag to its existing flags.
	 */
	private void setupTypefaces() {
		overviewProductNameTv.setTypeface(FontUtils.getRobotoRegularFont());
		overviewRatingTv.setTypeface(FontUtils.getRobotoBoldFont());
		overviewRatingTv.setPaintFlags(overviewRatingTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		overviewRatingHundredText.setTypeface(FontUtils.getRobotoMediumFont());
		priceHeaderTv.setTypeface(FontUtils.getRobotoBoldFont());
		availabilityStatusTv.setTypeface(FontUtils.getRobotoRegularFont());
		checkPriceBtnTv.setTypeface(FontUtils.getRobotoMediumFont());
		buttonAddToCompare.setTypeface(FontUtils.getRobotoMediumFont());
		bNotification.setTypeface(FontUtils.getRobotoMediumFont());
	}

	/**
	 * Detaches the favourite and price-alert helpers from their event sources. bind calls this
	 * first, and the host can call it when the screen stops; the compare helper has no release
	 * step here.
	 */
	public void releaseHelpers() {
		if (favouriteHelper != null) {
			favouriteHelper.unregisterBus();
		}
		if (notificationHelper != null) {
			notificationHelper.unregister();
		}
	}

	/**
	 * Re-syncs the helpers built by the last bind. Before any bind every helper is null, so
	 * nothing happens.
	 */
	public void startHelpers() {
		if (addFavouriteButton != null && favouriteHelper != null) {
			favouriteHelper.refreshIcon();
		}
		if (bNotification != null && notificationHelper != null) {
			notificationHelper.bindClickListener();
		}
		if (buttonAddToCompare != null && compareHelper != null) {
			compareHelper.refreshState();
		}
	}

	/**
	 * Releases old helpers first so that no listener from a previous product stays registered.
	 * bindDetails is skipped without an overview detail, but the other binders still run, each
	 * doing its own null checks.
	 */
	public void bind(final Context context, final DetailPageResponse response) {
		releaseHelpers();
		if (response != null) {
			if (response.getOverviewSpecProductDetail() != null) {
				bindDetails(context, response.getOverviewSpecProductDetail(), AppCollectionUtils.isNotEmpty(response.getProductPriceList()), response.getBrandIntent());
			}
			bindFavourite(context, response);
			bindGallery(context, response);
			bindPrices(context, response);
			bindCompare(context, response);
			bindNotification(context, response);
		}
	}

	/**
	 * Fills the header from the "product_header" detail and the "image" drawable held in the
	 * SharedElementBundle, so the hero and name can match the previous screen's transition. This
	 * only happens on Lollipop and newer and only when the stored header is an
	 * OverviewSpecProductDetail.
	 */
	public void bindSharedTransition(final Context context) {
		SharedElementBundle sharedElementBundle = ServiceLocator.getInstance().get(SharedElementBundle.class);
		if (AppUtils.isLolipopAndAbove()) {
			if (sharedElementBundle.get("product_header") != null) {
				if (sharedElementBundle.get("product_header") instanceof OverviewSpecProductDetail) {
					final OverviewSpecProductDetail detail = (OverviewSpecProductDetail) sharedElementBundle.get("product_header");
					// Passing false and null leaves the availability suffix off the release line
					// and leaves the brand text unclickable, since no price list or brand intent
					// exists yet.
					bindDetails(context, detail, false, null);
					prodHeroImage.setImageDrawable((Drawable) sharedElementBundle.get("image"));
					prodHeroImage.setTransitionName("image");
					prodHeroImage.setVisibility(View.VISIBLE);
					// The thumbnail container stays visible only when showFullAnimation is set on
					// the stored detail.
					llGalleryThumbContainer.setVisibility(detail.showFullAnimation ? View.VISIBLE : View.GONE);
					// INVISIBLE hides these views but keeps their space in the layout, while GONE
					// removes it; the release row keeps its space only in categories that would
					// show one.
					byBrandTv.setVisibility(View.INVISIBLE);
					if (ServerVariableUtils.serverVariableResponse != null) {
						if (AppCollectionUtils.isNotEmpty(ServerVariableUtils.serverVariableResponse.releaseStatusCategories)) {
							if (ServerVariableUtils.serverVariableResponse.releaseStatusCategories.contains(detail.categoryId)) {
								releaseStatusTv.setVisibility(View.INVISIBLE);
							} else {
								releaseStatusTv.setVisibility(View.GONE);
							}
						} else {
							releaseStatusTv.setVisibility(View.GONE);
						}
					} else {
						releaseStatusTv.setVisibility(View.GONE);
					}
					checkPricesBtn.setVisibility(View.GONE);
					buttonAddToCompare.setVisibility(View.INVISIBLE);
					llSpecScore.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

}
