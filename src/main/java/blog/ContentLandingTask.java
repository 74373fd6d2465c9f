/*
 * Loads the content landing page from a given URL, or from a built-in default path when none is
 * given. It posts the result with that URL on the app bus, but only when the result is non-null.
 */
package blog;

import android.content.Context;

import api.ApiClient;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentLandingPageAvailaleEvent;
import com.calberen.response.page.content.ContentLandingPageDTO;
import com.calberen.utils.StringUtils;

import app.task2.ContextAsyncTask;

public class ContentLandingTask extends ContextAsyncTask<Void, Void, ContentLandingPageDTO> {

    /**
     * Stays null for the one-argument constructor; the event then carries null as its URL even
     * though the default path was loaded.
     */
    private String landingUrl = null;

    public ContentLandingTask(NMobFragmentActivity context) {
        super(context);
    }

    public ContentLandingTask(Context context, String landingUrl) {
        super(context);
        this.landingUrl = landingUrl;
        // Turns off the inherited showLoading flag for URL-driven loads; the one-argument form
        // keeps the base class's value.
        this.showLoading = false;
    }

    @Override
    protected ContentLandingPageDTO doInBackground(Void... params) {
        // Both a null and an empty landingUrl fall back to the default path.
        String url = StringUtils.isNotEmpty(landingUrl) ? landingUrl : "/app/page/content/landing";
        return (ContentLandingPageDTO) ApiClient.getInstance().get(url, ContentLandingPageDTO.class);
    }

    @Override
    protected void onResult(ContentLandingPageDTO contentLandingPage) {
        if (contentLandingPage != null) {
            // A null result posts nothing, so listeners receive no event at all in that case.
            AppBus.getInstance().post(new ContentLandingPageAvailaleEvent(contentLandingPage, landingUrl));
        }
    }

}
