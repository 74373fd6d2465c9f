/*
 * Fills the base slider holder's views first through its own injector, then the article image and
 * title views. Reset clears the base fields and then these two. Both lookups use findRequiredView,
 * so a layout missing either id fails during inject.
 */
package com.calberen.holder.feed.slider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedSliderArticleHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedSliderArticleHolder target, Object source) {
    FeedSliderBaseHolder$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_article, "field 'ivArticle'");
    target.ivArticle = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_article, "field 'tvArticle'");
    target.tvArticle = (TextView) view;
  }

  public static void reset(FeedSliderArticleHolder target) {
    FeedSliderBaseHolder$$ViewInjector.reset(target);

    target.ivArticle = null;
    target.tvArticle = null;
  }
}
