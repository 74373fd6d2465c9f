/*
 * Base for the holders that show one kind of campaign inside an item view: a subclass declares its
 * views as injected fields, and bind fills or hides them.
 */
package campaign;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.calberen.response.page.campaign.CampaignData;

/**
 * Binds a campaign's markup (sponsored label, banner) inside a view that carries it. The
 * constructor injects the subclass's views from that view; CampaignUtils.getCampaignHolder picks
 * the subclass for a campaign type.
 */
public abstract class CampaignHolder {

    /**
     * Views are injected from the super constructor, so a subclass field with an initialiser (even
     * = null) is assigned after this call and replaces the injected view.
     */
    public CampaignHolder(View view) {
        ButterKnife.inject(this, view);
    }

    /**
     * Shows the campaign, or hides the campaign markup when data is null.
     */
    public abstract void bind(Context context, CampaignData data);
}
