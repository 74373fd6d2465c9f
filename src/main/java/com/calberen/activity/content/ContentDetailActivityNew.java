/*
 * Shows a post and, while chaining is on, appends following posts as the reader scrolls.
 * loadDetail starts a BlogDetailTask for postEndPoint after 300 ms. onAsyncTaskResult takes the
 * matching ContentItemDetailAvailableEvent, binds the post into a ContentItemHolder, stores the
 * response and points postEndPoint at the next post. The scroll listener calls loadDetail again
 * near the end while canLoadNext is set, and it records each post's start offset so that
 * visibleIndex, pageTitle and pageUrl follow the post on screen. The lifecycle methods pause,
 * resume and destroy every holder's web view.
 */
package com.calberen.activity.content;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.graphics.ColorUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.FirebaseTracker;
import app.analytics.GoogleAnalyticsTracker;
import blog.BlogDetailTask;
import app.event.bus.Produce;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentItemDetailAvailableEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.response.page.blogdetail.BlogPostDetailResponse;
import com.calberen.response.page.blogdetail.ContentItem;
import com.calberen.response.page.header.item.BaseHeaderItem;
import com.calberen.ui.ObservableScrollView;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.anim.NineOneAnimationUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.EndPointUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentDetailActivityNew extends NMobFragmentActivity {

    @InjectView(R.id.reviewItems)
    LinearLayout reviewItems;

    @InjectView(R.id.sv_compare_home)
    ObservableScrollView reviewScrollView;

    @InjectView(R.id.loadProgressBar)
    ProgressBar loadingProgressBar;

    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    LoadingBarAndErrorHolder loadingBarHolder;
    /**
     * Holds a holder for each post shown, in order. onCreate seeds it with the first holder, which
     * the first response reuses, and the lifecycle methods walk the whole list.
     */
    ArrayList<ContentItemHolder> itemHolders = new ArrayList<ContentItemHolder>();
    private Long postId;
    private String categoryId;
    /**
     * Zero means no post has arrived yet. firstPostId is set once and lastPostId on every
     * response, and onStop reports both.
     */
    private long firstPostId = 0, lastPostId = 0;
    private int renderedCount = 0;
    private String contentType = null;
    private boolean canLoadNext = false;
    private String postEndPoint;
    private List<BlogPostDetailResponse> responses = new ArrayList<BlogPostDetailResponse>();
    /**
     * currentIndex is the index of the newest post in responses, or -1 before the first one.
     * visibleIndex is the post the reader is looking at, and the scroll listener moves it one step
     * at a time.
     */
    private int currentIndex = -1, visibleIndex = 0;
    /**
     * Maps a post index to the scroll offset where that post begins. Index 0 starts at 0, and each
     * later index gets the content bottom that was recorded when its load started.
     */
    private Map<Integer, Integer> scrollOffsets = new HashMap<Integer, Integer>();
    private String infiniteBlog;
    private String pageUrl;
    private String pageTitle;
    boolean toolbarCollapsed = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activty_content_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.activity_reviews;
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    /**
     * A null content value becomes "0". The postId, the catId from categoryId and isNews go into
     * EndPointUtils, and an ampersand is appended to its result.
     */
    private String buildNextEndPoint(Long postId, String content) {
        String cont = "0";
        if (content != null) {
            cont = content;
        }
        return EndPointUtils.generateEndPoint("/post", "/next/content/{postId}", new String[]{"postId", "catId", "isNews"}, new Object[]{postId, categoryId, cont}) + "&";
    }

    @Override
    public void onBackPressed() {
        // On Lollipop and above, a page scrolled away from the top closes with the custom back
        // animation. Otherwise normal back handling applies.
        if (AppUtils.isLolipopAndAbove() && reviewScrollView.getScrollY() > 0) {
            finish();
            NineOneAnimationUtils.backActivityAnimation(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StringUtils.printCurrentTime("Blog page start");
        super.onCreate(savedInstanceState);
        NmobApplication.preloadClass(BlogPostDetailResponse.class);
        AppBus.getInstance().register(this);
        // The first post begins at the top of the scroll content, which gives the scroll listener
        // a start offset for index 0.
        scrollOffsets.put(0, 0);
        if (appToolbar != null) {
            appToolbar.setNavigationIcon(R.drawable.ic_back_material_content);
        }
        // This is set before the offset listener is added because that listener tints the toolbar
        // with it.
        toolbarColor = getResources().getColor(R.color.color_primary);
        if (getIntent() != null && getIntent().getExtras() != null) {

            if (getIntent().getExtras().getString("endPoint") != null) {
                postEndPoint = getIntent().getExtras().getString("endPoint");
            }
            if (getIntent().getExtras().getString("content") != null) {
                contentType = getIntent().getExtras().getString("content");
            }
            // When tabParam is present it becomes the category id. Otherwise onAsyncTaskResult
            // fills the id from the first post.
            if (getIntent().getExtras().containsKey("tabParam")) {
                categoryId = getIntent().getExtras().getString("tabParam");
            }
            // Defaults to "true". Only the exact string "false" stops onAsyncTaskResult from
            // chaining to a next post.
            infiniteBlog = getIntent().getExtras().getString("isInfiniteBlog", "true");

        }
        loadingBarHolder = new LoadingBarAndErrorHolder(reviewScrollView, findViewById(R.id.menuDrawer));
        ContentItemHolder contentItemHolder = new ContentItemHolder(getDrawerLayout());
        itemHolders.add(contentItemHolder);
        // On Lollipop and above, the header is bound and loading is hidden at once. On older
        // versions, loading stays visible until the first post is bound.
        if (AppUtils.isLolipopAndAbove()) {
            contentItemHolder.bindContentHeader(this);
            loadingBarHolder.hideLoadingAndError();
        }

        // Fades the toolbar in as the app bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Read on the first offset change and kept from then on.
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // Alpha grows with how far the bar has collapsed and is clamped to 0..255. For
                // example, a range of 400 and an offset of -200 give 127.
                int alpha = Math.max(0, Math.min((int) (-i * 255.0f / totalScrollRange), 255));
                appToolbar.setBackgroundColor(ColorUtils.setAlphaComponent(toolbarColor, alpha));
                appToolbar.setTitleTextColor(ColorUtils.setAlphaComponent(Color.WHITE, alpha));

                // At full collapse the toolbar is forced fully opaque and the collapsed state is
                // recorded. The first change after that blanks the collapsing title once.
                if (totalScrollRange + i == 0) {
                    toolbarCollapsed = true;
                    appToolbar.setTitleTextColor(ColorUtils.setAlphaComponent(Color.WHITE, 255));
                    appToolbar.setBackgroundColor(ColorUtils.setAlphaComponent(toolbarColor, 255));
                } else if (toolbarCollapsed) {
                    collapsingToolbarLayout.setTitle(" ");
                    toolbarCollapsed = false;
                }
            }
        });
        loadDetail();
        this.reviewScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged2(ObservableScrollView scrollView, int x, final int y, int oldx, final int oldy) {

                View view = (View) scrollView.getChildAt(scrollView.getChildCount() - 1);
                // Measures the bottom of the last child minus two viewport heights past the
                // current scroll. For example, a bottom of 2400, a height of 1000 and a scrollY of
                // 500 give -100, which triggers a load.
                int distanceToEnd = (view.getBottom() - (scrollView.getHeight() * 2 + scrollView.getScrollY()));

                // Loads the next post once the end of the content is less than two screens away
                if (distanceToEnd < 0) {
                    if (canLoadNext) {
                        // The small progress bar is shown only when a post is already on screen.
                        if (currentIndex != -1) {
                            loadingProgressBar.setVisibility(View.VISIBLE);
                        }
                        // The next post is appended below the current content, so its start offset
                        // is that content's bottom.
                        scrollOffsets.put(currentIndex + 1, view.getBottom());
                        loadingBarHolder.showLoading();
                        // Cleared before loading so that later scroll events can't start a second
                        // request. onAsyncTaskResult sets it again.
                        canLoadNext = false;
                        loadDetail();
                    }
                } else {
                    // This is the viewport's bottom edge. The listener steps back when the
                    // viewport middle is at or above the visible post's start, and steps forward
                    // when the bottom passes the next post's start. For example, a height of 1000,
                    // a next start of 3000 and a scrollY of 2100 give 3100, so it steps forward.
                    int current = scrollView.getScrollY() + scrollView.getHeight();
                    if (scrollOffsets.get(visibleIndex) != null) {
                        int startOffset = scrollOffsets.get(visibleIndex);
                        if ((current - scrollView.getHeight() / 2) <= startOffset) {
                            visibleIndex = visibleIndex - 1;
                            updateHeaderAt(visibleIndex);
                        } else if (scrollOffsets.get(visibleIndex + 1) != null && current > scrollOffsets.get(visibleIndex + 1)) {
                            visibleIndex = visibleIndex + 1;
                            updateHeaderAt(visibleIndex);
                        }
                    }
                    loadingBarHolder.hideLoadingAndError();
                }
                // Every holder receives the scroll position, not only the holder on screen.
                if (itemHolders != null && itemHolders.size() > 0) {
                    for (ContentItemHolder contentItemHolder : itemHolders) {
                        contentItemHolder.onContentScrolled(scrollView, y, oldy);
                    }
                }
            }
        });
    }

    /**
     * Copies the title and web URL of the stored response at that index into pageTitle and
     * pageUrl. An index at or past the end leaves them unchanged.
     */
    private void updateHeaderAt(Integer visibleIndex) {
        if (visibleIndex < responses.size()) {
            BlogPostDetailResponse response = responses.get(visibleIndex);
            BaseHeaderItem baseHeaderItem = response.getContentItem();
            pageTitle = baseHeaderItem.headerItemTitle;
            pageUrl = baseHeaderItem.webUrl;
        }
    }

    private void loadDetail() {
        // The base class endPoint is used only when no post endpoint is known yet, for example
        // when no endPoint extra was passed.
        if (endPoint != null && !endPoint.equals("") && postEndPoint == null) {
            postEndPoint = endPoint;
        }
        // The task is created on the UI thread 300 ms later and runs on the shared executor. Its
        // result comes back through onAsyncTaskResult.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                BlogDetailTask blogDetailTask = new BlogDetailTask(ContentDetailActivityNew.this, postEndPoint);
                blogDetailTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }
        }, 300);

    }

    @Produce
    public void onAsyncTaskResult(ContentItemDetailAvailableEvent event) {
        BlogPostDetailResponse blogPostDetailResponse = null;

        // Only a response with a content item whose endpoint equals the pending postEndPoint,
        // ignoring case, is accepted. Anything else just hides the progress bar, and canLoadNext
        // keeps its value.
        if (event != null && event.getBlogPostDetailResponse() != null
                && event.getBlogPostDetailResponse().getContentItem() != null && event.getEndPoint() != null
                && event.getEndPoint().equalsIgnoreCase(postEndPoint)) {
            blogPostDetailResponse = event.getBlogPostDetailResponse();
            // Rebinds the injected view fields before the code below uses them.
            ButterKnife.inject(this);
            ContentItemHolder contentItemHolder = null;
            // The new post becomes both the newest and the visible one, and it is stored in
            // responses at index currentIndex.
            visibleIndex = ++currentIndex;
            responses.add(blogPostDetailResponse);
            postId = blogPostDetailResponse.getContentItem().getPostId();
            // Falls back to the post's own category only when no tabParam was given. Later posts
            // keep the first value.
            if (categoryId == null || categoryId.equals("")) {
                categoryId = blogPostDetailResponse.getContentItem().getCategoryId() + "";
            }

            contentType = blogPostDetailResponse.getContentItem().getIsNews() + "";

            // With chaining on, the server's next endpoint is used and a built one replaces it
            // when it is empty. With chaining off, both endpoints are cleared.
            if (infiniteBlog != null && !infiniteBlog.equals("false")) {
                if (StringUtils.isNotEmpty(event.getBlogPostDetailResponse().getNextPostEndPoint())) {
                    postEndPoint = event.getBlogPostDetailResponse().getNextPostEndPoint();
                } else {
                    postEndPoint = buildNextEndPoint(postId,
                            contentType);
                }
            } else {
                postEndPoint = null;
                endPoint = null;
            }

            ContentItem contentItem = blogPostDetailResponse.getContentItem();
            String title = contentItem.getHeaderItemTitle();
            contentItem.getWebUrl();
            // The first post reuses the holder from onCreate and sets the toolbar title and
            // analytics. Each later post gets a newly inflated item appended to reviewItems.
            if (currentIndex == 0) {
                appToolbar.setTitle(StringUtils.formatSpecialChars(title));
                collapsingToolbarLayout.setTitle(" ");
                FirebaseTracker.sendEvent(contentItem.getGaPrefix() +
                                "_contentDetail",
                        StringUtils.formatSpecialChars(contentItem.getHeaderItemTitle()).toString(), null, 1);
                GoogleAnalyticsTracker.sendEvent("Collections Detail", title != null ? StringUtils.formatSpecialChars(title).toString() : null, null, 0);
                if (itemHolders.size() > 0) {
                    contentItemHolder = itemHolders.get(0);
                } else {
                    contentItemHolder = new ContentItemHolder(getLeftDrawerMenu());
                }
            } else {
                View detailView = getLayoutInflater().inflate(R.layout.content_detail_item, reviewItems, false);
                contentItemHolder = new ContentItemHolder(detailView);
                reviewItems.addView(detailView);
            }
            contentItemHolder.setTitleListener(titleListener);
            contentItemHolder.bindBlogPost(this, blogPostDetailResponse);

            // Adds the holder unless it is the seeded first holder that is already the list's only
            // entry, so that holder is never held twice.
            if (itemHolders.size() != 1 || (itemHolders.size() == 1 && itemHolders.get(0) != contentItemHolder)) {
                itemHolders.add(contentItemHolder);
            }
            renderedCount++;
            if (firstPostId == 0) {
                firstPostId = blogPostDetailResponse.getContentItem().getPostId();
            }
            lastPostId = blogPostDetailResponse.getContentItem().getPostId();
            loadingBarHolder.hideLoadingAndError();
            loadingProgressBar.setVisibility(View.GONE);
            // When the post has a web view, loading reopens 500 ms later through that view's
            // message queue. Without one, it reopens at once.
            if (contentItemHolder.wvContent != null) {
                contentItemHolder.wvContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canLoadNext = true;
                    }
                }, 500);
            } else {
                canLoadNext = true;
            }
            // Once more than one post is shown, a scroll event is logged with the holder count as
            // its label.
            if (itemHolders.size() > 1) {
                FirebaseTracker.sendEvent(contentItem.getGaPrefix() +
                                "_Scroll",
                        StringUtils.formatSpecialChars(contentItem.getHeaderItemTitle()).toString(), String.valueOf(itemHolders.size()), 1);
            }
            StringUtils.printCurrentTime("Blog page rendered");
        } else {
            loadingProgressBar.setVisibility(View.GONE);
        }


    }

    /**
     * Stays -1 until onCreate reads the primary color, and the offset listener applies alpha to
     * it.
     */
    private int toolbarColor = -1;

    /**
     * Keeps pageTitle current and puts the title in the toolbar only while the bar is collapsed.
     */
    private ContentItemHolder.OnTitleReachedListener titleListener = new ContentItemHolder.OnTitleReachedListener() {
        @Override
        public void onTitleReached(String title) {
            pageTitle = title;
            if (toolbarCollapsed) {
                appToolbar.setTitle(title);
            }
        }
    };

    @Override
    protected void onDestroy() {
        try {
            // Any exception while destroying the web views is swallowed so that the bus
            // unregistration below still runs.
            for (ContentItemHolder blogItemHolder : itemHolders) {
                blogItemHolder.destroyWebView();
            }
        } catch (Exception e) {
        }

        AppBus.getInstance().unregister(this);
        super.onDestroy();

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Every menu item except the notification item is hidden.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            if (menu.getItem(i).getItemId() == R.id.notification) {
                menuItem.setVisible(true);
            } else {
                menuItem.setVisible(false);
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ContentItemHolder contentItemHolder : itemHolders) {
            contentItemHolder.pauseWebView();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views are rebound before the holders resume their web views, and the first post's detail
        // event is sent again on every resume.
        ButterKnife.inject(this);

        for (ContentItemHolder contentItemHolder : itemHolders) {
            contentItemHolder.resumeWebView();
        }
        if (AppCollectionUtils.isNotEmpty(responses) && responses.get(0) != null && responses.get(0).getContentItem() != null) {
            BlogPostDetailResponse response = responses.get(0);
            ContentItem contentItem = response.getContentItem();
            FirebaseTracker.sendEvent(contentItem.getGaPrefix() +
                            "_contentDetail",
                    StringUtils.formatSpecialChars(contentItem.getHeaderItemTitle()).toString(), null, 1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the number of rendered posts and the first and last post ids. For example, 3
        // posts from 10 to 12 give "3:10:12" with the value 3.
        AnalyticsHelper.sendEvent("contentDetail", "scroll", renderedCount + ":" + firstPostId + ":" + lastPostId, renderedCount);

    }
}
