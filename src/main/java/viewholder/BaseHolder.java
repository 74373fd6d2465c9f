/*
 * Shared holder base: the constructor injects views and takes the item view's context. setContext
 * can replace that context for later inflation, and the two analytics strings stay null until
 * someone sets them.
 */
package viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Base of the question and answer holders. The constructor binds the subclass's injected views,
 * so they can be used right after super(itemView). It also carries the analytics category and
 * label that a parent holder or screen hands down.
 */
public abstract class BaseHolder extends RecyclerView.ViewHolder {

    private Context context;

    private String gaEventCategory;

    private String gaEventLabel;

    public BaseHolder(View itemView) {
        super(itemView);
        // Injection runs before the subclass's field initializers, so an injected field that also
        // has an initializer in the subclass would be overwritten.
        ButterKnife.inject(this, itemView);
        context = itemView.getContext();
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Replaces the context that getInflater uses, which starts as the item view's.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public LayoutInflater getInflater() {
        // Uses the context current at call time, so setContext affects later calls only.
        return LayoutInflater.from(context);
    }

    public String getGaEventCategory() {
        return gaEventCategory;
    }

    public void setGaEventCategory(String gaEventCategory) {
        this.gaEventCategory = gaEventCategory;
    }

    public String getGaEventLabel() {
        return gaEventLabel;
    }

    public void setGaEventLabel(String gaEventLabel) {
        this.gaEventLabel = gaEventLabel;
    }
}
