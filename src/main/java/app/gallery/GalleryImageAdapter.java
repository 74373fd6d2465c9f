/*
 * Shows a strip of gallery image thumbnails and marks one as selected: the selected position is
 * drawn at full opacity and every other row at half. Thumbnails load asynchronously through
 * Picasso from the small image path, and the row's holder is made visible once loading succeeds. A
 * tap stores the new position, redraws the list, passes the position to the owning fragment
 * through IntCallback and logs an analytics event; selectPosition moves the highlight from
 * outside.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsHelper;

import com.calberen.R;
import com.calberen.response.gallery.GalleryImages;
import com.calberen.utils.image.PicassoUtils;

import animation.IntCallback;

import java.util.List;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class GalleryImageAdapter extends ArrayAdapter<GalleryImages> {

    private Context context;
    /**
     * Starts at 0, so the first thumbnail is highlighted before any selection is made.
     */
    public int selectedPosition = 0;
    private View selectedView;
    /**
     * A negative value means the row padding is left untouched.
     */
    private int paddingPx = -1;
    public GalleryImageAdapter(Context context, int resource, List<GalleryImages> cameraImages, Fragment callbackFragment) {
        super(context, resource, cameraImages);
        this.context = context;
        // The fragment must implement IntCallback or this cast throws ClassCastException.
        callback = (IntCallback) callbackFragment;
    }

    IntCallback callback;

    public void selectPosition(int position) {
        selectedView = null;
        selectedPosition = position;
        // Redraws the visible rows so their opacity matches the new position.
        notifyDataSetChanged();
    }

    public void selectView(View view){
        selectedView = view;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final GalleryImages cameraImageItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        GalleryImageViewHolder viewHolder = null;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.image_thumbnail_item, null);
            viewHolder = new GalleryImageViewHolder();
            viewHolder.thumbImage = (ImageView) convertView.findViewById(R.id.thumb_image);
            viewHolder.imageHolder = (LinearLayout) convertView.findViewById(R.id.imageHolder);
            viewHolder.position = position;
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (GalleryImageViewHolder) convertView.getTag();
        }
        // A final copy so the anonymous Picasso callback can reach the holder.
        final GalleryImageViewHolder viewHolder_l = viewHolder;
        //smallimage
        PicassoUtils.getPicasso();

        Picasso imageLoader = Picasso.with(context);
        imageLoader.load(cameraImageItem.getSmallImagePath()).into(viewHolder.thumbImage, new Callback() {
            @Override
            public void onSuccess() {
                if(viewHolder_l!=null && viewHolder_l.imageHolder!=null)
                    viewHolder_l.imageHolder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {

            }
        });
        viewHolder.thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The large image path is kept on the ImageView's own tag, separate from the row's tag
        // that holds the holder.
        viewHolder.thumbImage.setTag(cameraImageItem.getLargeImagePath());



       convertView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Set before selectView so the refresh it triggers already draws this row at full
               // opacity.
               selectedPosition = position;
               selectView(v);

               callback.accept(position);

               try {
                   AnalyticsHelper.sendEvent("image", "detailicon", null, 1l);
               } catch (Exception e) {}
           }
       });

       if (paddingPx >= 0) {
        viewHolder.imageHolder.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        }

       // Opacity is set on every bind because recycled rows keep the old value; with
       // selectedPosition 2, row 2 gets 1.0 and rows 0, 1 and 3 get 0.5.
       if (position == selectedPosition)
        viewHolder.imageHolder.setAlpha(1f);
       else
        viewHolder.imageHolder.setAlpha(.5f);

        return convertView;
    }



    private class GalleryImageViewHolder{
        LinearLayout imageHolder;
        ImageView thumbImage;
        int position;

    }

}
