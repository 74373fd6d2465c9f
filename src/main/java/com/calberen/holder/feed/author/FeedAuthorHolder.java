/*
 * A list row that shows a feed author's card: name, a "first name's Posts" label, a rounded photo,
 * and a summary plus description. The constructor injects the views and sets their fonts once.
 * bind then fills them from an Author each time the row is bound.
 */
package com.calberen.holder.feed.author;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.feeds.author.Author;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

public class FeedAuthorHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_author_name)
    TextView authorName;

    @InjectView(R.id.tv_author_desingnation)
    TextView authorDesignation;

    @InjectView(R.id.tv_author_desc)
    TextView authorDesc;

    @InjectView(R.id.iv_author_img)
    ImageView authorImg;

    @InjectView(R.id.all_posts)
    TextView allPostsText;

    @InjectView(R.id.divider)
    View divider;

    public FeedAuthorHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        applyTypefaces();
    }

    private void applyTypefaces() {
        authorName.setTypeface(FontUtils.getRobotoMediumFont());
        authorDesignation.setTypeface(FontUtils.getRobotoRegularFont());
        authorDesc.setTypeface(FontUtils.getRobotoRegularFont());
        allPostsText.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bind(Context context, Author author) {
        // A null author leaves the row exactly as it was before this call.
        if (author != null) {
            authorName.setText(StringUtils.formatSpecialChars(author.getName()));
            if (StringUtils.isNotEmpty(author.getName())) {
                // The label uses only the first space-separated word of the trimmed name, so "
                // Ann Lee " gives "Ann's Posts".
                String[] names = author.getName().trim().split(" ");
                if (names != null && names.length > 0) {
                    allPostsText.setText(StringUtils.formatSpecialChars(names[0]) + "'s Posts");
                }
            }
            // The rounded image is requested at twice the author_img_size dimension, in pixels.
            int height = context.getResources().getDimensionPixelSize(R.dimen.author_img_size);
            if (StringUtils.isNotEmpty(author.getImgUrl())) {
                PicassoUtils.getInstance().loadRoundedImage(authorImg, author.getImgUrl(), height * 2);
            } else {
                // With no URL the image view is removed from the layout rather than left empty.
                authorImg.setVisibility(View.GONE);
            }

            // Summary and description are shown together if either one is non-empty. Only when
            // both are empty are the two texts and the divider hidden.
            if (author.getProfile() != null && (StringUtils.isNotEmpty(author.getProfile().getAuthorDesc()) || StringUtils.isNotEmpty(author.getProfile().getSummary()))) {
                authorDesignation.setText(StringUtils.formatSpecialChars(author.getProfile().getSummary()));
                authorDesc.setText(StringUtils.formatSpecialChars(author.getProfile().getAuthorDesc()));
            } else {
                authorDesignation.setVisibility(View.GONE);
                authorDesc.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

        }
    }
}
