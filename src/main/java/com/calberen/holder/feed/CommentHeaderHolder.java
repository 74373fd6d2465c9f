/*
 * Fills the header row above a list of comments or replies. The row has a count label, a "sort by"
 * label and a tab strip of sorting options. bindSortingTabs sets the comment count, builds one tab
 * per FeedSortingOption with its own title and divider view, and then attaches the listener stored
 * by setTabSelectedListener. That listener must be set before bindSortingTabs runs to reach the
 * tabs. updateRepliesCount instead hides the sort label and tabs and shows a reply count.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.response.feeds.FeedSortingOption;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.utils.FontUtils;

public class CommentHeaderHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.comment_count_tv)
    TextView totalCommentCount;

    @InjectView(R.id.sortBy_tv)
    TextView soryByTv;

    @InjectView(R.id.sliding_tabs)
    TabLayout tabLayout;

    /**
     * Stored by setTabSelectedListener and attached to tabLayout only at the end of
     * bindSortingTabs; if it was never set, null is passed as the listener.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public CommentHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        applyFonts();
    }

    /**
     * Runs once at construction, after injection fills the fields; bindSortingTabs later switches
     * the count label to the regular font.
     */
    private void applyFonts() {
        totalCommentCount.setTypeface(FontUtils.getRobotoMediumFont());
        soryByTv.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * Also returns when the view is unbound. A count of 1 gives "1 Comment" and 3 gives "3
     * Comments"; a count of 0 or less leaves the previous text untouched.
     */
    public void updateCommentCount(Feed comment) {
        if (null == comment || null == totalCommentCount)
            return;

        if (comment.getCommentCount() == 1)
            totalCommentCount.setText(comment.getCommentCount() + " Comment");
        else if (comment.getCommentCount() > 1)
            totalCommentCount.setText(comment.getCommentCount() + " Comments");

    }

    /**
     * As with comments, a reply count of 0 or less leaves the label's earlier text in place; 2
     * gives "2 Replies".
     */
    public void updateRepliesCount(Context context, CommentDto commentDto) {
        if (null == commentDto)
            return;

        // Reply mode shows only the count. Only a feed with sorting options makes the sort label
        // and the tabs visible again.
        soryByTv.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);

        if (commentDto.getReplies() == 1)
            totalCommentCount.setText(commentDto.getReplies() + " Reply");
        else if (commentDto.getReplies() > 1)
            totalCommentCount.setText(commentDto.getReplies() + " Replies");

    }

    public void bindSortingTabs(Context context, final Feed feed) {
        if (null == feed)
            return;

        // Overrides the medium font set in applyFonts for this header.
        totalCommentCount.setTypeface(FontUtils.getRobotoRegularFont());

        updateCommentCount(feed);

        // Sorting options
        if (null != feed.getFeedSortingOptions()) {
            soryByTv.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            // Serves only as a source of tab titles and a tab count for setTabsFromPagerAdapter;
            // it creates no pages, so isViewFromObject always returns false.
            PagerAdapter pagerAdapter = new PagerAdapter() {
                @Override
                public CharSequence getPageTitle(int position) {
                    String title = feed.getFeedSortingOptions().get(position).getDisplayName();
                    Spannable spannable = new SpannableString(title);
                    // Takes only the style bits of the medium typeface and applies them across the
                    // whole title.
                    spannable.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannable;
                }

                @Override
                public int getCount() {
                    return feed.getFeedSortingOptions().size();
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    return false;
                }
            };

            // Rebuilds the tabs with one tab per option in list order, titled by getPageTitle, so
            // tab i in the loop below matches option i.
            tabLayout.setTabsFromPagerAdapter(pagerAdapter);

            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < feed.getFeedSortingOptions().size(); i++) {

                FeedSortingOption tabOption = feed.getFeedSortingOptions().get(i);

                // Non-null for every i below the option count, because the tabs were just created
                // from the same list.
                TabLayout.Tab tab = tabLayout.getTabAt(i);

                //Custom View for title and divider
                View customViewParent = inflater.inflate(R.layout.answers_tab_text_layout, tabLayout, false);
                TextView tabTitle = (TextView) customViewParent.findViewById(android.R.id.text1);
                TextView tabDivider = (TextView) customViewParent.findViewById(R.id.divider);
                tabDivider.setTypeface(FontUtils.getRobotoMediumFont());

                // Copies the styled title from the tab into the custom view, which replaces the
                // tab's default look.
                tabTitle.setText(tab.getText());
                tabTitle.setTypeface(FontUtils.getRobotoMediumFont());
                tab.setCustomView(customViewParent);

                //isSelected
                if (tabOption.isSelected()) {
                    // If several options are marked selected, the last one ends up as the selected
                    // tab, though the earlier titles keep their selected state.
                    tab.select();
                    tabTitle.setSelected(true);
                }

                //separation
                if (i < feed.getFeedSortingOptions().size() - 1)
                    tabDivider.setVisibility(View.VISIBLE);
                else
                    tabDivider.setVisibility(View.GONE);
            }

            // Attached after the loop, so the tab.select() calls above happen before this listener
            // is registered.
            tabLayout.setOnTabSelectedListener(tabSelectedListener);
        } else {
            // Hidden explicitly so that a reused holder does not keep tabs shown for an earlier
            // feed.
            soryByTv.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }
    }

    public void setTabSelectedListener(TabLayout.OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }
}
