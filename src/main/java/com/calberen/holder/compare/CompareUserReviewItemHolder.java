/*
 * Shows a product's average user rating as stars with a count line beside them. When there is no
 * usable rating data, it hides the stars and shows N/A instead.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.review.UserReviews;
import com.calberen.utils.FontUtils;

public class CompareUserReviewItemHolder {

    @InjectView(R.id.rb_review_item)
    RatingBar reviewRatingBar;

    @InjectView(R.id.tv_compare_review_summary)
    TextView tvReviewSummary;

    public CompareUserReviewItemHolder(View itemView) {
        ButterKnife.inject(this, itemView);
        tvReviewSummary.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * There are three outcomes. A positive average with rated reviews shows stars and "Based on N
     * Ratings". A positive average with zero rated reviews shows stars and N/A. Anything else,
     * including null data, hides the stars and shows N/A.
     */
    public void bindReviews(Context context, UserReviews userReviews) {

        if (userReviews != null) {
            if (userReviews.getReviewStats() != null && userReviews.getReviewStats().getAverageRating() > 0) {
                // The average becomes a float by way of its string form; for example, 4.3 gives
                // 4.3f.
                reviewRatingBar.setRating(Float.valueOf("" + userReviews.getReviewStats().getAverageRating()));
                if (userReviews.getReviewStats().getTotalRatedReviews() > 0)
                    tvReviewSummary.setText("(Based on " + userReviews.getReviewStats().getTotalRatedReviews() + " Ratings)");
                else
                    tvReviewSummary.setText("N/A");
            } else{
                reviewRatingBar.setVisibility(View.GONE);
                tvReviewSummary.setText("N/A");
            }
        } else {
            reviewRatingBar.setVisibility(View.GONE);
            tvReviewSummary.setText("N/A");
        }
    }
}
