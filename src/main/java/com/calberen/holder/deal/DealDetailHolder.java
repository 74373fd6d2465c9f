/*
 * Fills one deal detail screen from a DealDetailResponse. The constructor injects the views
 * through ButterKnife and sets fonts. bindView then prepares the four web views and calls the bind
 * helpers in turn; each helper shows or hides its own section depending on whether the response
 * carries that data. The four HTML sections (steps, terms, key features, description) are
 * rewritten in place on response.dealItem before loading, and both links tapped in them and the
 * Buy Now button leave the screen through ACTION_VIEW intents. restoreSharedElements fills the
 * hero image and title from the hosting activity's shared-element bundle, and isHeroImageVisible
 * reports whether the hero image still reaches onto the screen.
 */
package com.calberen.holder.deal;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.GoogleAnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.deals.DealDetailResponse;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.ExpandableFeaturesView;
import com.calberen.view.StrikethroughTextview;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import overview.FeaturedSpecsRenderer;
import overview.KeyFeaturesRenderer;

import ui.widget.ScoreUtils;

public class DealDetailHolder {

    @InjectView(R.id.dealOverviewProductNameTv)
    TextView overviewProductNameTv;


    @InjectView(R.id.dealHeroImage)
    ImageView prodHeroImage;

    @InjectView(R.id.keyFeaturesContainer)
    LinearLayout keyFeaturesContainer;

    @InjectView(R.id.keySpecsCont)
    LinearLayout keySpecsCont;

    /**
     * Bound to the dealPriceRow id. bindDealHeader shows it when either price is positive and
     * makes it INVISIBLE otherwise.
     */
    @InjectView(R.id.dealPriceRow)
    LinearLayout dealOriginalPriceRow;

    @InjectView(R.id.dealStoreInfoRow)
    LinearLayout dealStoreInfoRow;

    @InjectView(R.id.dealOfferPrice)
    TextView dealOfferPriceTv;

    /**
     * A custom view, so that bindDealHeader can set the colour of the strike line.
     */
    @InjectView(R.id.dealOriginalPrice)
    StrikethroughTextview dealOriginalPriceTv;

    @InjectView(R.id.tv_deal_expiry)
    TextView dealExpireTimeTv;

    @InjectView(R.id.ll_deal_expiry)
    LinearLayout dealExpireTimeLL;

    @InjectView(R.id.dealStoreInfoImage)
    ImageView dealStoreImage;

    @InjectView(R.id.dealDetailsCont)
    LinearLayout dealDetailContainer;

    @InjectView(R.id.dealOfferCont)
    LinearLayout dealOfferCont;

    @InjectView(R.id.dealOfferTv)
    TextView dealOfferTv;

    /**
     * Holds the deal steps HTML (deal_steps_efv); setupWebViews takes its web view as
     * contentWebView.
     */
    @InjectView(R.id.deal_steps_efv)
    ExpandableFeaturesView webViewContainer;

    @InjectView(R.id.deal_terms_efv)
    ExpandableFeaturesView webViewTermsContainer;

    @InjectView(R.id.deal_key_features_efv)
    ExpandableFeaturesView webViewKeyContainer;

    @InjectView(R.id.deal_desc_efv)
    ExpandableFeaturesView webViewDescriptionContainer;

    @InjectView(R.id.btnBuyNow)
    TextView buyNowBtn;

    @InjectView(R.id.deal_specs_container)
    LinearLayout dealSpecsContainer;

    /**
     * Order matters: bindView uses get(1), which is the dealProdFullSpec view.
     */
    @InjectViews({
         R.id.dealKeyFeaturesTv,
         R.id.dealProdFullSpec,
    })
    List<TextView> keySpecsRelatedViews;

    @InjectView(R.id.dealOfferPercent)
    TextView dealOfferPercent;

    @InjectView(R.id.dealOfferTitleTv)
    TextView dealOfferTitleTv;

    /**
     * Taken from the four ExpandableFeaturesView containers in setupWebViews and null until then,
     * so every bind helper that loads HTML depends on setupWebViews having run first.
     */
    WebView contentWebView,descriptionWebView,termsWebView,keyFeaturesWebView;

    /**
     * Injection must come before applyTypefaces, which dereferences the injected text views; a
     * layout lacking any required id fails here.
     */
    public DealDetailHolder(View itemView) {
        ButterKnife.inject(this, itemView);
        applyTypefaces();
    }

    /**
     * Fills the price, expiry, store logo and discount badge, and wires Buy Now.
     * dealDetailContainer is shown only when at least one of the price, expiry or store pieces was
     * filled, tracked by showDeal. With a null response or dealItem, the data rows are left as
     * they were, the button is still shown but its click does nothing, and the container is
     * hidden.
     */
    private void bindDealHeader(final Context context,final DealDetailResponse response)
    {
        boolean showDeal=false;

        if(response!=null && response.dealItem!=null)
        {
            if(0<response.dealItem.offerPrice)
            {
                dealOfferPriceTv.setText(StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(response.dealItem.offerPrice)));
                showDeal=true;
            }
            if(0<response.dealItem.price || 0<response.dealItem.offerPrice)
            {
                dealOriginalPriceRow.setVisibility(View.VISIBLE);
                // The struck-through original price needs a positive price plus either a positive
                // discount or no offer price. Example: price 1000, offer 800 and percentageOff 20
                // shows both prices; price 1000, offer 800 and percentageOff null hides the
                // original; price 1000 with offer 0 shows the original alone.
                if(((response.dealItem.percentageOff!=null && response.dealItem.percentageOff>0)||response.dealItem.offerPrice<=0) && 0<response.dealItem.price)
                {
                    dealOriginalPriceTv.setVisibility(View.VISIBLE);
                    dealOriginalPriceTv.setStrikeThroughColor(context.getResources().getColor(R.color.search_hint_text_color));
                    dealOriginalPriceTv.setText(StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(response.dealItem.price)));
                }
                else
                {
                    dealOriginalPriceTv.setVisibility(View.GONE);
                }
                showDeal=true;
            }
            else
            {
                // INVISIBLE rather than GONE keeps the row's space in the layout.
                dealOriginalPriceRow.setVisibility(View.INVISIBLE);
            }


            // Any exception thrown while computing the expiry hides the expiry row, and showDeal
            // then stays as it was.
            if(response.dealItem.expiryDate!=null)
            {
                try {

                    bindExpiry(response.dealItem);
                    showDeal=true;
                }
                catch (Exception e)
                {
                    dealExpireTimeLL.setVisibility(View.GONE);
                }
            }

            if(response.dealItem.merchant!=null && response.dealItem.merchant.logo!=null)
            {
                dealStoreInfoRow.setVisibility(View.VISIBLE);
                PicassoUtils.getInstance().loadOptimizedImage(dealStoreImage, response.dealItem.merchant.logo);
                showDeal=true;

            }
            else
            {
                // INVISIBLE keeps the store row's space even without a logo.
                dealStoreInfoRow.setVisibility(View.INVISIBLE);
            }
            if(response.dealItem.getPercentageOff()!=null && response.dealItem.getPercentageOff()>0)
            {
                dealOfferPercent.setVisibility(View.VISIBLE);
                // Rounded to a whole number; for example, 12.6 becomes "13% Off".
                dealOfferPercent.setText(Math.round(response.dealItem.getPercentageOff())+"% Off");
            }
            else
            {
                dealOfferPercent.setVisibility(View.GONE);
            }
        }
        // Shown whatever the response; the click handler below checks again for a landing page and
        // ignores clicks without one.
        buyNowBtn.setVisibility(View.VISIBLE);
        buyNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(response!=null && response.dealItem!=null && response.dealItem.landingPage!=null)
                {
                    // Analytics failures, including a context that is not an Activity, are
                    // swallowed so they cannot stop the purchase flow.
                    try {
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity)context),"Buy Now",response.dealItem.getHeaderItemTitle(),1L);
                        AnalyticsTracker.trackAction(AppUtils.getGaEventCategory((Activity)context),"Buy Now",response.dealItem.getHeaderItemTitle());
                    }
                    catch (Exception e)
                    {

                    }
                    String buyNowUrl=response.dealItem.landingPage;
                    String dealCode=response.dealItem.code;

                    // copy the deal code so it can be pasted on the merchant's page
                    if( dealCode!=null && !dealCode.equalsIgnoreCase("")) {
                        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip =  ClipData.newPlainText("text",response.dealItem.code);
                        clipboard.setPrimaryClip(clip);
                    }
                    Map<String, String> dealParams=new HashMap<String, String>();
                    dealParams.put("dealURL",buyNowUrl);
                    dealParams.put("dealPrice",String.valueOf(response.dealItem.price));
                    // The landing page is passed through ActivityUtils.getTrackingUrl before being
                    // opened by whatever app handles ACTION_VIEW.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ActivityUtils.getTrackingUrl(buyNowUrl)));
                    context.startActivity(browserIntent);
                }
            }
        });

        if(showDeal)
            dealDetailContainer.setVisibility(View.VISIBLE);
        else
            dealDetailContainer.setVisibility(View.GONE);

    }


    /**
     * Shows the code block only for a non-null, non-empty code; this is the same code that Buy Now
     * copies to the clipboard.
     */
    private void bindOfferCode(final DealDetailResponse response)
    {
        if(response!=null && response.dealItem!=null && response.dealItem.code!=null && !response.dealItem.code.equalsIgnoreCase(""))
        {
            dealOfferCont.setVisibility(View.VISIBLE);
            dealOfferTv.setVisibility(View.VISIBLE);
            dealOfferTv.setText(response.dealItem.code);
        }
        else
        {
            dealOfferCont.setVisibility(View.GONE);
            dealOfferTv.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden when the description is missing or is exactly the escaped "&lt;br&gt;" (any case),
     * which counts as empty.
     */
    private void bindDescription(LayoutInflater inflater,DealDetailResponse response) {
        if(response!=null && response.dealItem!=null
                && response.dealItem.dealDescription!=null && !response.dealItem.dealDescription.equalsIgnoreCase("&lt;br&gt;")
                )
        {
            webViewDescriptionContainer.setVisibility(View.VISIBLE);
            // Fixed pixel widths in the markup become 100% and pixel heights become auto, so
            // embedded content scales to the web view; for example, height="400" becomes height =
            // "auto". Each rewrite replaces dealDescription on the response itself, so binding the
            // same response a second time starts from the already rewritten text.
            response.dealItem.setDealDescription(response.dealItem.dealDescription.replaceAll("width=\"\\d+","width = \"100%\""));
            response.dealItem.setDealDescription(response.dealItem.dealDescription.replaceAll("height=\"\\d+","height = \"auto"));
            response.dealItem.setDealDescription(StringUtils.getColoredText(response.dealItem.dealDescription,"#a2a2a2"));

            // Html.fromHtml turns entity-escaped markup such as &lt;br&gt; back into real tags
            // before the web view parses it. The web URL is the base for relative links and
            // images.
            descriptionWebView.loadDataWithBaseURL(response.dealItem.getWebUrl(), Html.fromHtml(response.dealItem.getDealDescription()).toString(), "text/html", "UTF-8", "");

        }
        else
        {
            webViewDescriptionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Prefers the overview product's large image and falls back to the deal's own image. With
     * neither, the image view's visibility is left unchanged.
     */
    private void bindHeroImage(DealDetailResponse response) {
        if(response!=null && response.overviewProductDetail!=null && response.overviewProductDetail.largeImageURL!=null)
        {
            prodHeroImage.setVisibility(View.VISIBLE);
            PicassoUtils.getInstance().loadOptimizedImage(prodHeroImage,response.overviewProductDetail.largeImageURL,null,false);
        }
        else if(response!=null && response.dealItem!=null && response.dealItem.largeImageURL!=null)
        {
            prodHeroImage.setVisibility(View.VISIBLE);
            PicassoUtils.getInstance().loadOptimizedImage(prodHeroImage,response.dealItem.largeImageURL,null,false);

        }

    }

    /**
     * Same steps as bindDescription, applied to the key features HTML: hidden when the HTML is
     * null or the escaped br marker, otherwise sizes are rewritten, the text is coloured #a2a2a2
     * and the result is loaded into keyFeaturesWebView.
     */
    private void bindKeyFeatures(LayoutInflater inflater,DealDetailResponse response)
    {
        if(response!=null && response.dealItem!=null
                && response.dealItem.dealKeyFeatures!=null && !response.dealItem.dealKeyFeatures.equalsIgnoreCase("&lt;br&gt;")
                )
        {
            webViewKeyContainer.setVisibility(View.VISIBLE);
            response.dealItem.setDealKeyFeatures(response.dealItem.dealKeyFeatures.replaceAll("width=\"\\d+","width = \"100%\""));
            response.dealItem.setDealKeyFeatures(response.dealItem.dealKeyFeatures.replaceAll("height=\"\\d+","height = \"auto"));
            response.dealItem.setDealKeyFeatures(StringUtils.getColoredText(response.dealItem.dealKeyFeatures,"#a2a2a2"));

            keyFeaturesWebView.loadDataWithBaseURL(response.dealItem.getWebUrl(), Html.fromHtml(response.dealItem.getDealKeyFeatures()).toString(), "text/html", "UTF-8", "");
        }
        else
        {
            webViewKeyContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Same steps as bindDescription for the deal steps content, loaded into contentWebView inside
     * webViewContainer.
     */
    private void bindDealContent(LayoutInflater inflater,DealDetailResponse response) {
        if(response!=null && response.dealItem!=null
                && response.dealItem.dealContent!=null && !response.dealItem.dealContent.equalsIgnoreCase("&lt;br&gt;")
                )
        {
            webViewContainer.setVisibility(View.VISIBLE);
            response.dealItem.setDealContent(response.dealItem.dealContent.replaceAll("width=\"\\d+","width = \"100%\""));
            response.dealItem.setDealContent(response.dealItem.dealContent.replaceAll("height=\"\\d+","height = \"auto"));
            response.dealItem.setDealContent(StringUtils.getColoredText(response.dealItem.dealContent,"#a2a2a2"));
            contentWebView.loadDataWithBaseURL(response.dealItem.getWebUrl(), Html.fromHtml(response.dealItem.getDealContent()).toString(), "text/html", "UTF-8", "");
        }
        else
        {
            webViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindDescription for the terms HTML, loaded into termsWebView.
     */
    private void bindTerms(LayoutInflater inflater,DealDetailResponse response) {
        if(response!=null && response.dealItem!=null
                && response.dealItem.dealTerms!=null && !response.dealItem.dealTerms.equalsIgnoreCase("&lt;br&gt;")
                )
        {
            webViewTermsContainer.setVisibility(View.VISIBLE);
            response.dealItem.setDealTerms(response.dealItem.dealTerms.replaceAll("width=\"\\d+","width = \"100%\""));
            response.dealItem.setDealTerms(response.dealItem.dealTerms.replaceAll("height=\"\\d+","height = \"auto"));
            response.dealItem.setDealTerms(StringUtils.getColoredText(response.dealItem.dealTerms,"#a2a2a2"));
            termsWebView.loadDataWithBaseURL(response.dealItem.getWebUrl(), Html.fromHtml(response.dealItem.getDealTerms()).toString(), "text/html", "UTF-8", "");
        }
        else
        {
            webViewTermsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the day difference from AppUtils to a label: more than 30 days shows the raw expiryDate
     * string, 2 to 30 days shows "Expires in N days", 1 shows "Expires in 1 day", 0 shows "Expires
     * today" and a negative value shows "Expired". Exceptions from AppUtils are not caught here;
     * bindDealHeader catches them and hides the row.
     */
    private void bindExpiry(DealsHeaderItem item)
    {
        Calendar.getInstance();

        long differenceInDays=AppUtils.getDifferenceInDays(AppUtils.getExpiryDate(item.expiryDate));
        if(differenceInDays>30)
        {
            dealExpireTimeTv.setText(item.expiryDate);
            dealExpireTimeLL.setVisibility(View.VISIBLE);
        }
        else if(differenceInDays>0)
        {
            StringBuilder dateString=new StringBuilder();
            if(differenceInDays>1)
            {
                dateString.append("Expires in ");
                dateString.append(differenceInDays);
                dateString.append(" days");
            }
            else
            {
                dateString.append("Expires in ");
                dateString.append(differenceInDays);
                dateString.append(" day");
            }
            dealExpireTimeTv.setText(dateString.toString());
            dealExpireTimeLL.setVisibility(View.VISIBLE);
        }
        else if(differenceInDays==0)
        {
            dealExpireTimeTv.setText("Expires today");
            dealExpireTimeLL.setVisibility(View.VISIBLE);
        }
        else if(differenceInDays<0)
        {
            dealExpireTimeTv.setText("Expired");
            dealExpireTimeLL.setVisibility(View.VISIBLE);
        }
        else
        {
            dealExpireTimeLL.setVisibility(View.GONE);
        }
    }
    /**
     * Runs once per holder, from the constructor right after injection, so every later bind keeps
     * these fonts.
     */
    private void applyTypefaces() {
        overviewProductNameTv.setTypeface(FontUtils.getRobotoRegularFont());
        dealExpireTimeTv.setTypeface(FontUtils.getRobotoBoldFont());
        dealOfferTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
        dealOfferTv.setTypeface(FontUtils.getRobotoRegularFont());

        dealOfferPriceTv.setTypeface(FontUtils.getRobotoBoldFont());
        dealOriginalPriceTv.setTypeface(FontUtils.getRobotoBoldFont());
        dealOfferPercent.setTypeface(FontUtils.getRobotoRegularFont());

    }

    /**
     * Takes the web view out of each ExpandableFeaturesView and gives all four the same setup:
     * JavaScript on, default font size 14 and a client that sends each tapped link to an
     * ACTION_VIEW intent. bindView calls this on every bind, so the clients are replaced each
     * time.
     */
    public void setupWebViews(final Context context)
    {
        descriptionWebView=webViewDescriptionContainer.getDescWebview();
        termsWebView=webViewTermsContainer.getDescWebview();
        contentWebView=webViewContainer.getDescWebview();
        keyFeaturesWebView=webViewKeyContainer.getDescWebview();

        // links inside the web views open in an external viewer
        contentWebView.setWebChromeClient(new WebChromeClient());
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings().setDefaultFontSize(14);
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }

            // Returning true stops the web view from navigating by itself; the URL is handed
            // instead to whatever app handles ACTION_VIEW, started from the web view's own
            // context.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Context context=view.getContext();

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browserIntent);
                return true;
            }
        });

        termsWebView.setWebChromeClient(new WebChromeClient());
        termsWebView.getSettings().setJavaScriptEnabled(true);
        termsWebView.getSettings().setDefaultFontSize(14);
        termsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Context context=view.getContext();

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browserIntent);
                return true;
            }
        });

        keyFeaturesWebView.setWebChromeClient(new WebChromeClient());
        keyFeaturesWebView.getSettings().setJavaScriptEnabled(true);
        keyFeaturesWebView.getSettings().setDefaultFontSize(14);
        keyFeaturesWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Context context=view.getContext();

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browserIntent);
                return true;
            }
        });

        descriptionWebView.setWebChromeClient(new WebChromeClient());
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        descriptionWebView.getSettings().setDefaultFontSize(14);
        descriptionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Context context=view.getContext();

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(browserIntent);
                return true;
            }
        });
    }

    /**
     * Reports false only when the hero image's global visible rectangle ends at or above the top
     * of the window (bottom <= 0). Before injection, when the field is null, it answers true.
     */
    public boolean isHeroImageVisible()
    {
        boolean isVisible=true;
        if(prodHeroImage!=null)
        {
            Rect heroRect=new Rect();
            prodHeroImage.getGlobalVisibleRect(heroRect);
            if(heroRect.bottom<= 0)
            {
                isVisible=false;
            }
        }
        return isVisible;
    }

    /**
     * Entry point for a response. setupWebViews runs first because the bind helpers load into the
     * web view fields. Nothing beyond that runs unless the response has an overview product or a
     * deal item. The title prefers dealItem.headerItemTitle over the overview's display name, and
     * the screen-tracking call requires context to be an NMobFragmentActivity, otherwise the cast
     * throws.
     */
    public void bindView(final Context context, ViewGroup viewGroup, final DealDetailResponse response) {
        setupWebViews(context);
        LayoutInflater layoutInflater= LayoutInflater.from(context);
        if (response != null && (response.overviewProductDetail != null || response.dealItem != null)) {

            if(response.dealItem!=null && response.dealItem.headerItemTitle!=null)
                overviewProductNameTv.setText(response.dealItem.headerItemTitle);
            else if(response.overviewProductDetail!=null && response.overviewProductDetail.getNameToDisplay()!=null)
                overviewProductNameTv.setText(response.overviewProductDetail.getNameToDisplay());

            ((NMobFragmentActivity)context).trackScreen("Deals Detail Activity:"+overviewProductNameTv.getText());
            // The event label is the title bound above; if neither title source was set, the text
            // view keeps whatever text it already had.
            GoogleAnalyticsTracker.sendEvent("Deals Detail Activity", overviewProductNameTv.getText()!=null?overviewProductNameTv.getText().toString():null, null, 0L);



            //load image
            bindHeroImage(response);

            bindOfferCode(response);

            bindDealHeader(context, response);

            bindDealContent(layoutInflater, response);

            bindTerms(layoutInflater, response);

            bindKeyFeatures(layoutInflater, response);

            bindDescription(layoutInflater, response);

            // populate overview specs
            new KeyFeaturesRenderer(response.keySpecItems, context, keySpecsRelatedViews, keyFeaturesContainer).renderKeyFeatures(layoutInflater, viewGroup);

            // The click opens the specs screen for the overview endpoint when one exists; any
            // failure while opening it is ignored.
            keySpecsRelatedViews.get(1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{

                        if(response!=null && response.overviewProductDetail!=null && response.overviewProductDetail.endPoint!=null)
                        {
                            ActivityUtils.loadActivityByTypeWithAnimation(3, response.overviewProductDetail.endPoint, "Specs", context);
                        }
                    }
                    catch (Exception e)
                    {

                    }
                }
            });

            // populate featured specs
            new FeaturedSpecsRenderer(context, response.overviewProductDetail, keySpecsCont).renderFeaturedSpecs(layoutInflater, viewGroup, null);

            // The specs section is dropped when the key features container has fewer than two
            // children and the featured specs view is not visible. Otherwise the second child gets
            // 16dp of padding on the left, top and right (none at the bottom), and the section is
            // shown.
            if(keyFeaturesContainer.getChildCount() < 2 && keySpecsCont.getVisibility()!=View.VISIBLE ) {
                dealSpecsContainer.setVisibility(View.GONE);
            }else {
                if (keyFeaturesContainer.getChildCount() >= 2){
                    int padding = (int) ScoreUtils.dpToPx(16.0F, context);
                    keyFeaturesContainer.getChildAt(1).
                            setPadding(padding, padding, padding, 0);
                }
                dealSpecsContainer.setVisibility(View.VISIBLE);
            }

        }
    }

        /**
         * Does nothing unless the context is an NMobFragmentActivity whose shared-element bundle holds a
         * DealsHeaderItem under "deal". In that case the hero image and title are filled from that
         * entry and the "image" entry.
         */
        public void restoreSharedElements(final Context context)
        {
            if(context instanceof NMobFragmentActivity)
            {
                if(((NMobFragmentActivity) context).getSharedElementBundle().get("deal")!=null && ((NMobFragmentActivity) context).getSharedElementBundle().get("deal") instanceof DealsHeaderItem)
                {
                    DealsHeaderItem item=(DealsHeaderItem)((NMobFragmentActivity) context).getSharedElementBundle().get("deal");
                    Drawable heroDrawable=(Drawable) ((NMobFragmentActivity) context).getSharedElementBundle().get("image");
                    if(heroDrawable!=null)
                    {
                        prodHeroImage.setImageDrawable(heroDrawable);
                    }
                    // The transition name is set even when the bundle held no drawable.
                    prodHeroImage.setTransitionName("image");
                    overviewProductNameTv.setText(item.headerItemTitle);
                }
            }
        }

}
