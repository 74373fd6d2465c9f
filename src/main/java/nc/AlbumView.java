/*
 * Inflates one album row at construction and keeps it for getView. The thumbnail urls come from
 * the images when the album has an image list, otherwise from its videos, and the album thumbnail
 * stands in when that gives none. Each thumbnail gets a listener for its own position, and that
 * listener reads albumClickListener only at click time, so a listener set after construction still
 * receives clicks.
 */
package nc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.response.gallery.GalleryImages;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.gallery.GalleryVideos;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

import component.ContextComponent;

/**
 * One album of the gallery's album list: its name and a row of thumbnails of its images or videos
 * (the album's own thumbnail when it has neither, as a 360 album). Tapping a thumbnail reports the
 * album and that item's position; tapping the name reports position 0.
 */
public class AlbumView extends ContextComponent {

    public interface AlbumClickListener {
        void onAlbumClick(GalleryNode galleryNode, int position);
    }

    /**
     * Stays null when there is no inflater or no gallery node, so getView then returns null.
     */
    private View albumView = null;

    private final GalleryNode galleryNode;

    private AlbumClickListener albumClickListener;

    public AlbumView(Context context, ViewGroup container, GalleryNode galleryNode) {
        super(context);
        this.galleryNode = galleryNode;
        init(container);
    }

    public void setAlbumClickListener(AlbumClickListener albumClickListener) {
        this.albumClickListener = albumClickListener;
    }

    private void init(ViewGroup container) {
        if (getInflater() == null || galleryNode == null) {
            return;
        }
        albumView = getInflater().inflate(R.layout.gallery_album_view, container, false);
        TextView albumTitle = (TextView) albumView.findViewById(R.id.album_title);
        LinearLayout albumThumbs = (LinearLayout) albumView.findViewById(R.id.album_thumbs);

        albumTitle.setTypeface(FontUtils.getRobotoMediumFont());
        albumTitle.setText(StringUtils.formatSpecialChars(galleryNode.getGlCatText()));
        albumTitle.setOnClickListener(clickAt(0));

        List<String> thumbUrls = new ArrayList<String>();
        // An image list wins even when it is empty: the videos are then not read, and the empty
        // list falls through to the album thumbnail below.
        if (galleryNode.getAllImages() != null) {
            for (GalleryImages image : galleryNode.getAllImages()) {
                // A null entry still adds a null url, so each thumbnail's position matches its
                // index in the album's list.
                thumbUrls.add(image != null ? image.getSmallImagePath() : null);
            }
        } else if (galleryNode.getAllVideos() != null) {
            for (GalleryVideos video : galleryNode.getAllVideos()) {
                thumbUrls.add(video != null ? video.getVideoImg() : null);
            }
        }
        if (thumbUrls.isEmpty()) {
            // Gives the row a single thumbnail taken from the album, so it is never empty; tapping
            // it reports position 0.
            thumbUrls.add(galleryNode.getThumb());
        }

        albumThumbs.removeAllViews();
        for (int position = 0; position < thumbUrls.size(); position++) {
            ImageView thumb = (ImageView) getInflater().inflate(R.layout.gallery_album_thumb, albumThumbs, false);
            // An empty or null url leaves the thumbnail blank, but it stays clickable at its
            // position.
            if (StringUtils.isNotEmpty(thumbUrls.get(position))) {
                PicassoUtils.getInstance().loadImage(thumb, thumbUrls.get(position));
            }
            thumb.setOnClickListener(clickAt(position));
            albumThumbs.addView(thumb);
        }
    }

    /**
     * Each listener captures its own final position, so the loop above can reuse one factory for
     * every thumbnail.
     */
    private View.OnClickListener clickAt(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumClickListener != null) {
                    albumClickListener.onAlbumClick(galleryNode, position);
                }
            }
        };
    }

    @Override
    public View getView() {
        return albumView;
    }
}
