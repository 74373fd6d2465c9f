/*
 * Renders a product's key feature items into a LinearLayout. The constructor gives the first two
 * title views a medium font. renderKeyFeatures inflates one white row per usable item, showing its
 * display value in a regular font and, when one is present, an icon loaded through Picasso.
 */
package overview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.response.page.detail.spec.KeySpecItem;
import com.calberen.utils.FontUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

public class KeyFeaturesRenderer {
    Context context;
    ArrayList<KeySpecItem> keySpecItems;
    List<TextView> titleViews;
    LinearLayout container;


    public KeyFeaturesRenderer(ArrayList<KeySpecItem> keySpecItems,Context context,List<TextView> titleViews,LinearLayout container){
        this.keySpecItems=keySpecItems;
        this.context=context;
        this.titleViews=titleViews;
        this.container=container;
        styleTitles();
    }

    /**
     * Needs at least two title views; with null or fewer than two, no title is styled.
     */
    private void styleTitles(){
        if(titleViews==null || titleViews.size()<2)
        return;

        titleViews.get(0).setTypeface(FontUtils.getRobotoMediumFont());
        titleViews.get(1).setTypeface(FontUtils
                .getRobotoMediumFont());
    }


    /**
     * The container parameter is only the inflation parent. Rows are appended to the field
     * container, which is not cleared first, so a second call adds a second set of rows.
     */
    public void renderKeyFeatures(LayoutInflater layoutInflater, ViewGroup container) {
        if (keySpecItems == null || keySpecItems.size() <= 0) {
            this.container.setVisibility(View.GONE);
            return;
        }
        for (KeySpecItem keySpecItem : keySpecItems) {
            // Null items and items without a display value produce no row.
            if (keySpecItem == null
                    || keySpecItem.getDisplayValue() == null)
                continue;

            View keyFeatureView = layoutInflater.inflate(
                    R.layout.product_key_feature, container, false);
            keyFeatureView.setBackgroundColor(Color.WHITE);
            TextView value = ((TextView) keyFeatureView
                    .findViewById(R.id.productKeyFeature));
            value.setText(keySpecItem.getDisplayValue());
            value.setTypeface(FontUtils
                    .getRobotoRegularFont());

            ImageView icon = (ImageView) keyFeatureView
                    .findViewById(R.id.productKeyFeatureIcon);
            // Without an icon the image view is hidden, so the row shows text only.
            if (keySpecItem.getIcon() != null) {
                icon.setVisibility(View.VISIBLE);
                PicassoUtils.getInstance().loadOptimizedImage(icon,
                        keySpecItem.getIcon());

            } else {
                icon.setVisibility(View.GONE);

            }
            this.container.addView(keyFeatureView);
        }
    }

}
