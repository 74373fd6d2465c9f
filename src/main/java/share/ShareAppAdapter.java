/*
 * Lists apps as rows showing each resolved activity's label and icon, loaded through the supplied
 * PackageManager. Row views and their holder are reused through the view tag.
 */
package share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calberen.R;

import java.util.List;

public class ShareAppAdapter extends ArrayAdapter<ResolveInfo> {
    Context context;
    PackageManager packageManager;

    public ShareAppAdapter(Context context, int textViewResourceId,
                           List<ResolveInfo> objects, PackageManager packageManager) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.packageManager = packageManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareAppViewHolder holder = null;
        // Any failure while inflating or loading is printed, and the row is returned as far as it
        // got; that can be null if inflation itself failed.
        try {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.share_us_list,
                        parent, false);
                holder = new ShareAppViewHolder();
                holder.label = (TextView) convertView
                        .findViewById(R.id.txtApp);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.imgApp);
                convertView.setTag(holder);
            } else {
                holder = (ShareAppViewHolder) convertView.getTag();
            }
            // Label and icon are loaded from the package manager on every bind, on the calling
            // thread.
            holder.label.setText(getItem(position).loadLabel(
                    packageManager).toString());
            holder.icon.setImageDrawable(getItem(position).loadIcon(
                    packageManager));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the two child views so that recycled rows skip findViewById.
     */
    class ShareAppViewHolder {
        TextView label;
        ImageView icon;
    }
}
