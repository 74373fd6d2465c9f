/*
 * Fills one user-review row and handles its like and dislike buttons. The constructor binds the
 * views under rootView by id and sets their fonts. bindReview then writes the title, rating,
 * avatar or initial, author and date line, an HTML body and the helpful count, and installs click
 * listeners. A click marks the shared UserReviewDTO as liked or disliked, updates the row at once,
 * runs a DummyRequestTask with getUpdateLikes or getUpdateDislikes on the app thread pool, and
 * posts a UserReviewStatusChangedEvent on AppBus. Unlike the price-alert holder, this is a plain
 * object, not a RecyclerView.ViewHolder.
 */
package com.calberen.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.review.UserReviewStatusChangedEvent;
import com.calberen.response.page.detail.review.UserReviewDTO;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.ExpandableTextViewWithViewMore;

import review.DummyRequestTask;

public class ReviewItemViewHolder {
	@InjectView(R.id.review_author_letter_text)
	TextView authorLetterTv;
	@InjectView(R.id.review_author_img)
	ImageView authorImg;
	@InjectView(R.id.tv_review_item_title)
	TextView title;
	@InjectView(R.id.rb_review_item)
	RatingBar ratingBar;
	@InjectView(R.id.tv_review_item_author_info)
	TextView authorInfo;
	@InjectView(R.id.expandable_text)
	ExpandableTextViewWithViewMore tvText;
	@InjectView(R.id.tv_review_item_helpful_text)
	TextView tvReviewHelpfulText;
	@InjectView(R.id.tv_review_item_reviewed)
	TextView tvReviewdBy;
	@InjectView(R.id.tv_review_like)
	TextView tvReviewLike;
	@InjectView(R.id.iv_review_like)
	ImageView ivLike;
	@InjectView(R.id.tv_review_dislike)
	TextView tvReviewDislike;
	@InjectView(R.id.iv_review_dislike)
	ImageView ivDislike;
	@InjectView(R.id.like_btn)
	LinearLayout likeBtn;
	@InjectView(R.id.dislike_btn)
	LinearLayout dislikeBtn;

	Context context;

	/**
	 * ButterKnife.inject must run before initTypefaces, since the view fields are null until it
	 * assigns them from rootView.
	 */
	public ReviewItemViewHolder(View rootView, Context context) {
		ButterKnife.inject(this, rootView);
		this.context = context;
		initTypefaces();
	}

	private void initTypefaces() {
		authorLetterTv.setTypeface(FontUtils.getRobotoRegularFont());
		title.setTypeface(FontUtils.getRobotoRegularFont());
		authorInfo.setTypeface(FontUtils.getRobotoRegularFont());
		tvText.setTypeface(FontUtils.getRobotoRegularFont());
		tvReviewHelpfulText.setTypeface(FontUtils.getRobotoRegularFont());
		tvReviewdBy.setTypeface(FontUtils.getRobotoRegularFont());
		tvReviewLike.setTypeface(FontUtils.getRobotoRegularFont());
		tvReviewDislike.setTypeface(FontUtils.getRobotoRegularFont());
	}

	/**
	 * likes is a numeric string. A count of 0 or 1 gets the singular, as in "1 user found this
	 * review helpful", while 5 gives "5 users ...". A non-numeric value makes Integer.parseInt
	 * throw NumberFormatException, and a null count hides the line.
	 */
	public void setHelpfulCount(UserReviewDTO review) {
		if (review.getLikes() != null) {
			int likes = Integer.parseInt(review.getLikes());
			if (likes == 1 || likes == 0)
				tvReviewHelpfulText.setText(likes + " user found this review helpful");
			else
				tvReviewHelpfulText.setText(likes + " users found this review helpful");
		} else {
			tvReviewHelpfulText.setVisibility(View.GONE);
		}
	}
	public void bindReview(final UserReviewDTO review) {

		// A null review leaves every view as it was, including any listeners from an earlier bind.
		if (review != null) {

			title.setText(StringUtils.formatSpecialChars(review.getTitle()));

			// The rating is turned into a string and parsed back to a float, so 4 becomes 4.0f; a
			// null rating leaves the bar at its previous value.
			if (review.getRating() != null) ratingBar.setRating(Float.parseFloat("" + review.getRating()));

			// An author image URL wins over the initial; with neither an image nor an author name,
			// both avatar views are hidden.
			if (StringUtils.isNotEmpty(review.getAuthorImg())) {
				authorLetterTv.setVisibility(View.GONE);
				authorImg.setVisibility(View.VISIBLE);
				PicassoUtils.getInstance().loadImage(authorImg, review.getAuthorImg());
			} else if (StringUtils.isNotEmpty(review.getAuthor())) {
				authorLetterTv.setVisibility(View.VISIBLE);
				authorImg.setVisibility(View.GONE);
				authorLetterTv.setText("" + StringUtils.formatSpecialChars(review.getAuthor()).charAt(0));
			} else{
				authorLetterTv.setVisibility(View.GONE);
				authorImg.setVisibility(View.GONE);
			}

			String authInfo = null;


			if (StringUtils.isNotEmpty(review.getAuthor())) {
				authInfo = review.getAuthor();
			}


			// Joins author and date with " | ": author A and date D give "A | D", and a date alone
			// gives "D". With neither, authInfo stays null and the previous text is kept.
			if (StringUtils.isNotEmpty(review.getDate())) {
				if (authInfo != null) authInfo += " | ";
				else authInfo = "";
				authInfo += review.getDate();

			}

			if (authInfo != null) authorInfo.setText(StringUtils.formatSpecialChars(authInfo));


			// Builds an HTML body of labelled sections in a fixed order (Best Feature, Pros, Cons,
			// Overall), each ended by <br>. Null or empty parts are left out, so a review with
			// only pros yields one line.
			String reviewString = "";

			if (review.getBestFeatures() != null && !review.getBestFeatures().equals("")) {
				reviewString += "<font color = " + " #333333" + ">Best Feature :</font>" + "   " + review.getBestFeatures() + "<br>";
			}

			if (review.getPros() != null && !review.getPros().equals("")) {

				reviewString += "<font color = " + " #333333" + "> Pros : </font>" + review.getPros() + "<br>";
			}

			if (review.getCons() != null && !review.getCons().equals("")) {

				reviewString += "<font color = " + " #333333" + "> Cons : </font>" + review.getCons() + "<br>";

			}

			if (review.getDetail() != null && !review.getDetail().equals("")) {
				reviewString += "<font color = " + " #333333" + ">Overall :</font>" + "   " + review.getDetail() + "<br>";
			}
            // The trim length is set before the text so that it applies to this body.
            tvText.setTrimLength(400);
			tvText.setText(StringUtils.formatSpecialChars(reviewString), null);


			setHelpfulCount(review);

            // Both buttons stay enabled only when the reviewer has neither liked nor disliked;
            // once either is set, both buttons are disabled and dimmed to 0.7 alpha.
            likeBtn.setEnabled(!review.isLiked() && !review.isDisliked());
            dislikeBtn.setEnabled(!review.isDisliked() && !review.isLiked());

            if(review.isLiked() || review.isDisliked()) {
                dislikeBtn.setAlpha(0.7f);
                likeBtn.setAlpha(0.7f);
            }

			ivLike.setImageResource(review.isLiked() ? R.drawable.review_like_filled : R.drawable.review_like);
			ivDislike.setImageResource(review.isDisliked() ? R.drawable.review_dislike_filled : R.drawable.review_dislike);

            // The listeners capture this review, and setOnClickListener replaces any listener left
            // from an earlier bind of the same row.
            likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!review.isLiked()){
                        likeBtn.setEnabled(false);
                        dislikeBtn.setEnabled(false);
                        dislikeBtn.setAlpha(0.7f);
                        likeBtn.setAlpha(0.7f);
                        ivLike.setImageResource(R.drawable.review_like_filled);
                        review.setLiked(true);
                        // The count string is raised locally, for example from "4" to "5", and the
                        // helpful line is redrawn before the request is sent.
                        if (review.getLikes() != null) review.setLikes(Integer.parseInt(review.getLikes())+1+"");
                        setHelpfulCount(review);
                        // The request runs on NMOB_THREAD_POOL_EXECUTOR rather than on the task's
                        // default executor.
                        DummyRequestTask task = new DummyRequestTask(review.getUpdateLikes());
                        task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                        AppBus.getInstance().post(new UserReviewStatusChangedEvent(review.getId(),review.isLiked()));
                    }

                }
            });



            dislikeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Follows the like path but leaves the likes count alone; the posted event
                    // carries isLiked() along with the review id.
                    if(!review.isDisliked()){
						dislikeBtn.setEnabled(false);
						likeBtn.setEnabled(false);
						dislikeBtn.setAlpha(0.7f);
						likeBtn.setAlpha(0.7f);
                        ivDislike.setImageResource(R.drawable.review_dislike_filled );
                        review.setDisliked(true);
                        DummyRequestTask task = new DummyRequestTask(review.getUpdateDislikes());
                        task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                        AppBus.getInstance().post(new UserReviewStatusChangedEvent(review.getId(),review.isLiked()));
                    }

                }
            });

			// A null source hides the line; a present one is shown as "Reviewed On " followed by
			// the source.
			if (review.getSource() != null) tvReviewdBy.setText("Reviewed On " + review.getSource());
			else tvReviewdBy.setVisibility(View.GONE);
		}
	}


}
