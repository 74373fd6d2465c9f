/*
 * Fetches a blog page for a URL through ContextAsyncTask, always with the fixed arguments 0 and
 * 10. It then posts the result as a ContentTabAvailableEvent carrying the tab name and the URL it
 * was loaded from.
 */
package blog;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentTabAvailableEvent;
import com.calberen.response.page.content.BlogPageDTO;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

public class BlogTabTask extends ContextAsyncTask<Void, Integer, BlogPageDTO> {

    private String url;
    private String tabName;
    public BlogTabTask(final String url, final String tabName, final NMobFragmentActivity context) {
        super(context);
        this.url = url;
        this.tabName = tabName;
    }

    @Override
    protected BlogPageDTO doInBackground(final Void... params) {
        return new MobileApiClient().getBlogPage(url, 0, 10);
    }

    @Override
    protected void onResult(final BlogPageDTO response) {
        try {
            // No null check comes first, so a null response is posted as well; the URL goes with
            // it so listeners can tell which tab request answered.
            AppBus.getInstance().post(new ContentTabAvailableEvent(response,tabName,this.url));
        } catch (Exception e) {
            // failures while posting the result are ignored
        }
    }
}
