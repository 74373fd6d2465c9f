/*
 * Shows one feed's media as a full-screen, swipeable gallery with a top nav bar and a bottom
 * comment bar that can be hidden. onCreate wires the pager adapter and gesture handling, then
 * loadFeedDetail starts a background load for endPoint. The result comes back as a
 * FeedDetailAvailableEvent, which fills mediaUrls, picks the start page from tabParam and binds
 * the comment bar. currentIndex, barsVisible and zoomed are shared state: page swipes, arrow
 * clicks, taps and zoom callbacks update them, then call updateArrows to decide which arrows show.
 * Like and comment events rebind the comment bar, deferred through runOnResume while the activity
 * is not resumed.
 */
package com.calberen.activity.feeds;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import animation.VisibilityAnimationListener;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.comments.CommentPostedEvent;
import com.calberen.event.feeds.detail.FeedDetailAvailableEvent;
import com.calberen.event.feeds.likes.FeedLikeStatusChangeEvent;
import com.calberen.fragment.TouchImageFragment;
import com.calberen.holder.feed.gallery.FeedCommentBarHolder;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.anim.NineOneAnimationUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.ObservableViewPager;
import com.calberen.view.compare.TouchImageView;

import app.feed.detail.FeedDetailLoadTask;

import api.GestureCallback;
import api.GestureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.ui.mode.ViewMode;

import app.event.bus.Subscribe;

public class FeedGalleryActivity extends NMobFragmentActivity
{

    @InjectView(R.id.navLeftArrow)
    LinearLayout navLeftArrow;

    @InjectView(R.id.navRightArrow)
    LinearLayout navRightArrow;

    @InjectView(R.id.nav_bar_layout)
    LinearLayout navBarLayout;

    @InjectView(R.id.feed_comment_layout)
    LinearLayout feedCommentLayout;

    @InjectView(R.id.feed_gallery_img)
    ImageView feedGalleryImg;

    /**
     * Copied from the loaded Feed. It is used in every analytics label and to match
     * CommentPostedEvent, and it stays 0 until the detail arrives.
     */
    long feedId;

    /**
     * Set only when the shared-element image was shown in setupGestures; onBackPressed reads it to
     * choose between the normal back path and finish().
     */
    private boolean sharedImageShown = false;

    @InjectView(R.id.product_image_slider)
    ObservableViewPager productSlider;

    /**
     * Backing list the adapter reads directly. Every change to it is followed by
     * productAdapter.notifyDataSetChanged so the pager recounts its pages.
     */
    ArrayList<String> mediaUrls = new ArrayList<>();

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_feed_gallery;
    }

    @Override
    protected int getTitleResId()
    {
        return R.string.app_name;
    }

    /**
     * Page the activity treats as current. showNextImage and showPreviousImage keep it in step
     * with the pager, and onFeedDetailAvailable clamps it to the last media index.
     */
    int currentIndex = 0;
    /**
     * The user's bar choice. Zooming hides the bars without touching this flag, so onZoomEnded can
     * restore exactly what was shown before.
     */
    boolean barsVisible = true;
    /**
     * True from onZoomStarted until onZoomEnded; updateArrows hides both arrows while it is set.
     */
    boolean zoomed = false;

    private ProductPagerAdapter productAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // The adapter must exist before setupGestures, because the touch interceptor created there
        // reads productAdapter.
        productAdapter = new ProductPagerAdapter(getSupportFragmentManager());
        productSlider.setAdapter(productAdapter);
        // currentIndex is still 0 here; the real start page is applied in bindFeed once the detail
        // has loaded.
        productSlider.setCurrentItem(currentIndex);
        setupGestures();
        loadFeedDetail();
    }

    /**
     * Bars are hidden or restored only if barsVisible is true, so a zoom while the user has hidden
     * the bars changes nothing. updateArrows runs after the zoomed flag is set so the arrows
     * follow it.
     */
    private TouchImageView.ImageZoomListener zoomListener = new TouchImageView.ImageZoomListener() {
        @Override
        public void onZoomStarted() {
            zoomed = true;
            if (barsVisible) {
                hideCommentBar();
                hideNavBar();
                updateArrows();
            }
        }

        @Override
        public void onZoomEnded() {
            zoomed = false;
            if (barsVisible) {
                // false selects the 300 ms animation rather than the instant one.
                showCommentBar(false);
                showNavBar(false);
                updateArrows();
            }
        }
    };

    /**
     * Passed to every page fragment, so a tap on an image toggles the bars the same way a single
     * tap from the gesture detector does.
     */
    private View.OnClickListener imageTapListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleBars();
        }
    };

    private void setupGestures() {

        // On Lollipop and above, when the shared-element bundle carries a "feed", the drawable
        // passed as "image" is shown at once under transition name "image". It stays visible until
        // onFeedDetailAvailable hides it.
        if (AppUtils.isLolipopAndAbove() && getSharedElementBundle().get("feed") != null) {
            sharedImageShown = true;
            feedGalleryImg.setVisibility(View.VISIBLE);
            feedGalleryImg.setImageDrawable((Drawable) getSharedElementBundle().get("image"));
            feedGalleryImg.setTransitionName("image");
        }

        // Only the single-tap callback acts; the swipe and double-tap callbacks are left empty.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureListener(this,new GestureCallback() {

            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onSwipeRight() {

            }

            @Override
            public void onSingleTap() {
                toggleBars();
            }

            @Override
            public void onDoubleTap(MotionEvent e) {

            }

        }));

        galleryTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An OnTouchListener that returns true consumes the event, so the detector's
                // result decides whether the pager's own touch handling still runs.
                return gestureDetector.onTouchEvent(event);
            }
        };

        productSlider.setOnTouchListener(galleryTouchListener);

        // Answers true only when the fragment at currentIndex is live and not zoomed. If that page
        // has not been instantiated, it answers false.
        productSlider.setTouchIntercepter(new ObservableViewPager.TouchInterceptor() {
            @Override
            public boolean shouldIntercept() {
                if (productAdapter.getFragmentAt(currentIndex) != null) {
                    return !productAdapter.getFragmentAt(currentIndex).isZoomed();
                }
                return false;
            }
        });

        productSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Direction comes from comparing the selected page with currentIndex. Example:
                // with 3 images and currentIndex 0, swiping to page 1 passes 0 < 2, logs "right"
                // with page number 1, and showNextImage moves currentIndex to 1. When the change
                // came from setCurrentItem inside showNextImage or showPreviousImage, position
                // already equals currentIndex, so neither branch runs again.
                if (position > currentIndex) {
                    if (currentIndex < (mediaUrls.size() - 1)) {
                        // Each analytics call is wrapped on its own, so a tracking failure cannot
                        // stop the page change below. The label carries currentIndex + 1, the page
                        // being left counted from 1.
                        try {
                            AnalyticsHelper.sendEvent("feedimage", "swipe",
                                    buildTrackingLabel(mediaUrls.size(), currentIndex + 1, "right"), 1L);
                        }catch (Exception e){}
                        try {
                            Map<String,Object> attr = new HashMap<>();
                            attr.put("action", "swipe");
                            attr.put("label", buildTrackingLabel(mediaUrls.size(), currentIndex + 1, "right"));
                            AnalyticsTracker.track2("feedimage", attr);
                        }catch (Exception e){}
                        showNextImage();
                    }
                } else if (position < currentIndex) {
                    if (currentIndex > 0) {
                        try {
                            AnalyticsHelper.sendEvent("feedimage", "swipe",
                                    buildTrackingLabel(mediaUrls.size(), currentIndex + 1, "left"), 1L);
                        }catch (Exception e){}
                        try {
                            Map<String,Object> attr = new HashMap<>();
                            attr.put("action", "swipe");
                            attr.put("label", buildTrackingLabel(mediaUrls.size(), currentIndex + 1, "left"));
                            AnalyticsTracker.track2("feedimage", attr);
                        }catch (Exception e){}
                        showPreviousImage();
                    }
                }
            }
        });
    }

    /**
     * Assigned in setupGestures and attached to the pager; it is null until onCreate has run.
     */
    public View.OnTouchListener galleryTouchListener;

    /**
     * Slides the comment bar down by its own full height over 300 ms. The
     * VisibilityAnimationListener gets hideOnEnd true for feedCommentLayout.
     */
    public void hideCommentBar() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        anim.setDuration(300);

        VisibilityAnimationListener listener = new VisibilityAnimationListener(feedCommentLayout);
        listener.setHideOnEnd(true);
        anim.setAnimationListener(listener);
        feedCommentLayout.setAnimation(anim);

        this.feedCommentLayout.startAnimation(anim);
    }

    /**
     * Slides the bar from one height below back into place. first_time true would set a 0 ms
     * duration, but every caller in this class passes false.
     */
    public void showCommentBar(boolean first_time) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        if(first_time){
            anim.setDuration(0);
        }else{
            anim.setDuration(300);
        }

        VisibilityAnimationListener listener = new VisibilityAnimationListener(feedCommentLayout);
        listener.setHideOnEnd(false);
        anim.setAnimationListener(listener);
        feedCommentLayout.setAnimation(anim);

        this.feedCommentLayout.startAnimation(anim);
    }

    /**
     * Mirror of hideCommentBar: it moves the nav bar up by its own height (-1.0) over 300 ms.
     */
    public void hideNavBar() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        anim.setDuration(300);

        VisibilityAnimationListener listener = new VisibilityAnimationListener(navBarLayout);
        listener.setHideOnEnd(true);
        anim.setAnimationListener(listener);
        navBarLayout.setAnimation(anim);

        this.navBarLayout.startAnimation(anim);
    }

    /**
     * Slides the nav bar from one height above into place, using the same first_time rule as
     * showCommentBar.
     */
    public void showNavBar(boolean first_time) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        if(first_time){
            anim.setDuration(0);
        }else{
            anim.setDuration(300);
        }

        VisibilityAnimationListener listener = new VisibilityAnimationListener(navBarLayout);
        listener.setHideOnEnd(false);
        anim.setAnimationListener(listener);
        navBarLayout.setAnimation(anim);

        this.navBarLayout.startAnimation(anim);
    }

    /**
     * Callers keep the index in range. onPageSelected checks currentIndex > 0 first, and
     * updateArrows shows the left arrow only when currentIndex is above 0.
     */
    private void showPreviousImage()
    {
        currentIndex--;
        productSlider.setCurrentItem(currentIndex);
        updateArrows();
    }

    /**
     * Same guarding as above: onPageSelected checks currentIndex < size - 1, and the right arrow
     * is hidden on the last page.
     */
    private void showNextImage()
    {
        currentIndex++;
        productSlider.setCurrentItem(currentIndex);
        updateArrows();
    }

    @OnClick(R.id.custom_cancel_icon)
    public void onCancelClick()
    {
        onBackPressed();
    }

    /**
     * Empties the pager and resets the index and bars before loading, so a reload from onNewIntent
     * drops the previous feed's pages. The task runs only for a non-blank endPoint. It passes
     * ViewMode.MODE_GALLERY, which onFeedDetailAvailable requires before it accepts the result.
     */
    private void loadFeedDetail()
    {
        mediaUrls.clear();
        productAdapter.notifyDataSetChanged();
        currentIndex = 0;
        barsVisible = true;
        if (endPoint != null && !endPoint.trim().isEmpty())
        {
            new FeedDetailLoadTask(this, endPoint, ViewMode.MODE_GALLERY)
                    .executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }


    /**
     * Logs the state the bars are moving to: "invisible" when hiding, "visible" when showing.
     * Unlike the swipe and arrow labels, this label uses currentIndex without + 1.
     */
    private void toggleBars() {
        if(barsVisible){
            hideCommentBar();
            hideNavBar();
            try {
                AnalyticsHelper.sendEvent("feedimage", "imagetap",
                        buildTrackingLabel(mediaUrls.size(), currentIndex, "invisible"), 1L);
            } catch (Exception e) {}
            try {
                Map<String, Object> attrs = new HashMap<>();
                attrs.put("action", "imagetap");
                attrs.put("label", buildTrackingLabel(mediaUrls.size(), currentIndex, "invisible"));
                AnalyticsTracker.track2("feedimage", attrs);
            }catch (Exception e){}
        }else{
            showNavBar(false);
            showCommentBar(false);
            try {
                AnalyticsHelper.sendEvent("feedimage", "imagetap",
                        buildTrackingLabel(mediaUrls.size(), currentIndex, "visible"), 1L);
            } catch (Exception e) {}
            try {
                Map<String, Object> attrs = new HashMap<>();
                attrs.put("action", "imagetap");
                attrs.put("label", buildTrackingLabel(mediaUrls.size(), currentIndex, "visible"));
                AnalyticsTracker.track2("feedimage", attrs);
            }catch (Exception e){}
        }
        // The flag flips only after the branch above has been chosen on the old value.
        // updateArrows must come after the flip so it sees the new state.
        barsVisible = !barsVisible;

        updateArrows();
    }

    /**
     * Does nothing until bindFeed has created the holder and a feed has been stored.
     */
    private void refreshCommentBar() {
        if(commentBarHolder!=null && feed!=null){
            commentBarHolder.bindFeed(this,feed);
        }
    }

    private FeedCommentBarHolder commentBarHolder;

    private Feed feed;

    /**
     * Both arrows start hidden, and nothing is shown while the bars are hidden, while zoomed, or
     * with a single image. Example with 3 images: index 0 shows right only, index 2 shows left
     * only, and index 1 shows both.
     */
    private void updateArrows() {
        navLeftArrow.setVisibility(View.GONE);
        navRightArrow.setVisibility(View.GONE);
        if (!barsVisible || zoomed ) {
            return;
        }

        if (mediaUrls != null && mediaUrls.size() > 1) {
            if (currentIndex == 0) {
                navRightArrow.setVisibility(View.VISIBLE);
            } else if (currentIndex == (mediaUrls.size() - 1)) {
                navLeftArrow.setVisibility(View.VISIBLE);
            } else {
                navLeftArrow.setVisibility(View.VISIBLE);
                navRightArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Skipped unless the views are bound. A new FeedCommentBarHolder is created on
     * feedCommentLayout for every load, and barsVisible is forced to true before both bars animate
     * in.
     */
    private void bindFeed(Feed feed) {
        if (feedGalleryImg != null) {
               // Jumps to the start page without animation. With no media, currentIndex 0 is not
               // below size 0, so the pager is left alone.
               if (currentIndex < mediaUrls.size()) {
                productSlider.setCurrentItem(currentIndex, false);
            }
            commentBarHolder = new FeedCommentBarHolder(feedCommentLayout);
            commentBarHolder.bindFeed(this, feed);
            barsVisible = true;
            updateArrows();
            showNavBar(false);
            showCommentBar(false);

        }
    }

    @Subscribe
    public void onFeedDetailAvailable(FeedDetailAvailableEvent feedDetailAvailableEvent){
        // Accepts the event only if it carries a feed for this activity's endPoint in gallery
        // mode; all other events are ignored. On acceptance the shared-element image is hidden and
        // both bars are made visible.
        if(feedGalleryImg!=null && feedDetailAvailableEvent!=null && endPoint!=null && endPoint.equals(feedDetailAvailableEvent.getEndpoint()) && feedDetailAvailableEvent.getFeedDetailDto()!=null && feedDetailAvailableEvent.getFeedDetailMode()== ViewMode.MODE_GALLERY){
            feedGalleryImg.setVisibility(View.GONE);
            navBarLayout.setVisibility(View.VISIBLE);
            feedCommentLayout.setVisibility(View.VISIBLE);
            Feed feedValue = feedDetailAvailableEvent.getFeedDetailDto();
            this.feedId = feedValue.getFeedId();
            this.feed = feedValue;
            // The page list is replaced only for a non-empty media set. Otherwise the list stays
            // as loadFeedDetail left it, which is empty.
            if (feedValue.getMediaSet() != null && feedValue.getMediaSet().size() > 0) {
                mediaUrls.clear();
                mediaUrls.addAll(feedValue.getMediaSet());
                productAdapter.notifyDataSetChanged();
                //If tab Position is set to somewhere in the middle open directly at that position
                if (StringUtils.isNotEmpty(tabParam) && TextUtils.isDigitsOnly(tabParam)) {
                    this.currentIndex =Integer.parseInt(tabParam);
                    if (this.currentIndex >= mediaUrls.size()) {
                        this.currentIndex = mediaUrls.size() - 1;
                    }
                }
            }
            bindFeed(feedValue);
        }
    }

    @Subscribe
    public void onFeedLikeStatusChanged(FeedLikeStatusChangeEvent feedLikeStatusChangeEvent){
        // Applies only when the event's liked state differs from the stored feed, so a repeated
        // event is not counted twice. The count goes up by 1 on a like, starting from at least 0,
        // and down by 1 on an unlike, with a floor of 0. Example: likes 0 and an unlike stays 0.
        if(feedLikeStatusChangeEvent!=null && feedLikeStatusChangeEvent.getFeedId()!=null && feed!=null && feedLikeStatusChangeEvent.getFeedId().equals(feed.getFeedId()) && feedLikeStatusChangeEvent.getLikeStatusResponse()!=null && feedLikeStatusChangeEvent.getLikeStatusResponse().isLiked()!=feed.isLiked()){
            feed.setLiked(feedLikeStatusChangeEvent.getLikeStatusResponse().isLiked());
            feed.setLikes(feedLikeStatusChangeEvent.getLikeStatusResponse().isLiked()?Math.max(feed.getLikes(),0)+1:Math.max(feed.getLikes()-1,0));
            // While the activity is not resumed, the rebind is handed to runOnResume instead of
            // running now.
            if(!resumed){
                runOnResume(new Runnable() {
                    @Override
                    public void run() {
                        refreshCommentBar();
                    }
                });
            }else{
                refreshCommentBar();
            }
        }
    }

    @Subscribe
    public void onCommentPosted(CommentPostedEvent commentPostedEvent){
        // Counts only top-level comments on this feed; a reply, which has a non-null parent
        // comment id, is ignored. The refresh rebinds the holder with the stored feed, and nothing
        // in this class changes its counts here.
        if(commentPostedEvent!=null && commentPostedEvent.getFeedId()!=null && commentPostedEvent.getFeedId().equals(feedId) && commentPostedEvent.getPostCommentResponse()!=null && commentPostedEvent.getPostCommentResponse().getCommentDto()!=null && commentPostedEvent.getPostCommentResponse().getCommentDto().getParentCommentId()==null){
            if(!resumed){
                runOnResume(new Runnable() {
                    @Override
                    public void run() {
                        refreshCommentBar();
                    }
                });
            }else{
                refreshCommentBar();
            }
        }
    }

    /**
     * The left arrow is visible only when currentIndex is above 0, so showPreviousImage stays in
     * range.
     */
    @OnClick(R.id.navLeftArrow)
    public void onClickLeftArrow()
    {
        try {
            AnalyticsHelper.sendEvent("feedimage", "arrow",
                    buildTrackingLabel(mediaUrls.size(), currentIndex + 1, "left"), 1L);
        } catch (Exception e) {}
        try {
            Map<String, Object> attrs = new HashMap<>();
            attrs.put("action", "arrow");
            attrs.put("label", buildTrackingLabel(mediaUrls.size(), currentIndex + 1, "left"));
            AnalyticsTracker.track2("feedimage", attrs);
        }catch (Exception e){}
        showPreviousImage();
    }

    @OnClick(R.id.navRightArrow)
    public void onClickRightArrow()
    {
        try {
            AnalyticsHelper.sendEvent("feedimage", "arrow",
                    buildTrackingLabel(mediaUrls.size(), currentIndex + 1, "right"), 1L);
        } catch (Exception e) {}
        try {
            Map<String, Object> attrs = new HashMap<>();
            attrs.put("action", "arrow");
            attrs.put("label", buildTrackingLabel(mediaUrls.size(), currentIndex + 1, "right"));
            AnalyticsTracker.track2("feedimage", attrs);
        }catch (Exception e){}
        showNextImage();
    }


    /**
     * Builds one TouchImageFragment per URL in mediaUrls and records the live ones by position in
     * fragments. The touch interceptor uses that map to ask the current page whether it is zoomed.
     */
    public class ProductPagerAdapter extends FragmentStatePagerAdapter
    {

        public HashMap<Integer, TouchImageFragment> fragments = new HashMap<>();

        public ProductPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Every page shares the activity's zoom listener and tap listener, so zooming or
            // tapping on any page drives the bars. The label has the form
            // feedId:count:position:flag; for example, feed 42 with 3 images at page 1 gives
            // "42:3:1:" followed by the flag.
            TouchImageFragment fragment =
                    TouchImageFragment.newInstanceForPath(mediaUrls.get(position));
            fragment.setImageZoomListener(zoomListener);
            fragment.setZoomEnabled(true);
            fragment.setClickListener(imageTapListener);
            fragment.setAnalyticsLabel(feedId + ":" + mediaUrls.size() + ":" + position + ":" + AnalyticsHelper.getCustomerFlag());
            return fragment;
        }

        @Override
        public int getCount()
        {
            return mediaUrls != null ? mediaUrls.size() : 0;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE makes each notifyDataSetChanged discard and recreate every page, so a
            // replaced mediaUrls is never shown through stale fragments.
            return POSITION_NONE;
        }

        /**
         * Keeps the map in step with the pager. Once a page is destroyed, getFragmentAt returns
         * null for that position.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter can hand back an existing fragment here without calling
            // getItem, so recording in this method covers both new and existing pages.
            TouchImageFragment fragment = (TouchImageFragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        TouchImageFragment getFragmentAt(int position) {
            return fragments.get(position);
        }

    }

    /**
     * Produces feedId:length:currentIndex:direction:flag. Example: feed 42, 3 pages, index 2 and
     * "right" gives "42:3:2:right:" followed by the flag. The currentIndex parameter shadows the
     * field, so callers choose which index to log.
     */
    private String buildTrackingLabel(int length, int currentIndex, String direction) {
        return feedId + ":" + length + ":" + currentIndex + ":" + direction + ":" + AnalyticsHelper.getCustomerFlag();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // endPoint is replaced from the new intent's "endPoint" extra before reloading. If the
        // extra is absent, endPoint becomes null and loadFeedDetail only clears the pager.
        endPoint = intent.getStringExtra("endPoint");
        loadFeedDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The normal back path runs only when the shared image was shown and the user is still on
        // the page named by tabParam; feedGalleryImg is made visible first. In every other case
        // the activity finishes with the custom back animation.
        if (this.sharedImageShown && StringUtils.isNotEmpty(tabParam) && TextUtils.isDigitsOnly(tabParam) && Integer.parseInt(tabParam) == this.currentIndex) {
            feedGalleryImg.setVisibility(View.VISIBLE);
            super.onBackPressed();
        } else {
            finish();
            NineOneAnimationUtils.backActivityAnimation(this);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregistering from AppBus stops the @Subscribe handlers above from receiving further
        // events.
        AppBus.getInstance().unregister(this);
    }
}
