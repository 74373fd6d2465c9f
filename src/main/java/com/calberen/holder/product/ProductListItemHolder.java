/*
 * Displays one product in a RecyclerView list row and wires up its compare checkbox, favourite
 * icon, buy button and campaign area. The constructor injects the row's views, sets their fonts
 * and widens the touch areas of both compare checkboxes. Callers then set the show flags, page key
 * and rank through the setters, and each bind call reads those flags to decide what the row shows.
 * Because rows are recycled, bind first hides or clears what it may have shown for the previous
 * product, then turns on only what the new product supports. buildSharedElementBundle is a
 * separate path that prepares the image transition when the row opens a detail screen.
 */
package com.calberen.holder.product;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.detail.spec.SpecGroupOption;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SetSpecsColor;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;
import com.calberen.utils.image.PicassoUtils;

import app.compare.CompareCheckBoxToggle;

import app.favourite.ui.FavouriteButtonListener;

import campaign.CampaignHolder;

import transition.SharedElementBundle;

import java.util.ArrayList;
import java.util.List;

import ui.widget.ScoreUtils;

public class ProductListItemHolder extends RecyclerView.ViewHolder {
    /**
     * Padding added on every side of a compare checkbox's hit rectangle: 20dp converted to pixels
     * once, when the class initialises, from the application instance, and shared by all holders.
     */
    private static final int hitAreaPaddingPx = (int) ScoreUtils.dpToPx(20, NmobApplication.instance);

    /**
     * Favourite listener made by the latest bind when showOptions is set. The next bind
     * unregisters it from its bus before making a new one, so a recycled row does not keep
     * reacting for the product it showed before.
     */
    private FavouriteButtonListener optionsPopup;

    @InjectView(R.id.iv_mobile_item)
    @Optional
    ImageView imageView;
    @InjectView(R.id.tv_mobile_item_name)
    @Optional
    TextView name;
    @InjectView(R.id.tv_mobile_item_price)
    @Optional
    TextView price;
    @InjectView(R.id.cb_mobile_item_alt)
    @Optional
    CheckBox altCbCompare;
    @InjectView(R.id.cb_mobile_item)
    @Optional
    CheckBox cbCompare;
    @InjectView(R.id.tv_product_os)
    @Optional
    TextView productOs;
    @InjectView(R.id.ll_specs_container)
    @Optional
    LinearLayout linearLayoutSpecsContainer;
    @InjectView(R.id.ll_spec_score)
    @Optional
    LinearLayout specScoreLinearLayout;
    @InjectView(R.id.tv_mobile_item_spec_score_hundred_text)
    @Optional
    TextView specScoreHundredText;

    @InjectView(R.id.tv_mobile_item_spec_score)
    @Optional
    TextView specScore;
    @InjectView(R.id.tv_mobile_item_rank)
    @Optional
    TextView Rank;
    @InjectView(R.id.tv_mobile_item_rank_spacer)
    @Optional
    TextView rankSpacer;

    @InjectView(R.id.tv_mobile_item_views)
    @Optional
    TextView textViewViews;
    @InjectView(R.id.iv_mobile_item_option)
    @Optional
    public ImageView imageViewOptions;

    @InjectView(R.id.ll_product_overview_spec_score)
    @Optional
    public LinearLayout llSpecScore;

    @InjectView(R.id.tv_mobile_item_price_prefix)
    @Optional
    public TextView pricePrefix;

    @InjectView(R.id.tv_mobile_item_price_suffix)
    @Optional
    public TextView priceSuffix;

    @InjectView(R.id.item_divider)
    @Optional
    View customDivider;

    @InjectView(R.id.tv_sponsored_text)
    @Optional
    TextView sponsoredText;

    @InjectView(R.id.campaign_btn)
    @Optional
    LinearLayout campaignBtn;

    @InjectView(R.id.campaign_container)
    @Optional
    LinearLayout campaignContainer;

    @InjectView(R.id.campaign_view_parent)
    @Optional
    LinearLayout campaignViewParent;

    @InjectView(R.id.views_parent)
    @Optional
    LinearLayout viewsParent;

    @InjectView(R.id.btnBuyNow)
    @Optional
    TextView btnBuyNow;
    @InjectView(R.id.btnBuyNowCont)
    @Optional
    LinearLayout btnBuyNowCont;
    @InjectView(R.id.btnBuyNowArrow)
    @Optional
    ImageView buyNowBtnArrow;
    @InjectView(R.id.tvCouponCode)
    @Optional
    TextView tvCouponCode;
    /**
     * The three lists each hold four slots filled by injection. bind's slot path indexes 0 to 3 of
     * all three, so each list needs four entries.
     */
    @InjectViews({R.id.tv_mobile_feat_spec_option_1, R.id.tv_mobile_feat_spec_option_2, R.id.tv_mobile_feat_spec_option_3, R.id.tv_mobile_feat_spec_option_4})
    @Optional
    List<TextView> specOptions = new ArrayList<>();

    @InjectViews({R.id.pb_mobile_feat_spec_option_bar_1, R.id.pb_mobile_feat_spec_option_bar_2, R.id.pb_mobile_feat_spec_option_bar_3, R.id.pb_mobile_feat_spec_option_bar_4})
    @Optional
    List<ProgressBar> specOptionsScore = new ArrayList<>();

    @InjectViews({R.id.iv_mobile_feat_spec_option_1, R.id.iv_mobile_feat_spec_option_2, R.id.iv_mobile_feat_spec_option_3, R.id.iv_mobile_feat_spec_option_4})
    @Optional
    List<ImageView> specOptionsImage = new ArrayList<>();

    /**
     * Holder for the campaign view, set only when bind finds campaign data on a product and no
     * detachable view was passed.
     */
    private CampaignHolder campaignHolder = null;

    /**
     * rankShown and rank are written by setRank and read in bind, which shows the rank as "#"
     * followed by the number, for example "#3".
     */
    public boolean rankShown = false;
    int rank = 0;
    private boolean selected = false;

    /**
     * The show flags and maxSpecOptions are read only inside bind, so a change takes effect on the
     * next bind call.
     */
    public boolean showOptions = true;
    public boolean showViews = false;
    public boolean showDiscard = false;
    public boolean showCompare = true;
    private boolean showDivider = false;
    private boolean showSpecScore = true;
    private int maxSpecOptions = 4;
    boolean showSpecOptions = true;
    /**
     * pageKey and pageSource are passed to each CompareCheckBoxToggle that bind creates.
     */
    public String pageKey;

    public String pageSource;

    /**
     * ButterKnife.inject has to run first: applyTypefaces and enlargeTouchArea read the injected
     * fields, which are null until then.
     */
    public ProductListItemHolder(View itemView, String pageKey, String pageSource) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.pageKey = pageKey;
        this.pageSource = pageSource;

        applyTypefaces();

        enlargeTouchArea(altCbCompare);
        enlargeTouchArea(cbCompare);
    }

    /**
     * Grows the tappable area of the view through a TouchDelegate on its parent. Nothing happens
     * if the view is null or not yet attached to a parent. A parent keeps only one TouchDelegate,
     * so a later call on the same parent replaces the earlier one.
     */
    private void enlargeTouchArea(final View view) {
        if (view != null && view.getParent() != null) {
            final View parent = (View) view.getParent();
            // Posting to the parent delays the work until layout has run. Before layout,
            // getHitRect would return an empty rectangle.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    view.getHitRect(rect);

                    // getHitRect gives the view's bounds in the parent's coordinates. With a 40px
                    // padding, a rect of left 100, top 10, right 148, bottom 58 becomes left 60,
                    // top -30, right 188, bottom 98.
                    rect.top -= hitAreaPaddingPx;
                    rect.bottom += hitAreaPaddingPx;
                    rect.left -= hitAreaPaddingPx;
                    rect.right += hitAreaPaddingPx;

                    parent.setTouchDelegate(new TouchDelegate(rect, view));
                }
            });

        }
    }

    /**
     * Only pricePrefix, priceSuffix and btnBuyNow are null-checked here. Every other field used
     * below must exist in the layout.
     */
    private void applyTypefaces() {
        if (pricePrefix != null)
            pricePrefix.setTypeface(FontUtils.getRobotoRegularFont());
        if (priceSuffix != null)
            priceSuffix.setTypeface(FontUtils.getRobotoRegularFont());
        specScore.setTypeface(FontUtils.getRobotoBoldFont());
        // ORing in the underline flag keeps whatever paint flags the text view already had.
        specScore.setPaintFlags(specScore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        specScoreHundredText.setTypeface(FontUtils.getRobotoMediumFont());
        name.setTypeface(FontUtils.getRobotoRegularFont());
        price.setTypeface(FontUtils.getRobotoBoldFont());
        textViewViews.setTypeface(FontUtils.getRobotoMediumFont());
        for (TextView specOption : specOptions) {
            specOption.setTypeface(FontUtils.getRobotoBoldFont());
        }
        cbCompare.setTypeface(FontUtils.getRobotoRegularFont());
        altCbCompare.setTypeface(FontUtils.getRobotoRegularFont());
        if (btnBuyNow != null)
            btnBuyNow.setTypeface(FontUtils.getRobotoBoldFont());

    }

    /**
     * Returns null unless the device runs Lollipop or above and the product is marked
     * material-design ready. A null bundle lets the caller start the detail screen without a
     * transition. Otherwise, the image drawable and the product go into the activity's shared
     * element bundle under "image" and "product_header". The result is a scene-transition bundle
     * that pairs imageView with the transition name "image".
     */
    public Bundle buildSharedElementBundle(NMobFragmentActivity activity, OverviewSpecProductDetail productDetail) {
        Bundle bundle = null;
        if (AppUtils.isLolipopAndAbove() && productDetail != null && productDetail.isMaterialDesignReady) {
            SharedElementBundle sharedElementBundle = activity.getSharedElementBundle();
            sharedElementBundle.put("image", imageView.getDrawable());
            sharedElementBundle.put("product_header", productDetail);
            // The spec score badge is hidden during the transition and shown again once the
            // activity resumes. The runnable checks the field again because it runs later, after
            // the holder may have been reset.
            llSpecScore.setVisibility(View.INVISIBLE);
            activity.runAfterResume(new Runnable() {
                @Override
                public void run() {
                    if (llSpecScore != null)
                        llSpecScore.setVisibility(View.VISIBLE);
                }
            });
            bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "image").toBundle();
        }
        return bundle;
    }

    /**
     * Does nothing when product is null, and the row then keeps the content of its previous bind.
     * For a real product, the step that unregisters the old favourite listener comes first, then
     * every section is reset before it is filled. detachableView, when given, is moved into the
     * campaign area instead of building a campaign view from the product.
     */
    public void bind(final Context context, final OverviewSpecProductDetail product, boolean showClicks, View detachableView) {
        if (optionsPopup != null)
            optionsPopup.unregisterBus();
        if (product != null) {
            // Uses the first non-empty URL among large, medium and thumb. If all three are empty,
            // imageView keeps the image it showed before.
            if (StringUtils.isNotEmpty(product.largeImageURL)) {
                PicassoUtils.getInstance().loadOptimizedImage(imageView, product.largeImageURL);
            } else if (StringUtils.isNotEmpty(product.mediumImageURL)) {
                PicassoUtils.getInstance().loadOptimizedImage(imageView, product.mediumImageURL);
            } else if (StringUtils.isNotEmpty(product.thumbImageURL)) {
                PicassoUtils.getInstance().loadOptimizedImage(imageView, product.thumbImageURL);
            }

            if (sponsoredText != null) {
                // INVISIBLE rather than GONE keeps the space of the sponsored label, so rows line
                // up whether or not it is used.
                sponsoredText.setVisibility(View.INVISIBLE);
            }

            if (campaignBtn != null)
                campaignBtn.setVisibility(View.GONE);

            // campaignViewParent is cleared whenever the container exists, so views added for the
            // previous product do not pile up.
            if (campaignContainer != null) {
                campaignContainer.setVisibility(View.GONE);
                campaignViewParent.removeAllViews();
            }

            // Both spec areas start hidden and are shown again only in the featured-spec-groups
            // branch further down.
            specScoreLinearLayout.setVisibility(View.GONE);
            linearLayoutSpecsContainer.setVisibility(View.GONE);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The check is on displayName, but the text shown comes from getNameToDisplay.
            if (product.displayName != null) {
                name.setText(product.getNameToDisplay());
                name.setVisibility(View.VISIBLE);
            } else
                name.setVisibility(View.GONE);
            if (price != null) {

                // All buy-related views are hidden first. Only the "available" case turns them
                // back on.
                pricePrefix.setVisibility(View.GONE);
                if (btnBuyNowCont != null)
                    btnBuyNowCont.setVisibility(View.GONE);
                if (priceSuffix != null)
                    priceSuffix.setVisibility(View.GONE);
                if (btnBuyNow != null)
                    btnBuyNow.setVisibility(View.GONE);
                if (buyNowBtnArrow != null)
                    buyNowBtnArrow.setVisibility(View.GONE);
                if (tvCouponCode != null)
                    tvCouponCode.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(product.getAppPriceStatus())) {
                    // Chooses the price field by status. For example, "available" with latestPrice
                    // 12999 shows 12999 in rupee format. "upcoming" or "rumoured" uses
                    // expectedPrice, "discontinued" uses discontinuedPrice, and an unknown status
                    // shows "N/A". A value of 0 in the chosen field means no price, which also
                    // shows "N/A".
                    switch (product.getAppPriceStatus()) {
                        case "upcoming":
                        case "rumoured":
                            if (product.expectedPrice != 0) {
                                final Spanned price_text = StringUtils.displayNumberInRupeesOnly(Long.valueOf(product.expectedPrice).toString());
                                price.setText(price_text);
                            } else {
                                price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                            }
                            break;
                        case "discontinued":
                            if (product.discontinuedPrice != 0) {
                                final Spanned price_text = StringUtils.displayNumberInRupeesOnly(Long.valueOf(product.discontinuedPrice).toString());
                                price.setText(price_text);
                            } else {
                                price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                            }
                            break;
                        case "available":
                            if (product.latestPrice != 0) {
                                final Spanned price_text = StringUtils.displayNumberInRupeesOnly(Long.valueOf(product.latestPrice).toString());
                                price.setText(price_text);
                                // The buy button appears only when both of its views exist and the
                                // first price entry is non-null with a non-empty store name. Later
                                // entries in the price list are not looked at.
                                if (btnBuyNowCont != null && btnBuyNow != null && AppCollectionUtils.isNotEmpty(product.getPriceList()) && product.getPriceList().get(0) != null && StringUtils.isNotEmpty(product.getPriceList().get(0).getSourceName())) {
                                    final ProductStorePriceInfo priceInfo = product.getPriceList().get(0);

                                    btnBuyNowCont.setVisibility(View.VISIBLE);
                                    btnBuyNow.setVisibility(View.VISIBLE);
                                    if (buyNowBtnArrow != null)
                                        buyNowBtnArrow.setVisibility(View.VISIBLE);
                                    if (tvCouponCode != null && StringUtils.isNotEmpty(priceInfo.getCouponCode())) {
                                        tvCouponCode.setVisibility(View.VISIBLE);
                                        tvCouponCode.setText(StringUtils.displayCouponCodeText(priceInfo.getCouponCode()));
                                    }
                                    btnBuyNow.setText(StringUtils.displayBuyFromText(priceInfo.getSourceName()));
                                    // The listener captures priceInfo and product from this bind.
                                    // The row is re-bound with a new listener on recycle, so a
                                    // click always acts for the product last bound.
                                    btnBuyNowCont.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (priceInfo != null && priceInfo.getLandingPage() != null) {
                                                // Every analytics step is inside the try with its
                                                // exceptions ignored, so a failure there still opens
                                                // the store page. This includes the
                                                // ClassCastException thrown when context is not an
                                                // Activity.
                                                try {
                                                    // Label format is
                                                    // name:productId:categoryId:storeName.
                                                    String eventLabel = product.getNameToDisplay() + ":" + product.getProductId() + ":" + product.categoryId + ":" + priceInfo.getSourceName();
                                                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) context), "Buy", eventLabel, 1L);
                                                    AnalyticsTracker.trackAction(AppUtils.getGaEventCategory((Activity) context),
                                                            "GTS - Listing",
                                                            eventLabel);
                                                    String productKey = AnalyticsHelper.buildProductKey(product);
                                                    String storeKey = AnalyticsHelper.buildStoreKey(productKey, priceInfo);
                                                    String origin = StringUtils.getOriginParamFromUrl(priceInfo.getLandingPage());
                                                    // The purchase value is the store price when it is
                                                    // positive, else the total price. For example, store
                                                    // price 0 and total 15499 gives 15499.
                                                    AnalyticsHelper.trackPurchase(storeKey, productKey, priceInfo.getSourceName(), origin, priceInfo.getStorePrice() > 0 ? priceInfo.getStorePrice() : priceInfo.getTotalPrice());
                                                } catch (Exception e) {

                                                }
                                                // The landing page is turned into a tracking URL
                                                // before the web screen opens it.
                                                String uri = ActivityUtils.getTrackingUrl(priceInfo.getLandingPage());
                                                ActivityUtils.startWebActivity(context, uri, null, null);
                                            }
                                        }
                                    });
                                } else {
                                    if (btnBuyNowCont != null)
                                        btnBuyNowCont.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                            }

                            break;
                        case "outOfStock":
                            // Out-of-stock items fall back from discontinuedPrice to
                            // expectedPrice, then to "N/A".
                            if (product.discontinuedPrice != 0) {
                                final Spanned price_text = StringUtils.displayNumberInRupeesOnly(Long.valueOf(product.discontinuedPrice).toString());
                                price.setText(price_text);
                            } else if (product.expectedPrice != 0) {
                                final Spanned price_text = StringUtils.displayNumberInRupeesOnly(Long.valueOf(product.expectedPrice).toString());
                                price.setText(price_text);
                            } else {
                                price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                            }
                            break;

                        default:
                            price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                            break;


                    }
                } else {
                    price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                }
                // The suffix was hidden above, so it shows only for products that have price text
                // of their own. The text passes through formatSpecialChars first.
                if (StringUtils.isNotEmpty(product.getAppPriceText())) {
                    priceSuffix.setVisibility(View.VISIBLE);
                    priceSuffix.setText(StringUtils.formatSpecialChars(product.getAppPriceText()));
                }
            }
            // The badge colour is derived from the product's spec score. When the score is hidden,
            // the name is cut to one line instead.
            if (showSpecScore) {
                llSpecScore.setBackgroundColor(SetSpecsColor.getBackRoundColorForSpecScore(product.specScore));
                llSpecScore.setVisibility(View.VISIBLE);
            } else {
                name.setMaxLines(1);
            }
            if (product.operatingSystem != null) {
                productOs.setText(product.operatingSystem);
                productOs.setVisibility(View.VISIBLE);
            } else {
                productOs.setVisibility(View.GONE);
            }
            if (showSpecScore) {
                // A score of 0 counts as no score and hides both texts. A score of 87 shows "87%".
                if (product.specScore != 0) {
                    specScore.setVisibility(View.VISIBLE);
                    specScoreHundredText.setVisibility(View.VISIBLE);
                    specScore.setText(product.specScore + "%");
                } else {
                    specScore.setVisibility(View.GONE);
                    specScoreHundredText.setVisibility(View.GONE);
                }
            }
            if (rankShown) {
                Rank.setVisibility(View.VISIBLE);
                Rank.setText("#" + rank);
                rankSpacer.setText("#" + rank);
                // The spacer carries the same "#" text but stays INVISIBLE, so it reserves exactly
                // the width of the rank without drawing it a second time.
                rankSpacer.setVisibility(View.INVISIBLE);
            } else {
                rankSpacer.setVisibility(View.GONE);
                Rank.setVisibility(View.GONE);

            }
            if (showCompare) {
                // Picks the checkbox that matches the layout. When showViews is on and there is a
                // count to show, cbCompare sits next to the count; otherwise altCbCompare is used.
                // For example, viewsDisplay "1.2K" with showClicks off selects cbCompare, while
                // viewsDisplay "0" selects altCbCompare. A clicks count is considered only when
                // showClicks is on.
                boolean showBroadcastCount = showViews && ((showClicks && product.clicks > 0 && StringUtils.isNotEmpty(product.clicksDisplay)) || (StringUtils.isNotEmpty(product.viewsDisplay) && (!product.viewsDisplay.equals("0"))));
                if (viewsParent != null)
                    viewsParent.setVisibility(showBroadcastCount ? View.VISIBLE : View.GONE);
                cbCompare.setVisibility(showBroadcastCount ? View.VISIBLE : View.GONE);
                altCbCompare.setVisibility(showBroadcastCount ? View.GONE : View.VISIBLE);

                // A new toggle is made for each bind. refreshState sets the checkbox from the
                // compare state for this product, overriding whatever the recycled checkbox held.
                final CompareCheckBoxToggle compareCheckBoxToggle = new CompareCheckBoxToggle(context, showBroadcastCount ? cbCompare : altCbCompare, product, pageKey, pageSource);
                compareCheckBoxToggle.refreshState();

            } else {
                altCbCompare.setVisibility(View.GONE);
                cbCompare.setVisibility(View.GONE);

            }
            if (showViews) {
                if (showClicks) {
                    // INVISIBLE instead of GONE keeps the count's space when there is nothing to
                    // show. Views get a " views" suffix, clicks are shown as given.
                    if (product.clicks > 0 && StringUtils.isNotEmpty(product.clicksDisplay)) {
                        textViewViews.setText(product.clicksDisplay);
                        textViewViews.setVisibility(View.VISIBLE);
                    } else {
                        textViewViews.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (StringUtils.isNotEmpty(product.viewsDisplay) && (!product.viewsDisplay.equals("0"))) {
                        textViewViews.setVisibility(View.VISIBLE);
                        textViewViews.setText(product.viewsDisplay + " views");
                    } else {
                        textViewViews.setVisibility(View.INVISIBLE);
                    }
                }

            }
            if (showOptions) {
                imageViewOptions.setVisibility(View.VISIBLE);
                optionsPopup = new FavouriteButtonListener(context, imageViewOptions, product);
                optionsPopup.setUnselectedDrawableRes(R.drawable.favourite_unselected_grey);
                optionsPopup.refreshIcon();
            }
            // This runs after the favourite setup, so when both flags are on, the discard icon
            // replaces the icon that refreshIcon set.
            if (showDiscard) {
                imageViewOptions.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_discard));
                imageViewOptions.setVisibility(View.VISIBLE);
            }
            if (product.getFeaturedSpecGroups() != null && product.getFeaturedSpecGroups().size() > 0) {
                // Takes the first option of each featured group and copies the group's score onto
                // it. This changes the option object held by the product. Groups with no options,
                // or with a null first option, are skipped.
                List<SpecGroupOption> tempOptions = new ArrayList<>();
                for (SpecGroup tempState : product.getFeaturedSpecGroups()) {
                    if (tempState.getSpecGroupOptions() != null && tempState.getSpecGroupOptions().size() > 0 && tempState.getSpecGroupOptions().get(0) != null) {
                        SpecGroupOption tempSpecGroupOption;
                        tempSpecGroupOption = tempState.getSpecGroupOptions().get(0);
                        tempSpecGroupOption.setScore(tempState.getScore());
                        tempOptions.add(tempSpecGroupOption);
                    }
                }

                boolean showScores = true;
                boolean showImages = true;
                // showScores turns false if any option has score 0, and showImages turns false if
                // any option lacks a display image. With no options, both stay true.
                for (SpecGroupOption specGroupOption : tempOptions) {
                    if (specGroupOption.getScore() == 0) {
                        showScores = false;
                    }
                    if (!StringUtils.isNotEmpty(specGroupOption.getDisplayImage())) {
                        showImages = false;
                    }
                }

                // A single missing score, or spec options switched off, selects the plain rows
                // with a tick or an image. Otherwise, the four fixed slots with score bars are
                // used. For example, scores 80, 0 and 75 give tick rows.
                if (!showScores || !showSpecOptions) {
                    specScoreLinearLayout.setVisibility(View.GONE);
                    linearLayoutSpecsContainer.removeAllViews();
                    linearLayoutSpecsContainer.setVisibility(View.VISIBLE);
                    // maxSpecOptions caps only this path. With max 4 and 6 options, 4 rows are
                    // inflated.
                    int count = Math.min(maxSpecOptions, tempOptions.size());
                    for (int i = 0; i < count; i++) {
                        SpecGroupOption specOption = tempOptions.get(i);

                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflated with attachToRoot false so the parent's layout params apply,
                        // then added by hand below.
                        View view = inflater.inflate(R.layout.spec_textview_with_tick, linearLayoutSpecsContainer, false);

                        TextView tv = (TextView) view.findViewById(R.id.tv_specs);
                        tv.setText(specOption.getDisplayValue());
                        ImageView ivDisplayImage = (ImageView) view.findViewById(R.id.ivDisplayImg);
                        ImageView ivTick = (ImageView) view.findViewById(R.id.imageView);
                        // All rows follow the same choice: the image when every option has one,
                        // the tick otherwise.
                        ivDisplayImage.setVisibility(showImages ? View.VISIBLE : View.GONE);
                        ivTick.setVisibility(showImages ? View.GONE : View.VISIBLE);
                        if (showImages) {
                            PicassoUtils.getInstance().loadImage(ivDisplayImage, specOption.getDisplayImage());
                        }
                        linearLayoutSpecsContainer.addView(view);
                    }
                    linearLayoutSpecsContainer.setVisibility(View.VISIBLE);
                } else {

                    // All four slots are reset first, so slots filled by the previous bind do not
                    // stay visible. The image visibility is set on all four slots, used or not.
                    for (int i = 0; i < 4; i++) {
                        specOptions.get(i).setVisibility(View.INVISIBLE);
                        specOptionsScore.get(i).setVisibility(View.INVISIBLE);
                        specOptionsImage.get(i).setVisibility(showImages ? View.VISIBLE : View.GONE);
                    }
                    int count = 0;
                    // count indexes slots separately from the options, so an option with a null
                    // display value is skipped without leaving a gap. For example, options A, null
                    // and C fill slots 0 and 1 with A and C, and slots 2 and 3 stay invisible.
                    for (int i = 0; i < (tempOptions.size() <= 4 ? tempOptions.size() : 4); i++) {
                        SpecGroupOption specOption = tempOptions.get(i);
                        if (specOption.getDisplayValue() != null) {
                            specOptions.get(count).setText(specOption.getDisplayValue());
                            specOptions.get(count).setVisibility(View.VISIBLE);
                            if (specOption.getScore() > 0) {
                                specOptionsScore.get(count).setProgress(specOption.getScore());
                                specOptionsScore.get(count).setVisibility(View.VISIBLE);
                                ScoreUtils.bindScoreBar(specOption.getScore(), specOptionsScore.get(count), context);
                            } else {
                                specOptionsScore.get(count).setVisibility(View.GONE);
                            }
                            if (showImages)
                                PicassoUtils.getInstance().loadImage(specOptionsImage.get(count), specOption.getDisplayImage());

                            count++;
                        }
                    }
                    // The slot container is shown only when at least one slot got a value.
                    if (count > 0)
                        specScoreLinearLayout.setVisibility(View.VISIBLE);

                }
            }
            if (customDivider != null) {
                if (showDivider)
                    customDivider.setVisibility(View.VISIBLE);
                else
                    customDivider.setVisibility(View.GONE);
            }

            // A view can belong to only one parent, so it is detached from its previous row first.
            // It is added back only when campaignViewParent exists and the view is VISIBLE.
            if (detachableView != null) {
                if (detachableView.getParent() != null)
                    ((ViewGroup) detachableView.getParent()).removeView(detachableView);

                if (campaignViewParent != null && detachableView.getVisibility() == View.VISIBLE) {
                    campaignViewParent.addView(detachableView);
                    campaignContainer.setVisibility(View.VISIBLE);
                }
            } else {
                // Campaign content is built from the product only when no detachable view was
                // passed and the product carries campaign data.
                if (product instanceof CampaignSpecProductDetail) {
                    CampaignSpecProductDetail productDetail = (CampaignSpecProductDetail) product;
                    final CampaignData campaignData = productDetail.getCampaignData();
                    if (campaignData != null) {
                        View campaignView = CampaignUtils.getCampaignView(context, campaignViewParent, campaignData.getType());
                        // When no separate campaign view exists for this type, the row's own
                        // itemView is handed to the campaign holder. Otherwise, the new view is
                        // added to the campaign area and the container is shown.
                        if (campaignView == null) {
                            campaignView = itemView;
                        } else {
                            if (campaignViewParent != null) {
                                campaignContainer.setVisibility(View.VISIBLE);
                                campaignViewParent.addView(campaignView);
                            }
                        }
                        this.campaignHolder = CampaignUtils.getCampaignHolder(campaignView, campaignData.getType());
                        if (campaignHolder != null)
                            campaignHolder.bind(context, productDetail.getCampaignData());
                    }
                }
            }
        }
    }

    /**
     * Only stores the values. The rank appears on the next bind.
     */
    public void setRank(boolean rankDisplayed, int theRank) {
        this.rankShown = rankDisplayed;
        this.rank = theRank;
    }

    public TextView getName() {
        return name;
    }

    /**
     * Passes no detachable view, so the campaign area is built from the product's own campaign
     * data, if it has any.
     */
    public void bind(Context context, OverviewSpecProductDetail product, boolean showClicks) {
        bind(context, product, showClicks, null);
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    /**
     * Limits only the tick-row path. The slot path shows at most four options regardless of this
     * value.
     */
    public void setMaxSpecOptions(int maxSpecOptions) {
        this.maxSpecOptions = maxSpecOptions;
    }

    public void setShowCompare(boolean showCompare) {
        this.showCompare = showCompare;
    }

    public void setShowDiscard(boolean showDiscard) {
        this.showDiscard = showDiscard;
    }

    public void setShowOptions(boolean showOptions) {
        this.showOptions = showOptions;
    }

    public void setShowSpecOptions(boolean showSpecOptions) {
        this.showSpecOptions = showSpecOptions;
    }

    public void setShowSpecScore(boolean showSpecScore) {
        this.showSpecScore = showSpecScore;
    }

    public void setShowViews(boolean showViews) {
        this.showViews = showViews;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
