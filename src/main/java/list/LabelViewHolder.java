/*
 * RecyclerView row holder that keeps a label string beside its item view; the label stays null
 * until setLabel is called.
 */
package list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LabelViewHolder extends RecyclerView.ViewHolder {
    private String label;

    public LabelViewHolder(View itemView) {
        super(itemView);
    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
