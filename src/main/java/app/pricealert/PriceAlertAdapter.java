/*
 * Shows price-alert products in a RecyclerView and reports taps on each item's delete icon. The
 * constructor keeps the context, uses it as the OnDeleteListener when it implements that
 * interface, and holds the product list by reference. onCreateViewHolder picks a layout and holder
 * by view type, and onBindViewHolder binds the product at that position and wires up its delete
 * icon. getItemViewType returns TYPE_ITEM for every position.
 */
package app.pricealert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.holder.NothingFoundHolder;
import com.calberen.holder.PriceAlertProductListItemHolder;
import com.calberen.response.favourites.PriceAlertProduct;

import listtypes.ListSource;

import java.util.List;

public class PriceAlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ListSource nothingFoundListener;

    /**
     * View-type codes shared by getItemViewType and the switch in onCreateViewHolder; the two
     * values must stay distinct for that switch.
     */
    protected final int TYPE_NOTHING_FOUND = 0;
    protected final int TYPE_ITEM = 1;
    OnDeleteListener deleteListener;
    private List<PriceAlertProduct> products = null;
    Context context;

    private LayoutInflater inflater;

    public PriceAlertAdapter(Context context, List<PriceAlertProduct> products) {
        this.context = context;
        // The delete listener can come only from the context. When the context does not implement
        // OnDeleteListener, delete taps do nothing.
        if(context instanceof OnDeleteListener){
            deleteListener= (OnDeleteListener) context;
        }
        this.products = products;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NothingFoundHolder) {
            ((NothingFoundHolder) holder).bindEmptyMessage(context, nothingFoundListener);
        } else if (holder instanceof PriceAlertProductListItemHolder) {
            PriceAlertProductListItemHolder holder1 = (PriceAlertProductListItemHolder) holder;

            final PriceAlertProduct product = products.get(position);
            holder1.setShowDelete(true);
            holder1.bindProduct(context, products.get(position));
            holder1.ivDelete.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View view) {
                    // The position is looked up with indexOf when the tap happens, not captured at
                    // bind time, so it reflects where the product sits in the list at that moment.
                    // For example, after an earlier item is removed, a product bound at 3 reports
                    // 2; a product no longer in the list reports -1.
                    OnDeleteListener onDeleteListener= deleteListener;
                        if(onDeleteListener!=null){
                            onDeleteListener.onItemDeleted(products.indexOf(product));
                        }

                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the two codes.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_NOTHING_FOUND:
                View nothingFound = inflater.inflate(R.layout.tv_nothing_found, parent, false);
                holder = new NothingFoundHolder(nothingFound);
                break;
            case TYPE_ITEM:
                View view = inflater.inflate(R.layout.favourites_list_item, parent, false);
                holder = new PriceAlertProductListItemHolder(view);
                break;
        }
        return holder;
    }



    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return products != null ? products.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Supplies the ListSource that the nothing-found holder receives when it binds.
     */
    public void setNothingFoundListener(ListSource nothingFoundListener) {
        this.nothingFoundListener = nothingFoundListener;
    }

    public interface OnDeleteListener{
        void onItemDeleted(int position);
    }
}
