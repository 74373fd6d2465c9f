/*
 * Shows a draggable 360-degree spin of a product, with frames loaded from the gallery response
 * held in the session store. onCreate reads the frame url and count and registers on the app bus.
 * Each onResume starts a RotatingImageLoadTask, and the BitmapLoadEvent subscriber hands the
 * loaded frames to the RotatingImageView and attaches the spin listener. The listener hides the
 * drag tutorial overlay while spinning and shows it when spinning stops. onPause cancels an
 * unfinished load and stops spinning, and onDestroy clears the image memory cache and unregisters
 * from the bus.
 */
package com.calberen.fragment.gallery;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import api.ImageCache;
import app.media.RotatingImageLoadTask;
import app.event.bus.Subscribe;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.BitmapLoadEvent;
import com.calberen.response.gallery.ProductGalleryResponse;
import com.calberen.response.gallery.View360Response;
import com.calberen.view.RotatingImageView;

import session.SessionStore;

public class Product360ViewFragment extends BaseGalleryFragment{

    /**
     * Set true when onResume starts a load and false when the load event arrives, so onPause
     * cancels only a load that has not reported back yet.
     */
    private boolean loadPending = false;

    /** Hold reference so it can be cancelled **/
    private RotatingImageLoadTask loadTask = null;

    @InjectView(R.id.rotating_img_view)
    RotatingImageView imageView;

    @InjectView(R.id.spin_drag_tutorial_container)
    LinearLayout dragSpinTutorialConatiner;

    View360Response view360Response;

    String url;
    Integer count;
    String proName = null;

    public Product360ViewFragment(){}

    public static Product360ViewFragment newInstance(){
        Product360ViewFragment product360ViewFragment = new Product360ViewFragment();
        return product360ViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBus.getInstance().register(this);

        // The 360 data is taken from gallery node id 360 of the shared response stored under
        // productGalleryResponse.
        view360Response = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).getGalleryNodeForId(360).getView360Response();
        proName = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).getProName();

        // With no 360 response, url and count stay null and are still passed to the load task in
        // onResume.
        if(view360Response !=null){
            url = view360Response.getUrl();
            count = view360Response.getCount();
        }

        // The cache is initialised before any load task runs and before onDestroy calls
        // getInstance().clearMemory().
        ImageCache.init(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_360_view_layout, container, false);
        ButterKnife.inject(this, view);
        // Any touch on the overlay hides it; returning false leaves the touch unconsumed so normal
        // handling continues.
        dragSpinTutorialConatiner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dragSpinTutorialConatiner.setVisibility(View.GONE);
                return false;
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageCache.getInstance().clearMemory();
        AppBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onImagesLoaded(BitmapLoadEvent bitmapLoadEvent){
        // Cleared before the activity check, so even an ignored event ends the pending state.
        loadPending = false;
        // The bus event can arrive after the activity is gone, and then the views are left alone.
        if(getActivity()==null || getActivity().isFinishing())return;
        // A null or empty frame list leaves the view unchanged, and no spin listener is attached.
        if(bitmapLoadEvent!=null && bitmapLoadEvent.getBitmapHolderList()!=null && bitmapLoadEvent.getBitmapHolderList().size()>0) {
            imageView.setBitmapHolderList(bitmapLoadEvent.getBitmapHolderList());
            imageView.setSpinStateListener(spinListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a task still PENDING or RUNNING is cancelled; a finished task is left as is.
        if (loadPending && loadTask != null && (loadTask.getStatus() == AsyncTask.Status.RUNNING || loadTask.getStatus() == AsyncTask.Status.PENDING)) {
            loadTask.dismissAndCancel(true);
        }
        imageView.stopSpinning();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The overlay starts hidden on every resume and reappears only through onSpinStopped.
        dragSpinTutorialConatiner.setVisibility(View.GONE);
        loadPending = true;
        // A new task is created on each resume, so frames load again after every pause.
        loadTask = new RotatingImageLoadTask(getActivity(), url, imageView,count);
        loadTask.execute();
    }

    /**
     * The null checks skip the overlay when the view fields are not bound or have been reset.
     */
    RotatingImageView.SpinStateListener spinListener = new RotatingImageView.SpinStateListener() {
        @Override
        public void onSpinStarted() {
            if(dragSpinTutorialConatiner!=null) {
                dragSpinTutorialConatiner.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSpinStopped() {
            if(dragSpinTutorialConatiner!=null) {
                dragSpinTutorialConatiner.setVisibility(View.VISIBLE);
            }
        }
    };
}
