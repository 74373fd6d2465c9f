/*
 * Lists filter categories as tags in a RecyclerView, each showing the category name in medium
 * Roboto. A click passes the tapped position to a TagClickListener, which maps it back to the tag
 * list. The listener is read at click time, so it can be set or replaced after rows are bound. A
 * null tag list counts as empty.
 */
package com.calberen.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.filter.FilterCategory;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.FontUtils;

import java.util.List;

public class SearchTagsAdapter extends RecyclerView.Adapter<SearchTagsAdapter.TagsHolder> {
    private Context context;
    private List<FilterCategory> tags;
    private LayoutInflater inflater;
    private TagClickListener listener;
    public SearchTagsAdapter(Context context, List<FilterCategory> tags) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tags = tags;
    }

    @Override
    public void onBindViewHolder(TagsHolder holder, final int position) {
        FilterCategory tag = tags.get(position);

        holder.tagText.setText(tag.getCategoryName());

        // The handler captures the position from this bind and checks the listener only when
        // clicked, so a missing listener makes the click do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onTagClick(position);
                }
            }
        });
    }

    @Override
    public TagsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.tag_item_layout,parent,false);
        return new TagsHolder(view);
    }

    @Override
    public int getItemCount() {
        return tags != null ? tags.size() :0;
    }

    /**
     * Injection comes first, since tagText stays null until ButterKnife fills it.
     */
    public static class TagsHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tag_item_text)
        TextView tagText;


        public TagsHolder( View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
            tagText.setTypeface(FontUtils.getRobotoMediumFont());
        }
    }

    public void setOnTagClickListener(TagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the tapped tag, an index into the list passed to the
     * constructor.
     */
    public interface TagClickListener {
        public void onTagClick(int position);
    }
}
