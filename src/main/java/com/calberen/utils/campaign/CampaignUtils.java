/*
 * Turns a campaign's type into the view and the holder that show it, and prepares its URLs for
 * use. A caller inflates a view with getCampaignView, which only banners get, then binds it with
 * getCampaignHolder; a sponsored campaign is bound on the row view the caller already has. The
 * type constants are shared by both methods, so a new type needs a case in each.
 */
package com.calberen.utils.campaign;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.holder.campaign.BannerCampaignHolder;
import com.calberen.holder.campaign.SponsoredCampaignHolder;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.user.UserInfoUtils;

import campaign.CampaignHolder;

/**
 * Campaign (sponsored content) helpers. A campaign's type picks how it is shown: type 1 is a
 * sponsored label inside the item's own row, type 2 a banner in a view of its own.
 */
public class CampaignUtils {

    public static final int TYPE_SPONSORED = 1;
    public static final int TYPE_BANNER = 2;

    /**
     * Placeholder text in campaign URLs that getFormattedUrl swaps for the device id.
     */
    private static final String DEVICE_ID_MACRO = "__device_id__";

    /**
     * The analytics category of the screen showing the campaign (AppUtils.getGaEventCategory).
     */
    public static String getGaEventCategory(Activity activity) {
        return AppUtils.getGaEventCategory(activity);
    }

    /**
     * A campaign URL ready to be requested or opened: trimmed, with the device id put in for
     * __device_id__ when it is known, and with "http://" in front when it has no scheme. Null and
     * blank URLs come back unchanged.
     */
    public static String getFormattedUrl(String url) {
        // Returns the input itself, not a trimmed copy, so a blank URL keeps its spaces.
        if (url == null || url.trim().isEmpty()) {
            return url;
        }
        String formattedUrl = url.trim();
        if (formattedUrl.contains(DEVICE_ID_MACRO) && UserInfoUtils.deviceId != null) {
            formattedUrl = formattedUrl.replace(DEVICE_ID_MACRO, UserInfoUtils.deviceId);
        }
        // The scheme test looks for "://" anywhere, so a URL without a scheme but with "://"
        // inside its query gets no prefix.
        if (!formattedUrl.contains("://")) {
            formattedUrl = "http://" + formattedUrl;
        }
        return formattedUrl;
    }

    /**
     * A new view for a campaign of the type, not yet attached to the parent; null for a type that
     * is shown inside the item's own row.
     */
    public static View getCampaignView(Context context, ViewGroup parent, int type) {
        if (context == null) {
            return null;
        }
        switch (type) {
            case TYPE_BANNER:
                // attachToRoot is false: the parent only supplies layout params, and the caller
                // adds the view itself.
                return LayoutInflater.from(context).inflate(R.layout.campaign_banner_layout, parent, false);
            default:
                // Sponsored (type 1) and unknown types come here.
                return null;
        }
    }

    /**
     * The holder that binds a campaign of the type to the view; null for a null view, a type
     * without a holder, or a view without the holder's markup (the sponsored label, or the banner
     * image).
     */
    public static CampaignHolder getCampaignHolder(View view, int type) {
        if (view == null) {
            return null;
        }
        switch (type) {
            case TYPE_SPONSORED:
                // Each case checks for its holder's markup first, so a view of another layout
                // gives null instead of a holder.
                return view.findViewById(R.id.tv_sponsored_text) != null ? new SponsoredCampaignHolder(view) : null;
            case TYPE_BANNER:
                return view.findViewById(R.id.campaign_banner_img) != null ? new BannerCampaignHolder(view) : null;
            default:
                return null;
        }
    }
}
