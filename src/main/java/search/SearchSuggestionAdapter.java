/*
 * Shows search suggestions in a RecyclerView, with one header row placed first only while
 * searchText is empty. getItemViewType, getItemCount and the index shift in onBindViewHolder all
 * test the same empty-text condition and must keep agreeing, or rows bind the wrong item.
 * setSearchText only stores the text; it does not refresh the list.
 */
package search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.holder.search.AutoSuggestHeaderHolder;
import com.calberen.holder.search.AutoSuggestItemHolder;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.StringUtils;

import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int headerViewType = 0;
    private final int itemViewType = 1;

    private Context context;
    private LayoutInflater inflater;
    private List<Object> items;
    private String searchText;

    public SearchSuggestionAdapter(Context context, List<Object> items) {

        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with empty text and three items, position 0 is the header and positions 1 to 3
        // are items; once text is set, every position is an item.
        if (StringUtils.isEmpty(searchText) && (position == 0)) {
            return headerViewType;
        }

        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // Header holders fail this test and are left unbound.
        if (holder instanceof AutoSuggestItemHolder) {
            int position = i;

            if (StringUtils.isEmpty(searchText)) {
                // Removes the header offset: with empty text, adapter position 2 binds
                // items.get(1), and that data index is what is passed on.
                position--;
            }

            AutoSuggestItemHolder suggestHolder = (AutoSuggestItemHolder) holder;
            // Setup the contents of the item (get data from your data set and bind it to the views)...
            suggestHolder.bindData(context, items.get(position), searchText, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type leaves this null, and null is returned.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == headerViewType) {
            view = inflater.inflate(R.layout.auto_suggest_header_layout, parent, false);
            viewHolder = new AutoSuggestHeaderHolder(view);
        } else if (viewType == itemViewType) {
            view = inflater.inflate(R.layout.suggestion_item_generic_layout, parent, false);
            viewHolder = new AutoSuggestItemHolder(view);
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Example: three items with empty text give 4 rows and with text give 3; a null or empty
        // list gives 0, so the header never shows on its own.
        return AppCollectionUtils.isNotEmpty(items) ? (items.size() + (StringUtils.isEmpty(searchText) ? 1 : 0)) : 0;
    }

    public void setSearchText(String searchText) {
        // Callers must notify the adapter afterwards, because the row count and types depend on
        // this value.
        this.searchText = searchText;
    }
}
