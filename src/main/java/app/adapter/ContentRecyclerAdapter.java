/*
 * Lays out a mixed list of ContentHeader and ContentHeaderItem objects in a recycler view, with an
 * optional extra header view and footer view spliced in. getItemCount recomputes where those two
 * views sit. getItemViewType and onBindViewHolder then shift adapter positions back to list
 * indexes around the header view. View types 0 to 4 stand for content header, big item, normal
 * item, header view and footer view, and onCreateViewHolder inflates or wraps a view for each.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.headers.HeaderFooterViewHolder;

import com.calberen.R;
import com.calberen.holder.content.ContentHeaderItemViewHolder;
import com.calberen.holder.content.ContentHeaderViewHolder;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.AppCollectionUtils;

import java.util.List;

/**
 * Shows content headers and items, with an optional header and footer view
 */
public class ContentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<Object> items;
    private String sectionName;
    private View headerView = null, footerView = null;
    /**
     * These are adapter positions, not list indexes; -1 means the view is not shown.
     */
    private int headerPosition = 0, footerPosition = 0;
    private LayoutInflater inflater;

    public ContentRecyclerAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    // The header view goes before the second content header, the footer view after the last item
    private void updatePositions() {
        // With neither view set, or with an empty list, the previous positions are kept.
        if(headerView != null || footerView != null) {
            if(AppCollectionUtils.isNotEmpty(items)) {
                headerPosition = -1;
                footerPosition = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (headerView != null && headerPosition == -1 && i > 0 && items.get(i) instanceof ContentHeader) {
                        headerPosition = i;
                        break;
                    }
                }

                // Example: items [H, a, b, H, c] put the header view at 3 and the footer at 5 + 1
                // = 6. If the only later ContentHeader is the last item, the footer gets no slot.
                // With no later ContentHeader, the footer sits at items.size().
                if (items.size() - 1 != headerPosition) {
                    footerPosition = items.size() + ((headerPosition >= 0) ? 1 : 0);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The setters do not recompute positions, so they are brought up to date here whenever the
        // count is asked for.
        updatePositions();
        if(AppCollectionUtils.isNotEmpty(items)) {
            return items.size() + ((headerView != null && headerPosition >= 0) ? 1 : 0) + ((footerView != null && footerPosition >= 0) ? 1 : 0);
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == headerPosition && headerView != null) {
            return 3;
        } else if (position == footerPosition && footerView != null) {
            return 4;
        } else {
            boolean usingHeader = (headerView != null && headerPosition >= 0) ? true : false;
            // Positions after the header view are one past their list index. With [H, a, b, H, c]
            // and the header view at 3, position 4 reads items[3].
            Object item = items.get((!usingHeader || position <= headerPosition) ? position : (position - 1));
            if (item instanceof ContentHeader) {
                return 0;
            } else if(item instanceof ContentHeaderItem) {
                // the first item after a content header is shown big
                if (items.get((!usingHeader || position <= headerPosition) ? (position - 1) : (position - 2)) instanceof ContentHeader) {
                    return 1;
                }
                return 2;
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean usingHeader = (headerView != null && headerPosition >= 0) ? true : false;

        // Header and footer holders match neither branch, so they get no binding here. The section
        // name goes to both kinds of content holder as their label.
        if(holder instanceof ContentHeaderViewHolder) {
            ContentHeaderViewHolder contentHeaderViewHolder = ((ContentHeaderViewHolder) holder);
            contentHeaderViewHolder.setLabel(sectionName);
            contentHeaderViewHolder.bindHeader(context, (ContentHeader) items.get((!usingHeader || position <= headerPosition) ? position : (position - 1)));
        }
        else if(holder instanceof ContentHeaderItemViewHolder) {
            ContentHeaderItemViewHolder contentHeaderItemViewHolder = ((ContentHeaderItemViewHolder) holder);
            contentHeaderItemViewHolder.setLabel(sectionName);
            contentHeaderItemViewHolder.bindItem(context, (ContentHeaderItem) items.get((!usingHeader || position <= headerPosition) ? position : (position - 1)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.content_scroll_header_view, parent, false);
                holder = new ContentHeaderViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.content_big_item_view, parent, false);
                holder = new ContentHeaderItemViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.content_item_view, parent, false);
                holder = new ContentHeaderItemViewHolder(view);
                break;
            case 3:
                holder = new HeaderFooterViewHolder(headerView);
                break;
            case 4:
                holder = new HeaderFooterViewHolder(footerView);
                break;
        }

        return holder;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }
}
