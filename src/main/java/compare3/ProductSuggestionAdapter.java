/*
 * Array adapter that draws product suggestions in the search_item layout. It uses the view-holder
 * pattern. A new row view is inflated only when no recycled view is offered, and its holder is
 * kept in the view's tag. Every call, whether the view is new or reused, then binds the current
 * item through the holder. Reuse relies on every row view carrying an
 * AutoCompleteSuggestionItemHolder tag.
 */
package compare3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.activity.compare.AutoCompleteSuggestionItemHolder;
import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.util.List;

public class ProductSuggestionAdapter extends ArrayAdapter<BasicProductDetail> {

    Context context;

    public ProductSuggestionAdapter(Context context, int textViewResourceId, List<BasicProductDetail> items) {
        super(context, textViewResourceId, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BasicProductDetail item = getItem(position);
        AutoCompleteSuggestionItemHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflated with a null parent, so the layout params of the layout root are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.search_item, null);
            holder = new AutoCompleteSuggestionItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AutoCompleteSuggestionItemHolder) convertView.getTag();
        }
        // Binding runs on every call, so recycled views never show the previous item's data.
        holder.bind(context, item);
        return convertView;
    }
}
