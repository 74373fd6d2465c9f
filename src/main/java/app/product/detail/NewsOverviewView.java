/*
 * Fills a product-detail section with a single news item. populate inflates news_overview_layout
 * against the options container from ProductCategoryBaseView without attaching it. It fills the
 * title, author, date and description from the ContentItem, sets the section title and the "view
 * all" text, and then appends the layout. Each call inflates and appends another copy of the
 * layout.
 */
package app.product.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.holder.product.review.ProductCategoryBaseView;
import com.calberen.response.page.blogdetail.ContentItem;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

public class NewsOverviewView extends ProductCategoryBaseView {
    private ContentItem contentItem;
    private OverviewSpecProductDetail productDetail;

    public NewsOverviewView(Context context, ViewGroup scrollContainer, ContentItem contentItem, OverviewSpecProductDetail productDetail) {
        super(context, scrollContainer);
        this.contentItem = contentItem;
        this.productDetail = productDetail;
    }

    public void populate() {

        // Nothing is added without an inflater or a content item. productDetail must be non-null
        // for the section title below.
        if ((getInflater() == null || contentItem == null)) {
            return;
        }

        View newsLayout = getInflater().inflate(R.layout.news_overview_layout, getOptionsContainer(), false);

        TextView newsTitle = (TextView) newsLayout.findViewById(R.id.news_title);
        TextView newsAuthor = (TextView) newsLayout.findViewById(R.id.content_item_author);
        TextView newsDate = (TextView) newsLayout.findViewById(R.id.content_item_date);
        TextView newsDesc = (TextView) newsLayout.findViewById(R.id.content_item_desc);

        newsTitle.setText(contentItem.getHeaderItemTitle());
        // A blank or null author leaves the author view as inflated. When a date is also present,
        // a trailing " | " separates the two. For example, author "X" gives "By X | " followed by
        // the date view.
        if (contentItem.getAuthorName() != null && !contentItem.getAuthorName().trim().isEmpty()) {
            if (contentItem.getDate() != null && !contentItem.getDate().trim().isEmpty()) {
                newsAuthor.setText("By " + contentItem.getAuthorName() + " | ");
            } else {
                newsAuthor.setText("By " + contentItem.getAuthorName());
            }
        }
        newsDate.setText(contentItem.getDate());
        newsDesc.setText(contentItem.getShortDesc());

        setMoreTextRes(R.string.news_view_all_text);

        setTitle("News about " + this.productDetail.getNameToDisplay());

        getOptionsContainer().addView(newsLayout);
    }

    @Override
    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        super.setMoreClickListener(moreClickListener);
    }
}
