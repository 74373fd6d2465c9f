/*
 * Builds the reported-issues section of a product detail page from a DetailPageResponse, and opens
 * the review-writing screen when its link is tapped. The constructor stores the response and
 * inflates at once: views are bound through ButterKnife and styled, then one row per ImageBullet
 * is inflated, bound by the nested holder and appended to the options container. When the response
 * carries no issues nothing is inflated and getRootView returns null, so callers must check before
 * adding it to a parent.
 */
package com.calberen.holder.product.reportedIssues;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.WriteReviewActivity;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.reportedIssues.ImageBullet;
import com.calberen.utils.FontUtils;

import app.product.detail.ContextViewBase;

import com.squareup.picasso.Picasso;

public class ReportedIssuesView extends ContextViewBase {

    @InjectView(R.id.product_category_title)
    @Optional
    TextView productCategoryTitle;

    @InjectView(R.id.product_category_options_container)
    @Optional
    LinearLayout productOptionsContainer;

    @InjectView(R.id.read_more_text)
    @Optional
    TextView reportIssuesText;


    /**
     * Stays null unless inflateIssues found at least one issue; getRootView hands it out
     * unchanged.
     */
    View rootView = null;

    DetailPageResponse detailResponse;


    public ReportedIssuesView(Context context, ViewGroup parent, DetailPageResponse detailResponse) {
        super(context);
        this.detailResponse = detailResponse;
        inflateIssues(parent);

    }

    private void inflateIssues(ViewGroup parent) {

        // Returns early on a null response, a null issues block, or a null or empty list (size 0),
        // leaving every bound view field null.
        if (detailResponse == null || detailResponse.getReportedIssuesResponse() == null ||
                detailResponse.getReportedIssuesResponse().getReportedIssues() == null
                || detailResponse.getReportedIssuesResponse().getReportedIssues().size() <= 0) {
            return;
        }

        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // caller decides where the section goes.
        rootView = getInflater().inflate(R.layout.product_reported_issues_layout, parent, false);
        ButterKnife.inject(this, rootView);
        applyTypefaces();

        productCategoryTitle.setText(detailResponse.getReportedIssuesResponse().getHeaderTitle());
        // The link text is the report_issue_text string formatted with the product's display name.
        reportIssuesText.setText(getContext().getString(R.string.report_issue_text,
                detailResponse.getOverviewSpecProductDetail().getNameToDisplay()));


        for (ImageBullet impactedUser : detailResponse.getReportedIssuesResponse().getReportedIssues()) {
            // Each row is inflated against the container for its layout params, then appended at
            // the end of the loop, so rows keep list order.
            View userScoreItem = getInflater().inflate(R.layout.reported_issue_layout, productOptionsContainer, false);
            ReportedIssueHolder holder = new ReportedIssueHolder(userScoreItem);

            // A null or empty image URL hides the icon with INVISIBLE rather than GONE, so the row
            // keeps the icon's space and messages stay aligned.
            if(impactedUser.getImage()!=null && !impactedUser.getImage().isEmpty()){

                Picasso.with(getContext())
                        .load(impactedUser.getImage())
                        .into(holder.issueImg);
            } else {
                holder.issueImg.setVisibility(View.INVISIBLE);
            }

            holder.issueMsg.setText(impactedUser.getMessage());
            productOptionsContainer.addView(userScoreItem);
        }


    }

    private void applyTypefaces() {
        productCategoryTitle.setTypeface(FontUtils.getRobotoMediumFont());
        reportIssuesText.setTypeface(FontUtils.getRobotoRegularFont());
        // OR-ing in the underline flag keeps any paint flags already set on the link.
        reportIssuesText.setPaintFlags(reportIssuesText.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
    }

    public View getRootView() {
        return rootView;
    }

    @OnClick(R.id.read_more_text)
    @Optional
    public void onReportIssueClick(){

        // An exception from this analytics call is discarded, so the tracker call and navigation
        // below still run.
        try {
            AnalyticsHelper.sendEvent("details-overview", "reportknownissue", AnalyticsHelper.buildOverviewKey(detailResponse.getOverviewSpecProductDetail()), Long.valueOf(1));
        } catch (Exception e) {
        }

        AnalyticsTracker.trackDetailEvent("reportknownissue", detailResponse.getOverviewSpecProductDetail(), null);

        Intent reportKnownIssueIntent = new Intent(this.getContext(), WriteReviewActivity.class);
        // The review screen receives zero stars plus the product's id, category id, display name
        // and the whole detail object as extras.
        reportKnownIssueIntent.putExtra("numStars", 0);
        reportKnownIssueIntent.putExtra("productId", detailResponse.getOverviewSpecProductDetail().productId);
        reportKnownIssueIntent.putExtra("catId", detailResponse.getOverviewSpecProductDetail().categoryId);
        reportKnownIssueIntent.putExtra("productName", detailResponse.getOverviewSpecProductDetail().displayName);
        reportKnownIssueIntent.putExtra("overview_product_details", detailResponse.getOverviewSpecProductDetail());
        this.getContext().startActivity(reportKnownIssueIntent);
    }


    /**
     * Holds one issue row's image and message views; the constructor binds them from an already
     * inflated row and sets the message font.
     */
    public static class ReportedIssueHolder {


        @InjectView(R.id.issue_img)
        public ImageView issueImg;


        @InjectView(R.id.issue_msg)
        public TextView issueMsg;


        public ReportedIssueHolder(View convertView) {
            ButterKnife.inject(this, convertView);
            setupTypeface();
        }

        private void setupTypeface(){
            issueMsg.setTypeface(FontUtils.getRobotoRegularFont());
        }

    }
}
