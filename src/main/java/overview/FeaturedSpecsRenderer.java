/*
 * Builds the featured-spec table for a product overview inside specsContainer. Each featured group
 * that has options becomes one inflated cell in its own table row, titled with the group name. A
 * positive score adds a coloured score suffix and a score bar. Every option is shown as a bulleted
 * HTML line in a WebView. Groups named in specsToExpand get a button that opens that group's
 * spec-score dialog. Each render clears the container first, and the container is hidden when
 * there are no featured groups.
 */
package overview;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.analytics.AnalyticsHelper;
import app.analytics.FirebaseTracker;

import com.calberen.R;
import com.calberen.activity.base.BaseActivity;
import com.calberen.fragment.product.specs.SpecScoreSectionFragment;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.detail.spec.SpecGroupOption;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SpecScoreUtils;
import com.calberen.utils.app.AppUtils;

import java.util.List;

import spans.ScoreBackgroundSpan;
import ui.widget.ScoreUtils;

public class FeaturedSpecsRenderer {
    Context context;
    OverviewSpecProductDetail product;
    LinearLayout specsContainer;



    public FeaturedSpecsRenderer( Context context, OverviewSpecProductDetail product, LinearLayout specDetailContainer){
            this.context=context;
            this.product=product;
            this.specsContainer=specDetailContainer;
    }

    /**
     * specsToExpand holds the display names of groups that get the popup button; container is only
     * the layout parent used when inflating option rows.
     */
    public void renderFeaturedSpecs(LayoutInflater layoutInflater, ViewGroup container, List<String> specsToExpand){
        if(product==null || product.getFeaturedSpecGroups()==null || product.getFeaturedSpecGroups().size()<=0){
                specsContainer.setVisibility(View.GONE);
            return;
        }
        specsContainer.removeAllViews();

        TableLayout table = new TableLayout(context);

        // With minWeight 1, count % minWeight is 0 for every count (0 % 1, 1 % 1, 2 % 1, and so
        // on). Each qualifying group therefore opens its own row, and its cell takes weight 3 of
        // the row's weight sum 3, filling the row.
        float minWeight=1;

        TableRow tableRow = null;
        // The starting value 2 is never read: the first qualifying group always opens a row and
        // sets 3 first.
        float rowWeight=2;
        int count=0;
        for (final SpecGroup specGroup : product
                .getFeaturedSpecGroups()) {
            // Null groups and groups without options are skipped without opening a row or
            // advancing count.
            if ((specGroup != null)
                    && (AppCollectionUtils.isNotEmpty(specGroup.getSpecGroupOptions()))) {
                if(count%minWeight==0){
                    tableRow = new TableRow(context);
                    tableRow.setWeightSum(3);
                    table.addView(tableRow);
                    rowWeight=3;
                }

                count++;

                // Inflating against tableRow without attaching yields TableRow.LayoutParams, which
                // the cast below relies on.
                final View featuredSpecView = layoutInflater.inflate(
                        R.layout.product_featured_spec, tableRow, false);
                TableRow.LayoutParams featuredSpecParams = (TableRow.LayoutParams) featuredSpecView.getLayoutParams();
                featuredSpecParams.weight = rowWeight;

                LinearLayout featuredSpecValues = (LinearLayout) featuredSpecView
                        .findViewById(R.id.featSpecValues);

                final View showPopupBtn= featuredSpecView
                        .findViewById(R.id.showPopupBtn);

                final TextView specGroupTitleTw = (TextView) featuredSpecView
                        .findViewById(R.id.specTitleOne);
                specGroupTitleTw.setTypeface(FontUtils
                        .getRobotoBoldFont());

                ProgressBar pb = (ProgressBar) featuredSpecView
                        .findViewById(R.id.pb_mobile_feat_spec_option_bar_1);
                // Every cell inflates the same layout, so each bar gets a generated id rather than
                // all sharing one.
                pb.setId(AppUtils.generateRandomInteger());

                if (specGroup.getScore() > 0) {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(specGroup.getScore());
                    ScoreUtils.bindScoreBar(specGroup.getScore(), pb, context);

                    // The spans start where the display name ends and cover the space plus the
                    // score text. For a name "Camera" and a score text "8.5", the string is
                    // "Camera 8.5" and both spans cover indices 6 to 10.
                    Spannable specSpan =new SpannableString(specGroup.getDisplayName()+" "+ScoreUtils.getScoreText(specGroup.getScore(),context));
                    specSpan.setSpan(new ScoreBackgroundSpan(SpecScoreUtils.getBackRoundColorForSpecScore(context,specGroup.getScore())),specGroup.getDisplayName().length(), specSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // getDimension returns pixels, and the one-argument AbsoluteSizeSpan reads its
                    // size as pixels, so the suffix is drawn at the small text size.
                    specSpan.setSpan(new AbsoluteSizeSpan(Math.round(context.getResources().getDimension(R.dimen.small_text_size))),specGroup.getDisplayName().length(), specSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    specGroupTitleTw.setText(specSpan);

                }else{
                    specGroupTitleTw.setText(specGroup.getDisplayName());
                    pb.setVisibility(View.GONE);
                }


                if (specGroup.getSpecGroupOptions() != null) {
                    for (final SpecGroupOption specGroupOption : specGroup
                            .getSpecGroupOptions()) {
                        // A failure on one option is swallowed so the remaining options and groups
                        // still render.
                        try{
                            View keyFeatureView = layoutInflater.inflate(R.layout.product_featured_spec_value, container, false);
                            WebView value = ((WebView) keyFeatureView
                                    .findViewById(R.id.specValue));
                            if(value!=null) {
                                value.setVisibility(View.VISIBLE);
                                String valueText="\u2022 "+specGroupOption.getDisplayValue();
                                // The asset base URL lets relative references in the generated
                                // HTML, such as the named font file, resolve inside the app's
                                // assets.
                                value.loadDataWithBaseURL("file:///android_asset/", FontUtils.customizeHtmlFont(
                                        valueText, "robotoregular.ttf"), "text/html", "UTF-8", "");
                                featuredSpecValues.addView(value);
                                featuredSpecView.setVisibility(View.VISIBLE);
                            }else{
                                value.setVisibility(View.GONE);
                                featuredSpecView.setVisibility(View.GONE);
                            }
                        }catch (Exception e){

                        }

                    }
                }

                // Only groups whose display name appears in specsToExpand get a visible, clickable
                // popup button; the others keep the layout's default visibility.
                if (AppCollectionUtils.isNotEmpty(specsToExpand)
                        && specsToExpand.contains(specGroup.getDisplayName())) {
                    showPopupBtn.setVisibility(View.VISIBLE);
                    ScoreUtils.expandTouchArea(showPopupBtn,40);
                    showPopupBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // categoryId is narrowed to short, so values outside -32768..32767
                            // wrap.
                            SpecScoreSectionFragment dialogFragment = SpecScoreSectionFragment.newInstance(product.productId, (short)product.categoryId,specGroup.getDisplayName());
                            Rect rect=new Rect();
                            // The dialog is offset to the bottom edge of the button's on-screen
                            // visible rectangle, which places it just below the button.
                            showPopupBtn.getGlobalVisibleRect(rect);

                            dialogFragment.setYOffset(rect.bottom);
                            // context must be a BaseActivity or the cast throws; the group's
                            // display name doubles as the fragment tag.
                            dialogFragment.show(((BaseActivity) context)
                                    .getSupportFragmentManager(), specGroup.getDisplayName());
                            AnalyticsHelper.sendEvent("PDP Overview", "Key Specs", specGroup.getDisplayName() +":Meterbar",1l);
                            FirebaseTracker.sendEvent("details-overview","" +
                                    specGroup.getDisplayName() +"-meter", AnalyticsHelper.buildOverviewKey(product),1l);


                        }
                    });
                }
                // tableRow is non-null here because every qualifying group opened a row at the
                // check above.
                tableRow.addView(featuredSpecView);


            }
        }
        specsContainer.addView(table);

    }

}
