/*
 * Loads one slice of a category's blog posts by offset and page size on a background thread. It
 * then posts the items with the tab title and the response's gaPrefix on the app bus. gaPrefix is
 * written in doInBackground and read in onPostExecute, which AsyncTask runs only after the
 * background step returns.
 */
package blog;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.content.ContentItemsAvailableEvent;
import com.calberen.response.page.content.BlogPostListResponse;
import com.calberen.response.page.header.item.ContentHeaderItem;

import app.api.MobileApiClient;

import java.util.Collections;
import java.util.List;

/**
 * gets a list of blog posts and broadcasts event: ContentItemsAvailableEvent
 */
public class BlogListTask extends AsyncTask<Void, Void, List<ContentHeaderItem>> {

    private int offset;
    private int pageSize;
    private String categoryId;
    private String tabTitle;
    private String gaPrefix;

    public BlogListTask(final String categoryId, final String tabTitle) {
        // The first page: offset 0 and 10 items.
        this(categoryId, tabTitle, 0, 10);
    }

    public BlogListTask(final String categoryId, final String tabTitle, final int page) {
        // Page N starts where page N-1 ended: page 1 gives offset 10, after the two-argument form's
        // first page.
        this(categoryId, tabTitle, page * 10, 10);
    }

    /**
     * offset counts items to skip, not pages; for example offset 20 with pageSize 10 asks for
     * items 20 to 29.
     */
    public BlogListTask(final String categoryId, final String tabTitle, final int offset, final int pageSize) {
        this.categoryId = categoryId;
        this.tabTitle = tabTitle;
        this.offset = offset;
        this.pageSize = pageSize;
    }

    @Override
    protected List<ContentHeaderItem> doInBackground(final Void... params) {
        BlogPostListResponse content = new MobileApiClient().getBlogPosts(categoryId, offset, pageSize);
        if(content!=null) {
            // Set only when a response arrives; on a null response gaPrefix stays null and the
            // event carries null.
            gaPrefix = content.getGaPrefix();
            return content.getContentHeaderItems();
        }
        else {
            // A null response becomes an empty list, so listeners get an empty page rather than
            // null.
            return Collections.emptyList();
        }
    }

    @Override
    protected void onPostExecute(final List<ContentHeaderItem> response) {
        try {
            AppBus.getInstance().post(new ContentItemsAvailableEvent(tabTitle, response,gaPrefix));
        } catch (Exception e) {
            // failures while posting the result are ignored
        }

    }
}
