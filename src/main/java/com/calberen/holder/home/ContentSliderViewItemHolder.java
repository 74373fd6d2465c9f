/*
 * Holds the image and title views of one content slider item and fills them from a
 * ContentHeaderItem. The constructor injects the views. bind loads the thumbnail and the title.
 * buildSharedElementBundle later reads the image view's current drawable, so it carries whatever
 * bind last loaded.
 */
package com.calberen.holder.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import transition.SharedElementBundle;

public class ContentSliderViewItemHolder {
   @InjectView(R.id.iv_content_slider_item)
   ImageView imageView;

   @InjectView(R.id.tv_content_slider_item)
   TextView title;

   public ContentSliderViewItemHolder(View view) {
      ButterKnife.inject(this, view);
   }

   /**
    * Returns null unless the platform check passes and the item is non-null and material-design
    * ready, so callers must accept a null bundle. The drawable and the item go into the activity's
    * shared bundle under "image" and "content". The transition name "image" links the shared view
    * to the target screen.
    */
   public Bundle buildSharedElementBundle(NMobFragmentActivity nMobFragmentActivity,ContentHeaderItem headerItem) {
      if(AppUtils.isLolipopAndAbove() && headerItem!=null && headerItem.isMaterialDesignReady()) {
            SharedElementBundle bundle = nMobFragmentActivity.getSharedElementBundle();
            bundle.put("image",  imageView.getDrawable());
            bundle.put("content", headerItem);

         return ActivityOptionsCompat.makeSceneTransitionAnimation(nMobFragmentActivity, imageView, "image").toBundle();
      }
      return  null  ;
   }

   public void bind(Context context, ContentHeaderItem headerItem) {
      // imgUrl stays null when the item has no thumbnail URL, and that null is passed straight to
      // the loader.
      String imgUrl=null;
      if( headerItem.getThumbImageUrl()!=null){
       imgUrl= headerItem.getThumbImageUrl();
      }

         PicassoUtils.getInstance().loadOptimizedImage(imageView,imgUrl);
         imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // A null title leaves the view's previous text in place, because the text is never cleared
      // here.
      if (headerItem.getHeaderItemTitle() != null) {
         title.setText(StringUtils.formatSpecialChars(headerItem.getHeaderItemTitle()));
      }
      title.setTypeface(FontUtils.getRobotoRegularFont());
   }
}
