/*
 * Fills a launch card from the header's launch alert. bind first lets the base holder bind, then
 * reads the alert's product and loads its image, name and price into views found once in the
 * constructor. It then wires the CTA to open the product. Holders are reused, so each bind sets a
 * new click listener in place of the earlier one.
 */
package ui.feed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.holder.feed.slider.FeedSliderBaseHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

/**
 * Slider card for a product launch: the launched product's image, name and price, with a button
 * that opens the product. The base holder binds the shared parts first.
 */
public class ProductListFeedHolder extends FeedSliderBaseHolder {

    private final ImageView productImage;

    private final TextView productName;

    private final TextView productPrice;

    private final ImageView priceIcon;

    public ProductListFeedHolder(View view) {
        super(view);
        productImage = (ImageView) view.findViewById(R.id.iv_feed_product_launch);
        productName = (TextView) view.findViewById(R.id.tv_feed_product_launch_name);
        productPrice = (TextView) view.findViewById(R.id.tv_feed_product_launch_price);
        priceIcon = (ImageView) view.findViewById(R.id.iv_feed_product_launch_price_icon);
        productName.setTypeface(FontUtils.getRobotoRegularFont());
        productPrice.setTypeface(FontUtils.getRobotoMediumFont());
    }

    @Override
    public void bind(final Context context, final FeedHeaderItem header) {
        // super.bind hides the CTA button; it is shown again only for a launch with a product.
        super.bind(context, header);
        // With no launch alert or no product, bind returns before the CTA code, so the button
        // stays as the base holder left it.
        if (header.getLauchAlert() == null || header.getLauchAlert().getOverviewSpecProductDetail() == null) {
            return;
        }
        final OverviewSpecProductDetail product = header.getLauchAlert().getOverviewSpecProductDetail();
        // Uses the medium image URL unless it is null, then the thumbnail; an empty medium URL is
        // still chosen.
        PicassoUtils.getInstance().loadImage(productImage, product.mediumImageURL != null ? product.mediumImageURL : product.thumbImageURL);
        productName.setText(StringUtils.formatSpecialChars(product.getNameToDisplay()));
        // The product fills both the price text and the price icon itself, using the context it is
        // given.
        product.putPriceStringForProduct(context, productPrice, priceIcon);

        tvFeedCtaBtn.setText(R.string.view_details);
        feedCtaBtn.setVisibility(View.VISIBLE);
        feedCtaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an endpoint the button stays visible, but a tap does nothing.
                if (product.endPoint != null) {
                    // 3: product detail screen type
                    ActivityUtils.loadActivityByTypeWithAnimation(3, product.endPoint, null, context);
                }
            }
        });
    }
}
