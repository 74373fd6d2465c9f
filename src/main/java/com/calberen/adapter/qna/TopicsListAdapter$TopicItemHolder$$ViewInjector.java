/*
 * Wires a topic row holder to its views. inject looks up the container, topic name, question count
 * and trending icon by id, each of them required, and casts them to the field types, so a layout
 * widget of another type fails with a ClassCastException. reset sets all four fields back to null.
 */
package com.calberen.adapter.qna;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class TopicsListAdapter$TopicItemHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TopicsListAdapter.TopicItemHolder target, Object source) {
        target.topicContainer = (LinearLayout) finder.findRequiredView(source, R.id.topic_container, "field 'topicContainer'"
        );
        target.topicNameTv = (TextView) finder.findRequiredView(source, R.id.topic_name, "field 'topicNameTv'"
        );
        target.topicQuestionCountTv = (TextView) finder.findRequiredView(source, R.id.topic_questions_count,"field 'topicQuestionCountTv'"
        );
        target.trendingStatusImg =  (ImageView)finder.findRequiredView(source,R.id.trending_status,"field 'trendingStatusImg'");

    }

    /**
     * Clears every view reference that inject stored, so the holder keeps no views afterwards.
     */
    public static void reset(TopicsListAdapter.TopicItemHolder target) {
        target.topicContainer = null;
        target.topicNameTv = null;
        target.topicQuestionCountTv = null;
        target.trendingStatusImg =  null;
    }
}
