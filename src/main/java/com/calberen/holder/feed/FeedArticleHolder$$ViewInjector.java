/*
 * Fills FeedArticleHolder's views in two steps: first the base holder's fields through
 * FeedBaseHolder$$ViewInjector, then the article image and title. reset clears the fields in the
 * same order, base first.
 */
package com.calberen.holder.feed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedArticleHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FeedArticleHolder target, Object source) {
    FeedBaseHolder$$ViewInjector.inject(finder,target,source);
    
    target.ivArticle = (ImageView) finder.findRequiredView(source, R.id.iv_article, "field 'ivArticle'");
    target.tvArticle = (TextView) finder.findRequiredView(source, R.id.tv_article, "field 'tvArticle'");
  }
  public static void reset(FeedArticleHolder target){
    FeedBaseHolder$$ViewInjector.reset(target);
    
    target.ivArticle = null;
    target.tvArticle = null;
  }
}
