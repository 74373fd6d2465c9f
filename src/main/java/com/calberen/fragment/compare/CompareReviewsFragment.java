/*
 * Shows the review section of a compare page. setPageResponse stores the ComparePageResponse, and
 * onCreateView, which must run afterwards, appends an expert-review block and then a user-review
 * block to reviewRootLayout. Each block is added only when its list is non-empty and its view
 * produced a root view. With a null response only the styled title remains.
 */
package com.calberen.fragment.compare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.ComparePageResponse;
import com.calberen.utils.FontUtils;
import com.calberen.view.compare.CompareExpertReviewView;
import com.calberen.view.compare.CompareUserReviewView;

import base.BaseFragment;

public class CompareReviewsFragment extends BaseFragment {
    ComparePageResponse pageResponse;

    @InjectView(R.id.tv_compare_review_group_title)
    TextView reviewGroupTitle;
    @InjectView(R.id.ll_compare_review_fragment)
    LinearLayout reviewRootLayout;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        View view = layoutInflater.inflate(R.layout.fragment_compare_reviews, container, false);
        ButterKnife.inject(this, view);
        reviewGroupTitle.setTypeface(FontUtils.getRobotoMediumFont());

        if (pageResponse != null) {
            if (pageResponse.getExpertReviews() != null && pageResponse.getExpertReviews().size() > 0) {
                // The fourth argument is true exactly when no user-review block will follow (a
                // null or empty user review list). The overview specs are passed along too.
                CompareExpertReviewView compareExpertReviewView = new CompareExpertReviewView(getActivity(), reviewRootLayout, pageResponse.getExpertReviews(), (pageResponse.getUserReviews() == null || pageResponse.getUserReviews().size() <= 0), pageResponse.getOverviewSpecs());
                if (compareExpertReviewView.getRootView() != null) {
                    reviewRootLayout.addView(compareExpertReviewView.getRootView());
                }
            }

            // This block is added after the expert block, so user reviews appear below expert
            // reviews.
            if (pageResponse.getUserReviews() != null && pageResponse.getUserReviews().size() > 0) {
                CompareUserReviewView compareUserReviewView = new CompareUserReviewView(getActivity(), reviewRootLayout, pageResponse.getUserReviews());
                if (compareUserReviewView.getRootView() != null) {
                    reviewRootLayout.addView(compareUserReviewView.getRootView());
                }
            }
        }
        return view;
    }

    /**
     * Must be called before onCreateView, the only place the response is read.
     */
    public void setPageResponse(ComparePageResponse pageResponse) {
        this.pageResponse = pageResponse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
