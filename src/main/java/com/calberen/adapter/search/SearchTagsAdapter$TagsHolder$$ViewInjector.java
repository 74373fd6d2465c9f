/*
 * Binds a tag holder: inject finds the required tag_item_text view and stores it in tagText, and
 * reset sets it back to null.
 */
package com.calberen.adapter.search;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class SearchTagsAdapter$TagsHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SearchTagsAdapter.TagsHolder target, Object source) {
        target.tagText = (TextView) finder.findRequiredView(source, R.id.tag_item_text, "field 'tagText'");
    }

    public static void reset(SearchTagsAdapter.TagsHolder target) {
        target.tagText = null;
    }
}
