/*
 * Binds the four required views of a RecentComparisonHolder: the see-all TextView, the slider
 * RecyclerView, the title TextView and its title container. reset sets each field back to null so
 * the holder lets go of them.
 */
package com.calberen.holder.compare;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;

public class RecentComparisonHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.compare.RecentComparisonHolder target, Object source) {
    target.seeAllBtn = (TextView) finder.findRequiredView(source, R.id.slider_see_all, "field 'seeAllBtn'");
    target.sliderList = (RecyclerView) finder.findRequiredView(source, R.id.slider_list, "field 'sliderList'");
    target.sliderTitle = (TextView) finder.findRequiredView(source, R.id.slider_title, "field 'sliderTitle'");
    target.titleContainer = (RelativeLayout) finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
  }

  public static void reset(com.calberen.holder.compare.RecentComparisonHolder target) {
    target.seeAllBtn = null;
    target.sliderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
