/*
 * Shows one zoomable image in a TouchImageView, taken either from a GalleryImages entry or from a
 * plain image path. A factory sets the source, and the setters store zoom, click, listener and
 * analytics settings in fields. onCreateView applies all of these to the injected views, so the
 * setters only take effect if they are called before the view is created. For gallery images it
 * either borrows the drawable of the ProductGalleryActivity transition image or loads the images
 * through PicassoUtils while a loading bar is shown.
 */
package com.calberen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.gallery.ProductGalleryActivity;
import com.calberen.response.gallery.GalleryImages;
import com.calberen.utils.image.ImageLoadInStatesCallback;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.compare.TouchImageView;

import base.BaseFragment;

public class TouchImageFragment extends BaseFragment {


    @InjectView(R.id.loadingBarHolder)
    LinearLayout loadingBarHolder;
    @InjectView(R.id.touchImg)
    TouchImageView touchImageView;


    private GalleryImages galleryImages;
    private String imagePath;
    private TouchImageView.ImageZoomListener imageZoomListener;
    /**
     * Defaults to true, so gallery images are fetched through PicassoUtils unless
     * setDeferredLoad(false) is called and the host is a ProductGalleryActivity.
     */
    private boolean deferredLoad = true;
    private String analyticsLabel = null;
    private View.OnClickListener clickListener;
    private boolean zoomEnabled;
    public static TouchImageFragment newInstanceForGallery(GalleryImages galleryImages) {
        TouchImageFragment fragment = new TouchImageFragment();
        fragment.galleryImages = galleryImages;
        return fragment;
    }

    public static TouchImageFragment newInstanceForPath(String imagePath) {
        TouchImageFragment fragment = new TouchImageFragment();

        fragment.imagePath = imagePath;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_touch_image, container, false);
        ButterKnife.inject(this, rootView);
        touchImageView.setZoomEnabled(zoomEnabled);
        touchImageView.setImageZoomListener(imageZoomListener);

        // Hidden until an image is in place; the branches below either show it directly or hand
        // it, together with the loading bar, to ImageLoadInStatesCallback.
        touchImageView.setVisibility(View.GONE);

        touchImageView.setOnClickListener(clickListener);



        touchImageView.setAnalyticsLabel(analyticsLabel);

        if (galleryImages != null) {


            // The instant path needs both conditions: deferred load turned off and a host activity
            // that can supply its transition image. Any other host falls back to the network load.
            if (!deferredLoad && getActivity() instanceof ProductGalleryActivity) {
                // Reuse the gallery's transition image instead of loading the image again
                loadingBarHolder.setVisibility(View.GONE);
                touchImageView.setImageDrawable(((ProductGalleryActivity) getActivity()).getTransitionImg().getDrawable());
                touchImageView.setVisibility(View.VISIBLE);
                ((ProductGalleryActivity) getActivity()).getTransitionImg().setVisibility(View.GONE);
                ((ProductGalleryActivity) getActivity()).setTransitionPending(true);
            } else {
                // Passes both the small and the large path, plus a callback holding the image view
                // and the loading bar.
                PicassoUtils.getInstance().loadImageInStates(touchImageView, galleryImages.getSmallImagePath(), galleryImages.getLargeImagePath(), new ImageLoadInStatesCallback(touchImageView, loadingBarHolder));
            }
        } else if (imagePath != null) {
            touchImageView.setVisibility(View.VISIBLE);
            loadingBarHolder.setVisibility(View.GONE);
            PicassoUtils.getInstance().loadImage(touchImageView, imagePath);
        }


        return rootView;
    }

    public boolean isZoomed() {
        // Returns false before onCreateView has injected the view, instead of dereferencing a null
        // field.
        return touchImageView != null && touchImageView.isZoomed();
    }

    public void setAnalyticsLabel(String analyticsLabel) {
        this.analyticsLabel = analyticsLabel;
    }

    public void setImageZoomListener(TouchImageView.ImageZoomListener imageZoomListener) {
        this.imageZoomListener = imageZoomListener;
    }

    public void setDeferredLoad(boolean deferredLoad) {
        this.deferredLoad = deferredLoad;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }
}
