/*
 * Adapts a list of SavedFilter objects to RecyclerView rows, inflating one searches_item_layout
 * per row into a SearchesListItemHolder and binding the filter at that position. A row's delete
 * request goes to an ItemDeleteListener together with the filter's current index. removeItem drops
 * that filter from the list the adapter was given and animates its removal. The list is held by
 * reference, so the caller that passed it in sees each removal.
 */
package com.calberen.fragment.favourites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.holder.favourites.SearchesListItemHolder;
import com.calberen.model.catalog.SavedFilter;

import java.util.ArrayList;
import java.util.List;

public class SavedSearchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String screenName;
    public String sourceName;
    public boolean selectable = true;
    Context context;
    private LayoutInflater inflater;
    private List<SavedFilter> filters;

    ItemDeleteListener itemDeleteListener;

    /**
     * screenName and sourceName are only handed on to each new holder. If context does not
     * implement ItemDeleteListener, the failed cast is swallowed and the listener stays null until
     * setItemDeleteListener is called.
     */
    public SavedSearchesAdapter(Context context, ArrayList<SavedFilter> filters, String screenName, String sourceName) {
        this.context = context;
        this.screenName = screenName;
        this.filters = filters;
        this.sourceName = sourceName;
        inflater = LayoutInflater.from(context);
        try {
            itemDeleteListener = (ItemDeleteListener) context;
        } catch (Exception e1) {

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchesListItemHolder) {
            final SearchesListItemHolder searchesListItemHolder = (SearchesListItemHolder) holder;
            final SavedFilter filter = filters.get(position);
            searchesListItemHolder.setDeleteListener(new SearchesListItemHolder.DeleteListener() {
                @Override
                public void onDeleteRequested() {
                    if(itemDeleteListener!=null){
                        // The index is looked up at click time instead of using the bound
                        // position, so it stays correct after earlier rows were removed. It is -1
                        // if the filter has left the list.
                        itemDeleteListener.onDeleteClick(filters.indexOf(filter));
                    }
                }
            });
            searchesListItemHolder.bind(context, filter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.searches_item_layout, parent, false);
        return new SearchesListItemHolder(view, screenName, sourceName);
    }

    public void removeItem(int position) {
        filters.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return (filters != null) ? filters.size() : 0;
    }

    public void setItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    public interface ItemDeleteListener {
        void onDeleteClick(int position);
    }
}
