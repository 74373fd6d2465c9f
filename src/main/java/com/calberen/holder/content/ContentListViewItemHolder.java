/*
 * Fills one content row in a RecyclerView with a thumbnail, a title, an optional author and date,
 * and a share button, and builds scene transition options for opening that item. The constructor
 * injects the annotated views before setting fonts. bindContentItem runs for each item as rows are
 * recycled, so it shows or hides each optional view explicitly. makeContentTransitionOptions
 * stores the current drawable and the item in the activity's SharedElementBundle under "image" and
 * "content".
 */
package com.calberen.holder.content;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.ShareUtils;
import com.calberen.utils.image.PicassoUtils;

import transition.SharedElementBundle;

public class ContentListViewItemHolder extends RecyclerView.ViewHolder{

    @InjectView(R.id.iv_content_item)
    ImageView imageView;

    @InjectView(R.id.tv_content_item_title)
    TextView title;

    @InjectView(R.id.ll_content_item_share)
    LinearLayout bShare;

    @InjectView(R.id.tv_content_item_author)
    TextView author;

    @InjectView(R.id.tv_content_item_date)
    TextView date;

    public ContentListViewItemHolder(View itemView) {
        super(itemView);
        // Must run before setupFonts, which dereferences title, author and date.
        ButterKnife.inject(this, itemView);
        setupFonts();
    }

    private void setupFonts() {
        title.setTypeface(FontUtils.getRobotoRegularFont());
        author.setTypeface(FontUtils.getRobotoMediumFont());
        date.setTypeface(FontUtils.getRobotoRegularFont());
    }

    // Hands the image and item to the activity for a shared element transition; null when not supported.
    public Bundle makeContentTransitionOptions(final NMobFragmentActivity nMobFragmentActivity, final ContentHeaderItem item) {
        // All three must hold: a Lollipop-or-later check, a non-null item and its material design
        // flag. Otherwise no bundle is built and the caller gets null.
        if (AppUtils.isLolipopAndAbove() && item != null && item.isMaterialDesignReady()) {

            SharedElementBundle sharedElementBundle = nMobFragmentActivity.getSharedElementBundle();
            sharedElementBundle.put("image", imageView.getDrawable());
            sharedElementBundle.put("content", item);

            // Pairs imageView with the shared element name "image" for the scene transition.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(nMobFragmentActivity, imageView, "image");
            return options.toBundle();
        }
        return null;
    }

    public void bindContentItem(final Context context, final ContentHeaderItem item) {
        // The share button shows only when a web URL exists. The listener is attached either way
        // and reads the title and URL from the captured item at click time.
        bShare.setVisibility(StringUtils.isNotEmpty(item.getWebUrl())?View.VISIBLE:View.GONE);
        bShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.share(context,
                        StringUtils.formatSpecialChars(item.getHeaderItemTitle()).toString(),
                        item.getWebUrl());
            }
        });
        PicassoUtils.getInstance().loadOptimizedImage(imageView, item.getThumbImageUrl());
        // A null title leaves the TextView with whatever text a recycled row last showed.
        if(item.getHeaderItemTitle()!=null)
            title.setText(StringUtils.formatSpecialChars(item.getHeaderItemTitle()));
        // Author and date are set to VISIBLE or GONE on every bind, so a recycled row never keeps
        // the previous item's state. An empty author hides the line; a name shows "By " followed
        // by the name.
        if(StringUtils.isNotEmpty(item.getAuthorName())) {
            author.setVisibility(View.VISIBLE);
            author.setText("By " + item.getAuthorName());
        } else {
            author.setVisibility(View.GONE);
        }
        if(StringUtils.isNotEmpty(item.getDate())) {
            date.setVisibility(View.VISIBLE);
            date.setText(item.getDate());
        } else {
            date.setVisibility(View.GONE);
        }

    }

}
