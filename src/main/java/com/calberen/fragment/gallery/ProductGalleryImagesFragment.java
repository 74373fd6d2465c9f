/*
 * Shows one gallery node's images as a swipeable pager of zoomable pages, with a thumbnail strip,
 * arrows, a caption and an image counter. onCreate reads the node's images and the analytics
 * strings from the gallery response held in SessionStore. onCreateView binds the views, restores a
 * selection from the intent, then attaches the pager adapter, touch and page listeners and
 * thumbnails. The inherited currentPosition is the shared index: thumbnail taps (accept), arrow
 * clicks and pager swipes all change it, then refresh the highlight, caption, counter and arrows.
 * Zooming a page hides the thumbnail bar, and moving forward from the last image asks the listener
 * to show an album when there is more than one node.
 */
package com.calberen.fragment.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import api.GestureCallback;
import api.GestureListener;

import com.calberen.R;
import com.calberen.activity.gallery.ProductGalleryActivity;
import com.calberen.fragment.TouchImageFragment;
import com.calberen.response.gallery.GalleryImages;
import com.calberen.response.gallery.ProductGalleryResponse;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.ObservableViewPager;
import com.calberen.view.compare.TouchImageView;

import app.gallery.GalleryImageAdapter;

import animation.IntCallback;
import animation.VisibilityAnimationListener;

import callbacks.GalleryCallback;

import session.SessionStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lucasr.twowayview.TwoWayView;

public class ProductGalleryImagesFragment extends BaseGalleryFragment implements IntCallback {

    @InjectView(R.id.loadingBarHolder)
    public LinearLayout loadingBarHolder;

    @InjectView(R.id.loadingProgressBar)
    public ProgressBar loadingBar;

    @InjectView(R.id.rl_image_holder)
    RelativeLayout relativeLayoutImageHolder;

    @InjectView(R.id.ll_thumb_container)
    public LinearLayout imageThumbBarContainer;

    @InjectView(R.id.image_thumbs)
    public TwoWayView image_thumbs;

    GalleryImageAdapter thumbAdapter;

    @InjectView(R.id.ivRightArrow)
    public LinearLayout rightArrow;

    @InjectView(R.id.ivLeftArrow)
    public LinearLayout leftArrow;

    @InjectView(R.id.product_image_slider)
    ObservableViewPager productSlider;

    @InjectView(R.id.image_info_slider_tv)
    TextView imageInfoSliderTv;

    @InjectView(R.id.image_info_tv)
    TextView imageInfoTv;

    /**
     * Images of this fragment's node, read in onCreate; when null every count here is 0.
     */
    List<GalleryImages> galleryImages;
    /**
     * Number of nodes in the whole response; any value other than 1 keeps the right arrow visible
     * on the last image and lets forward navigation open an album.
     */
    int nodeCount = 0;

    /**
     * Cached copy of getImageCount, set in resetImageCount; the navigation bounds in accept,
     * goToNext, goToPrevious and refreshCurrentImage use this cached value.
     */
    public int imageCount;
    public GestureDetector gestureDetector;
    public View.OnTouchListener touchListener;

    public String analyticsLabel;
    String analyticsAction;
    private ImagePagerAdapter pagerAdapter;
    public Integer galleryNodeId = 0;
    /**
     * True only when a zoom, not the user, hid the bar, so that ending the zoom reshows only a bar
     * the zoom itself hid.
     */
    private boolean hiddenByZoom = false;
    public boolean thumbBarVisible = true;
    GalleryCallback galleryListener = null;

    private boolean hasRestoredSelection = false;
    /**
     * Given to every page in getItem, so any page's zoom start or end drives the thumbnail bar.
     */
    private TouchImageView.ImageZoomListener zoomListener = new TouchImageView.ImageZoomListener() {
        @Override
        public void onZoomStarted() {
            onZoomStateChanged(true);
        }

        @Override
        public void onZoomEnded() {
            onZoomStateChanged(false);
        }
    };

    /**
     * Given to every page in getItem, so tapping an image toggles the thumbnail bar.
     */
    private View.OnClickListener barToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toggleThumbBar();
        }
    };

    /**
     * Example: with the bar visible, a zoom start sets hiddenByZoom and hides the bar, and the
     * zoom end shows it again. If the user had already hidden the bar, hiddenByZoom stays false
     * and it remains hidden after the zoom.
     */
    public void onZoomStateChanged(boolean isZoomed) {
        if (isZoomed) {
            if (thumbBarVisible) {
                hiddenByZoom = true;
                hideThumbBar();
            }
        } else {
            if (!this.thumbBarVisible) {
                if (this.hiddenByZoom) {
                    this.hiddenByZoom = false;
                    this.showThumbBar();
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // galleryListener is set only when the host implements GalleryCallback; otherwise
        // showThumbBar and hideThumbBar skip their action bar calls.
        if (activity instanceof GalleryCallback) {
            this.galleryListener = (GalleryCallback) activity;
        }
    }

    /**
     * The node id is stored straight on the field, not in an arguments Bundle.
     */
    public static ProductGalleryImagesFragment newInstance(Integer galleryNodeId) {
        ProductGalleryImagesFragment frag = new ProductGalleryImagesFragment();
        frag.setGalleryNodeId(galleryNodeId);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: SessionStore must hold a ProductGalleryResponse under
        // "productGalleryResponse" that has a node for galleryNodeId, or these calls fail.
        this.galleryImages = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).getGalleryNodeForId(this.galleryNodeId).getAllImages();
        int nodeCount = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).getGalleryNodes().size();
        this.nodeCount = nodeCount;
        String mainCat = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).getGalleryNodeForId(this.galleryNodeId).getGlCatText();
        this.analyticsAction = mainCat;

        // The label has the form proName:id:pro_cat_id, and it is sent with every analytics event
        // in this class.
        this.analyticsLabel = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).proName + ":" + ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).id + ":" + ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).pro_cat_id;
        // Pages are added to the activity's fragment manager rather than a child manager, which is
        // why onDestroyView removes them there by hand.
        this.pagerAdapter = new ImagePagerAdapter(getActivity().getSupportFragmentManager());
    }

    /**
     * Passing this as the IntCallback is what routes thumbnail taps into accept. The strip is
     * hidden entirely when the node has no images.
     */
    public void setupThumbnails() {
        if (this.galleryImages != null && this.galleryImages.size() > 0) {
            this.thumbAdapter = new GalleryImageAdapter(getActivity(), R.layout.image_thumbnail_item, this.galleryImages, this);
            this.thumbAdapter.selectedPosition = this.currentPosition;
            this.image_thumbs.setAdapter(this.thumbAdapter);
            // refreshCurrentImage ignores both arguments; it only scrolls the strip to
            // currentPosition, highlights that thumbnail and updates the caption.
            refreshCurrentImage(1, this.currentPosition + 1);
            this.imageThumbBarContainer.setVisibility(View.VISIBLE);
        } else {
            this.imageThumbBarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a thumbnail tap. currentPosition is set before the pager moves, so the resulting
     * onPageSelected sees an equal index and triggers neither goToNext nor goToPrevious. A
     * position outside 0 to imageCount-1 is still stored, but the pager is not moved.
     */
    @Override
    public void accept(int position) {
        currentPosition = position;
        onSelectionChanged();
        if (position >= 0 && position < imageCount) {
            productSlider.setCurrentItem(position);
        }
        if (analyticsAction != null && analyticsLabel != null) {
            AnalyticsHelper.sendEvent("gallerythumb", analyticsAction, analyticsLabel, 1l);
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("action", analyticsAction);
                params.put("label", analyticsLabel);
                AnalyticsTracker.track2("gallerythumb", params);
            } catch (Exception ignored) {
            }
        }
        updateCaption();
        reportPosition();
        updateArrowVisibility();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_image_slide_show, container, false);
        // Every view field is null until this inject call, so all view access in this method comes
        // after it.
        ButterKnife.inject(this, view);
        // This must run before setCurrentItem so the pager opens on the restored index. On first
        // creation imageCount is still 0 here, so its refresh does nothing; the highlight comes
        // from setupThumbnails.
        restoreSelectionFromIntent();
        this.loadingBar.setVisibility(View.GONE);
        // The pager adapter identifies its pages by the pager's view id and the item id. A fresh
        // id per fragment keeps pages of different nodes from clashing in the shared activity
        // fragment manager.
        this.productSlider.setId(AppUtils.generateRandomInteger());
        this.productSlider.setAdapter(this.pagerAdapter);
        this.productSlider.setCurrentItem(currentPosition);
        setupPagerListeners();
        // imageCount must be set before setupThumbnails, or the bounds check in
        // refreshCurrentImage rejects every position.
        resetImageCount();
        setupThumbnails();
        image_thumbs.setSelection(this.currentPosition);
        updateArrowVisibility();
        if (analyticsAction != null && analyticsLabel != null) {
            AnalyticsHelper.sendEvent("galleryalbum", analyticsAction, analyticsLabel, 1l);
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("action", analyticsAction);
                params.put("label", analyticsLabel);
                AnalyticsTracker.track2("galleryalbum", params);
            } catch (Exception ignored) {
            }
        }
        // While the activity's entry transition runs, the view starts with bar, arrows and action
        // bar hidden. The flag is then cleared so later views open normally.
        if (getActivity() instanceof ProductGalleryActivity) {
            if (((ProductGalleryActivity) getActivity()).isTransitionRunning()) {
                this.thumbBarVisible = false;
                imageThumbBarContainer.setVisibility(View.INVISIBLE);
                rightArrow.setVisibility(View.INVISIBLE);
                leftArrow.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.hideActionBarImmediately();
                }
                ((ProductGalleryActivity) getActivity()).setTransitionRunning(false);
            }
        }

        // One-time hint: the bar is shown after a delay of 600 and hidden again 1500 later. The
        // flag is reset right away, not when the runnables run.
        if (SharedPrefUtil.getInstance().isFirstGalleryOpen()) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    showThumbBar();
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            hideThumbBar();
                        }
                    }, 1500);
                }
            }, 600);
            SharedPrefUtil.getInstance().resetFirstGalleryOpenFlag();
        }
        return view;
    }

    /**
     * The counter is one-based, so index 0 of 5 images is reported as 1 of 5.
     */
    private void reportPosition() {
        if (listener != null) {
            listener.updateImageCounter(currentPosition + 1, imageCount);
        }
    }

    public void resetImageCount() {
        this.imageCount = getImageCount();
        onSelectionChanged();
    }

    /**
     * Exceptions from the strip or the thumbnail adapter are swallowed so navigation continues
     * without a highlight.
     */
    public void refreshCurrentImage(int delta, int stepSize) {
        if (currentPosition >= 0 && currentPosition < imageCount) {
            try {
                image_thumbs.smoothScrollToPosition(currentPosition);
                thumbAdapter.selectPosition(currentPosition);
                updateCaption();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPosition();
    }

    public int getCurrentIndex() {
        return currentPosition;
    }

    public Integer getGalleryNodeId() {
        return galleryNodeId;
    }

    public void setGalleryNodeId(Integer nodeId) {
        galleryNodeId = nodeId;
    }

    public int getImageCount() {
        return galleryImages != null ? galleryImages.size() : 0;
    }

    @OnClick(R.id.ivLeftArrow)
    public void OnLeftArrowClicked() {
        goToPrevious(true);
    }


    public boolean shouldAllowZoom() {
        return true;
    }

    /**
     * Does nothing here, but it is called after every change of currentPosition.
     */
    public void onSelectionChanged() {

    }


    /**
     * Slides the bar up from one full height of itself below to its resting place over a duration
     * of 300. The listener is told not to hide the bar at the end. thumbBarVisible changes at
     * once, not when the animation ends, so a toggle during the animation goes by the flag. The
     * null check covers calls before inject or after reset.
     */
    public void showThumbBar() {
        if (this.imageThumbBarContainer != null) {

            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            Animation a = translateAnimation;
            a.setDuration(300);
            VisibilityAnimationListener listener = new VisibilityAnimationListener(this.imageThumbBarContainer);
            listener.setHideOnEnd(false);
            a.setAnimationListener(listener);
            this.imageThumbBarContainer.setAnimation(a);
            this.imageThumbBarContainer.startAnimation(a);
            thumbBarVisible = true;
            if (galleryListener != null) {
                galleryListener.showActionBar(false);
            }
            updateArrowVisibility();

        }

    }

    /**
     * Mirror of showThumbBar: slides the bar down by its own height, and the listener hides it
     * when the animation ends.
     */
    public void hideThumbBar() {
        if (this.imageThumbBarContainer != null) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            Animation a = translateAnimation;
            a.setDuration(300);
            VisibilityAnimationListener listener = new VisibilityAnimationListener(this.imageThumbBarContainer);
            listener.setHideOnEnd(true);
            a.setAnimationListener(listener);
            this.imageThumbBarContainer.setAnimation(a);
            this.imageThumbBarContainer.startAnimation(a);
            thumbBarVisible = false;
            if (galleryListener != null) {
                galleryListener.hideActionBar();
            }
            updateArrowVisibility();

        }

    }

    /**
     * Example with 5 images at index 4: when nodeCount is 1 the right arrow is gone, and when it
     * is 3 it stays visible. At index 0 the left arrow is gone. Both arrows are gone whenever the
     * bar is hidden.
     */
    public void updateArrowVisibility() {
        if (!thumbBarVisible) {
            if (leftArrow != null && rightArrow != null) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            }
            return;
        }
        if (leftArrow != null) {
            if (currentPosition > 0) {
                leftArrow.setVisibility(View.VISIBLE);
            } else {
                leftArrow.setVisibility(View.GONE);
            }
        }
        if (rightArrow != null) {
            // the right arrow also leads on to the next gallery node when there is more than one
            if (currentPosition < getImageCount() - 1 || nodeCount != 1) {
                rightArrow.setVisibility(View.VISIBLE);
            } else {
                rightArrow.setVisibility(View.GONE);

            }
        }

    }

    @OnClick(R.id.ivRightArrow)
    public void OnRightArrowClicked() {
        goToNext(true);
    }

    /**
     * Arrow clicks pass true and move the pager here; swipes pass false because the pager is
     * already on the new page. Clicks send their event through both analytics helpers, swipes only
     * through track2.
     */
    private void goToNext(boolean clicked) {
        if (this.currentPosition < this.imageCount - 1) {
            this.currentPosition++;
            onSelectionChanged();
            refreshCurrentImage(1, 1);
            if (clicked) {
                productSlider.setCurrentItem(currentPosition);
            }
            if (analyticsAction != null && analyticsLabel != null) {
                if (clicked) {
                    AnalyticsHelper.sendEvent("galleryarrowleft", analyticsAction, analyticsLabel, 1l);
                    try {
                        Map<String, Object> params = new HashMap<>();
                        params.put("action", analyticsAction);
                        params.put("label", analyticsLabel);
                        AnalyticsTracker.track2("galleryarrowleft", params);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        Map<String, Object> params = new HashMap<>();
                        params.put("action", analyticsAction);
                        params.put("label", analyticsLabel);
                        AnalyticsTracker.track2("galleryswipeleft", params);
                    } catch (Exception ignored) {
                    }
                }

            }
        } else if (this.currentPosition == this.imageCount - 1 && nodeCount != 1) {
            if (listener != null) {
                listener.showAlbum(((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).getGalleryNodeForId(this.galleryNodeId));
            }
        }
        reportPosition();
        updateArrowVisibility();
    }

    /**
     * The upper bound stops an index that is already out of range, such as one stored by accept,
     * from being stepped down.
     */
    private void goToPrevious(boolean clicked) {
        if (this.currentPosition > 0 && this.currentPosition <= this.imageCount - 1) {
            this.currentPosition--;
            onSelectionChanged();
            refreshCurrentImage(-1, 1);
            if (clicked) {
                productSlider.setCurrentItem(currentPosition);
            }
            if (analyticsAction != null && analyticsLabel != null) {
                if (clicked) {
                    AnalyticsHelper.sendEvent("galleryarrowright", analyticsAction, analyticsLabel, 1l);
                    try {
                        Map<String, Object> params = new HashMap<>();
                        params.put("action", analyticsAction);
                        params.put("label", analyticsLabel);
                        AnalyticsTracker.track2("galleryarrowright", params);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        Map<String, Object> params = new HashMap<>();
                        params.put("action", analyticsAction);
                        params.put("label", analyticsLabel);
                        AnalyticsTracker.track2("galleryswiperight", params);
                    } catch (Exception ignored) {
                    }
                }

            }
        }
        reportPosition();
        updateArrowVisibility();
    }

    public void toggleThumbBar() {
        if (thumbBarVisible) {
            hideThumbBar();
        } else {
            showThumbBar();
        }
    }

    /**
     * Keeps the live page fragments by position, filled in instantiateItem and pruned in
     * destroyItem. The touch interceptor uses it to ask whether the current page is zoomed, and
     * onDestroyView uses it to remove the pages.
     */
    public class ImagePagerAdapter extends FragmentPagerAdapter {
        HashMap<Integer, TouchImageFragment> fragmentsByPosition = new HashMap();

        ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        TouchImageFragment getFragmentAt(int position) {
            return (TouchImageFragment) fragmentsByPosition.get(Integer.valueOf(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object o) {
            super.destroyItem(container, position, o);
            fragmentsByPosition.remove(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may hand back a fragment already in the manager instead of calling
            // getItem, so recording it here also covers reused pages.
            TouchImageFragment tf = (TouchImageFragment) super.instantiateItem(container, position);
            fragmentsByPosition.put(position, tf);
            return tf;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = TouchImageFragment.newInstanceForGallery(galleryImages.get(position));
            TouchImageFragment frm = (TouchImageFragment) fragment;
            frm.setImageZoomListener(zoomListener);
            frm.setZoomEnabled(shouldAllowZoom());
            frm.setClickListener(barToggleListener);
            // Only page 0 of a node whose category text is "Design" loads at once, and only when
            // the transition image already has a drawable. Short-circuiting means the activity is
            // cast to ProductGalleryActivity only when the first two conditions fail.
            frm.setDeferredLoad(position != 0 || !"Design".equalsIgnoreCase(analyticsAction) || ((ProductGalleryActivity) getActivity()).getTransitionImg().getDrawable() == null);
            return frm;
        }

        @Override
        public int getCount() {
            return galleryImages != null ? galleryImages.size() : 0;
        }

        // item ids combine the gallery node id with the page position
        @Override
        public long getItemId(int position) {
            // Example: node 7, position 3 gives 703. Ids stay distinct across nodes only while
            // positions are below 100.
            return galleryNodeId != null ? galleryNodeId.intValue() * 100 + position : (long) position;
        }
    }

    /**
     * Applies only when the intent carries both extras and tabParam parses to this node's id. A
     * non-numeric extra makes parseInt throw. Example: tabParam "7" with curr_selection "3" on
     * node 7 starts at index 3, unless currentPosition is already non-zero.
     */
    private void restoreSelectionFromIntent() {
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("curr_selection") && getActivity().getIntent().hasExtra("tabParam") && Integer.parseInt(getActivity().getIntent().getStringExtra("tabParam")) == this.galleryNodeId.intValue()) {
            if (this.currentPosition == 0) {
                this.currentPosition = Integer.parseInt(getActivity().getIntent().getStringExtra("curr_selection"));
            }

            onSelectionChanged();
            refreshCurrentImage(1, this.currentPosition);
        }
    }

    /**
     * Both caption views are hidden first and shown again only when the current image has a
     * non-empty caption. An out-of-range index, an empty list or a null entry leaves them hidden.
     */
    private void updateCaption() {
        imageInfoSliderTv.setVisibility(View.INVISIBLE);
        imageInfoTv.setVisibility(View.INVISIBLE);
        if (currentPosition < 0 || !AppCollectionUtils.isNotEmpty(galleryImages) || galleryImages.size() <= currentPosition || galleryImages.get(currentPosition) == null) {
            return;
        }
        GalleryImages galleryImages1 = galleryImages.get(currentPosition);
        if (StringUtils.isNotEmpty(galleryImages1.caption)) {
            imageInfoSliderTv.setText(StringUtils.formatSpecialChars(galleryImages1.caption));
            imageInfoTv.setText(StringUtils.formatSpecialChars(galleryImages1.caption));
            imageInfoSliderTv.setVisibility(View.VISIBLE);
            imageInfoTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The pager changes pages on its own, so a left swipe acts here only on the last image, where
     * goToNext falls through to the album request. A single tap toggles the bar.
     */
    private void setupPagerListeners() {

        gestureDetector = new GestureDetector(getActivity(), new GestureListener(getActivity(), new GestureCallback() {
            @Override
            public void onSwipeLeft() {
                if (currentPosition == imageCount - 1) goToNext(false);
            }

            @Override
            public void onSwipeRight() {

            }

            @Override
            public void onDoubleTap(MotionEvent e) {

            }

            @Override
            public void onSingleTap() {
                toggleThumbBar();
            }
        }));
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };

        productSlider.setOnTouchListener(touchListener);
        // the pager only intercepts touches while the current image is not zoomed
        productSlider.setTouchIntercepter(new ObservableViewPager.TouchInterceptor() {
            @Override
            public boolean shouldIntercept() {
                return getImageCount() > 0 && pagerAdapter.getItem(currentPosition) != null &&
                        !pagerAdapter.getFragmentAt(currentPosition).isZoomed();
            }
        });
        productSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The direction is taken by comparing the selected page with currentPosition; an
                // equal index, as after accept or an arrow click, does nothing.
                if (i > currentPosition) {
                    goToNext(false);
                } else if (i < currentPosition) {
                    goToPrevious(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pages live in the activity's fragment manager, so they are removed here when only
        // this view is destroyed. When the activity is finishing this is skipped.
        if (pagerAdapter != null && !getActivity().isFinishing()) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            for (TouchImageFragment fragmentToRemove : pagerAdapter.fragmentsByPosition.values()) {
                fragmentTransaction.remove(fragmentToRemove);
            }
            fragmentTransaction.commit();
            pagerAdapter.fragmentsByPosition.clear();
        }
    }


}
