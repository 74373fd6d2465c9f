/*
 * Shows a title row, then the products, then at most one trailing row that is either a loading row
 * or a Q&A section. The row count and the last row's type both follow from hasMore, loadState and
 * questions, which the owning fragment sets before it notifies the adapter. The view type
 * constants serve only as ids: COUNT_BAR makes the title, HEADERS a product row, PRODUCT the
 * loading row and LOADING the Q&A section. The bound Q&A holder is kept so refreshQna can redraw
 * it without a full rebind.
 */
package com.calberen.fragment.product.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.headers.PlainViewHolder;

import com.calberen.R;
import com.calberen.holder.product.ProductListItemHolder;
import com.calberen.holder.product.TopProductListTitleHolder;
import com.calberen.holder.qna.QnaSectionHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.qna.Question;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TopProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * The fragment moves this from NOT_AVAILABLE to LOADING when it requests questions, and to
     * LOADED when they arrive.
     */
    public enum LoadState {
        LOADING,
        LOADED,
        NOT_AVAILABLE
    }

    private final int VIEW_TYPE_COUNT_BAR = 0;
    private final int VIEW_TYPE_HEADERS = 1;
    private final int VIEW_TYPE_PRODUCT = 2;
    private final int VIEW_TYPE_LOADING = 3;

    /**
     * Starts as NOT_AVAILABLE, which on its own adds no trailing row.
     */
    private LoadState loadState;


    private LayoutInflater inflater;
    private boolean hasMore = false;
    private List<Question> questions;
    private boolean showRank  = true;
    private BaseProductListAdapter.ItemClickListener itemClickListener;
    String title;
    Context context;
    private QnaSectionHolder qnaHolder;
    private String qnaEndpoint;
    private ArrayList<OverviewSpecProductDetail> products;
    boolean showClicks;

    public TopProductListAdapter(Context context, ArrayList<OverviewSpecProductDetail> productDetails, String title, boolean showClicks) {
        loadState = LoadState.NOT_AVAILABLE;
        this.context = context;
        this.title = title;
        this.showClicks = showClicks;
        this.products = productDetails;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // Position 0 is the title whenever the list is non-empty.
            return VIEW_TYPE_COUNT_BAR;
        } else if (position == (getItemCount() -1) ) {
            // Last row: loading row while more items or questions load, else the Q&A section
            if(hasMore || loadState == LoadState.LOADING) {
                return VIEW_TYPE_PRODUCT;
            }
            else  if(loadState == LoadState.LOADED && AppCollectionUtils.isNotEmpty(questions) ) {
                return VIEW_TYPE_LOADING;
            }
        }
        // Every other position is a product row, including a last row when there is nothing to
        // load or show.
        return VIEW_TYPE_HEADERS;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TopProductListTitleHolder) {
            ((TopProductListTitleHolder) holder).bindTitle(context,this.title);
        } else if (holder instanceof ProductListItemHolder){
            ProductListItemHolder productHolder = (ProductListItemHolder) holder;
            productHolder.setShowViews(true);
            productHolder.setShowOptions(true);
            // Rank equals the adapter position, so the first product, at position 1, has rank 1.
            productHolder.setRank(this.showRank ,position);
              // The context is cast to Activity here, in onCreateViewHolder and for the Q&A
              // holder, so the adapter needs an Activity context.
              productHolder.setPageKey(AppUtils.getGaEventCategory((Activity) context));
            productHolder.bind(context,this.products.get(position - 1),this.showClicks);
            productHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(itemClickListener != null) {
                        // Uses the position captured at bind time, minus one for the title row, as
                        // the product index.
                        itemClickListener.onItemClick(position - 1, holder);
                    }
                }
            });
        }  else if(holder instanceof QnaSectionHolder) {
            // Kept so refreshQna can redraw this section later; only the most recently bound Q&A
            // holder is held.
            qnaHolder = (QnaSectionHolder) holder ;
            qnaHolder.setShowPopular(true);
            qnaHolder.setGaEventCategory(AppUtils.getGaEventCategory((Activity) context));
            qnaHolder.setGaEventLabel(qnaEndpoint);
            qnaHolder.bindQuestions(context, questions);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        RecyclerView.ViewHolder viewHolder = null;
        switch(viewType) {
            case VIEW_TYPE_COUNT_BAR:
                v = inflater.inflate(R.layout.top_product_list_title, parent, false);
                // Returns at once; the other cases reach the shared return, which gives null for
                // an unknown type.
                return new TopProductListTitleHolder(v);
            case VIEW_TYPE_HEADERS:
               v = inflater.inflate(R.layout.mobile_list_item, parent, false);
               viewHolder =  new ProductListItemHolder(v,AppUtils.getGaEventCategory((Activity) context),null);
               break;
            case VIEW_TYPE_PRODUCT:
                v = inflater.inflate(R.layout.loading_row, parent, false);
                viewHolder = new PlainViewHolder(v);
               break;
            case VIEW_TYPE_LOADING:
                v = inflater.inflate(R.layout.product_qna_overview_layout, parent, false);
                viewHolder = new QnaSectionHolder(v);
                break;
        }
        return viewHolder;
    }

    public void refreshQna()
    {
        // Does nothing until a Q&A row has been bound.
        if(qnaHolder != null) {
            qnaHolder.refreshList();
        }
    }

    public void setLoadState(TopProductListAdapter.LoadState state){

        this.loadState = state;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public void setHasMore(boolean hasMore){this.hasMore = hasMore;}

    public void setShowRank(boolean showRank){
        this.showRank = showRank;
    }
    @Override
    public int getItemCount() {

        // Zero for an empty list. Otherwise the count is products plus the title row, plus one
        // trailing row when more items are coming, questions are loading, or loaded questions
        // exist; e.g. 10 products, LOADED with questions: 12 rows, with the Q&A section at
        // position 11.
        return (products != null && products.size() > 0) ? (this.products
                .size()
                +1 +   (hasMore || loadState == LoadState.LOADING ||(loadState == LoadState.LOADED && AppCollectionUtils.isNotEmpty(questions))  ? 1 : 0)) : 0;
    }

    public void setQnaEndpoint(String qnaEndpoint) {
        this.qnaEndpoint = qnaEndpoint;
    }

    public void setItemClickListener(BaseProductListAdapter.ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
