/*
 * Builds a product-detail section that lists brand information. The constructor stores the detail
 * page response and fills the section at once. The section is titled with the product's brand name
 * and gets one inflated text row per brand info string. Each row's text view is bound and given
 * its font through BrandInfoHolder.
 */
package com.calberen.holder.product.brandInfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.holder.product.review.ProductCategoryBaseView;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import ui.widget.ScoreUtils;

public class BrandInfoView extends ProductCategoryBaseView {

	DetailPageResponse detailPage;

	public BrandInfoView(Context context, ViewGroup container,
			DetailPageResponse detailPage) {
		super(context, container);
		this.detailPage = detailPage;
		bindBrandInfo();
	}

	private void bindBrandInfo() {
		// With no page, a null brand info list or an empty one, nothing is changed here: no title
		// is set and no rows are added.
		if (detailPage == null || detailPage.getBrandInfo() == null
				|| detailPage.getBrandInfo().size() <= 0)
			return;
		hideMoreButton();
		String brand = detailPage.getOverviewSpecProductDetail().getBrandName();

		setTitle(getContext().getString(R.string.brand_info_title, brand));

		for (String info : detailPage.getBrandInfo()) {

			// attachToRoot is false, so the row is attached only by the explicit addView below,
			// and the container supplies only layout params.
			View view = getInflater().inflate(R.layout.brand_info_item_layout,
					this.getOptionsContainer(), false);

			BrandInfoHolder holder = new BrandInfoHolder(view);
			holder.brandInfoText.setText(StringUtils.formatSpecialChars(info));

			getOptionsContainer().addView(view);
		}
		int padding = (int) ScoreUtils.dpToPx(12.0F, getContext());
		getOptionsContainer().setPadding(0, padding, 0, padding);

	}

	public static class BrandInfoHolder {

		@InjectView(R.id.brand_info_text)
		TextView brandInfoText;

		public BrandInfoHolder(View view) {
			ButterKnife.inject(this, view);
			applyFont();
		}

		private void applyFont() {
			brandInfoText.setTypeface(FontUtils.getRobotoRegularFont());
		}
	}
}
