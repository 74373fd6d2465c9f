/*
 * Slider card for an article header item: the base holder binds the shared slider content first,
 * then this subclass loads the article image and shows the article title when it has one.
 */
package com.calberen.holder.feed.slider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

public class FeedSliderArticleHolder extends FeedSliderBaseHolder {
	@InjectView(R.id.iv_article)
	ImageView ivArticle;
	@InjectView(R.id.tv_article)
	TextView tvArticle;
		
	/**
	 * The base constructor runs first. The inject call here fills both the base and the article
	 * fields, because the article injector calls the base injector before its own lookups.
	 */
	public FeedSliderArticleHolder(View rootView) {
		super(rootView);
		ButterKnife.inject(this, rootView);
	}
	
	@Override
	public void bind(Context context, FeedHeaderItem feedItem) {
		super.bind(context, feedItem);
				
		// Without an article, no image load is made here and ivArticle is left as it was.
		if (feedItem.getArticle() != null) {
			PicassoUtils.getInstance().loadImageWithReset(ivArticle, feedItem.getArticle().getImageUrl());
		}
		
		// The title view is hidden when there is no article or its title is empty, so a recycled
		// card does not keep showing the previous title.
		if (feedItem.getArticle() != null && StringUtils.isNotEmpty(feedItem.getArticle().getTitle())) {
			tvArticle.setVisibility(View.VISIBLE);
			tvArticle.setText(StringUtils.formatSpecialChars(feedItem.getArticle().getTitle()));
		} else {
			tvArticle.setVisibility(View.GONE);
		}
	}	
}
