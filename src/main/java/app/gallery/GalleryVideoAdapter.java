/*
 * Shows a strip of video thumbnails and highlights one, like the image strip, but holds the
 * selection in one of two forms: a position set by selectPosition or the clicked row View set by
 * selectView, each setter clearing the other. Thumbnails load through Picasso from the video image
 * URL. A tap marks the row, tells the owning fragment the position through IntCallback and logs an
 * analytics event.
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
import com.calberen.response.gallery.GalleryVideos;
import com.calberen.utils.image.PicassoUtils;

import animation.IntCallback;

import java.util.List;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class GalleryVideoAdapter extends ArrayAdapter<GalleryVideos> {

    private Context context;
    /**
     * Null means the selection, if any, is held as a View.
     */
    public Integer selectedPosition;
    private View selectedView;
    public GalleryVideoAdapter(Context context, int resource, List<GalleryVideos> videos, Fragment callbackFragment) {
        super(context, resource, videos);
        this.context = context;
        // The fragment must implement IntCallback or this cast throws.
        callback = (IntCallback) callbackFragment;
    }

    IntCallback callback;

    public void selectPosition(int position) {
        selectedView = null;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void selectView(View view){
        selectedPosition = null;
        selectedView = view;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final GalleryVideos cameraImageItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        GalleryVideoViewHolder viewHolder = null;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.image_thumbnail_item, null);
            viewHolder = new GalleryVideoViewHolder();
            viewHolder.thumbImage = (ImageView) convertView.findViewById(R.id.thumb_image);
            viewHolder.imageHolder = (LinearLayout) convertView.findViewById(R.id.imageHolder);
            viewHolder.position = position;
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (GalleryVideoViewHolder) convertView.getTag();
        }
        final GalleryVideoViewHolder viewHolder_l = viewHolder;
        PicassoUtils.getPicasso();

        Picasso imageLoader = Picasso.with(context);
        imageLoader.load(cameraImageItem.getVideoImg()).into(viewHolder.thumbImage, new Callback() {
            @Override
            public void onSuccess() {
                if(viewHolder_l!=null && viewHolder_l.imageHolder!=null)
                    viewHolder_l.imageHolder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {

            }
        });
        // Unlike the image strip, thumbnails are cropped to fill, and the tag holds the loaded URL
        // itself rather than a larger one.
        viewHolder.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.thumbImage.setTag(cameraImageItem.getVideoImg());



       convertView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // A click stores the row View, not its position, so selectedPosition becomes null
               // here.
               selectView(v);

               callback.accept(position);

               try {
                   AnalyticsHelper.sendEvent("image", "detailicon", null, 1l);
               } catch (Exception e) {}
           }
       });
        // Full opacity in three cases: no position is set and this row is the selected view,
        // compared by identity; nothing is selected and this is row 0, the default; or the set
        // position equals this row. For example, after selectPosition(3) only row 3 is opaque;
        // after a click, only that View is, until selectPosition runs.
        if ((selectedPosition == null && (convertView == selectedView)) || (selectedView == null && position == 0 && selectedPosition == null) || selectedPosition != null && selectedPosition.intValue() == position)
            viewHolder.imageHolder.setAlpha(1f);
        else
            viewHolder.imageHolder.setAlpha(.5f);
        return convertView;
    }



    private class GalleryVideoViewHolder{
        LinearLayout imageHolder;
        ImageView thumbImage;
        int position;

    }

}
