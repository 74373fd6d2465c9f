/*
 * Binds gallery nodes to thumbnail rows, each inflated from the given layout into a LinearLayout
 * wrapper. A row whose node has a thumb loads the image through Picasso and opens that node on
 * click, using an intent built from the stored source name. A row without a thumb hides its image.
 */
package app.gallery2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calberen.R;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.List;

public class GalleryAdapter extends ArrayAdapter<GalleryNode> 
{
	private Context context;
	private int layoutId;
	private String sourceName;
	public GalleryAdapter(Context context, int resource,
			List<GalleryNode> objects,String sourceName) {
		super(context, resource, objects);
		this.context = context;
		this.layoutId = resource;
		this.sourceName = sourceName;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		final GalleryNode node = getItem(position);
		View view = null;
		LayoutInflater inflater;
		// Inflation happens only without a recycled view. A recycled view is cast to LinearLayout,
		// so convertView must be a wrapper made by this adapter.
		if (convertView == null)
		{
			view = new LinearLayout(getContext());
			inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(layoutId, (LinearLayout) view,true);
		}
		else
		{
			view = (LinearLayout) convertView;
		}
		
		ImageView imageView = (ImageView)view.findViewById(R.id.productImageThumbItem);
		if (node.getThumb()!=null)
		{
			// load the image for gallery item
			PicassoUtils.getInstance().loadOptimizedImage(imageView, node.getThumb());
			
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setVisibility(View.VISIBLE);

			// register the click event for opening the gallery node
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent = ActivityUtils.getIntent(25, sourceName, ""+node.getGalleryId(),null,context);
					context.startActivity(intent);
				}
			});
		}
		else
		{
			// GONE is set explicitly because a recycled row may still be showing an image from an
			// earlier node that had a thumb.
			imageView.setVisibility(View.GONE);
		}
		return view;
	}

}
