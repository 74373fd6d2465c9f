/*
 * Lists product price variants in one of two modes fixed at construction. The two-argument
 * constructor shows memory variants, and the three-argument one shows colour variants with one
 * position marked as selected. The mode flag, not the view type, decides which layout and holder
 * onCreateViewHolder makes. onBindViewHolder then checks the holder's class to bind from the
 * matching list. Every row reports its position to the registered OnVariantClickListener when
 * clicked.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.holder.product.price.ColorVariantHolder;
import com.calberen.holder.product.price.MemoryVariantHolder;
import com.calberen.response.page.detail.color.ColorVariant;
import com.calberen.response.page.detail.variants.VariantsInfo;

import java.util.List;

public class PriceVariantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    final int TYPE_MEMORY = 0;
    final int TYPE_COLOR = 1;

    /**
     * -1 matches no row index, so no colour starts selected unless the colour constructor or
     * setSelectedPosition supplies one; memory mode keeps this value.
     */
    int selectedPosition = -1;

    /**
     * Stays true for the memory constructor; only the colour constructor clears it, and nothing
     * changes it afterwards.
     */
    boolean isMemoryMode = true;
    private List<VariantsInfo> variants;
    private List<ColorVariant> colorVariants;
    private OnVariantClickListener listener;

    public PriceVariantAdapter(Context context, List<VariantsInfo> variant) {
        this.variants = variant;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public PriceVariantAdapter(Context context, List<ColorVariant> variant, int selectedPosition) {
        this.isMemoryMode = false;
        this.selectedPosition = selectedPosition;
        this.colorVariants = variant;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Because each mode fills only its own list, this class check also decides which list is
        // read; the other list is null.
        if (holder instanceof MemoryVariantHolder) {
            ((MemoryVariantHolder) holder).bind(context, variants.get(position));
        } else if (holder instanceof ColorVariantHolder) {
            ((ColorVariantHolder) holder).bind(context, colorVariants.get(position), position == selectedPosition);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    // Only the index is passed, so the caller must look the variant up in its own
                    // list.
                    listener.onVariantClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (isMemoryMode) {
            View view = inflater.inflate(R.layout.price_memory_variant_item_layout, parent, false);
            holder = new MemoryVariantHolder(view);
        } else {
            View view = inflater.inflate(R.layout.price_color_variant_item_layout, parent, false);
            holder = new ColorVariantHolder(view);
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // Counts from the list that belongs to the current mode, treating a null list as empty.
        if (isMemoryMode) {
            return variants != null ? variants.size() : 0;
        }
        return colorVariants != null ? colorVariants.size() : 0;
    }

    /**
     * Only stores the index; rows show the new selection when they are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnVariantClickListener(OnVariantClickListener listener) {
        this.listener = listener;
    }

    public interface OnVariantClickListener {
        public void onVariantClick(int position);
    }
}
