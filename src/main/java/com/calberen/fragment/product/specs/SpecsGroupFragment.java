/*
 * Renders one specification group of a product: a title with a score bar and coloured score text,
 * name/value option rows, blocks under subheadings, an optional image gallery, an optional
 * ask-a-question entry and an optional error-report block. The host calls setSpecGroupData, and
 * optionally setReportErrorEnabled and setPopupEnabled, before onCreateView, because onCreateView
 * reads those fields directly. onCreateView injects the views, then appends to the
 * ll_specs_group_fragment container in a fixed order: options without a subheading, subheading
 * blocks, the gallery, then the error block. Click handlers log analytics and then open other
 * screens through ActivityUtils, an email share, or a score popup dialog.
 */
package com.calberen.fragment.product.specs;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseTracker;

import header.GallerySliderAdapter;

import ui.widget.ScoreUtils;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.spec.GallerySpecGroup;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.detail.spec.SpecGroupOption;
import com.calberen.response.qna.Tag;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SpecScoreUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.ShareUtils;
import com.calberen.utils.image.UrlImageParser;
import com.calberen.view.ExpandableTextViewWithViewMore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.lucasr.twowayview.TwoWayView;

public class SpecsGroupFragment extends Fragment {

    @InjectView(R.id.tv_spec_group_fragment_title)
    TextView title;

    @InjectView(R.id.tv_spec_group_fragment_rating)
    TextView rating;

    @InjectView(R.id.pb_spec_group_fragment)
    ProgressBar progressBar;

    /**
     * The source of everything onCreateView shows; it is set only through setSpecGroupData and is
     * used without a null check, so it must be set before the view is created.
     */
    private SpecGroup specGroup;
    /**
     * Passed unchanged to openSpecGallery when a gallery image or the gallery heading is tapped.
     */
    private String endPoint;

    @InjectView(R.id.questions_container)
    LinearLayout questionsContainer;

    @InjectView(R.id.questions_tv)
    TextView tvQuestions;

    @InjectView(R.id.showPopupBtn)
    TextView showPopupBtn;
	/**
	 * When this is null, createErrorReportView returns null and no error block is added; otherwise
	 * it supplies the product and category ids for analytics and for the score popup.
	 */
	private OverviewSpecProductDetail productDetail;
	/**
	 * Only its id is used, as a string argument when opening the question screen; a null tag
	 * passes null instead.
	 */
	private Tag tag;
	/**
	 * Read once, in onCreateView; changing it after the view exists has no effect on that view.
	 */
	private boolean reportErrorEnabled =false;
	/**
	 * When true, the report email text is recoloured with the hint colour and underlined.
	 */
	private boolean highlightEmail = false;
	/**
	 * When false the popup button is set to GONE, but its touch expansion and click listener are
	 * still installed.
	 */
	private boolean popupEnabled= false;



    /**
     * Fragments are recreated through a public no-argument constructor, so this one is kept empty.
     */
    public SpecsGroupFragment() {

    }


    /**
     * Stores the data that onCreateView renders; call it before the view is created, because
     * nothing here refreshes a view that already exists.
     */
    public void setSpecGroupData(SpecGroup specGroup,String endPoint,OverviewSpecProductDetail productDetail,Tag tag )
    {
        this.specGroup = specGroup;
        this.endPoint = endPoint;
		this.productDetail=productDetail;
		this.tag=tag;

    }

	/**
	 * Inflates error_reporting with section supplying layout params but without attaching it, so
	 * the caller adds it. Returns null when productDetail is null. Both texts come from the server
	 * variable response, which must already be loaded.
	 */
	private View createErrorReportView(ViewGroup section) {
		View errorAnchorView = null;
		if (productDetail != null) {
			errorAnchorView = getLayoutInflater().inflate(
					R.layout.error_reporting, section, false);
			TextView errorMsgText = (TextView) errorAnchorView
					.findViewById(R.id.error_msg_text);
			TextView errorEmailView = (TextView) errorAnchorView
					.findViewById(R.id.error_email_id);
			if(highlightEmail){
				errorEmailView.setTextColor(getResources().getColor(R.color.search_hint_text_color));
				errorEmailView.setPaintFlags(errorEmailView.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
			}
			errorMsgText.setTypeface(FontUtils.getRobotoMediumFont());
			errorEmailView.setTypeface(FontUtils.getRobotoMediumFont());

			errorMsgText
					.setText(ServerVariableUtils.serverVariableResponse.reportErrorMessage);
			errorEmailView
					.setText(ServerVariableUtils.serverVariableResponse.reportErrorEmailId);
			// On tap, logs a value such as pId=42:cid=7, then opens an email to the configured
			// address. The body is the server template with <ProductName> replaced by the
			// product's display name, or empty when the template is null.
			errorEmailView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Analytics errors are swallowed, so a logging failure never stops the email
					// from opening.
					try {
						String fieldValue = "";
						if (productDetail != null) {
							fieldValue = "pId="
									+ productDetail.getProductId() + ":"
									+ ("cid=" + productDetail.categoryId);
						}
						AnalyticsHelper.sendEvent("detailspecs", "report_error", fieldValue, 1L);
						AnalyticsTracker.trackAction("detailspecs", "report_error",
								fieldValue);
					} catch (Exception e) {
					}
					ShareUtils.shareOnEmail(
							getActivity(),
							new String[] { ServerVariableUtils.serverVariableResponse.reportErrorEmailId },
							"Report error in App",
							(ServerVariableUtils.serverVariableResponse.reportErrorEmailBody != null) ? ServerVariableUtils.serverVariableResponse.reportErrorEmailBody
									.replace("<ProductName>",
											productDetail.getNameToDisplay())
									: "");
				}
			});
		}
		return errorAnchorView;
	}


	/**
	 * Builds one horizontal row holding the option's name and value. Both widths are 0, so the
	 * weights split the row: 2.2/(2.2+2.8) gives the name 44% and the value 56%.
	 */
	private View createOptionRow(SpecGroupOption detailOption)
    {
        LinearLayout ll = new LinearLayout(getActivity());
        // The 8 dp value pads the row above and below and sets the text gaps; 15 dp is the square
        // size at which inline images in the value are drawn.
        int paddingSize = (int)ScoreUtils.dpToPx(8f, getActivity());
        int imageSize = (int)ScoreUtils.dpToPx(15f, getActivity());
        ll.setPadding(0,paddingSize,0,paddingSize);

        TextView name = new TextView(getActivity());
        TextView value = new ExpandableTextViewWithViewMore(getActivity());

        LinearLayout.LayoutParams paramName = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,2.2f);
        LinearLayout.LayoutParams paramValue = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,2.8f);

        name.setLayoutParams(paramName);
        name.setTextColor(getResources().getColor(R.color.search_hint_text_color));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        name.setLineSpacing(ScoreUtils.dpToPx(4f, getActivity()), 1);
        name.setTypeface(FontUtils.getRobotoRegularFont());

        value.setLayoutParams(paramValue);
        value.setTextColor(getResources().getColor(R.color.primaryTextColor));
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        value.setLineSpacing(ScoreUtils.dpToPx(2f, getActivity()), 1);
        value.setTypeface(FontUtils.getRobotoRegularFont());

        // The name gets 16 dp of start padding and 8 dp of end padding, and the value 16 dp of end
        // padding, so the pair sits 16 dp in from both row edges.
        name.setPadding(2*paddingSize,0,paddingSize,0);
        value.setPadding(0, 0, 2*paddingSize, 0);

        name.setText(Html.fromHtml(detailOption.getDisplayName()));
        // The value is converted by StringUtils with a UrlImageParser bound to this same view, so
        // images in the value's HTML load into it at 15x15 dp.
        value.setText(StringUtils.getCentreAlignedImageTextFromHtml(detailOption.getDisplayValue(), new UrlImageParser(value,getContext(),imageSize,imageSize),null));

        ll.addView(name);
        ll.addView(value);
        return ll;

    }

	/**
	 * Enlarges the view's tappable area by 20 dp on every side by installing a TouchDelegate on
	 * its direct parent; does nothing if the view is null or has no parent.
	 */
	private void expandTouchArea(final View view) {
		if (view != null && view.getParent() != null) {
			final int touchPadding = (int) ScoreUtils.dpToPx(20, NmobApplication.appContext);
			final View parent = (View) view.getParent();
			parent.post(new Runnable() {
				@Override
				public void run() {
					// Post in the parent's message queue to make sure the parent
					// lays out its children before we call getHitRect()
					Rect bounds = new Rect();
					view.getHitRect(bounds);
					// Example: a hit rect of (100,40)-(140,60), with 20 dp equal to 40 px, becomes
					// (60,0)-(180,100).
					bounds.top -= touchPadding;
					bounds.bottom += touchPadding;
					bounds.left -= touchPadding;
					bounds.right += touchPadding;
					// A view holds only one touch delegate, so this replaces any delegate the
					// parent already had.
					parent.setTouchDelegate(new TouchDelegate(bounds, view));
				}
			});
		}
	}

    /**
     * Builds the intent for activity type 25 with the endpoint and the gallery id as a string,
     * then adds the tapped position as the string extra curr_selection.
     */
    private void openSpecGallery(String endUrl,int secId,int currPos){
		Intent intent = ActivityUtils.getIntent(
                25, endUrl, ""+secId, null, getActivity());
        intent.putExtra("curr_selection", ""+currPos);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v= inflater.inflate(R.layout.specs_group_fragement, container, false);
        // The annotated fields stay null until this call, so every use of them must come after it.
        ButterKnife.inject(this,v);
        title.setTypeface(FontUtils.getRobotoMediumFont());
        rating.setTypeface(FontUtils.getRobotoBoldFont());
        tvQuestions.setTypeface(FontUtils.getRobotoMediumFont());
        title.setText(specGroup.getDisplayName());
        // A score of zero or below removes the bar (GONE) but only hides the rating (INVISIBLE),
        // so the rating still takes up its space.
        if(specGroup.getScore()>0) {
            progressBar.setVisibility(View.VISIBLE);
            rating.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            rating.setVisibility(View.INVISIBLE);
        }

        // The bar and the text are bound even when hidden; the text colour comes from
        // SpecScoreUtils for the same score.
        ScoreUtils.bindScoreBar(specGroup.getScore(), progressBar, getActivity());
        ScoreUtils.bindScoreText(specGroup.getScore(), rating, getActivity());
        rating.setTextColor(SpecScoreUtils.getBackRoundColorForSpecScore(getContext(),specGroup.getScore()));

        //Ask support
        if(ServerVariableUtils.serverVariableResponse != null &&
                ServerVariableUtils.serverVariableResponse.qnaSpecsMap != null &&
                ServerVariableUtils.serverVariableResponse.qnaSpecsMap.containsKey(specGroup.getDisplayName())){
            // The entry is shown only when the server map has a key equal to this group's display
            // name. The mapped value is passed as the label when activity type 55 is opened.
            questionsContainer.setVisibility(View.VISIBLE);
            questionsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Produces a value such as pId=42:section=Display; any failure here,
                        // including a null productDetail, only skips the analytics.
                        String fieldValue = "pId="+productDetail.getProductId()+":"
                                             +"section="+specGroup.getDisplayName();
                        AnalyticsHelper.sendEvent("qna_product_detail", "specs_ask_clicked",
                                fieldValue, 1L);
                        AnalyticsTracker.trackAction("qna_product_detail", "specs_ask_clicked",
                                fieldValue);
                    }catch(Exception ex){}
                    String extraLabel = ServerVariableUtils.serverVariableResponse.qnaSpecsMap.get(specGroup.getDisplayName());
                    ActivityUtils.loadActivityByType(55,
                            null,extraLabel,tag != null ? tag.getId()+"" : null, null,getActivity(),null);

                }
            });
        }else{
            questionsContainer.setVisibility(View.GONE);
        }

        // Options without a subheading go into noHeadingOptionList, and the rest are grouped by
        // name in subHeadingMap. subHeadingList records each name once, in first-seen order,
        // because HashMap iteration order is not that order. For example, options A(no heading),
        // B(Size), C(Weight), D(Size) render as A, then a Size block [B, D], then a Weight block
        // [C].
        final List<SpecGroupOption> detailOptions = specGroup.getSpecGroupOptions();
        final GallerySpecGroup gallerySpecGroup = specGroup.getGallerySpecGroup();

        HashMap<String,List<SpecGroupOption>> subHeadingMap = new HashMap<>();
        List<SpecGroupOption> noHeadingOptionList = new ArrayList<>();
        List<String> subHeadingList = new LinkedList<>();

        for(SpecGroupOption detailOption: detailOptions){
            if(detailOption.getSubHeadingName() != null){
                if(subHeadingMap.containsKey(detailOption.getSubHeadingName()))
                {
                    subHeadingMap.get(detailOption.getSubHeadingName()).add(detailOption);
                }else{
                    List<SpecGroupOption> list = new ArrayList<>();
                    list.add(detailOption);
                    subHeadingList.add(detailOption.getSubHeadingName());
                    subHeadingMap.put(detailOption.getSubHeadingName(), list);
                }
            }else{
                noHeadingOptionList.add(detailOption);
            }
        }

        // Options without a heading are added first, straight into the main container, in their
        // original order.
        for(SpecGroupOption option: noHeadingOptionList){
            LinearLayout headingLL = (LinearLayout)v.findViewById(R.id.ll_specs_group_fragment);
              headingLL.addView(createOptionRow(option));
        }

        if(!subHeadingMap.isEmpty()){
            for(String heading: subHeadingList){
                // Each subheading gets its own vertical block: the inflated heading view followed
                // by its option rows, appended after the rows without a heading.
                LinearLayout subHeadingLL = new LinearLayout(getActivity());
                subHeadingLL.setOrientation(LinearLayout.VERTICAL);
                View subHeadingView = LayoutInflater.from(getContext()).inflate(R.layout.spec_group_subheading, subHeadingLL, false);
                ((TextView)subHeadingView.findViewById(R.id.tv_spec_group_fragment_sub_heading)).setText(heading);
                ((TextView)subHeadingView.findViewById(R.id.tv_spec_group_fragment_sub_heading)).setTypeface(FontUtils.getRobotoBoldFont());
                subHeadingLL.addView(subHeadingView);
                for(SpecGroupOption option: subHeadingMap.get(heading)){
                    subHeadingLL.addView(createOptionRow(option));
                }
                LinearLayout headingLL = (LinearLayout)v.findViewById(R.id.ll_specs_group_fragment);
                headingLL.addView(subHeadingLL);
            }
        }

        // check if gallery spec group
        if(gallerySpecGroup != null)
        {
            View subView = inflater.inflate(R.layout.gallery_spec_group, container, false);
            TwoWayView twoWayView = (TwoWayView)subView.findViewById(R.id.slider_list_gallery);
            ((TextView)subView.findViewById(R.id.tv_spec_gallery_text)).setText(gallerySpecGroup.getHeading());
            ((TextView)subView.findViewById(R.id.tv_spec_gallery_text)).setTypeface(FontUtils.getRobotoMediumFont());
            // The adapter is set only when there are images, so an empty gallery still shows its
            // heading but has no items.
            if(gallerySpecGroup.getAllImages().size() > 0){
                twoWayView.setAdapter(new GallerySliderAdapter(getActivity(), com.calberen.R.layout.slider_item_spec_gallery, gallerySpecGroup.getAllImages()));
            }
            twoWayView.setItemMargin(10);
            // Tapping an image logs thumb_ and specthumb_ events with the heading, then opens the
            // gallery at the tapped position.
            twoWayView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

					try {
						AnalyticsHelper.sendEvent("thumb_"
								+ gallerySpecGroup.getHeading(), "detailspecs",
								AnalyticsHelper.buildOverviewKey(productDetail), 1L);
					} catch (Exception e) {
					}
					AnalyticsTracker.trackDetailEvent("specthumb_"
							+ gallerySpecGroup.getHeading(), productDetail, null);
					openSpecGallery(endPoint, gallerySpecGroup.getId(), position);

                }
            });


            LinearLayout headingLL = (LinearLayout)v.findViewById(R.id.ll_specs_group_fragment);
            View gallerySubView = subView.findViewById(R.id.ll_spec_gallery);
            headingLL.addView(gallerySubView);
            // Tapping the gallery heading logs view_ and specview_ events, then opens the gallery
            // at position 0.
            v.findViewById(R.id.tv_spec_gallery_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

					try {
						AnalyticsHelper.sendEvent("view_"
								+ gallerySpecGroup.getHeading(), "detailspecs",
								AnalyticsHelper.buildOverviewKey(productDetail), 1L);
					} catch (Exception e) {
					}
					AnalyticsTracker.trackDetailEvent("specview_"
							+ gallerySpecGroup.getHeading(), productDetail, null);
					openSpecGallery(endPoint, gallerySpecGroup.getId(), 0);

                }
            });
        }

		// The error block goes last, after any gallery; nothing is added when
		// createErrorReportView returns null.
		if(reportErrorEnabled){
			LinearLayout specSectionContainer = (LinearLayout) v
					.findViewById(R.id.ll_specs_group_fragment);
			View errorViewAnchor = createErrorReportView(specSectionContainer);
			if(errorViewAnchor!=null){
				specSectionContainer.addView(errorViewAnchor);
			}
		}

		// The touch expansion is posted to the parent's queue, so it is applied after layout,
		// whatever visibility the button ends up with.
		expandTouchArea(showPopupBtn);
		if(!popupEnabled){
			showPopupBtn.setVisibility(View.GONE);
		}
		showPopupBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The category id is narrowed to a short through an int; for example, 40000
				// becomes -25536.
				SpecScoreSectionFragment dialog = SpecScoreSectionFragment.newInstance(productDetail.productId,(short) (int) productDetail.categoryId,specGroup.getDisplayName());
				Rect r = new Rect();
				// The bottom edge of the button's visible rectangle, in global coordinates,
				// becomes the dialog's vertical offset. The dialog is shown in the child fragment
				// manager, tagged with the group's display name.
				showPopupBtn.getGlobalVisibleRect(r);
				dialog.setYOffset(r.bottom);
				dialog.show(getChildFragmentManager(), specGroup.getDisplayName());
				FirebaseTracker.sendEvent("detailspecs",
						specGroup.getDisplayName()+"-meter",
						AnalyticsHelper.buildOverviewKey(productDetail), 1L);
			}
		});
        return v;
    }

	/**
	 * Takes effect only if called before onCreateView.
	 */
	public void setReportErrorEnabled(boolean reportErrorEnabled) {
		this.reportErrorEnabled = reportErrorEnabled;
	}
	/**
	 * Takes effect only if called before onCreateView, which decides whether the button is hidden.
	 */
	public void setPopupEnabled(boolean popupEnabled) {
		this.popupEnabled = popupEnabled;
	}
}
