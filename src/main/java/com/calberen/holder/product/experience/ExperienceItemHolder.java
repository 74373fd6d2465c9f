/*
 * Shows one gallery entry: bind writes the name, with its special characters formatted, and loads
 * the thumbnail. The font is set once in the constructor, because the holder is reused across rows
 * while bind runs for each row.
 */
package com.calberen.holder.product.experience;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

/**
 * One gallery of the "experience the device" strip: its thumbnail and its name. The adapter sets
 * the click.
 */
public class ExperienceItemHolder extends RecyclerView.ViewHolder {

    private final ImageView thumbImage;

    private final TextView galleryName;

    public ExperienceItemHolder(View itemView) {
        super(itemView);
        thumbImage = (ImageView) itemView.findViewById(R.id.experience_item_img);
        galleryName = (TextView) itemView.findViewById(R.id.experience_item_name);
        galleryName.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bind(Context context, GalleryNode node) {
        // A null node leaves the row unchanged, so it keeps showing what it showed before.
        if (node == null) {
            return;
        }
        galleryName.setText(StringUtils.formatSpecialChars(node.getGlCatText()));
        if (StringUtils.isNotEmpty(node.getThumb())) {
            PicassoUtils.getInstance().loadImage(thumbImage, node.getThumb());
        } else {
            // Clearing the image matters because holders are reused; without it, a gallery with no
            // thumbnail would show the previous row's picture.
            thumbImage.setImageDrawable(null);
        }
    }
}
