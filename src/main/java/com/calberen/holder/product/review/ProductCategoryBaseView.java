/*
 * Abstract base for product-detail sections that share one layout holding a title, a container for
 * option rows and a more button. The constructor inflates that layout and binds and styles its
 * views. Subclasses then set the title and button text, fill getOptionsContainer, and either hide
 * the button or attach its listener. Callers place getRootView in their own hierarchy.
 */
package com.calberen.holder.product.review;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.FontUtils;

import app.product.detail.ContextViewBase;

public abstract class ProductCategoryBaseView extends ContextViewBase{


    @InjectView(R.id.product_category_title)
    TextView productCategoryTitle;

    @InjectView(R.id.product_category_options_container)
    LinearLayout productOptionsContainer;

    @InjectView(R.id.read_more_container)
    LinearLayout moreBtnContainer;

    @InjectView(R.id.read_more_text)
    TextView moreBtnText;


    View rootView = null;

    public ProductCategoryBaseView(Context context, ViewGroup parent) {
        super(context);
        // inflateContent runs from this constructor, so a subclass override executes before that
        // subclass's own field initializers.
        inflateContent(parent);
    }

    protected void inflateContent(ViewGroup parent){
        // Without an inflater nothing is inflated, so rootView and every bound field stay null;
        // the title and text setters check for that.
        if(getInflater() == null){
            return;
        }

        // Inflated without attaching; parent only supplies layout params.
        rootView =  getInflater().inflate(R.layout.product_category_layout, parent, false);
        ButterKnife.inject(this, rootView);
        applyTypefaces();
    }

    protected void setTitleRes(int titleRes){
        if(getContext() != null && productCategoryTitle != null){
            productCategoryTitle.setText(getContext().getString(titleRes));
        }
    }

    protected void setTitle(String title){
        if(productCategoryTitle != null){
            productCategoryTitle.setText(title);
        }
    }

    protected void applyTypefaces(){
        productCategoryTitle.setTypeface(FontUtils.getRobotoMediumFont());
        moreBtnText.setTypeface(FontUtils.getRobotoMediumFont());
    }


    protected void setMoreTextRes(int textRes){
        if(getContext() != null && moreBtnText != null){
            moreBtnText.setText(getContext().getString(textRes));
        }
    }

    protected void setMoreText(String text){
        if(moreBtnText != null){
            moreBtnText.setText(text);
        }
    }

    protected ViewGroup getOptionsContainer(){
        return productOptionsContainer;
    }

    public View getRootView() {
        return rootView;
    }

    protected void hideMoreButton(){
        moreBtnContainer.setVisibility(View.GONE);
    }

    protected void setMoreClickListener(View.OnClickListener listener){
        moreBtnText.setOnClickListener(listener);
    }
}
