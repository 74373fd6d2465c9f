/*
 * Shows one related link as a single line of text, rebuilt from the link's display name on every
 * bind.
 */
package com.calberen.holder.product.relatedLinks;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.response.page.detail.relatedLinks.RelatedLink;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

/**
 * One related search link: its title followed by the related-link arrow. The adapter sets the
 * click.
 */
public class RelatedLinkHolder extends RecyclerView.ViewHolder {

    private final TextView linkTitle;

    public RelatedLinkHolder(View itemView) {
        super(itemView);
        linkTitle = (TextView) itemView.findViewById(R.id.related_link_title);
        linkTitle.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bind(Context context, RelatedLink relatedLink) {
        // Clearing the text for a null link or a null name stops a reused row from showing the
        // previous link's title.
        if (relatedLink == null || relatedLink.getDisplayName() == null) {
            linkTitle.setText(null);
            return;
        }
        // The shown text, arrow included, is built by StringUtils.getRelatedLinkTitle from the
        // display name.
        linkTitle.setText(StringUtils.getRelatedLinkTitle(context, relatedLink.getDisplayName()));
    }
}
