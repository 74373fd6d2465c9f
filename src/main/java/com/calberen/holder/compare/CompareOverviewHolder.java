/*
 * Fills one product card on the compare page in one of two ways. It fills the card fully from a
 * BasicProductDetail, or lightly from a MinimalBasicProductDetail whose image takes part in a
 * shared element transition. bind shows the spec score, name, large image and price, and wires the
 * taps. The image, name and card open the product page, while the delete and change buttons go to
 * the ProductActionListener. Every tap sends an analytics event with the current position.
 * bindMinimal hides the score, price, tag and delete icon, and reuses a drawable from the shared
 * SharedElementBundle when one is stored. The handlers read the listener and position fields at
 * tap time.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.comp.MinimalBasicProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SetSpecsColor;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import services.ServiceLocator;
import transition.SharedElementBundle;

public class CompareOverviewHolder {

    @InjectView(R.id.ll_compare_product)
    RelativeLayout llCompareProduct;
    @InjectView(R.id.tv_compare_product_delete)
    ImageView compareProductDelete;
    @InjectView(R.id.ll_compare_product_spec_score)
    LinearLayout llCompareProductSpecScore;
    @InjectView(R.id.tv_compare_product_score)
    TextView tvProductSpecScore;
    @InjectView(R.id.tv_compare_product_spec_hundred_text)
    TextView tvProductSpecScoreHundred;
    @InjectView(R.id.iv_compare_page_product)
    ImageView ivProductImg;
    @InjectView(R.id.tv_compare_product_name)
    TextView tvProductName;
    @InjectView(R.id.tv_compare_page_price_product)
    TextView tvProductPrice;
    @InjectView(R.id.change_product_btn)
    TextView tvChangeProductBtn;
    @InjectView(R.id.tv_compare_page_price_tag)
    TextView tvComparePriceTag;
    /**
     * Callback for the delete and change buttons; it may be null.
     */
    ProductActionListener listener;
    /**
     * Package-visible slot index, sent as the value of every analytics event from this card.
     */
    int position = 0;

    /**
     * Injection must come first, because setupFonts dereferences the injected text views.
     */
    public CompareOverviewHolder(View view) {
        ButterKnife.inject(this, view);
        setupFonts();
    }

    private void setupFonts() {
        tvProductSpecScore.setTypeface(FontUtils.getRobotoBoldFont());
        tvProductSpecScoreHundred.setTypeface(FontUtils.getRobotoMediumFont());
        tvProductName.setTypeface(FontUtils.getRobotoRegularFont());
        tvProductPrice.setTypeface(FontUtils.getRobotoBoldFont());
        tvChangeProductBtn.setTypeface(FontUtils.getRobotoMediumFont());
        tvComparePriceTag.setTypeface(FontUtils.getRobotoRegularFont());
        // OR-ing the underline flag into the current paint flags keeps any flags already set on
        // the score text.
        tvProductSpecScore.setPaintFlags(tvProductSpecScore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    /**
     * Sets visibility explicitly for the delete icon, price and image, so a card first shown by
     * bindMinimal becomes complete again. A null product changes nothing.
     */
    public void bind(final Context context, final BasicProductDetail product) {
        if (null != product) {
            compareProductDelete.setVisibility(View.VISIBLE);
            tvProductPrice.setVisibility(View.VISIBLE);

            // A score of 0 counts as no score: the block is made invisible but keeps its space in
            // the layout.
            if (product.specScore != 0) {
                llCompareProductSpecScore.setBackgroundColor(SetSpecsColor.getBackRoundColorForSpecScore(product.specScore));
                // Shows the score with a percent sign, so 82 becomes 82%, on a background colour
                // that SetSpecsColor picks for that score.
                tvProductSpecScore.setText(product.specScore + "" + "%");
                llCompareProductSpecScore.setVisibility(View.VISIBLE);
            } else {
                llCompareProductSpecScore.setVisibility(View.INVISIBLE);
            }

            if (null != product.getNameToDisplay()) {
                tvProductName.setText(product.getNameToDisplay());
            }

            // First pass: the latest price wins. Next comes a positive discontinued price tagged
            // Out of Stock, then a positive expected price tagged Expected Price, and otherwise
            // plain N/A. For latestPrice 0, discontinuedPrice 0 and expectedPrice 20000, this
            // shows 20000 with the Expected Price tag.
            if (0 != product.latestPrice) {
                Spanned price = StringUtils.displayNumberInRupees(Long.valueOf(product.latestPrice).toString(),null,"#343434");
                tvProductPrice.setText(price);
                tvComparePriceTag.setVisibility(View.INVISIBLE);
            } else if (product.discontinuedPrice > 0) {
                Spanned price = StringUtils.displayNumberInRupees(Long.valueOf(product.discontinuedPrice).toString(),null,"#343434");
                tvProductPrice.setText(price);
                tvComparePriceTag.setVisibility(View.VISIBLE);
                tvComparePriceTag.setText("(Out of Stock)");
            } else if (product.expectedPrice > 0) {
                Spanned price = StringUtils.displayNumberInRupees(Long.valueOf(product.expectedPrice).toString(),null,"#343434");
                tvProductPrice.setText(price);
                tvComparePriceTag.setVisibility(View.VISIBLE);
                tvComparePriceTag.setText("(Expected Price)");
            } else {
                tvProductPrice.setText("N/A");
                tvComparePriceTag.setVisibility(View.INVISIBLE);
            }

            // A non-empty status replaces the first pass's price text according to the status. An
            // empty or null status keeps the first-pass result.
            if (StringUtils.isNotEmpty(product.getAppPriceStatus())) {
                switch (product.getAppPriceStatus()) {
                    case "available": {
                        if (product.latestPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getLatestPrice() + "",null,"#343434"));
                        } else {
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    }
                    case "upcoming":
                    case "rumoured": {
                        if (product.expectedPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getExpectedPrice() + "",null,"#343434"));
                        } else {
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    }
                    // Unlike the other N/A cases, this sets plain text without the rupee
                    // formatting helper.
                    case "notAvailable": {
                        tvProductPrice.setText("N/A");

                        break;
                    }
                    // Out of stock falls back from the discontinued price to the expected price,
                    // then to N/A.
                    case "outOfStock":{
                        if(product.discontinuedPrice!=0){
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getDiscontinuedPrice() + "",null,"#343434"));
                        }else if(product.expectedPrice != 0){
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getExpectedPrice() + "",null,"#343434"));
                        }else{
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    }
                    case "discontinued":{
                        if(product.discontinuedPrice!=0){
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getDiscontinuedPrice() + "",null,"#343434"));
                        }else{
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    }

                    // An unknown status hides the price. The next bind shows it again, because
                    // visibility is reset at the top.
                    default:
                        tvProductPrice.setVisibility(View.INVISIBLE);

                }
            }

            // This runs after the first pass, so the tag's final visibility and text come from the
            // app price text and replace whatever tag the first pass set. The text goes through
            // formatSpecialChars first.
            if (StringUtils.isNotEmpty(product.getAppPriceText())) {
                tvComparePriceTag.setVisibility(View.VISIBLE);
                tvComparePriceTag.setText(StringUtils.formatSpecialChars(product.getAppPriceText()));
            } else {
                tvComparePriceTag.setVisibility(View.INVISIBLE);
            }

            ivProductImg.setVisibility(View.VISIBLE);
            // Loads the large image here, whereas bindMinimal and the floating row load the small
            // one.
            PicassoUtils.getInstance().loadOptimizedImage(ivProductImg, product.largeImageURL, null,false);

            // The card, image and name all open the same product page, and only when an endpoint
            // exists.
            if (null != product.endPoint) {
                llCompareProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.loadActivityByTypeWithAnimation(3, product.endPoint, null, context);
                        // Failures from the context cast or from analytics are caught and dropped
                        // after navigation has started. The label is category name, category id,
                        // product id and display name joined by colons.
                        try {
                            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Product Thumb clicked", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                            AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Product Thumb clicked", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                        }catch (Exception e){

                        }
                    }
                });

                ivProductImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.loadActivityByTypeWithAnimation(3, product.endPoint, null, context);
                        try {
                            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Product Thumb clicked", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                            AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Product Thumb clicked", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                        }catch (Exception e){

                        }
                    }
                });


                tvProductName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.loadActivityByTypeWithAnimation(3, product.endPoint, null, context);
                        try {
                            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Product Thumb clicked", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                            AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Product Thumb clicked", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                        }catch (Exception e){

                        }
                    }
                });
            }

            // The delete and change handlers are set even when the product has no endpoint.
            compareProductDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is handled by the listener; with none set, only the event is sent.
                    if(listener!=null){
                        listener.onRemoveProduct(product);
                    }
                    try {
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Remove Product", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                        AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Remove Product", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                    }catch (Exception e){

                    }
                }
            });

            tvChangeProductBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a replacement product is left to the listener.
                    if(listener!=null){
                        listener.onChangeProduct(product);
                    }
                    try {
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Change Product", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                        AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Change Product", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                    }catch (Exception e){

                    }
                }
            });

        }
    }

    /**
     * pos is the card's zero-based slot and is used only to build the transition key; the position
     * field is not changed. This method sets no click listeners.
     */
    public void bindMinimal(final Context context, final MinimalBasicProductDetail product,int pos) {
        if (null != product) {
            llCompareProductSpecScore.setVisibility(View.INVISIBLE);

            compareProductDelete.setVisibility(View.INVISIBLE);
            ivProductImg.setVisibility(View.VISIBLE);
            tvProductPrice.setVisibility(View.INVISIBLE);
            tvComparePriceTag.setVisibility(View.INVISIBLE);

            // A drawable stored under "image<n>" is reused for the shared element transition
            SharedElementBundle sharedElementBundle = ServiceLocator.getInstance().get(SharedElementBundle.class);
            // pos 0 looks up "image1" and pos 1 looks up "image2". The stored object is cast to
            // Drawable, so any other type under that key fails here.
            Drawable otherDrawable = (Drawable) sharedElementBundle.get("image" + (pos + 1));
            // A stored drawable is shown directly; without one, the small image is fetched through
            // Picasso.
            if (otherDrawable != null) {
                ivProductImg.setImageDrawable(otherDrawable);
            } else {
                PicassoUtils.getInstance().loadOptimizedImage(ivProductImg, product.smallImageURL);
            }
            // The transition name uses the same key as the lookup, so the shared element
            // registered under that name maps onto this image.
            ivProductImg.setTransitionName("image" + (pos + 1));

            if (null != product.getNameToDisplay()) {
                tvProductName.setText(product.getNameToDisplay());
            }
        }
    }

    /**
     * Actions the card hands back to its owner. CompareFloatingItemHolder also takes this type but
     * only ever calls onRemoveProduct.
     */
    public interface ProductActionListener {
        void onRemoveProduct(BasicProductDetail productDetail);

        void onChangeProduct(BasicProductDetail productDetail);
    }

    /**
     * Replaces any earlier listener. Handlers already set read this field at tap time, so calling
     * it after bind still takes effect.
     */
    public void setListener(ProductActionListener listener) {
        this.listener = listener;
    }

    /**
     * Affects only the analytics values sent by later taps.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
