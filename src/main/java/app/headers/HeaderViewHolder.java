/*
 * Turns a RecyclerView row into a container for header fragments. The constructor gives the row
 * view an id, and addHeaderFragments adds one fragment per header from AppUtils.getHeadersList
 * into that view id.
 */
package app.headers;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.page.header.HeadersDto;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public HeaderViewHolder(View view){
        super(view);
        // The fragment transactions below use this id as their container, so the view must have
        // one before any header is added.
        view.setId(AppUtils.generateRandomInteger());
    }

    public void addHeaderFragments(Context context, HeadersDto headers){
        if(headers != null) {
            ArrayList<BaseHeader> headersList = AppUtils.getHeadersList(headers);
            if (headersList != null && headersList.size() > 0) {
                for (BaseHeader header : headersList) {
                    Fragment headerFragment = AppUtils.getHeaderFragment(header, context);
                    // The context must be an NMobFragmentActivity for the cast below.
                    // commitAllowingStateLoss lets the add go through even after the activity has
                    // saved its state.
                    if (headerFragment != null) {
                        ((NMobFragmentActivity)context).getSupportFragmentManager().beginTransaction().add(this.itemView.getId(), headerFragment).commitAllowingStateLoss();
                    }
                }
            }
        }
    }
}
