/*
 * Fills a review-statistics block with the average rating, a caption with the rating count and one
 * bar per star value. The constructor must run first: it injects the views from the given root and
 * keeps the context that bindStats later uses to convert dp sizes to pixels. bindStats writes the
 * text only when both the average and the count are positive, then sizes the five bars from the
 * per-star counts map.
 */
package com.calberen.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.calberen.R;
import com.calberen.response.page.detail.review.ReviewStats;
import com.calberen.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

import ui.widget.ScoreUtils;

public class ReviewStatsHolder {

    Context context;
    @InjectView(R.id.tv_overall_rating)
    TextView textViewOverallRating;

    @InjectView(R.id.tv_overall_rating_based)
    TextView tvOverallRatingBasedText;

    @InjectViews({R.id.tv_one_star,R.id.tv_two_star,R.id.tv_three_star,R.id.tv_four_star,R.id.tv_five_star})
    List<TextView> reviewRatings = new ArrayList<>();

    @InjectViews({R.id.rb_one_star,R.id.rb_two_star,R.id.rb_three_star,R.id.rb_four_star,R.id.rb_five_star})
    List<View> reviewRatingsProgressBar = new ArrayList<>();

    public ReviewStatsHolder(View v,Context c){
        ButterKnife.inject(this,v);
        context = c;
    }

    public void bindStats(ReviewStats reviewStats){
        // Both checks must pass; with no ratings or a zero average, the two text views keep
        // whatever they showed before.
        if(reviewStats.getAverageRating()>0.0 && reviewStats.getTotalRatedReviews()>0) {
            textViewOverallRating.setText(""+reviewStats.getAverageRating());
            int ratedUsers =reviewStats.getTotalRatedReviews();
            // Exactly one rating gets the singular caption: 1 gives "Based On 1 Rating" and 5
            // gives "Based On 5 Ratings".
            if(ratedUsers>1){
                tvOverallRatingBasedText.setText("Based On "+reviewStats.getTotalRatedReviews()+" Ratings");
            }
            else{
                tvOverallRatingBasedText.setText("Based On "+reviewStats.getTotalRatedReviews()+" Rating");
            }
            textViewOverallRating.setTypeface(FontUtils.getRobotoRegularFont());
            tvOverallRatingBasedText.setTypeface(FontUtils.getRobotoRegularFont());
        }

        int ratingSize ;
        // With no counts map the loop bound is zero, so no bar or label is touched.
        ratingSize = reviewStats.getRatingCount() != null ? reviewRatingsProgressBar.size() : 0;
        if(reviewStats.getTotalRatedReviews()>0 && reviewStats.getRatingCount()!=null) {
            // A bar spans the full 130 dp only when its star value received every rating.
            float totalProgressBarLength  = ScoreUtils.dpToPx(130,context);
            int height = (int) ScoreUtils.dpToPx(12,context);
            int width ;
            // Rating counts are keyed by star value starting at 1; each bar's width is its share of all ratings
            for (int i = 0; i < ratingSize; i++) {
                if (reviewStats.getRatingCount().get(i + 1) != null) {
                    // The float length is multiplied before dividing, so small shares are not
                    // truncated to zero. For example, with 40 ratings of which 10 are four-star,
                    // the fourth bar gets 130 dp times 10 over 40, a quarter of the pixel length,
                    // truncated to an int.
                    width = (int) (totalProgressBarLength * reviewStats.getRatingCount().get(i + 1) / reviewStats.getTotalRatedReviews());
                    reviewRatingsProgressBar.get(i).setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    // A star value with a zero count keeps a zero-width bar and an empty label. A
                    // star value missing from the map leaves both its bar and its label unchanged.
                    if(reviewStats.getRatingCount().get(i+1)>0) {
                        reviewRatings.get(i).setText("(" + String.valueOf(reviewStats.getRatingCount().get(i + 1)) + ")");
                        reviewRatings.get(i).setTypeface(FontUtils.getRobotoRegularFont());
                    }
                    else{
                        reviewRatings.get(i).setText("");
                    }
                }
            }
        }
    }
}
