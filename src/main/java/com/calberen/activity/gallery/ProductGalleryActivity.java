/*
 * Shows a product's media as a set of albums. onCreate may first show a shared-element transition
 * image, then loadGalleryData starts a GalleryLoadTask, and onAsyncTaskResult handles the bus
 * event that carries the parsed response. That handler builds two maps between display order and
 * gallery id, fills the title spinner with the nodes sorted by display order, and either selects
 * an album from tabParam or shows the all-albums fragment. Picking a spinner item puts a 360, web,
 * video or image fragment for that node into the album container. The navigation icon and the back
 * key share onNavBtnClick, which closes a drawer, returns from an album to the all-albums view, or
 * leaves the activity.
 */
package com.calberen.activity.gallery;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.InjectView;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.event.bus.Subscribe;

import animation.VisibilityAnimationListener;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.product.gallery.ProductGallerySpinnerAdapter;
import com.calberen.event.AppBus;
import com.calberen.event.product.GalleryPageDataAvailableEvent;
import com.calberen.fragment.gallery.BaseGalleryFragment;
import com.calberen.fragment.gallery.Product360ViewFragment;
import com.calberen.fragment.gallery.ProductGalleryAllAlbumFragment;
import com.calberen.fragment.gallery.ProductGalleryImagesFragment;
import com.calberen.fragment.gallery.ProductGalleryVideosFragment;
import com.calberen.fragment.gallery.ProductGalleryWebFragment;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.gallery.ProductGalleryResponse;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.anim.NineOneAnimationUtils;
import com.calberen.utils.app.AppUtils;

import callbacks.GalleryCallback;
import app.task.GalleryLoadTask;
import session.SessionStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductGalleryActivity extends NMobFragmentActivity implements GalleryCallback {

    @InjectView(R.id.gallery_action_bar)
    LinearLayout customActionBar;

    @InjectView(R.id.custom_title_text)
    TextView customTitleText;

    @InjectView(R.id.custom_title_spinner)
    Spinner customTitleSpinner;

    @InjectView(R.id.album_fragment_container)
    LinearLayout albumFragmentContainer;

    @InjectView(R.id.all_album_container_fragment)
    LinearLayout allAlbumFragmentContainer;

    @InjectView(R.id.images_counter)
    TextView imageCounter;

    @InjectView(R.id.transition_view)
    ImageView transitionImg;

    @InjectView(R.id.gallery_fragment_container)
    FrameLayout fragmentConatiner;


    Fragment currentFragment = null;


    /**
     * hasPendingPage and pendingPage pass a page from selectGalleryNode to the next spinner
     * selection, which applies it to the new fragment once and then clears the flag.
     */
    boolean hasPendingPage = false;
    List<GalleryNode> galleryNodes = new ArrayList<>();
    /**
     * Index of the previous spinner selection; -1 marks a selection made by code, which keeps the
     * analytics in onItemSelected from firing for it.
     */
    int lastSelectedIndex = -1;
    int pendingPage = 0;
    /**
     * Set from outside through setTransitionPending; when true, onTransitionFinished hides the
     * transition image.
     */
    private boolean transitionPending = false;

    /**
     * True only when onCreate showed a shared-element image; onNavBtnClick then uses it to decide
     * whether a return transition is possible.
     */
    boolean hasTransitionImage = false;
    private boolean transitionRunning = false;
    /**
     * The two maps are inverses built from the same nodes, so the spinner position (a display
     * order) and a gallery id can be converted in either direction.
     */
    private HashMap<Integer, Integer> displayOrderToGalleryId = new HashMap<>();
    private HashMap<Integer, Integer> galleryIdToDisplayOrder = new HashMap<>();
    public String analyticsLabel;

    /**
     * Both maps are cleared first, so a null node list leaves them empty rather than holding the
     * previous product's entries. A duplicate display order or id overwrites the earlier entry.
     * For example, a node with id 360 and display order 0 gives {0 → 360} and {360 → 0}.
     */
    private void buildGalleryIndexMaps(ProductGalleryResponse productGalleryResponse) {
        displayOrderToGalleryId.clear();
        galleryIdToDisplayOrder.clear();
        if (productGalleryResponse.galleryNodes == null) {
            return;
        }
        for (GalleryNode node : productGalleryResponse.galleryNodes) {
            displayOrderToGalleryId.put(node.displayOder, node.getGalleryId());
            galleryIdToDisplayOrder.put(node.getGalleryId(), node.displayOder);
        }
    }
    /**
     * The checks run in order and each later match replaces the earlier choice, so videos take
     * precedence over web content, web over the 360 id, and the images fragment is used only when
     * none matched. A null response yields null, which the caller treats as nothing to show.
     */
    private BaseGalleryFragment createFragmentForNode(ProductGalleryResponse productGalleryResponse, int displayOder) {
        BaseGalleryFragment fragmentToBeAdded = null; //this will be changed based on the gallery type, 360 or other
        if (productGalleryResponse != null) {

            if (displayOrderToGalleryId.get(displayOder) == 360) {
                fragmentToBeAdded = Product360ViewFragment.newInstance();
            }

            if (productGalleryResponse.getGalleryNodeForId(displayOrderToGalleryId.get(displayOder)).getAllWeb() != null) {
                fragmentToBeAdded = ProductGalleryWebFragment.newInstance(displayOrderToGalleryId.get(displayOder));
            }

            if (productGalleryResponse.getGalleryNodeForId(displayOrderToGalleryId.get(displayOder)).getAllVideos() != null) {
                fragmentToBeAdded = ProductGalleryVideosFragment.newInstance(displayOrderToGalleryId.get(displayOder));
            }

            if (fragmentToBeAdded == null) {
                fragmentToBeAdded = ProductGalleryImagesFragment.newInstance(displayOrderToGalleryId.get(displayOder));
            }
        }
        return fragmentToBeAdded;
    }


    /**
     * Existing fragments are removed before the load starts, so content from a previous product is
     * not shown while new data loads. The task loads from the endPoint field, and
     * onAsyncTaskResult accepts only events whose endpoint equals that field.
     */
    private void loadGalleryData(Intent intent) {
        removeFragments();
        GalleryLoadTask task = new GalleryLoadTask(this);
        task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR, this.endPoint);
    }

    @Override
    public void showAlbum(GalleryNode galleryNode) {
        // Replaces whatever is in the album container with an all-album fragment for the given
        // node.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.album_fragment_container, ProductGalleryAllAlbumFragment.newInstanceWithNode(galleryNode));
        transaction.commit();
    }

    @Override
    public void selectGalleryNode(int galleryId, int page) {

        // Called back with a gallery id and a page; the id is turned into a spinner position
        // through galleryIdToDisplayOrder, and the page waits in pendingPage until onItemSelected
        // builds the fragment.
        customTitleSpinner.setVisibility(View.VISIBLE);
        customTitleText.setVisibility(View.GONE);

        int setPosition = galleryIdToDisplayOrder.get(galleryId);
        pendingPage = page;
        lastSelectedIndex = -1; // to prevent events from being triggered
        hasPendingPage = true;

        // Setting the same adapter again resets the spinner's selection state, so the following
        // setSelection delivers onItemSelected even when the position equals the current one.
        SpinnerAdapter adapter = customTitleSpinner.getAdapter();
        customTitleSpinner.setAdapter(adapter);
        customTitleSpinner.setSelection(setPosition);

    }

    @Override
    public void onTransitionFinished() {
        super.onTransitionFinished();
        // The flag is cleared before hiding, so only the first finished transition after
        // setTransitionPending(true) acts on it. The hide is posted to the view's queue and checks
        // for null, since the field may have been cleared by the time it runs.
        if (transitionPending) {
            transitionPending = false;
            transitionImg.post(new Runnable() {
                @Override
                public void run() {
                    if (transitionImg != null) {
                        transitionImg.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void showSpinnerTitle() {
        // With a single album there is nothing to choose, so the plain title stays in place.
        if (galleryNodes.size() > 1) {
            customTitleSpinner.setVisibility(View.VISIBLE);
            customTitleText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StringUtils.printCurrentTime("Product Gallery start");
        super.onCreate(savedInstanceState);
        // Setup order matters here: the view fields are used below, so the superclass onCreate,
        // which is expected to set the layout and inject the views, must run first.
        NmobApplication.preloadClass(ProductGalleryResponse.class);
        enableFullScreen();
        customTitleText.setTypeface(FontUtils.getRobotoMediumFont());
        imageCounter.setTypeface(FontUtils.getRobotoRegularFont());
        // On Lollipop and above, when the shared-element bundle carries a "gallery" entry, its
        // "image" drawable is shown under the transition name "image" while the fragment container
        // and the action bar stay hidden until the data arrives.
        transitionRunning = true;
        if (AppUtils.isLolipopAndAbove() && getSharedElementBundle().get("gallery") != null) {
            transitionImg.setImageDrawable((Drawable) getSharedElementBundle().get("image"));
            transitionImg.setTransitionName("image");
            transitionImg.setVisibility(View.VISIBLE);
            fragmentConatiner.setVisibility(View.GONE);
            customActionBar.setVisibility(View.INVISIBLE);
            hasTransitionImage = true;
        }

        // After a restore from saved state the transition image is hidden at once.
        if (savedInstanceState != null) {
            transitionImg.setVisibility(View.GONE);
        }
        loadGalleryData(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery, such as the gallery-data event, to a destroyed activity.
        AppBus.getInstance().unregister(this);
    }


    @OnClick(R.id.custom_nav_icon)
    public void onNavBtnClick() {
        // Cases are tried in order. An open drawer is closed first, the left one when it is open,
        // otherwise the right one.
        if (getDrawerLayout() != null && (getDrawerLayout().isDrawerOpen(Gravity.LEFT) || getDrawerLayout().isDrawerOpen(Gravity.RIGHT))) {
            getDrawerLayout().closeDrawer(!getDrawerLayout().isDrawerOpen(Gravity.LEFT) ? Gravity.RIGHT : Gravity.LEFT, true);
        } else if (getSupportFragmentManager().findFragmentById(R.id.album_fragment_container) != null && getSupportFragmentManager().findFragmentById(R.id.all_album_container_fragment) != null) {
            // Both containers hold fragments, meaning an album is open over the all-albums grid;
            // removing the album fragment returns to the grid and restores the action bar with no
            // animation, hides the counter and shows the plain title.
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager()
                    .findFragmentById(R.id.album_fragment_container)).commit();
            albumFragmentContainer.setVisibility(View.GONE);
            showActionBar(true);
            hideImageCounter();
            showTitleText();
        }
        else if (getSupportFragmentManager().findFragmentById(R.id.album_fragment_container) != null && hasTransitionImage && getSupportFragmentManager().findFragmentById(R.id.album_fragment_container) instanceof ProductGalleryImagesFragment) {

            ProductGalleryImagesFragment fragment = (ProductGalleryImagesFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.album_fragment_container);

            if (fragment != null && fragment.getCurrentIndex() == 0 && fragment.getGalleryNodeId() != null && galleryIdToDisplayOrder.get(fragment.galleryNodeId) == 0) {
                transitionImg.setVisibility(View.VISIBLE);
                albumFragmentContainer.setVisibility(View.GONE);
                transitionPending = false;
                // super.onBackPressed is the parent's back handling; calling this class's
                // onBackPressed would come straight back to onNavBtnClick.
                super.onBackPressed();
            } else {
                // When this activity is the root of its task, another activity is opened through
                // ActivityUtils instead of only finishing; either way the back animation is
                // applied.
                if (isTaskRoot()) {
                    ActivityUtils.loadActivityByTypeWithAnimation(1, (String) null, (String) null, this);
                } else {
                    finish();
                }
                NineOneAnimationUtils.backActivityAnimation(this);
            }
        } else {
            if (isTaskRoot()) {
                ActivityUtils.loadActivityByTypeWithAnimation(1, (String) null, (String) null, this);
            } else {
                finish();
            }
            NineOneAnimationUtils.backActivityAnimation(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the gallery in this instance, removing the current fragments first.
        loadGalleryData(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_gallery_layout;
    }

    @Override
    protected int getTitleResId() {
        return R.string.gallery_title;
    }

    @Override
    public void hideActionBar() {
        // Slides the bar up by its own height over 300 ms; the listener sets it GONE at the end so
        // the bar stays hidden after the slide.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(300);
        VisibilityAnimationListener listener = new VisibilityAnimationListener(customActionBar) {
            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                target.setVisibility(View.VISIBLE);
            }
        };
        listener.setHideOnEnd(true);
        animation.setAnimationListener(listener);
        customActionBar.setAnimation(animation);
        customActionBar.startAnimation(animation);
    }

    @Override
    public void hideActionBarImmediately() {
        // Uses INVISIBLE rather than GONE, so the bar keeps its place in the layout.
        if (customActionBar != null) customActionBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTitleText() {
        customTitleSpinner.setVisibility(View.GONE);
        customTitleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showActionBar(boolean hardReset) {
        // Slides the bar down from one height above into place. With hardReset the duration is 0,
        // so the bar appears at once; otherwise the slide takes 300 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f);
        if (hardReset) {
            animation.setDuration(0);
        } else {
            animation.setDuration(300);
        }
        VisibilityAnimationListener listener = new VisibilityAnimationListener(customActionBar) {
            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                target.setVisibility(View.VISIBLE);
            }
        };
        listener.setHideOnEnd(false);
        animation.setAnimationListener(listener);
        customActionBar.setAnimation(animation);
        customActionBar.startAnimation(animation);
    }

    @Override
    public void updateImageCounter(int position, int count) {
        imageCounter.setVisibility(View.VISIBLE);
        // The position is shown as passed, without adding 1; for example, position 3 and count 10
        // show "3/10".
        imageCounter.setText(position + "/" + count);
    }

    @Subscribe
    public void onAsyncTaskResult(GalleryPageDataAvailableEvent d) {
        // Results that arrive while the activity is not resumed are replayed through runOnResume,
        // so fragment transactions and view changes happen only in the resumed state.
        if (!resumed) {
            runOnResume(new Runnable() {
                @Override
                public void run() {
                    ProductGalleryActivity.this.onAsyncTaskResult(d);
                }
            });
            return;
        }

        // Events for a different endpoint, such as a load started for an earlier intent, are
        // ignored.
        if (d != null && d.endpoint != null && d.endpoint.equals(endPoint)) {
            // A null spinner means the views have been reset, so there is nothing left to update.
            if (customTitleSpinner == null) {
                return;
            }
            final ProductGalleryResponse productGalleryResponse = d.productGalleryResponse;
            if (productGalleryResponse != null) {
                String productId = productGalleryResponse.id;
                String categoryId = productGalleryResponse.pro_cat_id;
                // For example, name "Shoe", id "12" and category "5" give the label "Shoe:12:5",
                // used for the dropdown analytics below.
                analyticsLabel = productGalleryResponse.proName + ":" + productId + ":" + categoryId;
                // The response is also put in SessionStore under "productGalleryResponse", where
                // other code can read it.
                SessionStore.getInstance().put("productGalleryResponse", productGalleryResponse);
                buildGalleryIndexMaps(productGalleryResponse);
                galleryNodes.clear();
                if (productGalleryResponse.galleryNodes != null && productGalleryResponse.galleryNodes.size() > 0) {
                    galleryNodes.addAll(productGalleryResponse.galleryNodes);
                    // Sorting by display order lines spinner positions up with display orders,
                    // which is why position i is used as a key into displayOrderToGalleryId below.
                    Collections.sort(galleryNodes, new Comparator<GalleryNode>() {
                        @Override
                        public int compare(GalleryNode galleryNode, GalleryNode galleryNode2) {
                            return galleryNode.displayOder - galleryNode2.displayOder;
                        }
                    });
                    // Reset before the adapter is set, so the first selection the spinner reports
                    // is not counted as a user choice.
                    lastSelectedIndex = -1;
                    ProductGallerySpinnerAdapter adapter = new ProductGallerySpinnerAdapter(this, R.layout.spinner_item, galleryNodes);
                    customTitleSpinner.setAdapter(adapter);
                    customTitleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            if (galleryNodes.size() == 1) {
                                ProductGalleryActivity.this.customTitleSpinner.setVisibility(View.GONE);
                            }
                            albumFragmentContainer.setVisibility(View.VISIBLE);
                            albumFragmentContainer.bringToFront();

                            // currentFragment first takes whatever is in the container, and it is
                            // replaced by the new fragment only when one is created.
                            ProductGalleryActivity.this.currentFragment = getSupportFragmentManager().findFragmentById(R.id.album_fragment_container);
                            BaseGalleryFragment fragmentToBeAdded = createFragmentForNode(productGalleryResponse, i);
                            if (fragmentToBeAdded != null) {
                                FragmentManager fragmentManager = getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                // A page from selectGalleryNode is applied once to the new
                                // fragment and then dropped, so later selections open at the
                                // fragment's default position.
                                if (hasPendingPage) {
                                    fragmentToBeAdded.setCurrentPosition(pendingPage);
                                    hasPendingPage = false;
                                }
                                fragmentTransaction.replace(R.id.album_fragment_container, fragmentToBeAdded);
                                // commitAllowingStateLoss is used because this can run after the
                                // activity state has been saved, where commit would throw.
                                fragmentTransaction.commitAllowingStateLoss();
                                ProductGalleryActivity.this.currentFragment = fragmentToBeAdded;
                            }

                            // Analytics are sent only when the previous selection was above index
                            // 0, so code-made selections, which leave it at -1, report nothing.
                            if (lastSelectedIndex > 0) {
                                GalleryNode clickedNode = productGalleryResponse.getGalleryNodeForId(displayOrderToGalleryId.get(i));
                                String actionGAAlbumSelection = clickedNode.getGlCatText();

                                if (actionGAAlbumSelection != null && analyticsLabel != null) {
                                    AnalyticsHelper.sendEvent("galleryalbumdropdown", actionGAAlbumSelection, analyticsLabel, 1L);
                                    // Failures in the second tracker call are caught and ignored,
                                    // so they never break album switching.
                                    try {
                                        Map<String, Object> moeEventProperty = new HashMap<>();
                                        moeEventProperty.put("action", actionGAAlbumSelection);
                                        moeEventProperty.put("label", analyticsLabel);
                                        AnalyticsTracker.track2("galleryalbumdropdown", moeEventProperty);
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            lastSelectedIndex = i;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    // tabParam is read first as a gallery id and, if no gallery has that id, as a
                    // position. For example, "360" selects the album whose id is 360 if one exists.
                    // Otherwise 360 is taken as a position, and with fewer albums it falls outside
                    // the range and is ignored, leaving the spinner's default selection, as does a
                    // non-numeric tabParam.
                    if (tabParam != null && !tabParam.trim().isEmpty()) {
                        Integer selectedPosition;
                        try {
                            selectedPosition = galleryIdToDisplayOrder.get(Integer.parseInt(tabParam));
                            if (selectedPosition == null) {
                                selectedPosition = Integer.parseInt(tabParam);
                            }
                        } catch (NumberFormatException e) {
                            // A non-numeric tabParam becomes -1, which the range check below
                            // rejects.
                            selectedPosition = -1;
                        }
                        if (selectedPosition >= 0 && selectedPosition < galleryNodes.size())
                            customTitleSpinner.setSelection(selectedPosition);

                        // With a single album the spinner is made INVISIBLE and the album name is
                        // shown as plain text.
                        if (galleryNodes.size() == 1) {
                            customTitleText.setText(galleryNodes.get(0).getGlCatText());
                            customTitleSpinner.setVisibility(View.INVISIBLE);
                            customTitleText.setVisibility(View.VISIBLE);
                        } else if (galleryNodes.size() > 1) {
                            customTitleSpinner.setVisibility(View.VISIBLE);
                            customTitleText.setVisibility(View.GONE);
                        }


                    } else {
                        // With no tabParam the title reads "All Albums" and the all-album fragment
                        // fills its own container, while the album container is hidden until an
                        // album is picked.
                        customTitleSpinner.setVisibility(View.GONE);
                        customTitleText.setVisibility(View.VISIBLE);
                        customTitleText.setText("All Albums");
                        //if there is no tab param, show the all album fragment
                        ProductGalleryAllAlbumFragment allAlbumFragment = ProductGalleryAllAlbumFragment.newInstance();
                        if (allAlbumFragment != null) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.all_album_container_fragment, allAlbumFragment);
                            transaction.commitAllowingStateLoss();
                            allAlbumFragmentContainer.setVisibility(View.VISIBLE);
                            albumFragmentContainer.setVisibility(View.GONE);
                        }
                    }
                }

                // The container is made INVISIBLE at once, and 200 ms later this runnable shows it
                // and hides the transition image, so the new fragments are laid out before they
                // appear.
                fragmentConatiner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragmentConatiner != null) {
                            transitionImg.setVisibility(View.GONE);
                            fragmentConatiner.setVisibility(View.VISIBLE);
                        }
                    }
                }, 200);

                fragmentConatiner.setVisibility(View.INVISIBLE);
            } else {
                // A null response shows an error message, and the views stay as they are.
                ActivityUtils.showErrorMessage(this);
            }
        }
        // Logs the time here even for ignored events and when only the error message was shown.
        StringUtils.printCurrentTime("Product Gallery rendered");
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    private void enableFullScreen() {
        // Hides the status bar for this window.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public ImageView getTransitionImg() {
        return transitionImg;
    }

    public boolean isTransitionRunning() {
        return transitionRunning;
    }

    public void setTransitionRunning(boolean transitionRunning) {
        this.transitionRunning = transitionRunning;
    }

    public void setTransitionPending(boolean transitionPending) {
        this.transitionPending = transitionPending;
    }

    @Override
    public void hideImageCounter() {
        imageCounter.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the navigation icon.
        onNavBtnClick();
    }
}
