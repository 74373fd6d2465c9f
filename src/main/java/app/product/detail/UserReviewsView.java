/*
 * Builds the user-reviews section of a product page. populate sets the title, adds rating-stats
 * and rate-this-product views when stats exist, and shows the first review through ReviewItemView
 * together with a "more" button. refresh binds that review again. The "more" listener has to be
 * given through setMoreClickListener2 before populate, because populate passes on whatever is
 * stored at that moment.
 */
package app.product.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.holder.product.review.ProductCategoryBaseView;
import com.calberen.holder.product.review.RateProductsReview;
import com.calberen.holder.product.review.RatingStatsOverviewView;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.review.UserReviews;

public class UserReviewsView extends ProductCategoryBaseView {
    UserReviews reviews;
    OverviewSpecProductDetail productDetail;

    ReviewItemView reviewItem;


    View.OnClickListener moreClickListener;

    public UserReviewsView(Context context, ViewGroup scrollContainer, UserReviews userReviews, OverviewSpecProductDetail productDetail) {
        super(context, scrollContainer);
        reviews=userReviews;
        this.productDetail= productDetail;
    }

    public void populate() {
        if ((getInflater() == null || reviews == null)) {
            return;
        }

        setTitleRes(R.string.user_review_title_text);

        // The rate-this-product view is added only together with the stats view.
        if (reviews.getReviewStats() != null) {
            RatingStatsOverviewView rVw = new RatingStatsOverviewView(getContext(), getOptionsContainer(), reviews.getReviewStats());

            getOptionsContainer().addView(rVw.getRootView());

            RateProductsReview rateProductsReview = new RateProductsReview(getContext(), getOptionsContainer(), productDetail);
            getOptionsContainer().addView(rateProductsReview.getRootView());
        }
        // Only the first review is shown. With an empty or null list the "more" button is hidden.
        if ((reviews.getUserReviewDTOs() != null && reviews.getUserReviewDTOs().size() > 0)) {
            setMoreText(getContext().getResources().getString(R.string.user_review_more_btn_text));
            setMoreClickListener(moreClickListener);
            // ReviewItemView inflates without attaching, so its view is added to the container
            // here.
            reviewItem = new ReviewItemView(getContext(), getOptionsContainer(), reviews.getUserReviewDTOs().get(0));

            getOptionsContainer().addView(reviewItem.getView());
        } else {
            hideMoreButton();
        }
    }

    public void refresh() {
        // Before populate, or when there were no reviews, refresh does nothing.
        if (reviewItem==null){
            return;
        }
        reviewItem.bindReview();
    }

    @Override
    public View getRootView() {
        return super.getRootView();
    }

    public void setMoreClickListener2(View.OnClickListener clickListener){
        moreClickListener=clickListener;
    }
}
