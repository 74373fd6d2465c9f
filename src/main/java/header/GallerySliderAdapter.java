/*
 * Adapts a list of GalleryBasicImages into gallery slider rows, reusing each inflated row through
 * a ProductSpecGallerySliderViewHolder kept in the view's tag and binding its thumbnail image.
 */
package header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.holder.product.ProductSpecGallerySliderViewHolder;
import com.calberen.response.gallery.GalleryBasicImages;

import java.util.List;

public class GallerySliderAdapter extends ArrayAdapter<GalleryBasicImages>{

    private Context context;


    public GallerySliderAdapter(Context context, int layoutResourceId, List<GalleryBasicImages> items){
        super(context, layoutResourceId, items);
        this.context = context;
    }

    /**
     * The layoutResourceId given to the constructor only reaches ArrayAdapter, and this method
     * always inflates slider_item_spec_gallery. A recycled convertView already carries its holder
     * in the tag, so only new rows are inflated and given a holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        GalleryBasicImages item = getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ProductSpecGallerySliderViewHolder holder;
        if (convertView == null) {
            convertView =inflater.inflate(R.layout.slider_item_spec_gallery, null);
            holder =new ProductSpecGallerySliderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductSpecGallerySliderViewHolder) convertView.getTag();
        }
        holder.bindThumbImage(context,item);

        return convertView;
    }
}
