/*
 * Builds the expert-review block of a product comparison: it inflates a titled container and adds
 * one item row for each expert review, pairing each review with the product at the same index. The
 * inflater and context come from BaseCompareView. getRootView returns the built view, or null when
 * the review list or the inflater was missing.
 */
package com.calberen.view.compare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.holder.compare.CompareExpertReviewItemHolder;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.review.ExpertReview;
import com.calberen.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

import base.BaseCompareView;

public class CompareExpertReviewView extends BaseCompareView {

	@InjectView(R.id.tv_compare_expert_review_title)
	TextView expertReviewTitle;

	@InjectView(R.id.review_item_container)
	LinearLayout reviewItemContainer;

	View rootView = null;

	boolean showHeader = false;

	List<ExpertReview> expertReviews = null;

	List<BasicProductDetail> products = new ArrayList<BasicProductDetail>();

	public CompareExpertReviewView(Context context, ViewGroup root,
			List<ExpertReview> expertReviews, boolean showHeader,
			List<BasicProductDetail> products) {
		super(context);
		this.expertReviews = expertReviews;
		this.showHeader = showHeader;
		this.products = products;
		setupView(root);

	}

	private void setupView(ViewGroup root) {
		if (expertReviews != null && getInflater() != null) {
			rootView = getInflater().inflate(
					R.layout.compare_expert_review_layout, root, false);
			ButterKnife.inject(this, rootView);

			expertReviewTitle.setTypeface(FontUtils.getRobotoBoldFont());

			if (expertReviews.size() > 0) {
				int count = 0;
				// Rows are added in review order, and the count-th review is paired with
				// products.get(count), so products must hold at least as many entries as
				// expertReviews or get throws IndexOutOfBoundsException.
				for (ExpertReview expertReview : expertReviews) {
					// Inflating against the container without attaching gives the row that
					// container's layout params; addView below attaches it.
					View expertReviewItem = getInflater().inflate(
							R.layout.compare_expert_review_item_layout,
							reviewItemContainer, false);

					CompareExpertReviewItemHolder expertReviewItemHolder = new CompareExpertReviewItemHolder(
							expertReviewItem);

					expertReviewItemHolder.setPosition(products.size());
					expertReviewItemHolder.setProduct(products.get(count));
					expertReviewItemHolder.bindReview(getContext(),
							expertReview);

					reviewItemContainer.addView(expertReviewItem);
					count++;
				}
			}
		}
	}

	public View getRootView() {
		return rootView;
	}
}
