/*
 * Builds one review row. The constructor inflates product_review_item against the parent without
 * attaching it and binds the review through ReviewItemViewHolder. The caller then adds getView()
 * to a container, and bindReview can bind the same review again later.
 */
package app.product.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.holder.ReviewItemViewHolder;
import com.calberen.response.page.detail.review.UserReviewDTO;

public class ReviewItemView extends ContextViewBase {
    ReviewItemViewHolder holder;
    UserReviewDTO review;
    View view;

    public ReviewItemView(Context context, ViewGroup parent, UserReviewDTO review) {
        super(context);
        this.review = review;

        inflateReview(parent);
    }

    private void inflateReview(ViewGroup parent){
        // When inflation is skipped here, view and holder stay null, so getView returns null.
        if ((getInflater() == null || review == null)) {
            return;
        }

        view= getInflater().inflate(R.layout.product_review_item, parent, false);
        holder= new ReviewItemViewHolder(view, getContext());
        holder.bindReview(review);
    }

    public void bindReview(){
        // holder is null when the constructor skipped inflation, and the call then does nothing.
        if ((review == null || holder == null)) {
            return;
        }

        holder.bindReview(review);
    }

    public View getView(){
        return view;
    }
}
