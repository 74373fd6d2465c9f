/*
 * Supplies a RecyclerView with notification rows. Every row is inflated from one layout, wrapped
 * in a NotificationListItemHolder and bound to the NotificationData at its position. The adapter
 * holds the caller's list itself, so removeItem changes that list and then tells the RecyclerView
 * which row went away.
 */
package notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationData;

import com.calberen.R;
import com.calberen.holder.NotificationListItemHolder;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListItemHolder> {


    private LayoutInflater inflater;
    private Context context;
    private List<NotificationData> items;

    public NotificationListAdapter(Context ctx, int headerType, List<NotificationData> items) {

        this.context = ctx;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(NotificationListItemHolder holder, int position) {
        // Position comes from the RecyclerView and stays below getItemCount, so the get is in
        // range.
        NotificationData currentData = items.get(position);
        holder.bind(context, currentData);
    }

    @Override
    public NotificationListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.notification_list_item, parent, false);
        NotificationListItemHolder holder = new NotificationListItemHolder(view);
        return holder;
    }

    /**
     * The item is removed before notifying so getItemCount already reflects the removal. A
     * position outside the list makes List.remove throw IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }
}
