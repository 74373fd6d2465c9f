/*
 * Feeds a RecyclerView with one row per ContentHeaderItem, plus a trailing loading row while
 * showLoadingRow is true and the list is non-empty. getItemCount and getItemViewType agree on that
 * extra last position, so onBindViewHolder can index items directly for every content row. Tapping
 * a row sends an analytics event named from sourceName and trackingSuffix, then opens the item's
 * detail screen through ActivityUtils with the stored parentId.
 */
package app.contentlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.headers.PlainViewHolder;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.content.ContentListViewItemHolder;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.List;

public class ContentHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; null counts as zero rows.
     */
    private List<ContentHeaderItem> items;
    final int viewTypeLoading =0,viewTypeItem=1;
    /**
     * Read on every count and type lookup, so toggling it changes the row count at once.
     */
    public boolean showLoadingRow=true;
    private LayoutInflater inflater;
    Context context;
    private String trackingSuffix,parentId;
    private String sourceName;

    public ContentHeaderAdapter(Context context, List<ContentHeaderItem> items, String trackingSuffix, long parentId) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.trackingSuffix = trackingSuffix;
        // Kept as decimal text, e.g. 42 becomes "42", for passing to the detail launcher.
        this.parentId = parentId +"";
        this.items=items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        View itemView=null;

        switch (viewType){
            case viewTypeItem:
                itemView=inflater.inflate(R.layout.content_item,viewGroup,false);
                viewHolder=new ContentListViewItemHolder(itemView);
                break;

            case viewTypeLoading:
                itemView=inflater.inflate(R.layout.loading_row,viewGroup,false);
                viewHolder=new PlainViewHolder(itemView) ;
                break;
        }
        // Only the two types from getItemViewType arrive here; any other value would return null.
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items and the flag on, getItemCount is 6, so position 5 is the loading row and
        // positions 0 to 4 are content.
        if(showLoadingRow && position == getItemCount()-1){
            return viewTypeLoading;
        }else{
            return viewTypeItem;
        }
    }

    @Override
    public int getItemCount() {
        int count=0;
        if(items!=null){
            count=items.size();
        }
        // An empty or null list yields zero rows, so no lone loading row shows before data
        // arrives.
        if(showLoadingRow && count>0){
            return count+1;
        }
        return count;

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Loading-row holders need no binding and fall through.
        if(viewHolder instanceof ContentListViewItemHolder){
            final ContentListViewItemHolder contentHolder= (ContentListViewItemHolder) viewHolder;
            final ContentHeaderItem item= items.get(i);
            contentHolder.bindContentItem(context, item);

            contentHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Bundle transitionBundle=null;
                    // On Lollipop and above a transition bundle is built by casting context, so
                    // the adapter must then be created with an NMobFragmentActivity.
                    if(AppUtils.isLolipopAndAbove()){
                        transitionBundle= contentHolder.makeContentTransitionOptions((NMobFragmentActivity) context, item);
                    }
                    try {
                        // With no source name set the event is named "_" plus trackingSuffix; any
                        // failure while building or sending it is swallowed so the detail screen
                        // still opens.
                        String source = StringUtils.isNotEmpty(sourceName) ? sourceName : "";
                        AnalyticsHelper.sendEvent(source + "_" +trackingSuffix, StringUtils.formatSpecialChars(item.getHeaderItemTitle()).toString(), null, 1L);
                    } catch (Exception e) {
                    }
                    ActivityUtils.loadActivityByType(8, item.getDetailApiEndPoint(), parentId, item.getExtraParam(),String.valueOf(item.getIsNews()),context,transitionBundle);
                }
            });

        }
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
