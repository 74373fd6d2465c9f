/*
 * Holds one gallery image view and loads a product's thumbnail image into it.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.gallery.GalleryBasicImages;
import com.calberen.utils.image.PicassoUtils;

public class ProductSpecGallerySliderViewHolder {

	@InjectView(R.id.iv_spec_gallery_image)
	ImageView iv_spec_gallery_image;

	public ProductSpecGallerySliderViewHolder(View v)
	{

		ButterKnife.inject(this,v);

	}

	/**
	 * A null thumbnail leaves the view unchanged. Otherwise the view gets a minimum size of 120 by
	 * 120 before the image loads. These setters take pixels, so the 120 is not scaled by screen
	 * density.
	 */
	public void bindThumbImage(Context ctx, GalleryBasicImages basicImages)
	{
		if(basicImages.getThumbImage() != null)
		{
			iv_spec_gallery_image.setMinimumHeight(120);
			iv_spec_gallery_image.setMinimumWidth(120);
			PicassoUtils.getInstance().loadOptimizedImage(iv_spec_gallery_image, basicImages.getThumbImage());
		}
	}
}
