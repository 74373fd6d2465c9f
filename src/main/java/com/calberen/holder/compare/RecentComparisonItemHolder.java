/*
 * Shows one recently saved comparison of two to four products as a row of images and names, and
 * opens the comparison screen when the row or its button is tapped. The constructor injects the
 * views and sets fonts. bindItem fills the slots from the item and installs a click listener that
 * passes the item's product list to openComparison. openComparison builds the compare endpoint,
 * logs analytics, and gets from buildTransitionOptions a shared-element bundle that animates the
 * product images into the next screen. Both methods split the list the same way, taking at most
 * its first four entries.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.compare.saved.RecentComparisionItem;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.EndPointUtils;
import com.calberen.utils.image.PicassoUtils;

import transition.SharedElementBundle;

import java.util.List;

public class RecentComparisonItemHolder extends RecyclerView.ViewHolder {
	@InjectView(R.id.compare_btn)
	TextView compareBtn;
	@InjectView(R.id.img_product1)
	ImageView imgProduct1;
	@InjectView(R.id.img_product2)
	ImageView imgProduct2;
	@InjectView(R.id.img_product3)
	@Optional
	ImageView imgProduct3;
	@InjectView(R.id.img_product4)
	@Optional
	ImageView imgProduct4;

	@InjectView(R.id.tv_product1)
	TextView tvProduct1;
	@InjectView(R.id.tv_product2)
	TextView tvProduct2;
	@InjectView(R.id.tv_product3)
	@Optional
	TextView tvProduct3;
	@InjectView(R.id.tv_product4)
	@Optional
	TextView tvProduct4;

	/**
	 * Views must be injected before applyTypefaces, which dereferences the required text views.
	 */
	public RecentComparisonItemHolder(View itemView) {
		super(itemView);
		ButterKnife.inject(this, itemView);
		applyTypefaces();
	}

	/**
	 * Returns early with a toast when the platform check fails or the list has fewer than two
	 * products. Otherwise products three and four stay null for shorter lists, and entries past
	 * the fourth are ignored. For three products, the endpoint gets ids one to three, null for the
	 * fourth, and the first product's category.
	 */
	private void openComparison(NMobFragmentActivity activity, List<BasicProductDetail> list) {
		if (!AppUtils.isLolipopAndAbove() || !AppCollectionUtils.isNotEmpty(list) || list.size() < 2) {
			Toast.makeText(activity, "Enter atleast two products!", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		BasicProductDetail product1 = list.get(0);
		BasicProductDetail product2 = list.get(1);
		BasicProductDetail product3 = null;
		BasicProductDetail product4 = null;
		if (list.size() >= 3) {
			product3 = list.get(2);
		}
		if (list.size() >= 4) {
			product4 = list.get(3);
		}
		String endpoint = EndPointUtils.makeCompareEndPoints(product1.productId, product2.productId,
				(product3 != null) ? product3.productId : null, (product4 != null) ? product4.productId : null,
				product1.categoryId);
		// A null endpoint means no comparison can be opened, so the else branch only shows an
		// error toast.
		if (endpoint != null) {
			// Analytics failures are caught so that they never stop the screen from opening.
			try {
				AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(activity), "me_recent_comparisons",
						AnalyticsHelper.buildComparisonKey(product1, product2, product3, product4, product1.categoryId),
						1);
                AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(activity), "me_recent_comparisons",
                        AnalyticsHelper.buildComparisonKey(product1, product2, product3, product4, product1.categoryId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The bundle is built before the launch because building it registers the drawables
			// and products in the activity's shared element bundle.
			Bundle transitionBundle = buildTransitionOptions(activity, list);
			AnalyticsTracker.trackCompareEvent(product1,product2,product3, product4,product1.categoryId, "CompareHP Submit");
			// Launches activity type 20 with the compare endpoint and "false" as the tab
			// parameter.
			ActivityUtils.loadActivityByTypeWithAnimation(20, endpoint, Boolean.FALSE.toString(), null, activity,
					transitionBundle);
			try {
				AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(activity), "Compare Bucket:Comparenow",
						AppUtils.getCompareLabel(null), list.size());
				AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory(activity), "Compare Bucket:Comparenow",
                        AppUtils.getCompareLabel(null),list.size());
			} catch (Exception e) {

			}
		} else {
			Toast.makeText(activity, "Something went wrong! Please try again later", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Returns null when the platform check fails or there are fewer than two products. Otherwise
	 * it pairs each used image view with a transition name from image1 to image4, and stores the
	 * same keys, plus product1 to product4 and count, in the shared element bundle. With three
	 * products, p1, p2 and p3 are passed, and image4 and product4 are not stored.
	 */
	private Bundle buildTransitionOptions(NMobFragmentActivity activity, List<BasicProductDetail> list) {
		if (!AppUtils.isLolipopAndAbove())
			return null;
		Bundle transitionBundle = null;
		ActivityOptionsCompat options = null;
		if (!AppCollectionUtils.isNotEmpty(list) || list.size() < 2) {
			return transitionBundle;
		}
		BasicProductDetail product1 = list.get(0);
		BasicProductDetail product2 = list.get(1);
		BasicProductDetail product3 = null;
		BasicProductDetail product4 = null;
		if (list.size() >= 3) {
			product3 = list.get(2);
		}
		if (list.size() >= 4) {
			product4 = list.get(3);
		}
		// the drawables and products are handed over so the compare screen can show them during the transition
		SharedElementBundle shared = activity.getSharedElementBundle();
		Pair<View, String> p1 = Pair.create((View) imgProduct1, "image1");
		shared.put("image1", imgProduct1.getDrawable());
		shared.put("product1", product1);
		Pair<View, String> p2 = Pair.create((View) imgProduct2, "image2");
		shared.put("image2", imgProduct2.getDrawable());
		shared.put("product2", product2);
		// The branch follows the number of non-null product slots, so the transition includes as
		// many views as there are products, up to four.
		if (product3 == null)
			options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1, p2);
		else if (product4 == null) {
			Pair<View, String> p3 = Pair.create((View) imgProduct3, "image3");
			shared.put("image3", imgProduct3.getDrawable());
			shared.put("product3", product3);
			options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1, p2, p3);
		} else if (product4 != null) {
			Pair<View, String> p3 = Pair.create((View) imgProduct3, "image3");
			shared.put("image3", imgProduct3.getDrawable());
			shared.put("product3", product3);
			Pair<View, String> p4 = Pair.create((View) imgProduct4, "image4");
			shared.put("image4", imgProduct4.getDrawable());
			shared.put("product4", product4);
			options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1, p2, p3, p4);
		}
		// count holds the full list size, which can exceed four while only four views are shared.
		shared.put("count", list.size());
		transitionBundle = options.toBundle();
		return transitionBundle;
	}

	/**
	 * The third and fourth name views are optional and are styled only when the layout has them.
	 */
	private void applyTypefaces() {
		tvProduct1.setTypeface(FontUtils.getRobotoRegularFont());
		tvProduct2.setTypeface(FontUtils.getRobotoRegularFont());
		if (tvProduct3 != null) {
			tvProduct3.setTypeface(FontUtils.getRobotoRegularFont());
		}
		if (tvProduct4 != null) {
			tvProduct4.setTypeface(FontUtils.getRobotoRegularFont());
		}
		compareBtn.setTypeface(FontUtils.getRobotoMediumFont());
	}

	/**
	 * Does nothing for a null item or an empty product list, which leaves the previous binding and
	 * listeners in place.
	 */
	public void bindItem(final Context context,final RecentComparisionItem item) {
		if (item == null || !AppCollectionUtils.isNotEmpty(item.getBasicProductDetails())) {
			return;
		}
		// cases fall through so every slot up to the item count gets bound
		switch (item.getBasicProductDetails().size()) {
			case 4:
				BasicProductDetail product4 = item.getBasicProductDetails().get(3);
				if (product4 != null) {
					tvProduct4.setText(product4.getNameToDisplay());
					PicassoUtils.getInstance()
							.loadImage(imgProduct4, product4.largeImageURL);
				}
			case 3:
				BasicProductDetail product3 = item.getBasicProductDetails().get(2);
				if (product3 != null) {
					tvProduct3.setText(product3.getNameToDisplay());
					PicassoUtils.getInstance()
							.loadImage(imgProduct3, product3.largeImageURL);
				}
			case 2:
				BasicProductDetail product2 = item.getBasicProductDetails().get(1);
				if (product2 != null) {
					tvProduct2.setText(product2.getNameToDisplay());
					PicassoUtils.getInstance()
							.loadImage(imgProduct2, product2.largeImageURL);
				}
				BasicProductDetail product1 = item.getBasicProductDetails().get(0);
				if (product1 != null) {
					tvProduct1.setText(product1.getNameToDisplay());
					PicassoUtils.getInstance()
							.loadImage(imgProduct1, product1.largeImageURL);
				}
				break;
			// A list of one product, or of more than four, binds no slot but still gets the click
			// listener below.
			default:
				break;
		}
		// One listener serves both the button and the whole row, and it reads the item's list at
		// click time.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openComparison((NMobFragmentActivity) context, item.getBasicProductDetails());
			}
		};
		compareBtn.setOnClickListener(listener);
		itemView.setOnClickListener(listener);
	}
}
