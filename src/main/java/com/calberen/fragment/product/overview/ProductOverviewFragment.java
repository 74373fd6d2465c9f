/*
 * Everything is built in onCreateView in a fixed top-to-bottom order, and each section is added
 * only when the response carries its data. The ad slots and the transition handling come from
 * ProductDetailActivity and appear only when the fragment is hosted there. Sections that need
 * lifecycle work are kept in fields: the header's helpers start in onResume and are released in
 * onDestroyView together with the price alert, and user reviews refresh on every resume. Tab
 * switches go to the host through TextCallback as the tab's name.
 */
package com.calberen.fragment.product.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.price.PriceSectionView;
import app.product.awards.ProductAwardsView;
import app.product.detail.NewsOverviewView;
import app.product.detail.UserReviewsView;
import app.product.detail.VideoReviewView;

import base.BaseFragment;

import com.calberen.R;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.holder.product.overview.ProductOverviewSectionHolder;
import com.calberen.holder.product.reportedIssues.ReportedIssuesView;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.page.blogdetail.ContentItem;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;

import session.SessionStore;
import text.TextCallback;

/**
 * The Overview tab of a product page: the product header (image, name, score, albums, best price,
 * compare, alert and favourite buttons) followed by the overview sections that the page response
 * carries: best prices, awards, video reviews, the latest news, user reviews and reported issues,
 * with the page's ad slots in between. "More" on the prices and user reviews sections switches to
 * their tabs; an album opens the product gallery. The response is read from SessionStore under
 * the activity's key.
 */
public class ProductOverviewFragment extends BaseFragment implements ProductOverviewSectionHolder.OnAlbumSelectedListener {

    /**
     * Read once in onCreate, so a response stored later is not seen until the fragment is created
     * again; null when nothing is stored under the key.
     */
    private DetailPageResponse detailPageResponse;

    /**
     * Null when there is no response; onResume and onDestroyView check it.
     */
    private ProductOverviewSectionHolder overviewHolder;

    /**
     * Kept only so that its price alert can be released; null when there are no best-buy prices.
     */
    private PriceSectionView priceSectionView;

    /**
     * Kept so that the reviews can be refreshed on resume; null when the response has no user
     * reviews.
     */
    private UserReviewsView userReviewsView;

    public static ProductOverviewFragment newInstance() {
        return new ProductOverviewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailPageResponse = (DetailPageResponse) SessionStore.getInstance().get(SessionStore.getKey(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.product_overview_fragment, container, false);
        LinearLayout sections = (LinearLayout) rootView.findViewById(R.id.overview_sections_container);
        if (detailPageResponse == null) {
            // Without a response, the empty container is shown and no header, ads or transition
            // handling run.
            return rootView;
        }

        View topSection = inflater.inflate(R.layout.product_overview_top_section, sections, false);
        sections.addView(topSection);
        overviewHolder = new ProductOverviewSectionHolder(topSection);
        // Album taps from the header come back to onAlbumSelected.
        overviewHolder.setAlbumListener(this);
        overviewHolder.bind(getActivity(), detailPageResponse);

        // Any other host gets the sections without ad slots or transition handling.
        ProductDetailActivity activity = getActivity() instanceof ProductDetailActivity ? (ProductDetailActivity) getActivity() : null;
        if (activity != null) {
            addAdView(sections, activity.getOverviewAdView());
        }

        // The price section and the ad slot after it appear only when there are best-buy prices.
        if (AppCollectionUtils.isNotEmpty(detailPageResponse.getProductPriceListBestBuy())) {
            priceSectionView = new PriceSectionView(getActivity(), sections, detailPageResponse);
            priceSectionView.setMoreClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTab("Prices");
                }
            });
            sections.addView(priceSectionView.getRootView());
            if (activity != null) {
                addAdView(sections, activity.getPriceAdView());
            }
        }

        if (AppCollectionUtils.isNotEmpty(detailPageResponse.getProductAwards())) {
            ProductAwardsView awardsView = new ProductAwardsView(getActivity(), sections, detailPageResponse);
            sections.addView(awardsView.getRootView());
        }

        // The first album holding at least one video is used; null nodes are skipped.
        final GalleryNode videoAlbum = findVideoAlbum(detailPageResponse);
        if (videoAlbum != null) {
            VideoReviewView videoReviewView = new VideoReviewView(getActivity(), sections, videoAlbum, detailPageResponse.getOverviewSpecProductDetail());
            videoReviewView.populate(null);
            videoReviewView.setMoreClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Its "More" opens the gallery at this album.
                    onAlbumSelected(videoAlbum.getGalleryId());
                }
            });
            sections.addView(videoReviewView.getRootView());
        }

        final ContentItem latestPost = detailPageResponse.getLatestPost();
        // The news section needs both the latest post and the product spec detail.
        if (latestPost != null && detailPageResponse.getOverviewSpecProductDetail() != null) {
            NewsOverviewView newsOverviewView = new NewsOverviewView(getActivity(), sections, latestPost, detailPageResponse.getOverviewSpecProductDetail());
            newsOverviewView.populate();
            newsOverviewView.setMoreClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The post opens by its own activity type, endpoint and parameters.
                    ActivityUtils.loadActivityByType(latestPost.getActivityType(), latestPost.getDetailApiEndPoint(),
                            latestPost.getTabParam(), null, latestPost.getExtraParam(), getActivity());
                }
            });
            sections.addView(newsOverviewView.getRootView());
        }

        if (detailPageResponse.getUserReviews() != null) {
            userReviewsView = new UserReviewsView(getActivity(), sections, detailPageResponse.getUserReviews(), detailPageResponse.getOverviewSpecProductDetail());
            userReviewsView.setMoreClickListener2(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTab("User Reviews");
                }
            });
            userReviewsView.populate();
            sections.addView(userReviewsView.getRootView());
        }

        // Always constructed, but added only when it produced a root view.
        ReportedIssuesView reportedIssuesView = new ReportedIssuesView(getActivity(), sections, detailPageResponse);
        if (reportedIssuesView.getRootView() != null) {
            sections.addView(reportedIssuesView.getRootView());
        }

        if (activity != null) {
            addAdView(sections, activity.getBottomAdView());
            // The header drawn for the enter transition is covered by the real one now.
            activity.hideTransitionView();
            // The back transition is enabled only when there is a shared image to return to.
            activity.setBackTransitionEnabled(activity.getSharedImage() != null);
        }
        return rootView;
    }

    /**
     * Ad views live on the activity and outlive this view, so one is taken off its old parent
     * first.
     */
    private void addAdView(ViewGroup sections, View adView) {
        if (adView != null) {
            // A view can have only one parent, and adding one that is still attached elsewhere
            // throws IllegalStateException.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            sections.addView(adView);
        }
    }

    private GalleryNode findVideoAlbum(DetailPageResponse response) {
        if (AppCollectionUtils.isNotEmpty(response.getGalleryNodes())) {
            for (GalleryNode node : response.getGalleryNodes()) {
                if (node != null && AppCollectionUtils.isNotEmpty(node.getAllVideos())) {
                    return node;
                }
            }
        }
        return null;
    }

    private void openTab(String tabName) {
        // Hosts that do not implement TextCallback ignore "More".
        if (getActivity() instanceof TextCallback) {
            ((TextCallback) getActivity()).onResult(tabName);
        }
    }

    /**
     * Opens the product gallery at the chosen album; -1 opens it at the album list.
     */
    @Override
    public void onAlbumSelected(int galleryId) {
        if (detailPageResponse != null && detailPageResponse.getOverviewSpecProductDetail() != null) {
            // Opens activity type 25 at the gallery endpoint, with the id as the tab parameter;
            // for example, album 42 gives "42".
            ActivityUtils.loadActivityByType(25, detailPageResponse.getOverviewSpecProductDetail().galleryEndPoint,
                    galleryId == -1 ? null : Integer.toString(galleryId), null, null, getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (overviewHolder != null) {
            // Helpers are started on every resume, after the view has been built.
            overviewHolder.startHelpers();
        }
        if (userReviewsView != null) {
            // The reviews are reloaded each time the tab resumes.
            userReviewsView.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        if (overviewHolder != null) {
            // Released before super.onDestroyView while the section views still exist; either
            // field may be null if its section was never built.
            overviewHolder.releaseHelpers();
        }
        if (priceSectionView != null) {
            priceSectionView.releasePriceAlert();
        }
        super.onDestroyView();
    }
}
