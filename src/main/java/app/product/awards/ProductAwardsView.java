/*
 * Builds the awards section of a product detail page from detailResponse's award list, rendering
 * once from the constructor. A null response or an empty list adds nothing. The first awards go
 * into an always-visible parent layout and the rest into a child layout that a read-more toggle
 * shows and hides. The expanded field remembers the toggle state across taps.
 */
package app.product.awards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.holder.product.review.ProductCategoryBaseView;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;

public class ProductAwardsView extends ProductCategoryBaseView {
    /**
     * False means the extra awards are collapsed; each tap on read more flips it and swaps the
     * label.
     */
    private boolean expanded =false;
    DetailPageResponse detailResponse;

    public ProductAwardsView(Context context, ViewGroup parent, DetailPageResponse detailPageResponse) {
        super(context, parent);
        detailResponse=detailPageResponse;
        renderAwards();
    }

    private void renderAwards() {
        if(detailResponse!=null && AppCollectionUtils.isNotEmpty(detailResponse.getProductAwards()))
        {
            hideMoreButton();
            setTitleRes(R.string.awards);
            View awardsView=getInflater().inflate(R.layout.expandable_reviews,getOptionsContainer(),false);
            getOptionsContainer().addView(awardsView);
            final TextView readMore=(TextView)awardsView.findViewById(R.id.read_more_tv);
            readMore.setTypeface(FontUtils.getRobotoMediumFont());
            final LinearLayout parentLayout=(LinearLayout)awardsView.findViewById(R.id.reviewParent);
            final LinearLayout childLayout=(LinearLayout)awardsView.findViewById(R.id.reviewChild);
            // With two or fewer awards all of them land in the parent layout, so the child stays
            // empty and no toggle is needed.
            if(detailResponse.getProductAwards().size()<=2)
                readMore.setVisibility(View.GONE);
            else {
                readMore.setText(R.string.read_more_text);
                readMore.setVisibility(View.VISIBLE);
            }
            int i=0;
            for(String award: detailResponse.getProductAwards()){
                // Inflated against the options container for layout params but not attached there;
                // it is added to the parent or child layout below instead.
                View awardsList=getInflater().inflate(R.layout.product_awards,getOptionsContainer(),false);
                TextView awardsTv=(TextView)awardsList.findViewById(R.id.productAwards);
                awardsTv.setText(award);
                awardsTv.setTypeface(FontUtils.getRobotoRegularFont());
                // The cutoff is 2 when there are at least two awards, else 1. Example: 5 awards
                // put indices 0 and 1 in the parent and 2 to 4 in the child; 1 award puts index 0
                // in the parent.
                if( i<(detailResponse.getProductAwards().size()>=2? 2:1) ) {

                    parentLayout.addView(awardsList);
                }
                else
                    childLayout.addView(awardsList);
                i++;
            }
            //for read more click and visibilty
            readMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsed: reveal the child layout and offer read less; expanded: hide it
                    // again and offer read more.
                    if (!expanded) {

                        readMore.setText(R.string.read_less_text);
                        childLayout.setVisibility(View.VISIBLE);
                        expanded = true;
                    } else {
                        readMore.setText(R.string.read_more_text);
                        childLayout.setVisibility(View.GONE);
                        expanded = false;
                    }
                }
            });
        }

    }
}
