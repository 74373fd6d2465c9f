/*
 * Extends the shared product list row with one action button whose meaning depends on the hosting
 * screen: a launch-notify alert, a price-drop alert or a favourite. alertTypeFor maps the
 * Context's activity class to that mode. bind then styles the button from the current alert or
 * favourite state and installs a click listener that toggles it. On an add, a logged-out user may
 * first be sent to login, based on server-supplied login-status strings. Otherwise the listener
 * fires analytics and adds the item. Both an add and a remove post an AlertListRefreshEvent.
 */
package com.calberen.holder.product.defaultList;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.alert.NotifyAlertActivity;
import com.calberen.activity.alert.PriceAlertActivity;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.favourites.FavouritesActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.event.AlertListRefreshEvent;
import com.calberen.event.AppBus;
import com.calberen.holder.product.ProductListItemHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import services.ServiceLocator;

import favourites.FavouriteApi;

import java.util.HashMap;
import java.util.Map;

public class DefaultProductListItemHolder extends ProductListItemHolder {

	/**
	 * Each mode selects which store the button reads and writes, and which server login-status
	 * field gates an add.
	 */
	public enum AlertType {
		TYPE_ALERT_PRICE, TYPE_ALERT_LAUNCH, TYPE_FAVORITES
	}

	@InjectView(R.id.notify_btn)
	@Optional
	Button notifyBtn;

	@InjectView(R.id.llMobileItemPrice)
	@Optional
	LinearLayout mobileItemPrice;

	@InjectView(R.id.llExpectedData)
	@Optional
	LinearLayout expectedData;

	@InjectView(R.id.tv_mobile_item_expected_price)
	@Optional
	TextView expectedPrice;

	@InjectView(R.id.tv_mobile_item_expected_launch_date)
	@Optional
	TextView expectedLaunchDate;

	public DefaultProductListItemHolder(View view, String pageKey, String pageSource) {
		super(view, pageKey, pageSource);
		// Clears the inherited showCompare and showOptions flags after the parent constructor has
		// run.
		showCompare = false;
		showOptions = false;
	}

	/**
	 * Chooses the mode by the context's runtime type. PriceAlertActivity gives TYPE_ALERT_PRICE
	 * and FavouritesActivity gives TYPE_FAVORITES. A null context, NotifyAlertActivity,
	 * HomeActivity or any other class gives TYPE_ALERT_LAUNCH. The result is never null.
	 */
	public static AlertType alertTypeFor(Context context) {
		AlertType alertType = AlertType.TYPE_ALERT_LAUNCH;

		if (context == null) {
			return alertType;
		}
		if (context instanceof NotifyAlertActivity) {
			alertType = AlertType.TYPE_ALERT_LAUNCH;
		} else if (context instanceof HomeActivity) {
			alertType = AlertType.TYPE_ALERT_LAUNCH;
		} else if (context instanceof PriceAlertActivity) {
			alertType = AlertType.TYPE_ALERT_PRICE;
		} else if (context instanceof FavouritesActivity) {
			alertType = AlertType.TYPE_FAVORITES;
		}

		return alertType;
	}

	@Override
	public void bind(final Context context, final OverviewSpecProductDetail product,
			boolean showClicks, View detachableView) {
		// The base row is bound even for a null product. The button logic below then runs only
		// when both the product and notifyBtn exist.
		super.bind(context, product, showClicks, detachableView);

		if (product == null)
			return;
		// expectedData is shown before the notifyBtn check, so it is made visible even in rows
		// that have no button.
		if (expectedData != null)
			expectedData.setVisibility(View.VISIBLE);
		if (notifyBtn == null)
			return;
		notifyBtn.setVisibility(View.VISIBLE);

		// Each case may assign this, and it is installed after the switch, replacing whatever
		// listener the button had before.
		View.OnClickListener clickListener = null;

		AlertType alertType = alertTypeFor(context);

		switch (alertType) {
		case TYPE_ALERT_LAUNCH:
			// In launch mode the current-price block is hidden and the expected price and date are
			// shown instead.
			if (mobileItemPrice != null)
				mobileItemPrice.setVisibility(View.GONE);

			// Without expectedData the launch case ends here. The button is still shown but keeps
			// its earlier styling, and clickListener stays null, so the button gets no click
			// action.
			if (!(expectedData != null)) {
				break;
			}

			// Only a positive expected price is written; otherwise the view's text is cleared.
			long expectedPrice = product.expectedPrice;
			// For example 15999 reaches the rupee formatter as the string "15999". The local
			// variable shadows the expectedPrice field, hence this.expectedPrice for the view.
			if (expectedPrice > 0) {
				this.expectedPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(expectedPrice)));
			} else {
				this.expectedPrice.setText("");
			}

			String expectedReleaseDate = product.expectedReleaseDate;
			// A null or empty release date clears the launch date text in the same way.
			if (expectedReleaseDate != null && !expectedReleaseDate.isEmpty()) {
				this.expectedLaunchDate.setText(product.expectedReleaseDate);
			} else {
				this.expectedLaunchDate.setText("");
			}

			// The button shows whether a "notify" alert exists for this product and category. When
			// one exists it is green with white text; otherwise it uses the notify_btn_bg
			// background with red text.
			if (((NMobFragmentActivity) context).getPriceAlertManager().hasAlert(product.productId,
					product.categoryId, "notify")) {
				notifyBtn.setText(R.string.launch_alert_added_btn_text);
				notifyBtn.setTextColor(context.getResources().getColor(R.color.white));
				notifyBtn.setBackgroundColor(context.getResources().getColor(R.color.green));
				notifyBtn.setOnClickListener(null);
			} else {
				notifyBtn.setText(R.string.launch_alert_notify_btn_text);
				notifyBtn.setBackgroundResource(R.drawable.notify_btn_bg);
				notifyBtn.setTextColor(context.getResources().getColor(R.color.red));
			}

			// Toggles the notify alert: an existing one is removed, otherwise one is added after
			// the login gate and analytics. A click does nothing unless the context is an
			// NMobFragmentActivity.
			clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (context instanceof NMobFragmentActivity) {
						if (((NMobFragmentActivity) context).getPriceAlertManager().hasAlert(product.productId,
								product.categoryId, "notify")) {
							((NMobFragmentActivity) context).getPriceAlertManager().removeAlert(product.productId,
									product.categoryId, "notify");
						} else {
							// And if there is an alert don't have to check a
							// user login status
							if (AppUtils.getCustomerId() <= 0) {
								// Login gate, applied only when the customer id is zero or less
								// and driven by notifyAlertLoginStatus. A missing response, a null
								// status, "force_nobody" or any unlisted value lets the add
								// proceed. "force_all" always redirects to login.
								// "force_first_time" redirects only while the notify count is zero
								// or less. A redirect returns before the analytics, the add and
								// the refresh event.
								if (ServerVariableUtils.serverVariableResponse != null) {
									if (ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus != null
											&& !ServerVariableUtils.serverVariableResponse
													.notifyAlertLoginStatus.equals("force_nobody")) {
										if (ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus
												.equals("force_all")) {
											ActivityUtils.redirectToLogin(context, v);
											return;
										} else if (ServerVariableUtils.serverVariableResponse
												.notifyAlertLoginStatus.equals("force_first_time")) {
											if (((NMobFragmentActivity) context).getPriceAlertManager()
													.getNotifyCount() <= 0) {
												ActivityUtils.redirectToLogin(context, v);
												return;
											}
										}
									}
								}
							}
							// Each analytics call sits in its own try block, so any exception it
							// throws is dropped and does not stop the alert from being added.
							String gaCategory = AppUtils.getAlertsGaCategory(alertTypeFor(context));
							try {
								AnalyticsHelper.sendEvent(gaCategory, "add", null, 1L);
							} catch (Exception e) {
							}
							try {
								final Map<String, Object> map = new HashMap<>();
								map.put("action", "add");

								AnalyticsTracker.track2(gaCategory, map);
							} catch (Exception e) {
							}

							((NMobFragmentActivity) context).getPriceAlertManager().addAlert(product.productId,
									product.categoryId, 0L, "notify", 100);
						}
						// Posted after either a remove or an add, but not after a login redirect,
						// which has already returned.
						AppBus.getInstance().post(new AlertListRefreshEvent());
					}
				}
			};

			break;
		// Price mode mirrors launch mode, but it uses the "pricealert" type and
		// priceDropLoginStatus, and force_first_time counts existing price alerts. It does not
		// touch the price block or the expected-data views.
		case TYPE_ALERT_PRICE:
			if (((NMobFragmentActivity) context).getPriceAlertManager().hasAlert(product.productId,
					product.categoryId, "pricealert")) {
				notifyBtn.setText(R.string.price_alert_added_btn_text);
				notifyBtn.setTextColor(context.getResources().getColor(R.color.white));
				notifyBtn.setBackgroundColor(context.getResources().getColor(R.color.green));
				notifyBtn.setOnClickListener(null);
			} else {
				notifyBtn.setText(R.string.price_alert_notify_btn_text);
				notifyBtn.setBackgroundResource(R.drawable.notify_btn_bg);
				notifyBtn.setTextColor(context.getResources().getColor(R.color.red));
			}

			// Unlike a notify alert, a new price alert is added with product.latestPrice.
			clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (context instanceof NMobFragmentActivity) {
						if (((NMobFragmentActivity) context).getPriceAlertManager().hasAlert(product.productId,
								product.categoryId, "pricealert")) {
							((NMobFragmentActivity) context).getPriceAlertManager().removeAlert(product.productId,
									product.categoryId, "pricealert");
						} else {
							// And if there is an alert don't have to check a
							// user login status
							if (AppUtils.getCustomerId() <= 0) {

								if (ServerVariableUtils.serverVariableResponse != null) {
									if (ServerVariableUtils.serverVariableResponse.priceDropLoginStatus != null
											&& !ServerVariableUtils.serverVariableResponse.priceDropLoginStatus
													.equals("force_nobody")) {
										if (ServerVariableUtils.serverVariableResponse.priceDropLoginStatus
												.equals("force_all")) {
											ActivityUtils.redirectToLogin(context, v);
											return;
										} else if (ServerVariableUtils.serverVariableResponse.priceDropLoginStatus
												.equals("force_first_time")) {
											if (((NMobFragmentActivity) context).getPriceAlertManager()
													.getPriceAlertCount() <= 0) {
												ActivityUtils.redirectToLogin(context, v);
												return;
											}
										}
									}
								}

							}

							String gaCategory = AppUtils.getAlertsGaCategory(alertTypeFor(context));
							try {
								AnalyticsHelper.sendEvent(gaCategory, "add", null, 1L);
							} catch (Exception e) {
							}
							try {
								final Map<String, Object> map = new HashMap<>();
								map.put("action", "add");

								AnalyticsTracker.track2(gaCategory, map);
							} catch (Exception e) {
							}

							((NMobFragmentActivity) context).getPriceAlertManager().addAlert(product.productId,
									product.categoryId, product.latestPrice,
									"pricealert", 100);
						}
						AppBus.getInstance().post(new AlertListRefreshEvent());
					}
				}
			};
			break;
		case TYPE_FAVORITES:
			// Favourites mode hides the base row's options image and reads its state from the
			// FavouriteApi in the service locator, not from the price alert manager.
			imageViewOptions.setVisibility(View.GONE);
			FavouriteApi favouriteApi = ServiceLocator.getInstance().get(FavouriteApi.class);
			if (favouriteApi.contains(product.productId, product.categoryId)) {
				notifyBtn.setText(R.string.fav_add_added_btn_text);
				notifyBtn.setTextColor(context.getResources().getColor(R.color.white));
				notifyBtn.setBackgroundColor(context.getResources().getColor(R.color.green));
				notifyBtn.setOnClickListener(null);
			} else {
				notifyBtn.setText(R.string.fav_add_notify_btn_text);
				notifyBtn.setBackgroundResource(R.drawable.notify_btn_bg);
				notifyBtn.setTextColor(context.getResources().getColor(R.color.red));
			}

			// This listener makes no NMobFragmentActivity check, so it acts from any context. It
			// looks up FavouriteApi again at click time and gates on favouriteLoginStatus, where
			// force_first_time uses the favourite count.
			clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FavouriteApi favouriteApi = ServiceLocator.getInstance().get(FavouriteApi.class);

					if (favouriteApi.contains(product.productId, product.categoryId)) {
						favouriteApi.remove(product.productId, product.categoryId);
					} else {
						// And if there is an alert don't have to check a user
						// login status
						if (AppUtils.getCustomerId() <= 0) {
							if (ServerVariableUtils.serverVariableResponse != null) {
								if (ServerVariableUtils.serverVariableResponse.favouriteLoginStatus != null
										&& !ServerVariableUtils.serverVariableResponse.favouriteLoginStatus
												.equals("force_nobody")) {
									if (ServerVariableUtils.serverVariableResponse.favouriteLoginStatus
											.equals("force_all")) {
										ActivityUtils.redirectToLogin(context, v);
										return;
									} else if (ServerVariableUtils.serverVariableResponse.favouriteLoginStatus
											.equals("force_first_time")) {
										if (favouriteApi.getFavouriteCount() <= 0) {
											ActivityUtils.redirectToLogin(context, v);
											return;
										}
									}
								}
							}
						}

						String gaCategory = AppUtils.getAlertsGaCategory(alertTypeFor(context));
						try {
							AnalyticsHelper.sendEvent(gaCategory, "add", null, 1L);
						} catch (Exception e) {
						}
						try {
							final Map<String, Object> map = new HashMap<>();
							map.put("action", "add");

							AnalyticsTracker.track2(gaCategory, map);
						} catch (Exception e) {
						}

						favouriteApi.add(product.productId, product.categoryId,
								product.displayName, 1000);
					}
					AppBus.getInstance().post(new AlertListRefreshEvent());
				}
			};
			break;
		}

		// Installed whatever the mode. It is null when the launch case broke out early for lack of
		// expectedData.
		notifyBtn.setOnClickListener(clickListener);
	}

	/**
	 * Either getter may return null when the row layout lacks that view.
	 */
	public LinearLayout getExpectedData() {
		return expectedData;
	}

	public Button getNotifyBtn() {
		return notifyBtn;
	}
}
