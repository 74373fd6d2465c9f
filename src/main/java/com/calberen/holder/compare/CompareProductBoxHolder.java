/*
 * Manages up to four product slots on a compare screen: each slot holds a BasicProductDetail shown
 * through a name, an image and a delete icon, and the compare button submits the filled slots. A
 * slot tap registers the holder on AppBus and starts ProductPickerActivity; the chosen product
 * comes back as a ProductPickerResultAvailableEvent filtered by requestCode and category,
 * setProductAt stores it, and refreshViews redraws all slots from the four product fields. In
 * bucket mode each add, replace, delete and submit is mirrored into the shared CompareProductStore
 * and new products are not moved; otherwise a new product moves forward into empty earlier slots.
 * Deletes shift later slots forward in both modes. Analytics events go out on add, change, remove
 * and submit, and a CompareStateListener hears of adds and replacements.
 */
package com.calberen.holder.compare;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.compare.CompareHomeActivity;
import com.calberen.activity.compare.ProductPickerActivity;
import com.calberen.event.AppBus;
import com.calberen.event.ProductPickerResultAvailableEvent;
import com.calberen.response.menu.RightMenuItem;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.EndPointUtils;
import com.calberen.utils.image.PicassoUtils;

import app.compare.store.CompareProductStore;
import app.menu.MenuRegistry;
import app.event.bus.Subscribe;
import services.ServiceLocator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CompareProductBoxHolder {

	/**
	 * Used to build intents, load resources and show toasts. Only the second constructor and
	 * setActivity set it, so refreshViews and the pick handlers need one of them to have run
	 * first.
	 */
	NMobFragmentActivity activity;
	/**
	 * The four slots, where null means empty. Deletes shift later products forward, and outside
	 * bucket mode setProductAt also moves a new product toward the first slot.
	 */
	BasicProductDetail firstProduct;
	BasicProductDetail secondProduct;
	BasicProductDetail thirdProduct;
	BasicProductDetail fourthProduct;
	/**
	 * The first constructor leaves this null until setCategoryId runs. onAsyncTaskResult unboxes
	 * it to compare against the event's catId.
	 */
	private Long categoryId;
	/**
	 * Tags picker requests so that only events answering this holder's request are applied. The
	 * second constructor keeps 230, and the first replaces it with a time-based value.
	 */
	public int requestCode = 230;
	/**
	 * When true, changes are mirrored into CompareProductStore and new products are not moved
	 * forward. It also selects the "Compare Bucket" analytics prefix and the flag string passed
	 * when the comparison is launched.
	 */
	public boolean bucketMode = false;
	@InjectView(R.id.tv_compare_home_first_phone)
	TextView tvFirstPhone;
	@InjectView(R.id.tv_compare_home_second_product)
	TextView tvSecondPhone;
	@InjectView(R.id.tv_compare_home_third_product)
	TextView tvThirdPhone;
	@InjectView(R.id.tv_compare_home_fourth_product)
	TextView tvFourthPhone;

    /**
     * These optional text views are null when the layout lacks them, and setupTypefaces checks
     * each one before use.
     */
    @InjectView(R.id.add_device_tv_first)
        @Optional
    TextView firstAddDeviceTv;
    @InjectView(R.id.add_device_tv_second)
        @Optional
    TextView secondAddDeviceTv;
    @InjectView(R.id.add_device_tv_third)
        @Optional
    TextView thirdAddDeviceTv;
    @InjectView(R.id.add_device_tv_fourth)
        @Optional
    TextView fourthAddDeviceTv;

    /**
     * refreshViews shows each add-device layout while its slot is empty. If the first one is
     * absent, refreshViews reveals the third and fourth boxes as slots fill instead.
     */
    @InjectView(R.id.add_device_btn_first)
    @Optional
    LinearLayout firstAddDeviceLl;
    @InjectView(R.id.add_device_btn_second)
    @Optional
    LinearLayout secondAddDeviceLl;
    @InjectView(R.id.add_device_btn_third)
    @Optional
    LinearLayout thirdAddDeviceLl;
    @InjectView(R.id.add_device_btn_fourth)
    @Optional
    LinearLayout fourthAddDeviceLl;

	@InjectView(R.id.iv_compare_home_first_product)
	ImageView ivFirst;
	@InjectView(R.id.iv_compare_home_second_product)
	ImageView ivSecond;
	@InjectView(R.id.iv_compare_home_third_product)
	ImageView ivThird;
	@InjectView(R.id.iv_compare_home_fourth_product)
	ImageView ivFourth;
	@InjectView(R.id.b_compare_home_product_one_delete)
	ImageView bDeleteOne;
	@InjectView(R.id.b_compare_home_product_two_delete)
	ImageView bDeleteTwo;
	@InjectView(R.id.b_compare_home_product_three_delete)
	ImageView bDeleteThree;
	@InjectView(R.id.b_compare_home_product_four_delete)
	ImageView bDeleteFour;
	/**
	 * Its click listener is set in refreshViews, not by injection, so the button does nothing
	 * before the first refresh.
	 */
	@InjectView(R.id.compareButton)
	Button compareButton;
	@InjectView(R.id.thirdCompareBox) LinearLayout thirdCompareBox;
	@InjectView(R.id.fourthCompareBox) LinearLayout fourthCompareBox;
	/**
	 * When non-empty, refreshViews shows this image in all four image views, and a filled slot's
	 * product image is loaded over it.
	 */
	private String imageUrl;
	/**
	 * Optional; setProductAt notifies it only when it is non-null.
	 */
	private CompareStateListener listener;

	/**
	 * Binds views from row and sets requestCode from the current time in milliseconds divided by
	 * 100000, so the value changes every 100 seconds. activity and categoryId are left unset here.
	 */
	public CompareProductBoxHolder(View row) {
		ButterKnife.inject(this, row);
        requestCode = Integer.parseInt("" + Calendar.getInstance().getTimeInMillis() / 100000);
		// Typefaces must be set after injection because setupTypefaces dereferences the injected
		// text views.
		setupTypefaces();
	}

	/**
	 * Keeps the default requestCode of 230 and boxes the long categoryId into the Long field.
	 */
	public CompareProductBoxHolder(NMobFragmentActivity activity, View view, long categoryId) {
		this.activity = activity;
		ButterKnife.inject(this, view);
		this.categoryId = categoryId;
		setupTypefaces();
	}

	/**
	 * Starts the picker for slot one. The intent carries this slot's view id, which comes back in
	 * the result event so setProductAt knows which slot to fill, along with the category,
	 * requestCode and the product ids of the other filled slots; this slot's own id is not sent.
	 */
	@OnClick(R.id.tv_compare_home_first_phone)
	@Optional
	public void PickProductClicked() {

		Intent intent = new Intent(this.activity, ProductPickerActivity.class);
		intent.putExtra("viewId", tvFirstPhone.getId());
		intent.putExtra("catId", this.categoryId);
        intent.putExtra("requestCode", requestCode);

		if (secondProduct != null) {
			intent.putExtra("productIdTwo", secondProduct.productId);
		}
		if (thirdProduct != null) {
			intent.putExtra("productIdThree", thirdProduct.productId);
		}
		if (fourthProduct != null) {
			intent.putExtra("productIdFour", fourthProduct.productId);
		}
		// Registration comes before the picker starts so that the result event reaches
		// onAsyncTaskResult, which unregisters after a matching event.
		AppBus.getInstance().register(this);
		this.activity.startActivity(intent);
		// Tracked as a change only when the slot already held a product; an empty slot sends
		// nothing here.
		if (firstProduct != null) trackChangeProduct(firstProduct);
	}

    /**
     * Same flow as slot one, sending productIdOne, productIdThree and productIdFour for whichever
     * of those slots are filled.
     */
    @OnClick(R.id.tv_compare_home_second_product)
    @Optional
	public void SecondProductClicked() {
		Intent intent = new Intent(this.activity, ProductPickerActivity.class);
		intent.putExtra("viewId", tvSecondPhone.getId());
		intent.putExtra("catId", this.categoryId);
        intent.putExtra("requestCode", requestCode);
		if (firstProduct != null) {
			intent.putExtra("productIdOne", firstProduct.productId);
		}
		if (thirdProduct != null) {
			intent.putExtra("productIdThree", thirdProduct.productId);
		}
		if (fourthProduct != null) {
			intent.putExtra("productIdFour", fourthProduct.productId);
		}
		AppBus.getInstance().register(this);
		this.activity.startActivity(intent);
		if (secondProduct != null) trackChangeProduct(secondProduct);
	}

    /**
     * Same flow for slot three, sending the ids of slots two, one and four when they are filled.
     */
    @OnClick(R.id.tv_compare_home_third_product)
    @Optional
	public void PickThirdProductClicked() {
		Intent intent = new Intent(this.activity, ProductPickerActivity.class);
		intent.putExtra("viewId", tvThirdPhone.getId());
		intent.putExtra("catId", this.categoryId);
        intent.putExtra("requestCode", requestCode);
		if (secondProduct != null) {
			intent.putExtra("productIdTwo", secondProduct.productId);
		}
		if (firstProduct != null) {
			intent.putExtra("productIdOne", firstProduct.productId);
		}
		if (fourthProduct != null) {
			intent.putExtra("productIdFour", fourthProduct.productId);
		}
		AppBus.getInstance().register(this);
		this.activity.startActivity(intent);
		if (thirdProduct != null) trackChangeProduct(thirdProduct);
	}

    /**
     * Same flow for slot four, sending the ids of slots two, three and one when they are filled.
     */
    @OnClick(R.id.tv_compare_home_fourth_product)
    @Optional
	public void PickFourthProductClicked() {
		Intent intent = new Intent(this.activity, ProductPickerActivity.class);
		intent.putExtra("viewId", tvFourthPhone.getId());
		intent.putExtra("catId", this.categoryId);
        intent.putExtra("requestCode", requestCode);
		if (secondProduct != null) {
			intent.putExtra("productIdTwo", secondProduct.productId);
		}
		if (thirdProduct != null) {
			intent.putExtra("productIdThree", thirdProduct.productId);
		}
		if (firstProduct != null) {
			intent.putExtra("productIdOne", firstProduct.productId);
		}
		AppBus.getInstance().register(this);
		this.activity.startActivity(intent);
		if (fourthProduct != null) trackChangeProduct(fourthProduct);
	}

	/**
	 * Places a product into the slot whose text-view id equals viewId. fillEmptySlot records
	 * whether that slot was empty, which decides the forward move, the addToCompare analytics and
	 * which listener callback fires; emptySlot holds the 1-based position either way. An unknown
	 * viewId changes no slot but still refreshes the views and reports onSlotReplaced(0) to the
	 * listener.
	 */
	public void setProductAt(BasicProductDetail basicProductDetail, int viewId, boolean isSuggestion) {
		int emptySlot = 0;
		boolean fillEmptySlot = false;

		CompareProductStore compareProductStore;
		if (viewId == R.id.tv_compare_home_first_phone) {
			// The store is updated first: a filled slot is replaced in place after the activity is
			// handed to the store, and an empty slot is added.
			if (bucketMode) {
				compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
				if (firstProduct != null) {
					compareProductStore.setActivity(activity);
					compareProductStore.replaceProduct(firstProduct, basicProductDetail);
				} else {
					compareProductStore.addProductDetail(basicProductDetail);
					fillEmptySlot = true;
				}
			} else if (firstProduct == null) {
				fillEmptySlot = true;
			}
			// The field is overwritten whether or not the slot was empty, so a replacement keeps
			// the same position.
			emptySlot = 1;
			firstProduct = basicProductDetail;
		} else if (viewId == R.id.tv_compare_home_second_product) {
			if (bucketMode) {
				compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
				if (secondProduct != null) {
					compareProductStore.setActivity(activity);
					compareProductStore.replaceProduct(secondProduct, basicProductDetail);
				} else {
					compareProductStore.addProductDetail(basicProductDetail);
					fillEmptySlot = true;
				}
			} else if (secondProduct == null) {
				fillEmptySlot = true;
			}
			emptySlot = 2;
			secondProduct = basicProductDetail;
		} else if (viewId == R.id.tv_compare_home_third_product) {
			if (bucketMode) {
				compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
				if (thirdProduct != null) {
					compareProductStore.setActivity(activity);
					compareProductStore.replaceProduct(thirdProduct, basicProductDetail);
				} else {
					compareProductStore.addProductDetail(basicProductDetail);
					fillEmptySlot = true;
				}
			} else if (thirdProduct == null) {
				fillEmptySlot = true;
			}
			emptySlot = 3;
			thirdProduct = basicProductDetail;
		} else if (viewId == R.id.tv_compare_home_fourth_product) {
			if (bucketMode) {
				compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
				if (fourthProduct != null) {
					compareProductStore.setActivity(activity);
					compareProductStore.replaceProduct(fourthProduct, basicProductDetail);
				} else {
					compareProductStore.addProductDetail(basicProductDetail);
					fillEmptySlot = true;
				}
			} else if (fourthProduct == null) {
				fillEmptySlot = true;
			}
			emptySlot = 4;
			fourthProduct = basicProductDetail;
		}

		// Products move forward only outside bucket mode and only into a slot that was empty, so a
		// replacement never moves products.
		if (fillEmptySlot && !bucketMode) {
			fillEmptySlotFrom(emptySlot);
		}

		// Views are refreshed after the move so they show final positions.
		refreshViews();

		if (fillEmptySlot) {
			try {
				// Example: a suggestion added outside bucket mode that leaves three slots filled
				// sends action "Compare Home:addToCompare_suggestions_2" with value 3. Any
				// exception from either call is caught and ignored, so the add still completes.
				AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), (bucketMode ? "Compare Bucket" : "Compare Home") + ":" + "addToCompare" + ((isSuggestion) ? "_suggestions_" + (getProductsExcluding(null).size() - 1) : ""), basicProductDetail.categoryId + ":" + basicProductDetail.productId + ":" + basicProductDetail.getNameToDisplay() + "::" + buildTrackingLabel(basicProductDetail), getProductsExcluding(null).size());
				AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory(getActivity()), (!bucketMode ? "Compare Home" : "Compare Bucket") + ":" + "addToCompare" + ((isSuggestion) ? "_suggestions_" + (getProductsExcluding(null).size() - 1) : ""), basicProductDetail.categoryId + ":" + basicProductDetail.productId + ":" + basicProductDetail.getNameToDisplay() + "::" + buildTrackingLabel(basicProductDetail), getProductsExcluding(null).size());
			} catch (Exception e) {

			}
		}

		// onProductAdded receives the number of filled slots after the add; onSlotReplaced
		// receives the 1-based slot position.
		if (listener != null) {
			if (fillEmptySlot) {
				listener.onProductAdded(getProductsExcluding(null).size());
			} else {
				listener.onSlotReplaced(emptySlot);
			}
		}

	}

	/**
	 * Only setProductAt calls these methods; deletes do not notify the listener.
	 */
	public interface CompareStateListener {
		void onProductAdded(int numProductsAfterAdd);

		void onSlotReplaced(int position);
	}

	// Moves a newly added product forward into earlier empty slots.
	private void fillEmptySlotFrom(int emptySlot) {
		// The cases have no break between them, so each step moves the product one slot forward
		// while the slot ahead is empty and stops at the first filled one. Example: slot one
		// filled, two and three empty, product added at four: case 4 moves it to three, case 3
		// moves it to two, and case 2 stops because slot one is filled. A product added at slot
		// one matches no case and stays put.
		switch (emptySlot) {
			case 4:
				if (thirdProduct != null) {
					break;
				}
				thirdProduct = fourthProduct;
				fourthProduct = null;
			case 3:
				if (secondProduct != null) {
					break;
				}
				secondProduct = thirdProduct;
				thirdProduct = null;
			case 2:
				if (firstProduct != null) {
					break;
				}
				firstProduct = secondProduct;
				secondProduct = null;
		}
	}

	/**
	 * Redraws every slot from the four product fields. It first clears the names, hides the delete
	 * icons and greys the compare button, then fills each non-null slot, so repeated calls give
	 * the same result for the same state.
	 */
	public void refreshViews() {
        final int PRODUCT_EMPTY = 0;
        final int PRODUCT_FILLED = 1;
		int productsPresent = PRODUCT_EMPTY;

		tvFirstPhone.setText("");
		tvSecondPhone.setText("");
		tvThirdPhone.setText("");
		tvFourthPhone.setText("");

		bDeleteOne.setVisibility(View.INVISIBLE);
		bDeleteTwo.setVisibility(View.INVISIBLE);
		bDeleteThree.setVisibility(View.INVISIBLE);
		bDeleteFour.setVisibility(View.INVISIBLE);

		compareButton.setBackground(activity.getResources().getDrawable(R.drawable.rounded_button_grey));

		// With imageUrl set, every image view shows it as a placeholder; otherwise all four are
		// hidden here, and filled slots make theirs visible again below.
		if (StringUtils.isNotEmpty(imageUrl)) {
			ivFirst.setVisibility(View.VISIBLE);
			ivSecond.setVisibility(View.VISIBLE);
			ivThird.setVisibility(View.VISIBLE);
			ivFourth.setVisibility(View.VISIBLE);
			PicassoUtils.getInstance().loadImage(ivFirst, imageUrl);
			PicassoUtils.getInstance().loadImage(ivSecond, imageUrl);
			PicassoUtils.getInstance().loadImage(ivThird, imageUrl);
			PicassoUtils.getInstance().loadImage(ivFourth, imageUrl);
		}
		else {
			ivFirst.setVisibility(View.GONE);
			ivSecond.setVisibility(View.GONE);
			ivThird.setVisibility(View.GONE);
			ivFourth.setVisibility(View.GONE);
		}

		if (firstProduct != null) {
			PicassoUtils.getInstance().loadImage(ivFirst, getLoadImageUrl(firstProduct));
			tvFirstPhone.setText(firstProduct.getNameToDisplay());
			bDeleteOne.setVisibility(View.VISIBLE);
			ivFirst.setVisibility(View.VISIBLE);
			// productsPresent counts filled slots, not the highest filled position.
			productsPresent += PRODUCT_FILLED;

			setViewVisibility(firstAddDeviceLl, View.GONE);
		}
		else {
			setViewVisibility(firstAddDeviceLl, View.VISIBLE);
		}

		if (secondProduct != null) {
			PicassoUtils.getInstance().loadImage(ivSecond, getLoadImageUrl(secondProduct));
			tvSecondPhone.setText(secondProduct.getNameToDisplay());
			bDeleteTwo.setVisibility(View.VISIBLE);
			ivSecond.setVisibility(View.VISIBLE);
			productsPresent += PRODUCT_FILLED;

			setViewVisibility(secondAddDeviceLl, View.GONE);
		}
		else {
			setViewVisibility(secondAddDeviceLl, View.VISIBLE);
		}

		if (thirdProduct != null) {
			PicassoUtils.getInstance().loadImage(ivThird, getLoadImageUrl(thirdProduct));
			tvThirdPhone.setText(thirdProduct.getNameToDisplay());
			bDeleteThree.setVisibility(View.VISIBLE);
			ivThird.setVisibility(View.VISIBLE);
			productsPresent += PRODUCT_FILLED;

			setViewVisibility(thirdAddDeviceLl, View.GONE);
		}
		else {
			setViewVisibility(thirdAddDeviceLl, View.VISIBLE);
		}

		if (fourthProduct != null) {
			PicassoUtils.getInstance().loadImage(ivFourth, getLoadImageUrl(fourthProduct));
			tvFourthPhone.setText(fourthProduct.getNameToDisplay());
			bDeleteFour.setVisibility(View.VISIBLE);
			ivFourth.setVisibility(View.VISIBLE);
			productsPresent += PRODUCT_FILLED;

			setViewVisibility(fourthAddDeviceLl, View.GONE);
		}
		else {
			setViewVisibility(fourthAddDeviceLl, View.VISIBLE);
		}

		// Two or more filled slots turn the button red; otherwise it keeps the grey background set
		// above.
		if (productsPresent >= 2) {
			compareButton.setBackground(activity.getResources().getDrawable(R.drawable.red_rounded_btn));
		}

		// hide views if add_device_* views are not present
		if (firstAddDeviceLl == null ) {
			if (productsPresent < 2) {
				thirdCompareBox.setVisibility(View.GONE);
				fourthCompareBox.setVisibility(View.GONE);
			}
			else if (productsPresent == 2) {
				thirdCompareBox.setVisibility(View.VISIBLE);
				fourthCompareBox.setVisibility(View.GONE);
			}
			else if (productsPresent >= 3) {
				thirdCompareBox.setVisibility(View.VISIBLE);
				fourthCompareBox.setVisibility(View.VISIBLE);
			}
		}

		// A new listener replaces the previous one on every refresh.
		compareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitComparison();
			}
		});
	}

	/**
	 * Needs slots one and two filled; slots three and four are passed as null when empty. A null
	 * endpoint from EndPointUtils shows an error toast and launches nothing.
	 */
	private void submitComparison() {
		if (firstProduct != null && secondProduct != null) {
			String endPoint = EndPointUtils.makeCompareEndPoints(firstProduct.productId,
			                                                     secondProduct.productId,
			                                                     thirdProduct != null ? thirdProduct.productId : null,
			                                                     fourthProduct != null ? fourthProduct.productId : null,
			                                                     categoryId);

			if (endPoint != null) {
				try {
					// The first event depends on the activity. On CompareHomeActivity it uses
					// category "Compare Home" and the current tab name; elsewhere it uses "Menu
					// Compare" and the category name. Its value is 1 in both cases.
					if (activity instanceof CompareHomeActivity) {
						final String label = AnalyticsHelper.buildComparisonKey(firstProduct, secondProduct, thirdProduct, fourthProduct, categoryId);
						AnalyticsHelper.sendEvent("Compare Home", ((CompareHomeActivity) activity).getCurrentTabName(), label, Long.parseLong(1 + ""));
					}
					else {
                        String categoryName = AppUtils.getCategoryName(categoryId);
						final String label = AnalyticsHelper.buildComparisonKey(firstProduct, secondProduct, thirdProduct, fourthProduct, categoryId);
						AnalyticsHelper.sendEvent("Menu Compare", categoryName, label, Long.parseLong("1"));
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				AnalyticsTracker.trackCompareEvent(firstProduct, secondProduct, thirdProduct, fourthProduct, categoryId, "CompareHP Submit");

				// The third argument is the string "false" in bucket mode and "true" otherwise.
				ActivityUtils.loadActivityByTypeWithAnimation(20, endPoint, (bucketMode ? Boolean.FALSE : Boolean.TRUE).toString(), null, activity, null);

				// After the launch, bucket mode clears this category's products from the store.
				// The slot fields are left unchanged, so the Comparenow count below still includes
				// them.
				if (bucketMode) {
					CompareProductStore compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
					compareProductStore.setActivity(activity);
					compareProductStore.removeCategoryProducts(categoryId);
				}
                try {
                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), (bucketMode ? "Compare Bucket" : "Compare Home") + ":" + "Comparenow", buildTrackingLabel(null), getProductsExcluding(null).size());
                    AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory(getActivity()), (bucketMode ? "Compare Bucket" : "Compare Home") + ":" + "Comparenow", buildTrackingLabel(null), getProductsExcluding(null).size());
                } catch (Exception e) {}
			}
			else {
				Toast.makeText(activity, "Something went wrong! Please try again later", Toast.LENGTH_SHORT).show();
			}

		}
		else {
			Toast.makeText(activity, "Enter atleast two products!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Applies a picker result only when both its requestCode and catId match this holder, so
	 * results for other holders are ignored and this holder stays registered. A matching result
	 * unregisters the holder even when it carries no product or a zero viewId, and in that case no
	 * slot changes.
	 */
	@Subscribe
	public void onAsyncTaskResult(ProductPickerResultAvailableEvent result) {
		if (result != null && result.getRequestCode() == this.requestCode && result.catId == this.categoryId.longValue()) {
			if (result.basicProductDetail != null && result.viewId != 0) {
				setProductAt(result.basicProductDetail, result.viewId, result.isSuggestion);
			}
			AppBus.getInstance().unregister(this);
		}
	}

	/**
	 * The store removal and the tracking read the product before the field is cleared, so the
	 * tracked count still includes it. Later slots then shift forward and the views are redrawn.
	 */
	@OnClick(R.id.b_compare_home_product_one_delete)
	public void onFirstProductDeleteClicked() {
		if (bucketMode) {
			CompareProductStore compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
			compareProductStore.setActivity(activity);
			compareProductStore.removeProductDetail(firstProduct);
		}
		trackRemoveProduct(firstProduct);
		firstProduct = null;
		shiftSlotsAfterDelete(1);
		refreshViews();
	}

	/**
	 * Same order of steps for slot two.
	 */
	@OnClick(R.id.b_compare_home_product_two_delete)
	public void onSecondProductDeleteClicked() {
		if (bucketMode) {
			CompareProductStore compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
			compareProductStore.setActivity(activity);
			compareProductStore.removeProductDetail(secondProduct);
		}
		trackRemoveProduct(secondProduct);
		secondProduct = null;
		shiftSlotsAfterDelete(2);
		refreshViews();
	}

	/**
	 * Same order of steps for slot three.
	 */
	@OnClick(R.id.b_compare_home_product_three_delete)
	public void onThirdProductDeleteClicked() {
		if (bucketMode) {
			CompareProductStore compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
			compareProductStore.setActivity(activity);
			compareProductStore.removeProductDetail(thirdProduct);
		}
		trackRemoveProduct(thirdProduct);
		thirdProduct = null;
		shiftSlotsAfterDelete(3);
		refreshViews();
	}

	/**
	 * Same order of steps for slot four; the shift only clears that slot.
	 */
	@OnClick(R.id.b_compare_home_product_four_delete)
	public void onFourthProductDeleteClicked() {
		if (bucketMode) {
			CompareProductStore compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
			compareProductStore.setActivity(activity);
			compareProductStore.removeProductDetail(fourthProduct);
		}
		trackRemoveProduct(fourthProduct);
		fourthProduct = null;
		shiftSlotsAfterDelete(4);
		refreshViews();
	}

	// Shifts the products after the removed slot one position forward.
	private void shiftSlotsAfterDelete(int removedPosition) {
		// The cases fall through: removing slot two copies three into two and four into three,
		// then clears four. Every call leaves slot four empty.
		switch (removedPosition) {
			case 1:
				firstProduct = secondProduct;
			case 2:
				secondProduct = thirdProduct;
			case 3:
				thirdProduct = fourthProduct;
			case 4:
				fourthProduct = null;
		}
	}

	/**
	 * Prefers the large image URL and falls back to the thumbnail when the large one is empty.
	 * Returns null for a null product.
	 */
	private String getLoadImageUrl(BasicProductDetail basicProductDetail) {
		return (basicProductDetail != null) ?
                (StringUtils.isNotEmpty(basicProductDetail.largeImageURL) ? basicProductDetail.largeImageURL : basicProductDetail.thumbImageURL) : null;
	}

	/**
	 * Builds the category name plus ":", then ":categoryId:productId:name:" for each filled slot
	 * other than productToExclude. Example: a category named Mobiles with products 5/10 A and 5/11
	 * B gives "Mobiles::5:10:A::5:11:B:". The name comes from the first right-menu item whose
	 * categoryId equals this holder's, and the prefix is left out when none matches.
	 */
	private String buildTrackingLabel(BasicProductDetail productToExclude) {
		StringBuilder labelBuilder = new StringBuilder();
		List<BasicProductDetail> lst = getProductsExcluding(productToExclude);

		String catName = null;
		if (MenuRegistry.rightMenuItems != null && MenuRegistry.rightMenuItems.size() > 0) {
			for (RightMenuItem item : MenuRegistry.rightMenuItems) {
				if (this.categoryId != null && this.categoryId.equals(item.categoryId)) {
					catName = item.categoryName;
					break;
				}
			}
		}

		if (catName != null) labelBuilder.append(catName + ":");

		if (lst.size() > 0) {
			for (BasicProductDetail basicProductDetail : lst) {
				labelBuilder.append(":" + basicProductDetail.categoryId + ":" + basicProductDetail.productId + ":" + basicProductDetail.getNameToDisplay() + ":");
			}
		}
		return labelBuilder.toString();
	}

	/**
	 * Compares by reference, so only that same object is left out. Passing null returns every
	 * filled slot in slot order.
	 */
	private List<BasicProductDetail> getProductsExcluding(BasicProductDetail productToExclude) {
		List<BasicProductDetail> lst = new ArrayList<>();
		if (firstProduct != productToExclude && firstProduct != null) {
			lst.add(firstProduct);
		}
		if (secondProduct != productToExclude && secondProduct != null) {
			lst.add(secondProduct);
		}
		if (thirdProduct != productToExclude && thirdProduct != null) {
			lst.add(thirdProduct);
		}
		if (fourthProduct != productToExclude && fourthProduct != null) {
			lst.add(fourthProduct);
		}
		return lst;
	}

	/**
	 * The label is the category name looked up by id, then "::categoryId:productId:name", and the
	 * value is the current number of filled slots. Exceptions are caught and ignored.
	 */
	private void trackChangeProduct(BasicProductDetail basicProductDetail) {
		try {
			AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), (bucketMode ? "Compare Bucket" : "Compare Home") + ":" + "Change Clicked Product", AppUtils.getCategoryName(basicProductDetail.categoryId) + "::" + basicProductDetail.categoryId + ":" + basicProductDetail.productId + ":" + basicProductDetail.getNameToDisplay(), getProductsExcluding(null).size());
			AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory(getActivity()), (!bucketMode ? "Compare Home" : "Compare Bucket") + ":" + "Change Clicked Product", AppUtils.getCategoryName(basicProductDetail.categoryId) + "::" + basicProductDetail.categoryId + ":" + basicProductDetail.productId + ":" + basicProductDetail.getNameToDisplay(), getProductsExcluding(null).size());
		} catch (Exception e) {

		}
	}

	/**
	 * Uses the product's own categoryName rather than looking it up by id. A null product throws
	 * inside the try, so nothing is sent.
	 */
	private void trackRemoveProduct(BasicProductDetail basicProductDetail) {
		try {
			AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), (bucketMode ? "Compare Bucket" : "Compare Home") + ":" + "removeFromCompare", basicProductDetail.categoryName + "::" + basicProductDetail.categoryId + ":" + basicProductDetail.productId + ":" + basicProductDetail.getNameToDisplay(), getProductsExcluding(null).size());
			AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory(getActivity()), (!bucketMode ? "Compare Home" : "Compare Bucket") + ":" + "removeFromCompare", basicProductDetail.categoryName + "::" + basicProductDetail.categoryId + ":" + basicProductDetail.productId + ":" + basicProductDetail.getNameToDisplay(), getProductsExcluding(null).size());
		} catch (Exception e) {

		}
	}

	/**
	 * A ProductPickerActivity is ignored, and the holder keeps whichever activity it had before.
	 */
	public void setActivity(NMobFragmentActivity activity) {
		if (!(activity instanceof ProductPickerActivity)) {
			this.activity = activity;
		}
	}

	/**
	 * The required name views get the regular font unconditionally; the optional add-device texts
	 * get the medium font only when they exist.
	 */
	private void setupTypefaces() {
		tvFirstPhone.setTypeface(FontUtils.getRobotoRegularFont());
		tvSecondPhone.setTypeface(FontUtils.getRobotoRegularFont());
		tvThirdPhone.setTypeface(FontUtils.getRobotoRegularFont());
		tvFourthPhone.setTypeface(FontUtils.getRobotoRegularFont());

		if (firstAddDeviceTv != null) {
			firstAddDeviceTv.setTypeface(FontUtils.getRobotoMediumFont());
		}
		if (secondAddDeviceTv != null) {
			secondAddDeviceTv.setTypeface(FontUtils.getRobotoMediumFont());
		}
		if (thirdAddDeviceTv != null) {
			thirdAddDeviceTv.setTypeface(FontUtils.getRobotoMediumFont());
		}
		if (fourthAddDeviceTv != null) {
			fourthAddDeviceTv.setTypeface(FontUtils.getRobotoMediumFont());
		}
	}

	/**
	 * Null-tolerant visibility setter used for the optional add-device layouts.
	 */
	private void setViewVisibility(final View v, int vis) {
		if (v != null) {
			v.setVisibility(vis);
		}
	}

	public BasicProductDetail getFirstProduct() {
		return firstProduct;
	}

	public BasicProductDetail getSecondProduct() {
		return secondProduct;
	}

	public BasicProductDetail getThirdProduct() {
		return thirdProduct;
	}

	public BasicProductDetail getFourthProduct() {
		return fourthProduct;
	}

	public NMobFragmentActivity getActivity() {
		return activity;
	}

	/**
	 * Tapping a slot's container reopens the picker for that slot, and a returned product replaces
	 * the one already there.
	 */
	@OnClick(R.id.firstCompareBoxCont)
	@Optional
	public void replaceFirstProductClicked() {
		PickProductClicked();
	}

	@OnClick(R.id.secondCompareBoxCont)
	@Optional
	public void replaceSecondProductClicked() {
		SecondProductClicked();
	}

	@OnClick(R.id.thirdCompareBoxCont)
	@Optional
	public void replaceThirdProductClicked() {
		PickThirdProductClicked();
	}

	@OnClick(R.id.fourthCompareBoxCont)
	@Optional
	public void replaceFourthProductClicked() {
		PickFourthProductClicked();
	}

	/**
	 * The add-device buttons run the same picker flow as the slot text views.
	 */
	@OnClick(R.id.add_device_btn_first)
	@Optional
	public void pickFirstProductClicked() {
		PickProductClicked();
	}

	@OnClick(R.id.add_device_btn_second)
	@Optional
	public void pickSecondProductClicked() {
		SecondProductClicked();
	}

	@OnClick(R.id.add_device_btn_third)
	@Optional
	public void pickThirdProductClicked() {
		PickThirdProductClicked();
	}

	@OnClick(R.id.add_device_btn_fourth)
	@Optional
	public void pickFourthProductClicked() {
		PickFourthProductClicked();
	}

	/**
	 * When the first constructor was used, this must be set before a picker result arrives, since
	 * onAsyncTaskResult unboxes the value.
	 */
	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * Takes effect on the next refreshViews call.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Replaces any earlier listener; null turns notifications off.
	 */
	public void setListener(CompareStateListener listener) {
		this.listener = listener;
	}

	/**
	 * The product setters only store the value. They do not refresh the views, update the store or
	 * notify the listener, so call refreshViews afterwards to show the change.
	 */
	public void setFirstProduct(BasicProductDetail firstProduct) {
		this.firstProduct = firstProduct;
	}

	public void setSecondProduct(BasicProductDetail secondProduct) {
		this.secondProduct = secondProduct;
	}

	public void setThirdProduct(BasicProductDetail thirdProduct) {
		this.thirdProduct = thirdProduct;
	}

	public void setFourthProduct(BasicProductDetail fourthProduct) {
		this.fourthProduct = fourthProduct;
	}

	/**
	 * Changing the mode does not update the store or reorder slots that are already filled.
	 */
	public void setBucketMode(boolean bucketMode) {
		this.bucketMode = bucketMode;
	}
}
