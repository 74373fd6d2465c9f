/*
 * Shows a list of gallery nodes as experience tiles in a RecyclerView. Each row is inflated from
 * one layout and filled by its holder's bind with the context and node. Its click handler first
 * reports the gallery text and row position to two analytics calls, then passes the node to the
 * listener set through setOnExperienceClickListener. A null list gives zero rows.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.holder.product.experience.ExperienceItemHolder;
import com.calberen.response.gallery.GalleryNode;

import java.util.List;

public class ExperienceGalleryAdapter extends RecyclerView.Adapter<ExperienceItemHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<GalleryNode> galleryNodes;
    private ExperienceClickListener listener;

    public ExperienceGalleryAdapter(Context context, List<GalleryNode> galleryNode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.galleryNodes = galleryNode;
    }

    @Override
    public void onBindViewHolder(ExperienceItemHolder holder, final int position) {
        // The node is read once here and captured by the click handler, so a click reports the
        // node and position that were current at bind time.
        final GalleryNode node = galleryNodes.get(position);
        holder.bind(context, node);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the analytics calls is caught and dropped, so the listener
                // below is still called.
                try {
                    // For example, a node whose text is "Camera" bound at position 2 gives
                    // "Gallery Name=Cameraposition:2".
                    String eventText = "Gallery Name=" + node.getGlCatText() + "position:" + position;
                    AnalyticsHelper.sendEvent("details-overview", "experience_the_device", eventText, 1L);
                    AnalyticsTracker.trackAction("details-overview", "experience_the_device", eventText);
                } catch (Exception e) {
                }

                // The listener is optional; with none set, a click only records analytics.
                if (listener != null) {
                    listener.onExperienceClick(node);
                }
            }
        });
    }

    @Override
    public ExperienceItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.experience_device_item_layout, parent, false);
        ExperienceItemHolder holder = new ExperienceItemHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (galleryNodes != null) {
            return galleryNodes.size();
        }
        return 0;
    }

    public interface ExperienceClickListener {
        void onExperienceClick(GalleryNode node);
    }

    public void setOnExperienceClickListener(ExperienceClickListener listener) {
        this.listener = listener;
    }

}
