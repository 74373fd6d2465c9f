/*
 * Shows one deal's details from a DealDetailResponse passed in the fragment arguments: price,
 * discount, expiry, store logo, coupon code, a hero image, four HTML sections and spec lists.
 * onCreate takes the response out of the arguments. onCreateView inflates the layout, binds views
 * with ButterKnife, configures the four WebViews and then runs the render helpers, each of which
 * checks its own data and shows or hides its section. The load helpers need setupWebViews to have
 * run first, because they write into the WebView fields it fills, and they rewrite the deal item's
 * HTML strings in place before loading them. onDestroyView removes every child fragment.
 */
package com.calberen.fragment.deal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;
import butterknife.Optional;

import app.analytics.GoogleAnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.deals.DealDetailResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.BaseHeaderItem;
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

import base.BaseFragment;

public class DealDetailFragment extends BaseFragment {
    /**
     * Set only in onCreate from the "deal.detail" Parcelable argument, and it stays null without
     * arguments. Every render method reads it, and the load helpers write rewritten HTML back into
     * its dealItem.
     */
    private DealDetailResponse dealResponse;
    @InjectView(R.id.dealOverviewProductNameTv)
    TextView overviewProductNameTv;

    @InjectView(R.id.dealHeroImage)
    ImageView prodHeroImage;

    @InjectView(R.id.keyFeaturesContainer)
    LinearLayout keyFeaturesContainer;

    @InjectView(R.id.keySpecsCont)
    LinearLayout keySpecsCont;

    @InjectView(R.id.dealPriceRow)
    LinearLayout dealOriginalPriceRow;

    @InjectView(R.id.dealStoreInfoRow)
    LinearLayout dealStoreInfoRow;

    @InjectView(R.id.dealOfferPrice)
    TextView dealOfferPriceTv;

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
     * loadContent fills this container's WebView with dealItem.dealContent, and hides the
     * container when there is nothing to show.
     */
    @InjectView(R.id.deal_steps_efv)
    ExpandableFeaturesView webViewContainer ;
    /**
     * loadTerms fills this container's WebView with dealItem.dealTerms.
     */
    @InjectView(R.id.deal_terms_efv)
    ExpandableFeaturesView webViewTermsContainer ;
    /**
     * loadKeyFeatures fills this container's WebView with dealItem.dealKeyFeatures.
     */
    @InjectView(R.id.deal_key_features_efv)
    ExpandableFeaturesView webViewKeyContainer ;
    /**
     * loadDescription fills this container's WebView with dealItem.dealDescription.
     */
    @InjectView(R.id.deal_desc_efv)
    ExpandableFeaturesView webViewDescriptionContainer ;

    @InjectView(R.id.btnBuyNow)
    TextView buyNowBtn;


    @InjectView(R.id.deal_specs_container)
    LinearLayout dealSpecsContainer;
    /**
     * Bound in the order given, dealKeyFeaturesTv then dealProdFullSpec, and handed as one list to
     * KeyFeaturesRenderer in onCreateView.
     */
    @InjectViews({R.id.dealKeyFeaturesTv, R.id.dealProdFullSpec})
    List<TextView> keySpecsRelatedViews;

    @InjectView(R.id.dealOfferPercent)
    TextView dealOfferPercent;

    @InjectView(R.id.dealOfferTitleTv)
    TextView dealOfferTitleTv;

    /**
     * Taken from the four ExpandableFeaturesView containers in setupWebViews. They are null before
     * that call, so the load helpers must run after it.
     */
    WebView contentWebView, termsWebView, keyFeaturesWebView, descriptionWebView;

    /**
     * Fills the price, expiry, store and discount views from dealItem, and records in
     * dealInfoAdded whether any of them produced content. That flag decides at the end whether the
     * whole details container is shown. The buy-now listener is attached whether or not a deal
     * item is present.
     */
    private void setupDealViews() {

        boolean dealInfoAdded = false;


        if (dealResponse != null && dealResponse.dealItem!=null) {
            // The offer price is written only when it is positive; otherwise the view keeps the
            // text it has in the layout.
            if (0 < this.dealResponse.dealItem.offerPrice) {
                dealOfferPriceTv.setText(StringUtils.displayNumberInRupees(String.valueOf(this.dealResponse.dealItem.offerPrice)));
                dealOfferPriceTv.setTypeface(FontUtils.getRobotoBoldFont());
                dealInfoAdded = true;
            }


            // Example: price 1000, offerPrice 800 and percentageOff 20 show the row, the
            // struck-through 1000 and later "20% Off". Price 500 with offerPrice 0 shows the row
            // with only the struck-through 500. Price 0 with offerPrice 0 makes the row INVISIBLE,
            // which, unlike GONE, keeps its space in the layout.
            if (0 >= this.dealResponse.dealItem.price && 0 >= this.dealResponse.dealItem.offerPrice) {
                dealOriginalPriceRow.setVisibility(View.INVISIBLE);
            } else {
                dealOriginalPriceRow.setVisibility(View.VISIBLE);
                // The struck-through original price appears only when price is positive and either
                // a positive discount percentage is present or there is no positive offer price.
                // The null check runs first, so an absent percentage is never unboxed.
                if (((null != this.dealResponse.dealItem.percentageOff && this.dealResponse.dealItem.percentageOff > 0) || 0 >= this.dealResponse.dealItem.offerPrice) && 0 < this.dealResponse.dealItem.price) {
                    dealOriginalPriceTv.setVisibility(View.VISIBLE);
                    dealOriginalPriceTv.setTypeface(FontUtils.getRobotoBoldFont());
                    dealOriginalPriceTv.setStrikeThroughColor(getResources().getColor(R.color.search_hint_text_color));
                    dealOriginalPriceTv.setText(StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(this.dealResponse.dealItem.price)));
                } else {
                    dealOriginalPriceTv.setVisibility(View.GONE);
                }
                dealInfoAdded = true;
            }

            // Any exception from updateExpiryText is caught. The expiry row is then hidden, and
            // this step does not set dealInfoAdded.
            if (this.dealResponse.dealItem.expiryDate != null) {
                try {
                    updateExpiryText();
                    dealInfoAdded = true;
                } catch (Exception e) {
                    dealExpireTimeLL.setVisibility(View.GONE);
                }

            }
            // Needs both a merchant and its logo URL; otherwise the store row becomes INVISIBLE
            // and does not count toward dealInfoAdded.
            if (this.dealResponse.dealItem.merchant != null && this.dealResponse.dealItem.merchant.logo != null) {
                dealStoreInfoRow.setVisibility(View.VISIBLE);
                PicassoUtils.getInstance().loadOptimizedImage(dealStoreImage, this.dealResponse.dealItem.merchant.logo);
                dealInfoAdded = true;
            } else {
                dealStoreInfoRow.setVisibility(View.INVISIBLE);
            }

            // The percentage is rounded to the nearest whole number, so 19.6 shows as "20% Off". A
            // discount shown here does not set dealInfoAdded.
            if (this.dealResponse.dealItem.getPercentageOff() != null && this.dealResponse.dealItem.getPercentageOff() > 0) {
                dealOfferPercent.setVisibility(View.VISIBLE);
                dealOfferPercent.setTypeface(FontUtils.getRobotoRegularFont());
                dealOfferPercent.setText(Math.round(this.dealResponse.dealItem.getPercentageOff()) + "% Off");
            } else {
                dealOfferPercent.setVisibility(View.GONE);
            }

        }


            buyNowBtn.setVisibility(View.VISIBLE);
            // On tap, a non-empty coupon code is first put on the clipboard as plain text. The
            // landing page is then passed through ActivityUtils.getTrackingUrl and opened with
            // ACTION_VIEW. Without a landing page the tap does nothing.
            buyNowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dealResponse.dealItem != null && dealResponse.dealItem.landingPage != null) {
                        String url = dealResponse.dealItem.landingPage;
                        if (dealResponse.dealItem.code != null && !dealResponse.dealItem.code.equalsIgnoreCase("")) {
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("text", dealResponse.dealItem.code);
                            clipboard.setPrimaryClip(clip);
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("dealURL", url);
                        params.put("dealPrice", String.valueOf(dealResponse.dealItem.price));
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ActivityUtils.getTrackingUrl(url))));
                    }
                }
            });


        // Hides the container only when none of the offer price, price row, expiry or store steps
        // reported content.
        if (dealInfoAdded) {
            dealDetailContainer.setVisibility(View.VISIBLE);
        } else {
            dealDetailContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the coupon code box and its text only for a non-null, non-empty code;
     * equalsIgnoreCase("") acts as an emptiness test here.
     */
    private void setupDealCode() {
        if (dealResponse != null && dealResponse.dealItem!=null && null!=dealResponse.dealItem.code && !dealResponse.dealItem.code.equalsIgnoreCase("")) {
            dealOfferCont.setVisibility(View.VISIBLE);
            dealOfferTv.setVisibility(View.VISIBLE);
            dealOfferTv.setText(dealResponse.dealItem.code);
        } else {
            dealOfferCont.setVisibility(View.GONE);
            dealOfferTv.setVisibility(View.GONE);
        }
    }

    private void loadDescription(final LayoutInflater inflater, final ViewGroup container) {
        // The section is skipped when the text is null or is, ignoring case, exactly the escaped
        // line-break text "&lt;br&gt;".
        if (dealResponse != null && this.dealResponse.dealItem != null && null != this.dealResponse.dealItem.dealDescription && !this.dealResponse.dealItem.dealDescription.equalsIgnoreCase("&lt;br&gt;")) {

            webViewDescriptionContainer.setVisibility(View.VISIBLE);
            // The width pattern matches width=" plus the digits only, and the height pattern does
            // the same for height. For example, height="480" becomes height = "auto", and a
            // numeric width value becomes 100%. The result is stored back on dealItem, so later
            // reads see the rewritten text.
            this.dealResponse.dealItem.setDealDescription(this.dealResponse.dealItem.dealDescription.replaceAll("width=\"\\d+", "width = \"100%\""));
            this.dealResponse.dealItem.setDealDescription(this.dealResponse.dealItem.dealDescription.replaceAll("height=\"\\d+", "height = \"auto"));
            this.dealResponse.dealItem.setDealDescription(this.dealResponse.dealItem.dealDescription);

            // Html.fromHtml(...).toString() turns the stored text into plain text, decoding
            // character entities. That string is loaded as text/html with the deal's web URL as
            // base, so relative links and images resolve against that URL.
            descriptionWebView.loadDataWithBaseURL(this.dealResponse.dealItem.getWebUrl(), Html.fromHtml(this.dealResponse.dealItem.getDealDescription()).toString(), "text/html", "UTF-8", "");

        } else {
            webViewDescriptionContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Prefers the overview product's large image over the deal item's. When neither URL exists,
     * the image view keeps its layout visibility. dealResponse itself is not null-checked here, so
     * it must be set before the call, as onCreateView ensures.
     */
    private void loadHeroImage() {
        if (null != this.dealResponse.overviewProductDetail && this.dealResponse.overviewProductDetail.largeImageURL != null) {
            prodHeroImage.setVisibility(View.VISIBLE);
            PicassoUtils.getInstance().loadOptimizedImage(prodHeroImage, this.dealResponse.overviewProductDetail.largeImageURL);
        } else if(dealResponse.dealItem!=null && null != this.dealResponse.dealItem.largeImageURL){
            prodHeroImage.setVisibility(View.VISIBLE);
            PicassoUtils.getInstance().loadOptimizedImage(prodHeroImage, this.dealResponse.dealItem.largeImageURL);
        }
    }

    /**
     * Applies the same width/height rewrite and fromHtml step to dealKeyFeatures and loads the
     * result into keyFeaturesWebView. A null or "&lt;br&gt;" value hides its container instead.
     */
    private void loadKeyFeatures(final LayoutInflater inflater, final ViewGroup container) {
        if (dealResponse != null && dealResponse.dealItem!=null && null != this.dealResponse.dealItem.dealKeyFeatures && !this.dealResponse.dealItem.dealKeyFeatures.equalsIgnoreCase("&lt;br&gt;")){
            webViewKeyContainer.setVisibility(View.VISIBLE);


            this.dealResponse.dealItem.setDealKeyFeatures(this.dealResponse.dealItem.dealKeyFeatures.replaceAll("width=\"\\d+", "width = \"100%\""));
            this.dealResponse.dealItem.setDealKeyFeatures(this.dealResponse.dealItem.dealKeyFeatures.replaceAll("height=\"\\d+", "height = \"auto"));
            this.dealResponse.dealItem.setDealKeyFeatures(this.dealResponse.dealItem.dealKeyFeatures);

            keyFeaturesWebView.loadDataWithBaseURL(this.dealResponse.dealItem.getWebUrl(), Html.fromHtml(this.dealResponse.dealItem.getDealKeyFeatures()).toString(), "text/html", "UTF-8", "");

        } else {
            webViewKeyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadDescription, applied to dealContent and contentWebView.
     */
    private void loadContent(final LayoutInflater inflater, final ViewGroup container) {

        if (dealResponse != null && dealResponse.dealItem!=null && null != this.dealResponse.dealItem.dealContent && !this.dealResponse.dealItem.dealContent.equalsIgnoreCase("&lt;br&gt;")){
            webViewContainer.setVisibility(View.VISIBLE);

            this.dealResponse.dealItem.setDealContent(this.dealResponse.dealItem.dealContent.replaceAll("width=\"\\d+", "width = \"100%\""));
            this.dealResponse.dealItem.setDealContent(this.dealResponse.dealItem.dealContent.replaceAll("height=\"\\d+", "height = \"auto"));
            this.dealResponse.dealItem.setDealContent(this.dealResponse.dealItem.dealContent);

            contentWebView.loadDataWithBaseURL(this.dealResponse.dealItem.getWebUrl(), Html.fromHtml(this.dealResponse.dealItem.getDealContent()).toString(), "text/html", "UTF-8", "");

        }else {
            webViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadDescription, applied to dealTerms and termsWebView.
     */
    private void loadTerms(final LayoutInflater inflater, final ViewGroup container) {
        if (dealResponse != null && dealResponse.dealItem!=null && null != this.dealResponse.dealItem.dealTerms && !this.dealResponse.dealItem.dealTerms.equalsIgnoreCase("&lt;br&gt;")){
            webViewTermsContainer.setVisibility(View.VISIBLE);

            this.dealResponse.dealItem.setDealTerms(this.dealResponse.dealItem.dealTerms.replaceAll("width=\"\\d+", "width = \"100%\""));
            this.dealResponse.dealItem.setDealTerms(this.dealResponse.dealItem.dealTerms.replaceAll("height=\"\\d+", "height = \"auto"));
            this.dealResponse.dealItem.setDealTerms(this.dealResponse.dealItem.dealTerms);

            termsWebView.loadDataWithBaseURL(this.dealResponse.dealItem.getWebUrl(), Html.fromHtml(this.dealResponse.dealItem.getDealTerms()).toString(), "text/html", "UTF-8", "");

        }else {
            webViewTermsContainer.setVisibility(View.GONE);
        }

    }



    /**
     * Gets a day count for the expiry string through AppUtils and picks a label from it. More than
     * 30 shows the raw expiryDate text, 5 gives "Expires in 5 days", 1 gives "Expires in 1 day", 0
     * gives "Expires today" and any negative count gives "Expired". Each of these labels also
     * makes the expiry row visible.
     */
    private void updateExpiryText() {
        long differenceInDays;
        Calendar c = Calendar.getInstance();
        differenceInDays = AppUtils.getDifferenceInDays(AppUtils.getExpiryDate(this.dealResponse.dealItem.expiryDate));

        if (differenceInDays > 30) {
            dealExpireTimeTv.setText(this.dealResponse.dealItem.expiryDate);
            dealExpireTimeLL.setVisibility(View.VISIBLE);
        } else if (differenceInDays > 0) {
            StringBuilder builder = new StringBuilder();
            if (differenceInDays > 1) {
                builder.append("Expires in ");
                builder.append(differenceInDays);
                builder.append(" days");
            } else {
                builder.append("Expires in ");
                builder.append(differenceInDays);
                builder.append(" day");
            }
            dealExpireTimeTv.setText(builder.toString());
            dealExpireTimeLL.setVisibility(View.VISIBLE);
        } else if (differenceInDays == 0) {
            dealExpireTimeTv.setText("Expires today");
            dealExpireTimeLL.setVisibility(View.VISIBLE);
        } else if (differenceInDays < 0) {
            dealExpireTimeTv.setText("Expired");
            dealExpireTimeLL.setVisibility(View.VISIBLE);
        } else {
            dealExpireTimeLL.setVisibility(View.GONE);
        }
    }



    /**
     * Pulls the WebView out of each of the four containers and gives all four the same setup: a
     * WebChromeClient, JavaScript on, a default font size of 14, and a WebViewClient that hands
     * each navigated URL to an ACTION_VIEW intent. It must run after ButterKnife.inject, since it
     * reads the bound containers.
     */
    public void setupWebViews(Context context){
        descriptionWebView = webViewDescriptionContainer.getDescWebview();
        termsWebView = webViewTermsContainer.getDescWebview();
        contentWebView = webViewContainer.getDescWebview();
        keyFeaturesWebView = webViewKeyContainer.getDescWebview();

        contentWebView.setWebChromeClient(new WebChromeClient());
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings().setDefaultFontSize((int) 14);
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // Returning true stops the WebView from loading the URL itself, so the link opens
                // in whatever app handles ACTION_VIEW for that URI instead of inside the section.
                return true;
            }
        });

        termsWebView.setWebChromeClient(new WebChromeClient());
        termsWebView.getSettings().setJavaScriptEnabled(true);
        termsWebView.getSettings().setDefaultFontSize((int) 14);
        termsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });

        keyFeaturesWebView.setWebChromeClient(new WebChromeClient());
        keyFeaturesWebView.getSettings().setJavaScriptEnabled(true);
        keyFeaturesWebView.getSettings().setDefaultFontSize((int) 14);
        keyFeaturesWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });


        descriptionWebView.setWebChromeClient(new WebChromeClient());
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        descriptionWebView.getSettings().setDefaultFontSize((int) 14);
        descriptionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, or without a "deal.detail" entry, dealResponse stays null and
            // onCreateView only inflates and binds the layout.
            dealResponse = getArguments().getParcelable("deal.detail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the inflated layout itself is returned, and the fragment system
        // adds it to container.
        View content =  inflater.inflate(R.layout.deal_detail_fragment, container, false);
        ButterKnife.inject(this, content);
        // Runs before any load helper, because those helpers call loadDataWithBaseURL on the
        // WebView fields this call sets.
        setupWebViews(getActivity());

        // Rendering needs at least one of the overview detail or the deal item. Either may still
        // be null inside, so each helper checks the part it uses.
        if (dealResponse != null && (dealResponse.overviewProductDetail!=null || dealResponse.dealItem!=null)) {
            //render top header here
            overviewProductNameTv.setTypeface(FontUtils.getRobotoRegularFont());
            dealExpireTimeTv.setTypeface(FontUtils.getRobotoBoldFont());
            dealOfferTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
            dealOfferTv.setTypeface(FontUtils.getRobotoRegularFont());

            OverviewSpecProductDetail prodDetail = dealResponse.overviewProductDetail;
            BaseHeaderItem bhi = dealResponse.dealItem;
            // The deal item's title wins over the product's display name. If neither exists, the
            // title view keeps its layout text, and the tracking calls below report that text.
            if (bhi!=null&&null != bhi.headerItemTitle) {
                overviewProductNameTv.setText(bhi.headerItemTitle);
            } else if (null != prodDetail && prodDetail.getNameToDisplay() != null) {
                overviewProductNameTv.setText(prodDetail.getNameToDisplay());
            }
            ((NMobFragmentActivity) getActivity()).trackScreen("Deals Detail Activity:" + overviewProductNameTv.getText());
            // The screen name and the event label are both built from the title text set just
            // above.
            GoogleAnalyticsTracker.sendEvent("Deals Detail Activity", overviewProductNameTv.getText() != null ? overviewProductNameTv.getText().toString() : null, null, 0L);

            //render main details
            loadHeroImage();


            setupDealCode();
            setupDealViews();


            loadContent(inflater, container);
            loadTerms(inflater, container);
            loadKeyFeatures(inflater, container);
            loadDescription(inflater, container);


            // keySpecItems and keySpecsRelatedViews go to KeyFeaturesRenderer, which fills
            // keyFeaturesContainer. FeaturedSpecsRenderer then fills keySpecsCont from prodDetail,
            // which may be null when only the deal item exists.
            KeyFeaturesRenderer KF_RENDERER = new KeyFeaturesRenderer(dealResponse.keySpecItems, getActivity(), keySpecsRelatedViews, keyFeaturesContainer);
            KF_RENDERER.renderKeyFeatures(inflater, container);

            FeaturedSpecsRenderer renderer = new FeaturedSpecsRenderer(getActivity(), prodDetail, keySpecsCont);
            renderer.renderFeaturedSpecs(inflater, container, null);

            // Reads the containers the renderers have just filled, so it must stay after them. The
            // specs block is hidden when keyFeaturesContainer has at most two children and
            // keySpecsCont is not VISIBLE, and shown otherwise.
            if (keyFeaturesContainer.getChildCount() <= 2 && !(keySpecsCont.getVisibility() == View.VISIBLE)) {
                dealSpecsContainer.setVisibility(View.GONE);
            } else {
                dealSpecsContainer.setVisibility(View.VISIBLE);
            }

        }
        return content;
    }
    /**
     * Bound by the injector only when the dealProdFullSpec view exists. Opens an activity for the
     * overview product's endPoint through ActivityUtils with the title argument "Specs", and does
     * nothing without an endPoint. Any exception from the launch is caught and ignored.
     */
    @Optional
    @OnClick(R.id.dealProdFullSpec)
    public void prodFullSpec() {
        try{
            if(dealResponse != null && dealResponse.overviewProductDetail != null && dealResponse.overviewProductDetail.endPoint != null) {
                ActivityUtils.loadActivityByTypeWithAnimation((short)3, dealResponse.overviewProductDetail.endPoint, "Specs", getActivity());
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Only when fragmentManager.getFragments() is non-null, each element goes to remove on the
     * transaction from beginTransaction(), and then commitAllowingStateLoss() is called once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentManager fragmentManager = getChildFragmentManager();
        if(fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            if(fragmentManager.getFragments() != null) {
                for (Fragment f : fragmentManager.getFragments()) {
                    fragmentTransaction.remove(f);
                }

                // commitAllowingStateLoss does not throw when the activity has already saved its
                // state, which can already be true by the time the view is destroyed.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

}
