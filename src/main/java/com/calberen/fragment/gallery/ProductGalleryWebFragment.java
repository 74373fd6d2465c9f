/*
 * Shows a gallery node's web items one at a time in a WebView, with a horizontal thumbnail strip
 * and swipe gestures on the container for moving between them. currentPosition indexes
 * galleryVideos and is changed by swipes or by thumbnail taps through accept; each change reloads
 * the WebView from that item's content. videoCount bounds every move and is set only by
 * showWebContent, so onCreateView calls it before the thumbnails are set up.
 */
package com.calberen.fragment.gallery;

import android.os.Bundle;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import api.GestureCallback;
import api.GestureListener;

import app.gallery.GalleryVideoAdapter;

import com.calberen.R;
import com.calberen.response.gallery.GalleryVideos;
import com.calberen.response.gallery.ProductGalleryResponse;

import java.util.List;

import org.lucasr.twowayview.TwoWayView;

import session.SessionStore;

import animation.IntCallback;

public class ProductGalleryWebFragment extends BaseGalleryFragment implements IntCallback {

	private List<GalleryVideos> galleryVideos;

	private GalleryVideoAdapter thumbAdapter;
	public WebView webView;

	/**
	 * Stays 0 until showWebContent runs, and while it is 0, loading, scrolling and swipes all do
	 * nothing.
	 */
	private int videoCount;

	@InjectView(R.id.image_thumbs)
	public TwoWayView image_thumbs;

	@InjectView(R.id.imageThumbBarContainer)
	public RelativeLayout imageThumbBarContainer;

	@InjectView(R.id.ll_webview_container)
	public LinearLayout linearLayoutContainer;

	@InjectView(R.id.rl_web_container)
	public RelativeLayout relativeLayoutWebContainer;

	private GestureDetector gestureDetector;
	View.OnTouchListener touchListener;
	public Integer galleryNodeId = 0;


	/**
	 * Scrolls the strip by whole thumbnails, forward when direction is 1 and back otherwise, then
	 * highlights currentPosition. With an 80-pixel thumbnail and a count of 3, the strip moves 240
	 * pixels. Errors from a strip or adapter that is not yet set are ignored.
	 */
	private void scrollThumbs(int direction, int count) {

		if(galleryVideos != null && galleryVideos.size() > 0) {

			if ((currentPosition >= 0) && (currentPosition < videoCount)) {

				try {
					float offset;
					if (direction == 1) { // SCROLL FORWARD
						offset = getResources().getDimension(R.dimen.thumb_image_size) * count;
					} else { // SCROLL BACK
						offset = -getResources().getDimension(R.dimen.thumb_image_size) * count;
					}
					image_thumbs.scrollBy((int) offset);

					thumbAdapter.selectPosition(currentPosition);

				} catch (Exception ee) {
					// no need to handle
				}

			}
		}


	}

	private void loadWebContent(WebView mWebView, List<GalleryVideos> galleryVideos) {
		if (galleryVideos != null && galleryVideos.size() > 0) {
			if ((currentPosition >= 0) && (currentPosition < videoCount)) {
				String webContent = galleryVideos.get(currentPosition).getWebContent();
				// fromHtml(...).toString() turns the stored content into its plain text, which is
				// then loaded as HTML with the item's video id as the base URL.
				mWebView.loadDataWithBaseURL(galleryVideos.get(currentPosition).getVideoId(), Html.fromHtml(webContent).toString(), "text/html", "UTF-8", "");
			}
		}

	}

	public static ProductGalleryWebFragment newInstance(Integer galleryNodeId) {
		ProductGalleryWebFragment f = new ProductGalleryWebFragment();
		f.setGalleryNodeId(galleryNodeId);
		return f;
	}

	private void showWebContent() {

		if (galleryVideos != null && galleryVideos.size() > 0) {

			if (galleryVideos != null && galleryVideos.size() > 0) {
				videoCount = galleryVideos.size();
			}

			loadWebContent(webView, galleryVideos);
		}
	}

	private void setupThumbnails() {
		if (galleryVideos != null && galleryVideos.size() > 0) {

			// The adapter gets the full list, so taps report indexes into galleryVideos directly.
			thumbAdapter = new GalleryVideoAdapter(getActivity(), R.layout.image_thumbnail_item, galleryVideos, this);
			thumbAdapter.selectedPosition = currentPosition;

			image_thumbs.setAdapter(thumbAdapter);
			// Scrolls forward by currentPosition + 1 thumbnails to bring the starting item into
			// view; for position 2, that is three thumbnail widths.
			scrollThumbs(1, currentPosition + 1);
			imageThumbBarContainer.setVisibility(View.VISIBLE);
		} else {
			imageThumbBarContainer.setVisibility(View.GONE);
		}


	}

	/**
	 * Swiping left advances and swiping right goes back, each bounded by videoCount; every move
	 * reloads the page and moves the strip by one thumbnail.
	 */
	private void setupGestures() {
		gestureDetector = new GestureDetector(getActivity(), new GestureListener(getActivity(), new GestureCallback() {
			@Override
			public void onSwipeLeft() {

				if (currentPosition < videoCount - 1) {
					currentPosition++;
					loadWebContent(webView, galleryVideos);
					scrollThumbs(1, 1);
				}
			}

			@Override
			public void onSwipeRight() {

				if ((currentPosition > 0) && currentPosition <= (videoCount - 1)) {
					currentPosition--;
					loadWebContent(webView, galleryVideos);
					scrollThumbs(-1, 1);
				}
			}

			@Override
			public void onSingleTap() {

			}

			@Override
			public void onDoubleTap(MotionEvent e) {

			}
		}));

		touchListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning the detector's result lets handled gestures consume the touch.
				return gestureDetector.onTouchEvent(event);
			}

		};

		relativeLayoutWebContainer.setOnTouchListener(touchListener);

	}

	@Override
	public void accept(int position) {
		// There is no bounds check here; loadWebContent skips loading when the position is outside
		// 0 to videoCount - 1.
		currentPosition = position;
		loadWebContent(webView, galleryVideos);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads this node's web items from the session store, so galleryNodeId must be set through
		// newInstance before this runs.
		galleryVideos = ((ProductGalleryResponse)
				SessionStore.getInstance().get("productGalleryResponse")).getGalleryNodeForId(galleryNodeId).getAllWeb();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.product_web_slide_show,
				container, false);
		ButterKnife.inject(this, view);

		// CLEAR CONTAINER(INCASE IT HAS PREVIOUS WEBVIEWS)
		linearLayoutContainer.removeAllViews();

		// CREATE COMPLETE NEW WEBVIEW
		webView = new WebView(getActivity());

		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		webView.setWebChromeClient(new WebChromeClient());

		// JavaScript and DOM storage are enabled for the loaded pages.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		linearLayoutContainer.addView(webView);

		setupGestures();
		// Must run before setupThumbnails, because it sets videoCount, and without it the initial
		// scroll and highlight are skipped.
		showWebContent();
		setupThumbnails();

		return view;
	}


	public void setGalleryNodeId(Integer galleryNodeId) {
		this.galleryNodeId = galleryNodeId;
	}
}
