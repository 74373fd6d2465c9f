/*
 * Shows one article: it fills the title, subtitle, author, date, banner and share button, and
 * renders the article HTML in a WebView it creates. It also reports the title once the article
 * crosses the middle of the scroll view. The constructor binds the views and sets the fonts.
 * bindBlogPost then builds a fresh WebView through loadContent before loading HTML into it. The
 * host forwards pause, resume and destroy to that WebView, and forwards scroll changes to
 * onContentScrolled.
 */
package com.calberen.activity.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.FirebaseTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.blogdetail.BlogPostDetailResponse;
import com.calberen.response.page.blogdetail.ContentItem;
import com.calberen.response.page.header.item.BaseHeaderItem;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.ShareUtils;
import com.calberen.utils.image.PicassoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ContentItemHolder {

    @InjectView(R.id.tv_detail_title)
    TextView tvTitle;
    @InjectView(R.id.tv_detail_author_name)
    TextView tvAuthorName;
    @InjectView(R.id.tv_detail_author_date)
    TextView tvDate;
    @InjectView(R.id.tv_detail_content)
    WebView wvContent;
    @InjectView(R.id.ll_webview_container)
    LinearLayout linearLayout;
    @InjectView(R.id.ll_content_detail_activity)
    LinearLayout ll_content_detail_activity;
    @InjectView(R.id.horizontalLine)
    View horizontalLine;
    @InjectView(R.id.content_banner_img)
    ImageView contentBannerImg;
    @InjectView(R.id.content_container)
    LinearLayout contentContiner;
    @InjectView(R.id.share_btn)
    ImageView shareBtn;
    @InjectView(R.id.tv_subtitle)
    TextView tvSubtitle;
    /**
     * Receives the title from onContentScrolled. It may stay null, and then nothing is reported.
     */
    OnTitleReachedListener titleListener;
    /**
     * Set after the title is reported while scrolling down, and cleared whenever the middle of the
     * viewport leaves the article, so each pass reports the title once.
     */
    private boolean titleReported = false;

    public interface OnTitleReachedListener {

        void onTitleReached(String title);

    }

    public ContentItemHolder(View view) {
        // Must run before setupTypefaces, because the font calls need the injected text views to
        // be non-null.
        ButterKnife.inject(this, view);
        setupTypefaces();
    }

    private void setupTypefaces() {

        tvTitle.setTypeface(FontUtils.getRobotoMediumFont());
        tvAuthorName.setTypeface(FontUtils.getRobotoMediumFont());
        tvDate.setTypeface(FontUtils.getRobotoRegularFont());
        tvSubtitle.setTypeface(FontUtils.getRobotoRegularFont());

    }

    public void loadContent(Context ctx, final ContentItem content) {
        // Replaces the injected wvContent with a new WebView. From then on the lifecycle methods
        // and loadDataWithBaseURL act on this instance, the one added to linearLayout below.
        wvContent = new WebView(ctx);
        wvContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wvContent.setWebChromeClient(new WebChromeClient());
        wvContent.getSettings().setJavaScriptEnabled(true);
        WebView.setWebContentsDebuggingEnabled(false);
        wvContent.setWebViewClient(new WebViewClient() {
                                       @Override
                                       public boolean shouldOverrideUrlLoading(WebView v, String url) {
                                           v.getContext().startActivity(ActivityUtils.getIntentForUrl(url.split("&related_title=")[0]));
                                           if (url.contains("&related_title=")) {
                                               try {
                                                   FirebaseTracker.sendEvent(content.getGaPrefix() + "_RelatedArticles", URLDecoder
                                                           .decode(url.split("&related_title=")[1], "UTF-8"), null, 1L);
                                               } catch (UnsupportedEncodingException e) {
                                                   e.printStackTrace();
                                               }
                                           }
                                           return true;

                                       }

                                       @Override
                                       public void onPageFinished(WebView view, String url) {
                                           super.onPageFinished(view, url);

                                       }

                                   }
        );

        // Clears any earlier WebView, so that calling this again leaves only one in the container.
        linearLayout.removeAllViews();
        linearLayout.addView(wvContent);
    }

    /**
     * Null check covers calls made before injection or after reset.
     */
    public void destroyWebView() {
        if (wvContent != null)
            wvContent.destroy();
    }

    public void pauseWebView() {
        if (wvContent != null)
            wvContent.onPause();
    }

    public void resumeWebView() {
        if (wvContent != null)
            wvContent.onResume();
    }

    /**
     * The oldScrollY and scrollY parameters only tell the scroll direction. The position test uses
     * the scroll view's current offset plus half its measured height, which is the middle of the
     * viewport. Example: offset 1000 and height 800 give a midpoint of 1400, and a container
     * spanning 1200 to 3000 contains it, so the title is reported.
     */
    public void onContentScrolled(NestedScrollView scrollView, int oldScrollY, int scrollY) {
        int contentTop = contentContiner.getTop();
        int contentBottom = contentContiner.getBottom();
        if (scrollY > oldScrollY) {
            // Scrolling down uses inclusive bounds, so a midpoint exactly on the container's edge
            // still counts.
            if (contentTop <= scrollView.getScrollY() + (scrollView.getMeasuredHeight() / 2) && contentBottom >= scrollView.getScrollY() + (scrollView.getMeasuredHeight() / 2)) {
                if (!titleReported && titleListener != null) {
                    titleListener.onTitleReached(tvTitle.getText().toString());
                    titleReported = true;
                }
            } else {
                titleReported = false;
            }
        } else {// scrolling up: report the title again while the item is at the centre
            // Scrolling up uses strict bounds, and this branch does not set titleReported.
            if (contentBottom > scrollView.getScrollY() + (scrollView.getMeasuredHeight() / 2) && contentTop < scrollView.getScrollY() + (scrollView.getMeasuredHeight() / 2)) {
                if (!titleReported && titleListener != null) {
                    titleListener.onTitleReached(tvTitle.getText().toString());
                }
            } else {
                titleReported = false;
            }
        }
    }

    /**
     * Any exception thrown while binding is caught and printed, so a malformed response leaves the
     * views partly filled rather than crashing.
     */
    public void bindBlogPost(final Context context, BlogPostDetailResponse resp) {
        try {
            final ContentItem contentItem = resp.getContentItem();
            if (resp.getContentItem() != null) {
                // Runs first so that wvContent is the new, attached WebView before HTML is loaded
                // into it.
                loadContent(context, contentItem);
                if (contentItem.getHeaderItemTitle() != null)
                    tvTitle.setText(StringUtils.formatSpecialChars(contentItem.getHeaderItemTitle()));
                if (StringUtils.isNotEmpty(contentItem.getSubtitle())) {
                    tvSubtitle.setVisibility(View.VISIBLE);
                    tvSubtitle.setText(contentItem.getSubtitle());
                } else {
                    tvSubtitle.setVisibility(View.GONE);
                }
                if (contentItem.getAuthorName() != null)
                    tvAuthorName.setText(StringUtils.formatSpecialChars(contentItem.getAuthorName()));
                if (contentItem.getDate() != null)
                    tvDate.setText(StringUtils.formatSpecialChars(contentItem.getDate()));
                if (StringUtils.isNotEmpty(contentItem.thumbImageUrl))
                    PicassoUtils.getInstance().loadHighResImage(contentBannerImg, contentItem.thumbImageUrl, null);
                String webContent = contentItem.getContent();
                if (webContent != null) {
                    // Only attributes written with no space before "=" and a double-quoted number
                    // are rewritten. A height="480" attribute becomes height = "auto", because the
                    // original closing quote is kept. Values in single quotes or with units are
                    // left unchanged.
                    contentItem.setContent(contentItem.getContent().replaceAll("width=\"\\d+", "width = \"100%\""));
                    contentItem.setContent(contentItem.getContent().replaceAll("height=\"\\d+", "height = \"auto"));

                    // The web URL serves as the base URL, so relative links and images in the HTML
                    // resolve against it.
                    wvContent.loadDataWithBaseURL(contentItem.getWebUrl(), contentItem.getContent(), "text/html", "UTF-8", "");
                }
                horizontalLine.setVisibility(View.VISIBLE);
                ll_content_detail_activity.setVisibility(View.VISIBLE);
                contentContiner.setVisibility(View.VISIBLE);
            }
            // The listener reads contentItem when the button is tapped, not when it is bound.
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.share(context, StringUtils.formatSpecialChars(contentItem.getHeaderItemTitle()).toString(), contentItem.getWebUrl());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-fills title and banner from the "content" and "image" entries the launching screen put
     * on the activity's shared-element bundle. The header is used only when it is a ContentHeaderItem.
     */
    public void bindContentHeader(Context context) {
        if (context instanceof NMobFragmentActivity) {
            NMobFragmentActivity nmobFragmentActivity = (NMobFragmentActivity) context;
            if (nmobFragmentActivity.getSharedElementBundle().get("content") != null && nmobFragmentActivity.getSharedElementBundle().get("content") instanceof ContentHeaderItem) {
                BaseHeaderItem contentHeaderItem = (ContentHeaderItem) nmobFragmentActivity.getSharedElementBundle().get("content");
                Drawable drawableImg = (Drawable) nmobFragmentActivity.getSharedElementBundle().get("image");
                if (drawableImg != null)
                    contentBannerImg.setImageDrawable(drawableImg);
                // Gives the banner the transition name "image" so a shared-element transition can
                // match it with the launching screen's view.
                contentBannerImg.setTransitionName("image");
                tvTitle.setText(StringUtils.formatSpecialChars(contentHeaderItem.headerItemTitle));
            }
        }
    }

    public void setTitleListener(OnTitleReachedListener listener) {
        titleListener = listener;
    }
}
