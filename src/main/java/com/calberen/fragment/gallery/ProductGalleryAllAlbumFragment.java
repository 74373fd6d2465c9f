/*
 * Lists every album of the product gallery held in the session store as AlbumView rows, sorted by
 * display order. A fragment made with newInstanceWithNode also shows an end-of-gallery notice
 * above the albums. A click on an album forwards its id and position to the inherited listener and
 * sends an analytics event. The event is named galleryendalbum when a node was given and
 * galleryallalbums otherwise, and its label is built in onCreate.
 */
package com.calberen.fragment.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.gallery.ProductGalleryResponse;
import com.calberen.utils.app.AppUtils;

import nc.AlbumView;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import session.SessionStore;

public class ProductGalleryAllAlbumFragment extends BaseGalleryFragment{

    @InjectView(R.id.last_photo_container)
    LinearLayout lastPhotoContainer;

    @InjectView(R.id.no_more_text)
    TextView noMoreText;


    @InjectView(R.id.albums_container)
    LinearLayout albumsContainer;

    public String label;

    /**
     * Set only by newInstanceWithNode; when non-null it turns on the no-more notice and selects
     * the galleryendalbum event name.
     */
    GalleryNode galleryNode = null;

    public ProductGalleryAllAlbumFragment(){}

    public static ProductGalleryAllAlbumFragment newInstance(){
        return new ProductGalleryAllAlbumFragment();
    }

    /**
     * Shared gallery response read in onCreate; onCreateView builds the albums from it.
     */
    private ProductGalleryResponse response = null;

    public static ProductGalleryAllAlbumFragment newInstanceWithNode(GalleryNode galleryNode){
        ProductGalleryAllAlbumFragment productGalleryAllAlbumFragment = new ProductGalleryAllAlbumFragment();
        productGalleryAllAlbumFragment.galleryNode  =galleryNode;
        return productGalleryAllAlbumFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        response = (ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse");
        String mProductId = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).id;
        // For example, proName Chair, id 12 and category 4 give the label Chair:12:4.
        String mProductCatId = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).pro_cat_id;
        // Analytics label in the form name:id:categoryId
        label = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).proName+':' + mProductId+':'+mProductCatId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_all_album_fragment, container, false);
        ButterKnife.inject(this, view);

        if(response !=null){
            List<GalleryNode > nodeList =  response.getGalleryNodes();
            // Sorts the list from getGalleryNodes in place by ascending displayOder; orders 3, 1,
            // 2 become 1, 2, 3.
            Collections.sort(nodeList, new Comparator<GalleryNode>() {
                @Override
                public int compare(GalleryNode lhs, GalleryNode rhs) {
                    return lhs.displayOder - rhs.displayOder;
                }
            });
            populateAlbums(nodeList);
        }

        return view;
    }

    private void populateAlbums(List<GalleryNode> nodeList) {
        // A null or empty list adds no rows and leaves the notice as laid out.
        if(nodeList !=null && nodeList.size()>0){

            if(galleryNode !=null){
                lastPhotoContainer.setVisibility(View.VISIBLE);
                // Both branches set the no-more-image text, so the gallery type does not change
                // the message.
                switch (AppUtils.getGalleryType(galleryNode)){
                    case TYPE_IMAGE_ALBUM:
                        noMoreText.setText(R.string.no_more_img_text);
                        break;
                    default:
                        noMoreText.setText(R.string.no_more_img_text);
                        break;
                }
            }
            // Old rows are removed first, so building the view again does not duplicate albums.
            albumsContainer.removeAllViews();
            for(GalleryNode node: nodeList){
                AlbumView albumView = new AlbumView(getActivity(),albumsContainer, node);
                albumView.setAlbumClickListener(albumClickListener);
                // A node whose AlbumView produces no view is skipped.
                if(albumView.getView()!=null){
                    albumsContainer.addView(albumView.getView());
                }
            }
        }


    }

    /**
     * True only for fragments created with newInstanceWithNode.
     */
    public boolean hasGalleryNode(){
        return (galleryNode!=null);
    }

    /**
     * Nothing happens unless both the node and the listener are set. Analytics is sent only when
     * the node has category text and the label is set.
     */
    private AlbumView.AlbumClickListener albumClickListener = new AlbumView.AlbumClickListener() {
        @Override
        public void onAlbumClick(GalleryNode galleryNode, int position) {
            if(galleryNode!=null && listener!=null){
                // The album is forwarded before analytics, so navigation happens even if tracking
                // fails.
                listener.selectGalleryNode(galleryNode.getGalleryId(),position);
                String action = galleryNode.getGlCatText();
                if(action != null){
                    if(label != null){
                        if(hasGalleryNode()){
                            // Each click sends through both AnalyticsHelper and AnalyticsTracker.
                            // Exceptions from track2 are caught and dropped so they do not leave
                            // the click handler.
                            AnalyticsHelper.sendEvent("galleryendalbum",action,label ,1L);
                            try{
                                Map<String,Object> eventSpecificParams = new HashMap<String, Object>();
                                eventSpecificParams.put("action", action);
                                eventSpecificParams.put("label", label);
                                AnalyticsTracker.track2("galleryendalbum", eventSpecificParams);
                            } catch (Exception e){

                            }
                        }
                        else {
                            AnalyticsHelper.sendEvent("galleryallalbums", action, label, 1L);
                            try{
                                Map<String,Object> eventSpecificParams = new HashMap<String, Object>();
                                eventSpecificParams.put("action", action);
                                eventSpecificParams.put("label", label);
                                AnalyticsTracker.track2("galleryallalbums", eventSpecificParams);
                            } catch (Exception e){

                            }
                        }
                    }
                }
            }
        }
    };

}
