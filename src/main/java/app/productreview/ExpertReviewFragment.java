/*
 * Shows a product's expert review, read from the DetailPageResponse stored in SessionStore under
 * the key for the hosting activity. onCreate pulls the review and the overview spec from that
 * response. onCreateView inflates the layout, injects views and passes both values to an
 * ExpertReviewItemHolder, which binds them. The session entry must therefore exist before onCreate
 * runs.
 */
package app.productreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.holder.product.review.ExpertReviewItemHolder;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.review.ExpertReview;

import base.BaseFragment;
import session.SessionStore;

public class ExpertReviewFragment extends BaseFragment {

    ExpertReview expertReview;
    OverviewSpecProductDetail overviewSpec;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields come from the same session entry, and the cast requires that entry to be a
        // DetailPageResponse.
        expertReview= ((DetailPageResponse) SessionStore.getInstance().get(SessionStore.getKey(getActivity()))).getExpertReview();
        overviewSpec= ((DetailPageResponse) SessionStore.getInstance().get((SessionStore.getKey(getActivity())))).getOverviewSpecProductDetail();

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.product_expert_review_fragment, container,false);
        ButterKnife.inject(this, rootView);
        ExpertReviewItemHolder expertReviewItemHolder=new ExpertReviewItemHolder(getActivity(), rootView, expertReview, "experttab", overviewSpec);
        if(getActivity() instanceof ProductDetailActivity){

            // The activity's read-more button is handed over before bindReview, so binding already
            // has it.
            expertReviewItemHolder.setReviewButton(((ProductDetailActivity) getActivity()).getReadMoreExpertReviewBtn());
        }
        expertReviewItemHolder.bindReview();
        return rootView;
    }

    public static ExpertReviewFragment newInstance(ExpertReview expertReview) {
        ExpertReviewFragment fragment = new ExpertReviewFragment();
        return fragment;
    }
}
