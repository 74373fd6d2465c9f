/*
 * Fills one expert-review card (title, author line, date, pros and cons bullets, verdict, rating
 * and summary) from an ExpertReview, and opens the review's source URL when the read-full-review
 * link is tapped. The constructor binds views through ButterKnife and applies fonts; bindReview
 * then reads the stored review and sets text and visibility field by field. setReviewButton can
 * swap in a link from outside the bound layout. bindReview attaches the click listener to whatever
 * readFullReviewTv holds at that moment, so setReviewButton must come first. pageSource picks both
 * the rating text sizes and the analytics events the link sends.
 */
package com.calberen.holder.product.review;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.review.ExpertReview;
import com.calberen.response.page.review.ExpertReviewDTO;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.view.ExpandableTextViewWithViewMore;

public class ExpertReviewItemHolder {

    @InjectView(R.id.expertReviews)
    LinearLayout expertReviews;

    @InjectView(R.id.expertReviewHeading)
    TextView tv_expert_heading;

    @InjectView(R.id.expert_rating_tv)
    TextView expertRatingTv;

    @InjectView(R.id.maximum_rating_tv)
    TextView maximumRatingTv;

    @InjectView(R.id.rb_expert_review_item)
    RatingBar rb_expert_review_item;

    @InjectView(R.id.expert_author)
    TextView tv_expert_author;

    @InjectView(R.id.expert_name_date_divider)
    TextView expertNameDateDivider;

    @InjectView(R.id.expert_date)
    TextView tv_expert_date;

    @InjectView(R.id.ll_expert_pros)
    LinearLayout ll_expert_pros;

    @InjectView(R.id.tv_pros_head)
    TextView prosHeadTv;
    @InjectView(R.id.tv_cons_head)
    TextView consHeadTv;

    @InjectView(R.id.ll_expert_cons)
    LinearLayout ll_expert_cons;

    @InjectView(R.id.tv_verdict)
    ExpandableTextViewWithViewMore tv_verdict;

    @Optional
    @InjectView(R.id.more_expert_review_btn_container)
    LinearLayout expert_review_button;

    @Optional
    @InjectView(R.id.read_full_review)
    TextView readFullReviewTv;

    @InjectView(R.id.ll_pros)
    LinearLayout ll_pros;
    @InjectView(R.id.tv_expert_summary)
    TextView tvSummary;
    @InjectView(R.id.ll_cons)
    LinearLayout ll_cons;
    /**
     * Context, review, page source and product detail are fixed at construction and read later by
     * bindReview and by the link's click listener.
     */
    Context context;
    ExpertReview expertReview;
    String pageSource = null;
    OverviewSpecProductDetail productDetail;


    public ExpertReviewItemHolder(Context context, View rootView, ExpertReview expertReview, String pageSource, OverviewSpecProductDetail productDetail) {
        ButterKnife.inject(this, rootView);
        this.context = context;
        this.expertReview = expertReview;
        this.pageSource = pageSource;
        this.productDetail = productDetail;
        applyFonts();
    }

    /**
     * Turns a ';'-separated string into bullet rows appended to parent, after normalizing it with
     * StringUtils.formatSpecialChars and trimSpecialCharacters with the non-breaking space.
     * Example: "Bright screen; Long battery;" splits into "Bright screen" and " Long battery"
     * (split drops the trailing empty piece), giving two trimmed rows.
     */
    private String addBulletItems(String text, LinearLayout parent) {

        String token;
        text = StringUtils.formatSpecialChars(text).toString();
        text = StringUtils.trimSpecialCharacters(text, "\u00A0");

        // each ';'-separated entry becomes one bullet row
        for (String val : text.split(";")) {

            // Entries that are empty, a lone non-breaking space after trimming, a single space, or
            // that contain Â are skipped, so stray separators produce no blank bullets.
            if (StringUtils.isNotEmpty(val) && !val.trim().equals("\u00A0") && !val.equals(" ") && val.indexOf("Â")<0) {
                token = val.trim();
                // Each bullet comes from bullet_layout inflated against parent for its layout
                // params and appended, so bullets keep source order.
                View awardListLayout = LayoutInflater.from(this.context).inflate(R.layout.bullet_layout, parent, false);

                TextView tv = (TextView) awardListLayout.findViewById(R.id.productAwards);
                tv.setText(StringUtils.formatSpecialChars(token));
                tv.setTypeface(FontUtils.getRobotoRegularFont());
                parent.addView(awardListLayout);

            }
        }

        return "";
    }

    private void applyFonts() {
        tv_expert_heading.setTypeface(FontUtils.getRobotoRegularFont());
        expertRatingTv.setTypeface(FontUtils.getRobotoRegularFont());
        maximumRatingTv.setTypeface(FontUtils.getRobotoRegularFont());
        tv_expert_author.setTypeface(FontUtils.getRobotoRegularFont());
        expertNameDateDivider.setTypeface(FontUtils.getRobotoRegularFont());

        tv_expert_date.setTypeface(FontUtils.getRobotoRegularFont());
        prosHeadTv.setTypeface(FontUtils.getRobotoMediumFont());
        consHeadTv.setTypeface(FontUtils.getRobotoMediumFont());

        // readFullReviewTv may be absent from the bound layout, so it is styled only when present;
        // setReviewButton styles any replacement itself.
        if(readFullReviewTv!=null){
            readFullReviewTv.setTypeface(FontUtils.getRobotoMediumFont());
        }


    }

    public void bindReview() {

        // Without a review and its DTO nothing is bound, and every view keeps its layout defaults.
        if ((expertReview == null) || (expertReview.getExpertReviewDTO() == null))
            return;

        // The read-more label, underline and trim length of 520 are set on the verdict view before
        // its text is assigned further down.
        tv_verdict.setReadMoreText("Read Full Verdict");
        tv_verdict.setUnderlineReadMore(true);
        tv_verdict.setTrimLength(520);

        final String sourceUrl;


        ExpertReviewDTO expertReviewDTODTO = expertReview.getExpertReviewDTO();
        expertReviews.setVisibility(View.VISIBLE);

        // Rating sizes in sp: "experttab" gives 50 for the score and 23 for the maximum, any other
        // non-null source gives 40 and 12, and null keeps the layout sizes.
        if (this.pageSource != null) {
            if (this.pageSource.equals("experttab")) {
                expertRatingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                maximumRatingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            } else {
                expertRatingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                maximumRatingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }

        // setting expert review title
        if (expertReviewDTODTO.getTitle() != null) {
            tv_expert_heading.setVisibility(View.VISIBLE);
            tv_expert_heading.setText(StringUtils.formatSpecialChars(expertReviewDTODTO.getTitle()));
        } else {
            tv_expert_heading.setVisibility(View.GONE);
        }


        // setting expert review author

        if (expertReviewDTODTO.getAuthor() != null) {

            // Example: author X with source Y gives "By X | Y", and without a source just "By X";
            // a null author hides the line even when a source exists.
            String expertAuthor = "By " + expertReviewDTODTO.getAuthor();

            if (expertReviewDTODTO.getSourceName() != null) {
                expertAuthor = expertAuthor + " | " + expertReviewDTODTO.getSourceName();
            }

            tv_expert_author.setVisibility(View.VISIBLE);
            tv_expert_author.setText(expertAuthor);
        } else {
            tv_expert_author.setVisibility(View.GONE);
        }


        // setting expert review date

        if (expertReviewDTODTO.getDate() != null) {
            tv_expert_date.setVisibility(View.VISIBLE);
            String time = StringUtils.displayTimeStampStringInDate(expertReviewDTODTO.getDate());
            tv_expert_date.setText(time);
        } else {
            tv_expert_date.setVisibility(View.GONE);
        }




        // A null pros string hides the whole pros section, while an empty non-null one adds no
        // bullets and leaves the section's visibility as it was; cons follow the same rule.
        if (expertReviewDTODTO.getPros() != null) {
            addBulletItems(expertReviewDTODTO.getPros(), ll_pros);
        } else {
            ll_expert_pros.setVisibility(View.GONE);
        }

        if (expertReviewDTODTO.getCons() != null) {
            addBulletItems(expertReviewDTODTO.getCons(), ll_cons);
        } else {
            ll_expert_cons.setVisibility(View.GONE);
        }




        if (expertReviewDTODTO.getVerdict() != null) {
            tv_verdict.setVisibility(View.VISIBLE);
            tv_verdict.setText(StringUtils.getExpertVerdict(expertReviewDTODTO.getVerdict()));
        } else
            tv_verdict.setVisibility(View.GONE);

        // rating is shown only when review stats are present and the average is positive

        if (expertReview.getReviewStats() != null) {


            // Passing through Double.toString before parsing yields a float matching the double's
            // decimal text: 4.5 sets the bar to 4.5 and shows "4.5", and an out-of-rating of 5
            // shows "/5". An out-of-rating of 0 keeps the maximum's existing text but still shows
            // it, and the bar itself is never hidden here.
            if (expertReview.getReviewStats().getAverageRating() > 0) {
                rb_expert_review_item.setRating(Float.parseFloat(Double.toString(expertReview.getReviewStats().getAverageRating())));
                expertRatingTv.setText("" + Float.parseFloat(Double.toString(expertReview.getReviewStats().getAverageRating())));
                expertRatingTv.setVisibility(View.VISIBLE);
                if (expertReview.getOutOfRating() != 0)
                    maximumRatingTv.setText("/" + expertReview.getOutOfRating());
                maximumRatingTv.setVisibility(View.VISIBLE);
            } else {
                expertRatingTv.setVisibility(View.GONE);
                maximumRatingTv.setVisibility(View.GONE);
            }
        }

        expertReviewDTODTO.getIsAppUrl();
        // Captured in a final local so the click listener opens the URL of the review bound now.
        sourceUrl = expertReviewDTODTO.getSourceUrl();

        // The summary appears only as a fallback when pros and cons are both empty and a summary
        // exists; otherwise tvSummary keeps its layout visibility.
        if (StringUtils.isEmpty(expertReviewDTODTO.getPros()) &&
                StringUtils.isEmpty(expertReviewDTODTO.getCons()) && StringUtils.isNotEmpty(expertReviewDTODTO.getSummary())) {
            tvSummary.setText(StringUtils.formatSpecialChars(expertReviewDTODTO.getSummary()));
            tvSummary.setVisibility(View.VISIBLE);
        }

        if(readFullReviewTv!=null){
            readFullReviewTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Analytics failures are discarded so the link still opens the source page.
                    try {
                        AnalyticsHelper.sendEvent("readexpert", pageSource, AnalyticsHelper.buildOverviewKey(productDetail), Long.valueOf(1));
                    } catch (Exception e) {
                    }
                    // Only "details-overview" sends the extra overview event and tracks
                    // detailsreadexpert; every other source, null included, tracks readexperttab,
                    // since the constant-first equals cannot throw on null.
                    if ("details-overview".equals(pageSource)) {
                        try {
                            AnalyticsHelper.sendEvent("PDP Overview", "Expert Review", "Read Full", 1l);
                        } catch (Exception e) {
                        }
                        AnalyticsTracker.trackDetailEvent("detailsreadexpert",productDetail, null);
                    }else {
                        AnalyticsTracker.trackDetailEvent("readexperttab",productDetail, null);
                    }
                    // The intent comes from ActivityUtils.getIntentForUrl for the captured URL and
                    // carries isInfiniteBlog as the string "false", not a boolean.
                    Intent intent= ActivityUtils.getIntentForUrl(sourceUrl);
                    intent.putExtra("isInfiniteBlog","false");
                    ActivityUtils.startActivity(intent, context);
                }
            });
        }



    }

    /**
     * Replaces the link with one found inside a container supplied by the caller. A null container
     * changes nothing. A container without the read_full_review id sets readFullReviewTv to null,
     * so bindReview attaches no listener.
     */
    public void setReviewButton(LinearLayout moreReviewContainer) {
        if (moreReviewContainer != null) {
            this.expert_review_button = moreReviewContainer;
            readFullReviewTv = (TextView) moreReviewContainer.findViewById(R.id.read_full_review);
            if(readFullReviewTv!=null){
                readFullReviewTv.setTypeface(FontUtils.getRobotoMediumFont());
            }

        }

    }


}
