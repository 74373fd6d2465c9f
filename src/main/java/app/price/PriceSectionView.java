/*
 * Builds a product-detail section that lists each store price from the page response, followed by
 * a "view all stores" link and, when the product has a positive latest price, a price-drop alert
 * row. The constructor stores the response and builds the views at once, so all layout work
 * happens during construction. populateView inflates a container into the options container, adds
 * one bound row per price, and hands the alert title and icon to a PriceAlertController kept in
 * priceAlert. The host must call releasePriceAlert to unregister that controller.
 * setMoreClickListener and setReadMoreVisible do nothing until a price list has been rendered.
 */
package app.price;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calberen.R;
import com.calberen.event.alert.AlertAddedEvent;
import com.calberen.event.pricealert.PriceAlertDataChangedEvent;
import com.calberen.holder.product.ProductPriceItemHolder;
import com.calberen.holder.product.review.ProductCategoryBaseView;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;

import java.util.ArrayList;

import overview.PriceAlertController;

import app.event.bus.Subscribe;

public class PriceSectionView extends ProductCategoryBaseView {
    /**
     * Holds the controller for the alert row. bindPriceAlert replaces it, and releasePriceAlert
     * unregisters it.
     */
    private PriceAlertController priceAlert;

    DetailPageResponse pageResponse;
    /**
     * Stays null when the response is null or has no best-buy prices, because only populateView
     * assigns it.
     */
    TextView readMoreText=null;

    public PriceSectionView(Context context, ViewGroup rootContainer, DetailPageResponse pageResponse) {

        super(context, rootContainer);
        this.pageResponse = pageResponse;
        populateView();
    }

    /**
     * Does nothing when the response or title view is null. Otherwise it replaces the controller
     * with an anonymous subclass that draws the title text and an icon matching the alert state.
     */
    private void bindPriceAlert(final Context context, final DetailPageResponse pageResponse,
                                final TextView priceView, final ImageView iconView) {
        if(pageResponse != null && priceView != null) {
            // The old controller is unregistered before the field is overwritten, because
            // afterwards releasePriceAlert could no longer reach it.
            if (priceAlert != null) {
                priceAlert.unregister();
            }

            priceAlert = new PriceAlertController(context, pageResponse.getOverviewSpecProductDetail(), priceView) {
                @Override
                public void setLabel(String priceText) {
                    if (priceView != null) {
                        priceView.setText(priceText);
                        // The icon is chosen from isAlertSet at the moment the label is updated,
                        // so text and icon change together.
                        iconView.setImageResource(
                                isAlertSet() ? R.drawable.ic_price_alert_set : R.drawable.ic_price_alert);
                    }
                }

                // Only redeclares the parent handler so that this subclass carries the @Subscribe
                // annotation. The behavior stays the parent's.
                @Override
                @Subscribe
                public void onAlertAdded(AlertAddedEvent event) {
                    super.onAlertAdded(event);
                }

                @Subscribe
                public void onAlertsChanged(PriceAlertDataChangedEvent event) {
                    // Any change to alert data re-runs bindClickListener on this controller.
                    bindClickListener();
                }
            };
            priceAlert.setOverviewMode(false);
            // Overview mode is switched off before the click listener is bound for the first time.
            priceAlert.bindClickListener();
        }
    }

    private void populateView() {
        // With a null response or an empty best-buy list the section stays unpopulated, and
        // readMoreText stays null.
        if (pageResponse != null && AppCollectionUtils.isNotEmpty(pageResponse.getProductPriceListBestBuy())) {
            hideMoreButton();
            setTitle(getContext().getString(R.string.prices_in_india));
            ArrayList<ProductStorePriceInfo> productPriceListBestBuy = pageResponse.getProductPriceListBestBuy();
            // Inflated without attaching and then added explicitly, so the layout params come from
            // the options container.
            View bestPricesView = getInflater().inflate(R.layout.overview_prices_container, getOptionsContainer(), false);
            getOptionsContainer().addView(bestPricesView);


            ProductStorePriceInfo price;
            ProductPriceItemHolder productPriceItemHolder;
            LinearLayout itemContainer = (LinearLayout) bestPricesView.findViewById(R.id.product_best_buy_items_container);
            for (int i = 0; i < productPriceListBestBuy.size(); i++) {
                price = productPriceListBestBuy.get(i);
                View priceItemView = getInflater().inflate(R.layout.prices_item, itemContainer, false);
                productPriceItemHolder = new ProductPriceItemHolder(getContext(), priceItemView, pageResponse.getOverviewSpecProductDetail());

                productPriceItemHolder.setPageType("overview");
                productPriceItemHolder.setShowDetails(true);
                // The loop index is passed as the row position, so rows are numbered in list order
                // starting at 0.
                productPriceItemHolder.bindPriceInfo(price, i);
                itemContainer.addView(priceItemView);

            }
            // After this assignment the view-all link can take a click listener and be shown or
            // hidden.
            readMoreText =  (TextView) bestPricesView.findViewById(R.id.read_more_text);

            readMoreText.setTypeface(FontUtils.getRobotoMediumFont());


            readMoreText.setText(R.string.view_all_stores);


            View priceDropAlertContainer = bestPricesView.findViewById(R.id.price_drop_alert_container);

            // The alert row appears only when product detail exists and latestPrice is above zero.
            // A price of 0 hides it.
            if(pageResponse.getOverviewSpecProductDetail() != null && pageResponse.getOverviewSpecProductDetail().latestPrice > 0){
                ImageView priceDropAlertIcon = (ImageView) bestPricesView.findViewById(R.id.price_drop_alert_iv);
                TextView priceDropAlertTitle = (TextView) bestPricesView.findViewById(R.id.price_drop_alert_tv);
                TextView priceDropAlertInfo = (TextView) bestPricesView.findViewById(R.id.price_drop_alert_info_tv);

                priceDropAlertInfo.setTypeface(FontUtils.getRobotoRegularFont());
                priceDropAlertTitle.setTypeface(FontUtils.getRobotoMediumFont());
                priceDropAlertInfo.setText(getContext().getString(R.string.price_drop_alert_info,
                        pageResponse.getOverviewSpecProductDetail().getNameToDisplay()));
                bindPriceAlert(getContext(),pageResponse,priceDropAlertTitle,priceDropAlertIcon);
                // Removes the parent's padding and any card elevation while the alert row is
                // shown. The cast assumes the options container's parent is a LinearLayout.
                LinearLayout parent = (LinearLayout) getOptionsContainer().getParent();
                parent.setPadding(0,0,0,0);

                if (getRootView() instanceof CardView){
                    ((CardView) getRootView()).setCardElevation(0);
                }

            }else{
                // The alert row is collapsed, and no controller is created in this branch.
                priceDropAlertContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setMoreClickListener(View.OnClickListener onClickListener) {
        // Calls made before populateView has found prices are dropped silently, not stored for
        // later.
        if(readMoreText != null) {

            readMoreText.setOnClickListener(onClickListener);
        }
    }


    /**
     * Unregisters the current controller but keeps the reference, so a second call unregisters the
     * same instance again.
     */
    public void releasePriceAlert() {
        if(priceAlert != null){
            priceAlert.unregister();
        }
    }

    /**
     * Has no effect when there were no prices to show, because readMoreText is still null.
     */
    public void setReadMoreVisible(boolean visible) {
        if(readMoreText != null){
            readMoreText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }
}
