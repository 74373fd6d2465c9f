/*
 * Fills a filter slider item from a FilterHeaderItem, and position 0 gets different treatment from
 * every later position.
 */
package com.calberen.holder.home;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.response.page.header.item.FilterHeaderItem;
import com.calberen.utils.FontUtils;
import com.calberen.utils.image.PicassoUtils;

public class FilterSliderViewItemHolder {
   @InjectView(R.id.tv_filter_slider_item)
   TextView title;

   @InjectView(R.id.iv_filter_slider_item)
   @Optional
   ImageView imageView;

   public FilterSliderViewItemHolder(View view) {
      ButterKnife.inject(this, view);
   }

   public void bind(Context context, FilterHeaderItem headerItem, int position) {
      // Only position 0 loads the background image, and only when the layout includes the optional
      // image view. Other positions leave the image untouched.
      if(position == 0 ) {
         if (imageView != null) {
            PicassoUtils.getInstance().loadOptimizedImage(imageView, headerItem.getFilterBackgrondUrl());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
         }
      }
         if (headerItem.getHeaderItemTitle() != null) {
            // The title is parsed as HTML, so markup is rendered rather than shown as text. A null
            // title leaves the previous text.
            title.setText(Html.fromHtml(headerItem.getHeaderItemTitle()));
         }
         // Position 0 uses the regular font and every other position uses bold.
         if(position == 0) {
            title.setTypeface(FontUtils.getRobotoRegularFont());
         } else {
            title.setTypeface(FontUtils.getRobotoBoldFont());
         }
      }

}
