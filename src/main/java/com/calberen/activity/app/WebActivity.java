/*
 * Shows one web page in a WebView with a progress bar. onCreate configures the view and installs a
 * chrome client that fills the bar and a view client that resets it on each navigation. It then
 * loads the inherited endPoint through loadContentUrl. The progressActive flag is shared by both
 * clients. When the inherited tabParam equals "true", page scripts can call back into the activity
 * as MyApp, and the first finished page starts a video poll.
 */
package com.calberen.activity.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;

public class WebActivity extends NMobFragmentActivity {
    @InjectView(R.id.wv_web_content)
    WebView webViewContentLoader;

    @InjectView(R.id.web_progress)
    ProgressBar webProgressBar;

    /**
     * progressActive gates bar updates: it is set true when a navigation starts and cleared once
     * 100 is reached. autoPlayVideo is armed in onCreate and disarmed after the first page
     * finishes.
     */
    private boolean progressActive = true, autoPlayVideo = false;

    /**
     * The "__device_id__" placeholder is filled with the device id before campaign formatting, and
     * the result is written back into endPoint and loaded. With no endPoint nothing loads and an
     * error message is shown instead.
     */
    private void loadContentUrl() {
        if (endPoint != null) {
            if (endPoint != null && endPoint.contains("__device_id__")) {
                endPoint = endPoint.replace("__device_id__", AppUtils.getDeviceId(this));
            }
            endPoint = CampaignUtils.getFormattedUrl(endPoint);
            webViewContentLoader.loadUrl(endPoint);
        } else {
            ActivityUtils.showErrorMessage(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, and leaves the activity only once the web
        // view has nothing to go back to.
        if (webViewContentLoader != null && webViewContentLoader.canGoBack()) {
            webViewContentLoader.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_content;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public void navigateUp() {
        // Unlike back, the up action skips the web history and leaves straight away.
        super.onBackPressed();
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(StringUtils.isNotEmpty(tabParam) && tabParam.equalsIgnoreCase("true")) {
            autoPlayVideo =  true;
        }
        // One dialog instance is created here and reused by every load error, so a later error
        // overwrites the earlier title and message.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        webViewContentLoader.setWebChromeClient(new WebChromeClient());
        webViewContentLoader.getSettings().setJavaScriptEnabled(true);
        // Only in auto-play mode is the activity registered as MyApp, the name the script in
        // recallVideoPlay calls back into.
        if(autoPlayVideo){
            webViewContentLoader.getSettings().setPluginState(WebSettings.PluginState.ON);
            webViewContentLoader.getSettings().setAllowFileAccess(true);
            webViewContentLoader.addJavascriptInterface(this, "MyApp");
        }
        webViewContentLoader.getSettings().setLoadWithOverviewMode(true);
        webViewContentLoader.getSettings().setUseWideViewPort(true);
        webViewContentLoader.getSettings().setDomStorageEnabled(true);
        webViewContentLoader.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        WebView.setWebContentsDebuggingEnabled(true);

        webViewContentLoader.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);

                new StringBuilder().append("onProgressChanged:").append(progress);

                if (webProgressBar != null) {
                    // For example, reports of 30, 80, 100, 100 show 30, then 80, then 100 followed
                    // by a posted reset to 0. The second 100 is dropped because progressActive is
                    // already false.
                    if (progress < 100) {
                        if (progressActive)
                            webProgressBar.setProgress(progress);
                    }else if (progressActive) {
                        progressActive = false;
                        webProgressBar.setProgress(100);
                        webProgressBar.post(new Runnable() {
                            @Override
                            public void run() {
                                webProgressBar.setProgress(0);
                            }
                        });
                    }
                }
            }
        });

        webViewContentLoader.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Auto-play starts only for the first page that finishes; clearing the flag keeps
                // later navigations from starting the poll again.
                if(autoPlayVideo){
                    recallVideoPlay();
                    autoPlayVideo = false;
                }
                new StringBuilder().append("onPageFinished:").append(url);
                view.scrollTo(0, 0);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                new StringBuilder().append("onPageStarted:").append(url);
                if (webProgressBar != null)
                    webProgressBar.setProgress(0);

                // Re-arming here lets the chrome client fill the bar again for the new page.
                progressActive = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                // The OK button has an empty listener, so pressing it only dismisses the dialog.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
                webProgressBar.setProgress(0);
                new StringBuilder().append("onReceivedError:").append(failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                new StringBuilder().append("shouldOverrideUrlLoading:").append(url);
                if (webProgressBar != null)
                    webProgressBar.setProgress(0);

                progressActive = true;

                // Returning false lets the WebView load the link itself; this method only resets
                // the bar and re-arms progress tracking.
                return false;
            }
        });
        // Loading comes last so that the settings and both clients are in place before the first
        // request.
        loadContentUrl();
    }

    //Video Play
    @JavascriptInterface
    public void recallVideoPlay(){
        // The script plays the first video element if its readyState is above 0. Otherwise it
        // calls MyApp.recallVideoPlay again, which queues another attempt with the 1000 argument,
        // so polling repeats until the video has data.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if(webViewContentLoader != null) {
                    String url = "javascript:(function() { if(document.getElementsByTagName('video')[0].readyState > 0) {document.getElementsByTagName('video')[0].play();} else {MyApp.recallVideoPlay();} })()";
                    webViewContentLoader.loadUrl(url);
                }
            }
        }, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
