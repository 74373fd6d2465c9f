/*
 * Holds a WebView with a read more button under it. loadContent fills the page and resets
 * expanded, and onMeasure decides on every layout whether to cut the page. The cut happens only
 * when setExpandable(true) was called, the answer has not been opened and the page is taller than
 * 150 dp. The button works one way: it sets expanded and asks for layout, and the whole page then
 * shows until the next loadContent. The analytics category and label are read at click time, so
 * they can be set before or after loading.
 */
package com.calberen.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AnalyticsHelper;

import com.calberen.R;
import com.calberen.utils.FontUtils;

import ui.widget.ScoreUtils;

/**
 * Shows an answer in a WebView. When expandable, an answer taller than the collapsed height is
 * cut to it with a "read more" link under it; the link opens the whole answer and sends a
 * read_more event under the GA category and label. Not expandable shows the whole answer.
 */
public class ExpandableWebview extends LinearLayout {

    private static final float COLLAPSED_HEIGHT_DP = 150f;

    private WebView webView;

    private TextView readMoreBtn;

    private boolean expandable = false;

    private boolean expanded = false;

    private int collapsedHeight;

    private String gaEventCategory;

    private String gaEventLabel;

    public ExpandableWebview(Context context) {
        super(context);
        init();
    }

    public ExpandableWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        collapsedHeight = (int) ScoreUtils.dpToPx(COLLAPSED_HEIGHT_DP, getContext());

        webView = new WebView(getContext());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        readMoreBtn = new TextView(getContext());
        readMoreBtn.setText(R.string.read_more_text);
        readMoreBtn.setTypeface(FontUtils.getRobotoMediumFont());
        readMoreBtn.setGravity(Gravity.START);
        readMoreBtn.setVisibility(View.GONE);
        readMoreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Layout is requested before the event is sent, so the answer opens even if
                // sending throws.
                expanded = true;
                requestLayout();
                try {
                    AnalyticsHelper.sendEvent(gaEventCategory, "read_more", gaEventLabel, 1L);
                } catch (Exception e) {
                    // tracking never blocks the answer from opening
                }
            }
        });
        addView(readMoreBtn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        requestLayout();
    }

    public void setGaEventCategory(String gaEventCategory) {
        this.gaEventCategory = gaEventCategory;
    }

    public void setGaEventLabel(String gaEventLabel) {
        this.gaEventLabel = gaEventLabel;
    }

    /**
     * Rich content is the editor's HTML and is shown as it is; other answers are plain text, whose
     * markup characters are escaped and line breaks kept. A new answer starts collapsed.
     */
    public void loadContent(String data, String mimeType, String encoding, boolean hasRichContent) {
        // Null data loads as an empty page.
        String body = data != null ? data : "";
        if (!hasRichContent) {
            // Plain text is escaped, so "a<b", a line break and "c" become "a&lt;b<br>c" and show
            // as typed.
            body = TextUtils.htmlEncode(body).replace("\n", "<br>");
        }
        expanded = false;
        // Relative URLs in the page resolve against the app's asset folder.
        webView.loadDataWithBaseURL("file:///android_asset/",
                FontUtils.customizeHtmlFont(body, FontUtils.ROBOTO_REGULAR), mimeType, encoding, null);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Undoes an earlier cap so that the first pass reads the page's full height.
        webView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // If any condition fails (not expandable, already opened, or short enough), the whole page
        // shows with no button.
        boolean cut = expandable && !expanded && webView.getMeasuredHeight() > collapsedHeight;
        readMoreBtn.setVisibility(cut ? View.VISIBLE : View.GONE);
        if (cut) {
            webView.getLayoutParams().height = collapsedHeight;
        }
        // The second pass applies the cap and the button's visibility.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
