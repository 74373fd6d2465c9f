/*
 * Shows the current product's gallery images in a grid. onCreate reads the DetailPageResponse
 * cached in SessionStore under the key derived from the host activity, and keeps its gallery nodes
 * and gallery endpoint. onCreateView then binds the grid and attaches a GalleryAdapter built from
 * both. When there are no nodes, the grid gets no adapter and stays empty.
 */
package com.calberen.fragment.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.page.detail.DetailPageResponse;

import java.util.ArrayList;

import app.gallery2.GalleryAdapter;

import base.BaseFragment;

import session.SessionStore;

public class ProductDetailGalleryTabFragment extends BaseFragment {

    @InjectView(R.id.productImageGridView) GridView productImageGridView;
    public ArrayList<GalleryNode> galleryNodes = new ArrayList<GalleryNode>();
    public String galleryEndPoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session entry for this activity must already hold a DetailPageResponse; the cast and
        // both calls run without a null check.
        galleryNodes = ((DetailPageResponse) SessionStore.getInstance().get(SessionStore.getKey(getActivity()))).getGalleryNodes();
        // The overview spec must be non-null here; only its galleryEndPoint is kept, and it is
        // handed to the adapter.
        galleryEndPoint = ((DetailPageResponse) SessionStore.getInstance().get(SessionStore.getKey(getActivity()))).getOverviewSpecProductDetail().galleryEndPoint;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.product_gallery, container, false);
        // Binding must happen before productImageGridView is read below, or the field is still
        // null.
        ButterKnife.inject(this, view);
        // A null or empty node list skips the adapter, so nothing is drawn rather than an empty
        // adapter being set.
        if(galleryNodes != null && galleryNodes.size() > 0) {
            ArrayAdapter<GalleryNode> galleryAdapter = new GalleryAdapter(getActivity(), R.layout.product_image_medium, galleryNodes, galleryEndPoint);
            productImageGridView.setAdapter(galleryAdapter);
            galleryAdapter.notifyDataSetChanged();
        }
        return view;
    }
}
