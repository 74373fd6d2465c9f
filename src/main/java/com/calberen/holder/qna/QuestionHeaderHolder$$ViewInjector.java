/*
 * Binds the six QuestionHeaderHolder view fields from the source by resource id, and reset nulls
 * them all again. The four tag and question views are required, so findRequiredView reports a
 * missing one by the quoted field name. The two campaign containers are optional and stay null
 * when the layout lacks them.
 */
package com.calberen.holder.qna;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class QuestionHeaderHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final QuestionHeaderHolder target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tags_container, "field 'tagsContainer'");
		target.tagsContainer = (HorizontalScrollView)view;
		view = finder.findRequiredView(source, R.id.tags_listview, "field 'tagsListview'");
		target.tagsListview = (LinearLayout)view;
		view = finder.findRequiredView(source, R.id.question_text, "field 'questionText'");
		target.questionText = (TextView)view;
		view = finder.findRequiredView(source, R.id.question_views_tv, "field 'questionViewsTv'");
		target.questionViewsTv = (TextView)view;
		// Optional lookups give null instead of failing, which is why bind null-checks the
		// campaign fields.
		view = finder.findOptionalView(source, R.id.campaign_container);
		target.campaignContainer = (LinearLayout)view;
		view = finder.findOptionalView(source, R.id.campaign_view_parent);
		target.campaignViewParent = (LinearLayout)view;
	}
	public static void reset(QuestionHeaderHolder target) {
		target.tagsContainer = null;
		target.tagsListview = null;
		target.questionText = null;
		target.questionViewsTv = null;
		target.campaignContainer = null;
		target.campaignViewParent = null;
	}
}
