/*
 * Switches a screen between its content, a loading bar and an empty-state message, using views
 * bound from a separate overlay view. The constructor keeps the content view and binds the overlay
 * views. showLoading shows the overlay with its loading bar, and hideLoadingAndError hides the
 * overlay again. showEmptyState replaces the content with the message when the content has no
 * items. setEmptyMessage only changes the text that later showEmptyState calls use.
 */
package com.calberen.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.ui.ObservableScrollView;

public class LoadingBarAndErrorHolder {

    @InjectView(R.id.errorAndLoadingHolder)
    LinearLayout errorAndLoadingBarHolder;

    @InjectView(R.id.loadingBarHolder)
    LinearLayout loadingBarHolder;


    @InjectView(R.id.errorHolder)
    RelativeLayout topProductError;


    @InjectView(R.id.tv_error_text)
    TextView errorTextView;
    /**
     * Set to true on every showEmptyState call, even when the content is not empty and nothing is
     * shown; no method here sets it back to false.
     */
    public boolean errorShown = false;
    View contentView;
    String emptyMessage = "Sorry Nothing Here";


    /**
     * The overlay fields are bound from errorAndLoadingHolderView, while contentView is only the
     * list or scroll view that showEmptyState hides.
     */
    public LoadingBarAndErrorHolder(final View contentView, View errorAndLoadingHolderView) {
        this.contentView = contentView;
        ButterKnife.inject(this, errorAndLoadingHolderView);
    }

    public void hideLoadingAndError() {
        if(loadingBarHolder!= null && errorAndLoadingBarHolder!=null) {
            errorAndLoadingBarHolder.setVisibility(View.GONE);
            loadingBarHolder.setVisibility(View.GONE);
            errorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts on three content types: a ListView or RecyclerView only when its adapter has zero
     * items, and an ObservableScrollView whenever the error view is bound; any other type changes
     * nothing but errorShown.
     */
    public void showEmptyState() {
        errorShown = true;
        if (contentView != null && contentView instanceof ListView) {
            if (topProductError != null && ((ListView)contentView).getAdapter().getCount() == 0) {
                if (errorAndLoadingBarHolder != null) {
                    errorAndLoadingBarHolder.setVisibility(View.VISIBLE);

                    errorTextView.setText(emptyMessage);
                    errorTextView.setVisibility(View.VISIBLE);
                    topProductError.setVisibility(View.VISIBLE);

                    loadingBarHolder.setVisibility(View.GONE);
                    // Hiding the content and removing its scroll listener leaves only the message
                    // on screen and stops scroll callbacks until something sets a listener again.
                    contentView.setVisibility(View.GONE);
                    ((ListView) contentView).setOnScrollListener(null);

                }
            }
        }else if (contentView != null && contentView instanceof RecyclerView) {
            // A RecyclerView with no adapter counts as not empty, so the message stays hidden.
            if (topProductError != null && ((RecyclerView)contentView).getAdapter()!=null && ((RecyclerView)contentView).getAdapter().getItemCount() == 0) {
                if (errorAndLoadingBarHolder != null) {
                    errorAndLoadingBarHolder.setVisibility(View.VISIBLE);

                    errorTextView.setText(emptyMessage);
                    errorTextView.setVisibility(View.VISIBLE);
                    topProductError.setVisibility(View.VISIBLE);

                    loadingBarHolder.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    ((RecyclerView) contentView).setOnScrollListener(null);

                }
            }
        }else if (contentView != null && contentView instanceof ObservableScrollView && topProductError!=null) {
            if (errorAndLoadingBarHolder != null) {
                errorAndLoadingBarHolder.setVisibility(View.VISIBLE);


                errorTextView.setText(emptyMessage);
                errorTextView.setVisibility(View.VISIBLE);

                topProductError.setVisibility(View.VISIBLE);

                loadingBarHolder.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                ((ObservableScrollView) contentView).setScrollViewListener(null);

            }
        }
    }

    public void showLoading() {
        if(loadingBarHolder!= null && errorAndLoadingBarHolder!=null) {
            errorAndLoadingBarHolder.setVisibility(View.VISIBLE);
            loadingBarHolder.setVisibility(View.VISIBLE);
            errorTextView.setVisibility(View.GONE);
        }
    }

    public void setEmptyMessage(String message) {
        emptyMessage = message;
    }
}
