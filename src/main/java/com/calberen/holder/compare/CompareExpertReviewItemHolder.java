/*
 * Renders one expert review in a comparison view as a star rating, a one-line summary and a
 * read-more link. The constructor injects the views and sets their fonts. Callers set the product
 * and position before any click, because the read-more handler builds its analytics event from
 * them. bindReview fills the views from an ExpertReview, falling back to "N/A" when data is
 * missing, and a read-more tap opens the review's source URL before sending the event.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.review.ExpertReview;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

public class CompareExpertReviewItemHolder {

    @InjectView(R.id.rb_review_item)
    RatingBar reviewRatingBar;

    @InjectView(R.id.tv_compare_review_summary)
    TextView tvReviewSummary;

    @InjectView(R.id.tv_compare_review_read_more)
    TextView tvReadMore;

    /**
     * Stays null until setProduct is called; the click handler builds its analytics label from the
     * product's category, ids and display name.
     */
    BasicProductDetail product = null;
    int position = 0;

    public CompareExpertReviewItemHolder(View view){
        ButterKnife.inject(this, view);
        setupTypefaces();
    }

    private void setupTypefaces() {

        tvReadMore.setTypeface(FontUtils.getRobotoRegularFont());
        tvReviewSummary.setTypeface(FontUtils.getRobotoRegularFont());
    }



    public void bindReview(final Context context, final ExpertReview review){

        if(review!=null){



                if(review.getReviewStats()!=null) {
                    reviewRatingBar.setVisibility(View.VISIBLE);
                    // The average rating passes through its string form before becoming the float
                    // shown by the rating bar.
                    reviewRatingBar.setRating(Float.valueOf("" + review.getReviewStats().getAverageRating()));
                }else{
                    reviewRatingBar.setVisibility(View.INVISIBLE);
                    // This "N/A" remains only if the review has no verdict or title, because the
                    // summary set below replaces it.
                    tvReviewSummary.setText("N/A");
                }


                // The verdict is preferred over the title: a review with both shows the verdict,
                // and one with only a title shows the title.
                if (review.getExpertReviewDTO() != null && (review.getExpertReviewDTO().getVerdict()!=null || review.getExpertReviewDTO().getTitle()!=null)) {
                    tvReviewSummary.setText(StringUtils.formatSpecialChars(review.getExpertReviewDTO().getVerdict()!=null?review.getExpertReviewDTO().getVerdict():review.getExpertReviewDTO().getTitle()));
                }
                if (review.getExpertReviewDTO() != null && review.getExpertReviewDTO().getSourceUrl() != null) {
                    tvReadMore.setVisibility(View.VISIBLE);
                } else {
                    tvReadMore.setVisibility(View.GONE);
                }

                // The listener is set on every bind, but the link is GONE without a source URL, so
                // a tap can only happen when there is a URL to open.
                tvReadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startActivityForUrl(context, review.getExpertReviewDTO().getSourceUrl());

                        try {
                            // Category name, category id, product id and display name are joined
                            // with colons as the event label, and the position is sent as the
                            // value. Exceptions are dropped, so a missing product or a context
                            // that is not an NMobFragmentActivity skips tracking without undoing
                            // the navigation above.
                            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Expert Review Clicked", product.categoryName + ":" + product.categoryId + ":" + product.productId + ":" + product.getNameToDisplay(), position);

                            AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Expert Review Clicked", product.categoryName + ":" + product.categoryId + ":" + product.productId + ":" + product.getNameToDisplay(), position);

                        } catch (Exception e) {

                        }

                    }
                });


        }

        else{

            reviewRatingBar.setVisibility(View.INVISIBLE);
            tvReviewSummary.setText("N/A");

        }
    }

    public void setProduct(BasicProductDetail product) {
        this.product = product;
    }

    /**
     * Sent as the event value with each read-more click.
     */
    public void setPosition(int position) {
        this.position = position;
    }

}
