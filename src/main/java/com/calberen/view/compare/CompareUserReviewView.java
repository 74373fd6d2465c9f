/*
 * Builds the user-review block of a product comparison: it inflates a titled container, sets the
 * title in bold Roboto and appends one bound item row for each UserReviews entry, in list order.
 * The context and inflater come from BaseCompareView. getRootView returns the built view, or null
 * when the list or the inflater was missing.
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
import com.calberen.holder.compare.CompareUserReviewItemHolder;
import com.calberen.response.page.detail.review.UserReviews;
import com.calberen.utils.FontUtils;

import java.util.List;

import base.BaseCompareView;

public class CompareUserReviewView extends BaseCompareView {

	@InjectView(R.id.tv_compare_user_review_title)
	TextView userReviewTitle;

	@InjectView(R.id.review_item_container)
	LinearLayout reviewItemContainer;

	View rootView = null;

	List<UserReviews> userReviews = null;

	public CompareUserReviewView(Context context, ViewGroup root,
			List<UserReviews> userReviews) {
		super(context);
		this.userReviews = userReviews;

		setupView(root);
	}

	private void setupView(ViewGroup root) {
		if (userReviews != null && getInflater() != null) {
			rootView = getInflater().inflate(
					R.layout.compare_user_review_layout, root, false);
			ButterKnife.inject(this, rootView);

			userReviewTitle.setTypeface(FontUtils.getRobotoBoldFont());

			// An empty list still yields the titled container, with no rows.
			if (userReviews != null && userReviews.size() > 0) {
				for (UserReviews userReview : userReviews) {
					// Each row is inflated with the container as parent only to get its layout
					// params, then attached by addView once it is bound.
					View userReviewItem = getInflater().inflate(
							R.layout.compare_user_review_item_layout,
							reviewItemContainer, false);

					CompareUserReviewItemHolder userReviewComponent = new CompareUserReviewItemHolder(
							userReviewItem);

					userReviewComponent.bindReviews(getContext(), userReview);

					reviewItemContainer.addView(userReviewItem);
				}
			}
		}
	}

	public View getRootView() {
		return rootView;
	}
}
